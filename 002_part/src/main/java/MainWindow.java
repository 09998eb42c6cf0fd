/*
 * Builds the fixed 600x600 game frame around a single PlayingField and exits the whole JVM when
 * the window is closed.
 */
import java.awt.Container;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

class MainWindow extends JFrame{
	public MainWindow() {
		setSize(600,600);
		setTitle("Tank Game");
		setResizable(false);
		
		PlayingField field = new PlayingField();
		Container content = getContentPane();
		content.add(field);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		});
	}
}
