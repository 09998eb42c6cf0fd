/*
 * Action listener that shows the shared TankGame window each time it fires.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TankGameClosure implements ActionListener 
{
	private final TankGame game;
	
	TankGameClosure(TankGame game) {
	    this.game = game;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		TankGame.window.show();
	} // end actionPerformed
}
