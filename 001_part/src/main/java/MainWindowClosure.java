import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowClosure extends WindowAdapter
{
	private final MainWindow mainWindow;
	
	MainWindowClosure(MainWindow mainWindow) {
	    this.mainWindow = mainWindow;
	}
	
	@Override
    public void windowClosing(WindowEvent e)
    {
        // Standalone mode ends the JVM, while applet mode only hides the window so the applet
        // keeps running.
        if( TankGame.isInAppletMode == false )
        {
           System.exit(0);
        } // end if
        else
        if ( TankGame.isInAppletMode == true )
        {
           //Close this window.
           mainWindow.hide();
        } // end else
    } // end window closing event
}
