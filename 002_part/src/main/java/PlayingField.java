/*
 * Game panel that drives the loop. A Swing timer calls invokeActions for every player about every
 * 10 milliseconds and then asks for a repaint. paintComponent draws each tank, the shots when its
 * weapon is online, and the control help. Key and mouse handlers turn the local player's input
 * into Player flags or turret aim, and they find that player through Player.getYourId in Master's
 * list.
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

class PlayingField extends JPanel {
	public PlayingField() {
		Timer t = new Timer(10, new TimerHandler());
		t.start();
		addKeyListener(new KeyHandler(this));
		addMouseListener(new MouseHandler(this));
	}
	/**
	 * Reporting the panel as focusable lets it hold keyboard focus, which key events need in order
	 * to reach KeyHandler.
	 */
	public boolean isFocusTraversable() { return true; }
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		for(int x = 0; x < Master.getPlayerList().size(); x++) {
			Tank tank = ((Player)Master.getPlayerList().get(x)).tank;
			tank.render(g);
			if(tank.isWeaponOnline())
				tank.wpn.render(g);
		}
		g.drawString("CONTROLS:",10,10);
		g.drawString("A & D = Turn left and right",10,20);
		g.drawString("W & S = Accel and Decel",10,30);
		g.drawString("1, 2, & 0 = Weapon 1, Weapon 2, and Dequip Weapon ",10,40);
		g.drawString("Mouse 1 = Aim",10,50);
		g.drawString("Space = Shoot",10,60);
	}
	private class TimerHandler implements ActionListener {
		/**
		 * Fetched once when the handler is built in the constructor and reused on every tick.
		 */
		Graphics g = getGraphics();
		public void actionPerformed(ActionEvent evt) {
			for(int x = 0; x < Master.getPlayerList().size(); x++) {
				((Player) Master.getPlayerList().get(x)).invokeActions(g);
			}
			// Runs after all players act, so the frame shows the state at the end of this tick.
			repaint();
		}
	}
	private static class KeyHandler extends KeyAdapter implements KeyListener {
		private final PlayingField playingField;
		
		private KeyHandler(PlayingField playingField) {
			this.playingField = playingField;
		}
		
		public void keyPressed(KeyEvent evt) {
		    Player player = (Player) Master.getPlayerList().get(Player.getYourId());
			int keyCode = evt.getKeyCode();
			if      (keyCode == KeyEvent.VK_A) player.setTurning(-1);
			else if (keyCode == KeyEvent.VK_D) player.setTurning(1);		
			if      (keyCode == KeyEvent.VK_W) player.setXl(1);
			else if (keyCode == KeyEvent.VK_S) player.setXl(-1);
			if      (keyCode == KeyEvent.VK_SPACE) player.setShooting(1);
			// Weapon keys act on press only. Pressing the equipped weapon's key again deactivates
			// it and empties its recoil.
			if      (keyCode == KeyEvent.VK_1) player.setWeapon(1);
			else if (keyCode == KeyEvent.VK_2) player.setWeapon(2);
			if      (keyCode == KeyEvent.VK_0) player.setWeapon(0);
		}
		public void keyReleased(KeyEvent evt) {
		    Player player = (Player) Master.getPlayerList().get(Player.getYourId());
			int keyCode = evt.getKeyCode();
			// Releasing either A or D stops turning. With A held, pressing and then releasing D
			// leaves the tank not turning.
			if      (keyCode == KeyEvent.VK_A) player.setTurning(0);
			else if (keyCode == KeyEvent.VK_D) player.setTurning(0);
			if      (keyCode == KeyEvent.VK_W) player.setXl(0);
			else if (keyCode == KeyEvent.VK_S) player.setXl(0);
			if      (keyCode == KeyEvent.VK_SPACE) player.setShooting(0);
		}
	}
	private static class MouseHandler extends MouseAdapter implements MouseListener {
		private final PlayingField playingField;
		
		private MouseHandler(PlayingField playingField) {
			this.playingField = playingField;
		}
		
		public void mousePressed(MouseEvent evt) {
		    Player player = (Player) Master.getPlayerList().get(Player.getYourId());
		    player.tank.setTurretFacing(evt.getX(), evt.getY());						
		    System.out.println("turretFacing = " + player.tank.getTurretFacing());
		}
	}
}
