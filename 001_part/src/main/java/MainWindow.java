/*
 * Opens a fixed 320 by 340 window whose content is a TankGame, initialised and started before it
 * is added.
 */
import javax.swing.JFrame;

class MainWindow extends JFrame
{
	public MainWindow()
	{
		setSize(320, 340);
		setTitle("Tank Game");
		setResizable(false);
		
		TankGame game = new TankGame();
		game.init();
		game.start();
		getContentPane().add(game);
		
		addWindowListener(new MainWindowClosure(this));
	} // end constructor
}
