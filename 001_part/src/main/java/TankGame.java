/*
 * Applet whose init builds the playing field and starts a game thread, whose start adds one player
 * at (100, 100) and shows the field, and whose stop clears all players and shots. While running,
 * the thread advances every player with a fresh Graphics, repaints and sleeps 50 ms per tick.
 * destroy ends that loop by clearing gameThread and ends the aiming thread through destroyed; main
 * instead marks non-applet mode and shows a MainWindow.
 */
import java.awt.Graphics;

import javax.swing.JApplet;
import javax.swing.JPanel;

public class TankGame extends JApplet implements Runnable
{
	private volatile boolean running;
	private JPanel panel;
	private volatile Thread gameThread;
	public static boolean isInAppletMode = true;
	public static MainWindow window;

	public static void main(String[] args)
	{
		isInAppletMode = false;
		window = new MainWindow();
		window.show();
	} // end main

	public void init()
	{
		panel = new PlayingField();
    	running = false;
		gameThread = new Thread(this);
		gameThread.start();
	} // end init

	@Override
    public void start()
	{
		Master.addPlayer(new Player("Jordan", 100, 100));
		Player.setYourId();
		getContentPane().add(panel);
		running = true;
	} // end start

	@Override
    public void stop()
	{
		running = false;
		Master.eraseAll();
		getContentPane().removeAll();
	}

	@Override
    public void destroy()
	{
		gameThread = null;
		((PlayingField) panel).destroyed = true;
		getContentPane().removeAll();
		panel = null;
	}

	public void run()
	{
		// The loop ends once destroy sets gameThread to null.
		while (gameThread == Thread.currentThread())
		{
			if (running)
			{
				panel.requestFocus();
				try 
				{
					for (int i = 0; i < Master.getPlayerList().size(); i++)
					{
						Player player = (Player) Master.getPlayerList().get(i);
						Graphics g = panel.getGraphics();
						player.invokeActions(g);
						if (g != null)
							g.dispose();
					}
					repaint();
					Thread.sleep(50);
				} 
				catch (InterruptedException e) 
				{
					System.out.println("Interruped");
				}
			}
		}
	} // end run

	public boolean isRunning()
	{
		return running;
	} // end isRunning
	
} // end class applet
