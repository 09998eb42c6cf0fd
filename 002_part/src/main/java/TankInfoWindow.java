/*
 * A non-resizable 200x100 frame titled Tank Console whose content pane holds a single TankConsole
 * panel.
 */
import java.awt.Container;

import javax.swing.JFrame;

class TankInfoWindow extends JFrame{
	public TankInfoWindow() {
		setSize(200,100);
		setTitle("Tank Console");
		setResizable(false);
		TankConsole console = new TankConsole();
		Container content = getContentPane();
		content.add(console);
	}
}
