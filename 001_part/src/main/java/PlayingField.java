/*
 * Game panel that turns keyboard and mouse input into control states for the local player and
 * paints every tank and shot plus a control help text. Key presses and releases set or clear the
 * player's turn, acceleration, fire and weapon states, and a mouse press starts continuous turret
 * aiming at the press point. It is focusable so it can take key events, and the destroyed flag
 * stops its aiming thread.
 */
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.Timer;

class PlayingField extends JPanel
{
	private TankGame game;
	private Timer timer;
	/**
	 * Set from another thread when the game is destroyed; volatile so the aiming loop sees the
	 * change.
	 */
	volatile boolean destroyed;

	@Override
    public boolean isFocusable()
    {
        return true;
    }
	
	public PlayingField()
    {
		addKeyListener(new KeyHandler(this));
		addMouseListener(new MouseHandler(this));
    }
	private static class KeyHandler extends KeyAdapter implements KeyListener
	{
		private final PlayingField playingfield;
		
		private KeyHandler(PlayingField field) {
		    playingfield = field;
		}
		@Override
        public void keyPressed( KeyEvent e )
        {
			// The local player is looked up by yourId, so a player must have been added before any
			// key event arrives.
			Player player = (Player)Master.getPlayerList().get(Player.getYourId());
			int keyCode = e.getKeyCode();
            if ( keyCode == KeyEvent.VK_A )
                player.setTurning(-1);
            else if(keyCode == KeyEvent.VK_D )
                player.setTurning(+1);
            // Separate if chains let a turn key and an acceleration key act together.
            if ( keyCode == KeyEvent.VK_W )
                player.setXl(+1);
            else if(keyCode == KeyEvent.VK_S )
                player.setXl(-1);
            if(keyCode == KeyEvent.VK_SPACE)
            	player.setShooting(+1);
            if(keyCode == KeyEvent.VK_1)
            	player.setWeapon(1);
            else if(keyCode == KeyEvent.VK_2)
            	player.setWeapon(2);
            if(keyCode == KeyEvent.VK_0)
            	player.setWeapon(0);
        }
        @Override
        public void keyReleased( KeyEvent e )
        {
        	Player player = (Player)Master.getPlayerList().get(Player.getYourId());
               int keyCode = e.getKeyCode();
               // Releasing either A or D clears turning, even if the other is still held.
               if ( keyCode == KeyEvent.VK_A || keyCode == KeyEvent.VK_D )
                   player.setTurning(0);
               if ( keyCode == KeyEvent.VK_W || keyCode == KeyEvent.VK_S )
                   player.setXl(0);
               if(keyCode == KeyEvent.VK_SPACE)
               	player.setShooting(0);
        }
	}
	private static class MouseHandler extends MouseAdapter implements MouseListener
	{
		private volatile boolean aiming;
		private Thread aimingThread;
		private final PlayingField playingfield;
		
		public MouseHandler(PlayingField field)
		{
			playingfield = field;
			// The aiming thread starts with the handler and runs until the panel is marked
			// destroyed.
			aimingThread = new Thread(new AimingThread());
			aimingThread.start();
		}
		/**
		 * The last press event; aiming keeps using its coordinates, so the turret tracks that
		 * fixed point as the tank moves.
		 */
		private MouseEvent e;
		@Override
		public void mousePressed(MouseEvent evt)
		{
			e = evt;
			aiming = true;
		}
		@Override
		public void mouseReleased(MouseEvent evt)
		{
			aiming = false;
		}
		private class AimingThread implements Runnable
		{
			public synchronized void run()
			{
				while(!playingfield.destroyed)
				{
					if(aiming)
					{
						Player player = (Player)Master.getPlayerList().get(Player.getYourId());
						if(player != null)
						{
							// Recomputed on every loop pass while the button is held.
							player.tank.setTurretFacing(e.getX(),e.getY());
						}
					}
				}
			}
		}
	}
	
	
	
    public void paintComponent( Graphics g )
    {
    	super.paintComponent( g ); // call paintComponent
        
        for(int i=0; i<Master.getPlayerList().size(); i++)
		{
			Player player = (Player)Master.getPlayerList().get(i);
			Tank tank = player.tank;
			
			tank.render(g);
			// A weapon's render draws every shot in the shared list.
			if(tank.isWeaponOnline() == true)
            	tank.wpn.render(g);
		}
        
		g.drawString("CONTROLS:", 10,10);
		g.drawString("A & D = Turn left and right", 10,20);
		g.drawString("W & S = Accel and Decel", 10,30);
		g.drawString("1, 2, & 0 = Weapon 1, Weapon 2, and Dequip Weapon ", 10,40);
		g.drawString("Mouse 1 = Aim", 10,50);
		g.drawString("Space = Shoot", 10,60);
    }
    private class TimerHandler implements ActionListener
    {
    	private Graphics g;
    	public TimerHandler()
    	{
    		g = getGraphics();
    	}
    	/**
    	 * While the game runs, each player is advanced and the panel repainted; once it stops, the
    	 * timer is stopped.
    	 */
    	public void actionPerformed(ActionEvent e)
    	{
    		if(game.isRunning())
    		{
    				for(int i = 0; i < Master.getPlayerList().size(); i++)
    				{
    					Player player = (Player)Master.getPlayerList().get(i);
    					player.invokeActions(g);
    				}
    				repaint();
    		}
    		else
    		{
    			timer.stop();
    		}
    	}
    }
}
