/*
 * Starts the game once through TankGame.main and checks, against the live game thread, that keys
 * drive, turn, slow and arm the tank, that space fires and the mouse aims, and that painting the
 * shots does not overlap their removal. The game, field and tank are looked up once from the
 * window's components, so every test shares one running game and Master's static lists. Ticks come
 * from another thread, so results are awaited with waitFor instead of being computed.
 */
import static org.junit.Assert.*;

import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

// The applet as its own application mode runs it: TankGame.main opens MainWindow, whose TankGame
// plays on its game thread; keys and the mouse go to the field's own listeners.
public class TankGameTest extends GameTestSupport
{
	private static TankGame game;
	private static PlayingField field;
	private static Tank tank;

	@BeforeClass
	public static void start()
	{
		TankGame.main(new String[0]);
		game = (TankGame) TankGame.window.getContentPane().getComponent(0);
		field = (PlayingField) game.getContentPane().getComponent(0);
		// The player's tank is the entry at Player.getYourId() in Master's player list.
		tank = ((Player) Master.getPlayerList().get(Player.getYourId())).tank;
	}

	@Test
	public void startOpensTheWindowAndTheGameThreadMovesTheTank() throws Exception
	{
		assertFalse(TankGame.isInAppletMode);
		assertEquals("Tank Game", TankGame.window.getTitle());
		assertTrue(field.isShowing());
		float speed = tank.vel.getMag(), x = tank.pos.getX();
		press(field, KeyEvent.VK_W);
		// Both a speed gain above 0.1 and a moved x are awaited, which shows the thread both
		// accelerates and moves the tank.
		waitFor("the game thread drives the tank on W", () -> tank.vel.getMag() > speed + 0.1 && tank.pos.getX() != x);
		release(field, KeyEvent.VK_W);
	}

	@Test
	public void keysTurnAndSlowTheTank() throws Exception
	{
		press(field, KeyEvent.VK_W);
		waitFor("the tank speeds up", () -> tank.vel.getX() > 0.5);
		release(field, KeyEvent.VK_W);
		// The y velocity is recorded before turning; after D has held for two ticks, W must raise
		// it by more than 0.05, showing that thrust follows the turned hull.
		float y = tank.vel.getY();
		press(field, KeyEvent.VK_D);
		waitForTicks(2);
		release(field, KeyEvent.VK_D);
		press(field, KeyEvent.VK_W);
		waitFor("W drives along the turned hull", () -> tank.vel.getY() > y + 0.05);
		release(field, KeyEvent.VK_W);
		float speed = tank.vel.getMag();
		press(field, KeyEvent.VK_S);
		waitFor("S slows the tank", () -> tank.vel.getMag() < speed - 0.1);
		release(field, KeyEvent.VK_S);
	}

	@Test
	public void numberKeysEquipTheWeapons()
	{
		press(field, KeyEvent.VK_1);
		// This is checked with no wait, so the key listener itself is expected to equip the
		// weapon.
		assertTrue(tank.isWeaponOnline());
		assertTrue(tank.wpn instanceof Tazer);
		press(field, KeyEvent.VK_2);
		assertTrue(tank.wpn instanceof Peltac);
		press(field, KeyEvent.VK_0);
		assertFalse(tank.isWeaponOnline());
	}

	@Test
	public void spaceFiresTheEquippedWeapon() throws Exception
	{
		press(field, KeyEvent.VK_2);
		press(field, KeyEvent.VK_SPACE);
		waitFor("a Peltac shot", () -> Master.getShotList().size() > 0);
		release(field, KeyEvent.VK_SPACE);
	}

	@Test
	public void holdingTheMouseTurnsTheTurretTowardsThePoint() throws Exception
	{
		int x = 150, y = 250;
		MouseEvent evt = new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false);
		for (MouseListener listener : field.getMouseListeners())
			listener.mousePressed(evt);
		waitFor("the turret turns towards the pressed point", () ->
		{
			// Cosines and sines are compared instead of angles, so facings that differ by a whole
			// turn still match within 0.05.
			double expected = Math.atan2(y - tank.pos.getY(), x - tank.pos.getX());
			return Math.abs(Math.cos(expected) - Math.cos(tank.getTurretFacing())) < 0.05
				&& Math.abs(Math.sin(expected) - Math.sin(tank.getTurretFacing())) < 0.05;
		});
		for (MouseListener listener : field.getMouseListeners())
			listener.mouseReleased(new MouseEvent(field, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false));
	}

	@Test
	public void theGameThreadTakesNoShotOutWhileThePanelDrawsTheShots() throws Exception
	{
		press(field, KeyEvent.VK_2);
		// Each shot counts as dead once drawn and stalls its drawing while it is still in the
		// list, so a removal during the paint would skip the second shot.
		SlowlyDrawnShot first = new SlowlyDrawnShot(), second = new SlowlyDrawnShot();
		Master.addShot(first);
		Master.addShot(second);
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		boolean[] drawnTogether = new boolean[1];
		SwingUtilities.invokeAndWait(() ->
		{
			field.paint(image.getGraphics());
			// Both hold the same Graphics only if the pass reached the second shot; if it was
			// skipped, its field stays null.
			drawnTogether[0] = first.drawnWith == second.drawnWith;
		});
		assertTrue("the shot after a spent one is drawn in the same pass", drawnTogether[0]);
		// Once both are drawn both are dead, so the game thread should now take them out.
		waitFor("the game thread takes the spent shots out", () -> !Master.getShotList().contains(second));
		press(field, KeyEvent.VK_0);
	}

	// A shot that is spent once drawn, and whose drawing lasts long enough for the game thread to take it
	// out of the list, if it may.
	private static class SlowlyDrawnShot implements Shot
	{
		/**
		 * Volatile, so a write made while painting on the event thread is seen by whichever thread
		 * calls isDead.
		 */
		private volatile Graphics drawnWith;

		public boolean isDead()
		{
			return drawnWith != null;
		}
		public void move()
		{
		}
		public void render(Graphics g)
		{
			drawnWith = g;
			// Spins until the shot leaves the list or 300 ms pass, whichever comes first.
			long deadline = System.currentTimeMillis() + 300;
			while (Master.getShotList().contains(this) && System.currentTimeMillis() < deadline)
				Thread.onSpinWait();
		}
	}

	/**
	 * A tick is counted as any change in the tank's position, so the tank must be moving;
	 * keysTurnAndSlowTheTank calls this only after x velocity exceeds 0.5.
	 */
	private static void waitForTicks(int ticks) throws InterruptedException
	{
		for (int i = 0; i < ticks; i++)
		{
			float x = tank.pos.getX(), y = tank.pos.getY();
			waitFor("a tick of the game thread", () -> tank.pos.getX() != x || tank.pos.getY() != y);
		}
	}
}
