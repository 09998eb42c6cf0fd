/*
 * Starts the application once on the event thread, finds the game window among open frames by its
 * title, and keeps its field and the player at Player.getYourId() for all the tests. Each test
 * steps the player with direct invokeActions calls inside onEdt, so speeds and positions can be
 * checked exactly; hold presses a key, runs some ticks and releases it. Painting into an image
 * checks that the tank and the control text appear, and a frame titled Tank Console is expected to
 * the right of the game window.
 */
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

// The application as TankGame.main joins it: keys and clicks go to the field's own listeners,
// and each test runs on the event thread, so that the field's timer does not tick in between.
public class TankGameTest {
	private static MainWindow gameWindow;
	private static PlayingField field;
	private static Player player;

	@BeforeClass
	public static void start() throws Exception {
		// invokeAndWait returns only after main has run on the event thread, so the window exists
		// before frame searches for it.
		onEdt(() -> TankGame.main(new String[0]));
		gameWindow = (MainWindow) frame("Tank Game");
		field = (PlayingField) gameWindow.getContentPane().getComponent(0);
		player = (Player) Master.getPlayerList().get(Player.getYourId());
	}

	@Test
	public void startOpensTheGameWindowWithTheTankAndTheControls() throws Exception {
		onEdt(() -> {
			assertTrue(gameWindow.isShowing());
			assertEquals("Alex", player.getName());
			BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
			field.paint(image.getGraphics());
			int x = (int) player.tank.pos.getX(), y = (int) player.tank.pos.getY();
			assertTrue("tank drawn", darkPixels(image, x - 20, y - 20, x + 20, y + 20) > 0);
			assertTrue("CONTROLS drawn", darkPixels(image, 10, 0, 80, 12) > 0);
		});
	}

	@Test
	public void keysTurnAndSpeedTheTankWhichKeepsItsSpeed() throws Exception {
		onEdt(() -> {
			hold(KeyEvent.VK_W, 5);
			// Five ticks of W give 1.0, so each tick adds 0.2 along the hull.
			assertEquals(1.0, player.tank.vel.getX(), 1e-4);
			hold(KeyEvent.VK_S, 2);
			// Two ticks of S take off 2 × 0.2, leaving 0.6.
			assertEquals(0.6, player.tank.vel.getX(), 1e-4);
			float x = player.tank.pos.getX();
			ticks(3);
			assertEquals(0.6, player.tank.vel.getMag(), 1e-4);
			// With no key held the speed stays 0.6, and three ticks move x by 3 × 0.6 = 1.8.
			assertEquals(x + 1.8, player.tank.pos.getX(), 1e-3);
			hold(KeyEvent.VK_D, 2); // 2 x 15 degrees
			hold(KeyEvent.VK_W, 1);
			// The hull is turned 30 degrees, so one W tick adds 0.2 along it, whose y part is 0.2
			// · sin(π/6) = 0.1.
			assertEquals(0.2 * Math.sin(Math.PI / 6), player.tank.vel.getY(), 1e-4);
			hold(KeyEvent.VK_A, 2);
			hold(KeyEvent.VK_S, 1);
			// Turning back to 0 degrees and braking changes only x, so y keeps its 0.1.
			assertEquals(0.1, player.tank.vel.getY(), 1e-4);
		});
	}

	@Test
	public void numberKeysEquipTheWeapons() throws Exception {
		onEdt(() -> {
			// A hold of 0 ticks is a press and release with no tick between them.
			hold(KeyEvent.VK_1, 0);
			assertTrue(player.tank.isWeaponOnline());
			assertTrue(player.tank.wpn instanceof Tazer);
			hold(KeyEvent.VK_2, 0);
			assertTrue(player.tank.wpn instanceof Peltac);
			hold(KeyEvent.VK_0, 0);
			assertFalse(player.tank.isWeaponOnline());
		});
	}

	@Test
	public void spaceFiresTheEquippedWeaponOnly() throws Exception {
		onEdt(() -> {
			Master.getShotList().clear();
			hold(KeyEvent.VK_0, 0);
			// With the weapon off, three ticks of space add no shot.
			hold(KeyEvent.VK_SPACE, 3);
			assertEquals(0, Master.getShotList().size());
			hold(KeyEvent.VK_2, 0);
			ticks(5); // taken off with 0, the weapon recharges before it fires
			hold(KeyEvent.VK_SPACE, 1);
			// Exactly one shot is expected after one tick of space.
			assertEquals(1, Master.getShotList().size());
		});
	}

	@Test
	public void clickTurnsTheTurretTowardsThePoint() throws Exception {
		onEdt(() -> {
			// The target is 30 px left of the tank and 40 px below it; the turret is checked with
			// no tick in between, so the press alone must turn it.
			int x = (int) player.tank.pos.getX() - 30, y = (int) player.tank.pos.getY() + 40;
			MouseEvent evt = new MouseEvent(field, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false);
			for (MouseListener listener : field.getMouseListeners())
				listener.mousePressed(evt);
			double expected = Math.atan2(y - player.tank.pos.getY(), x - player.tank.pos.getX());
			assertEquals(Math.cos(expected), Math.cos(player.tank.getTurretFacing()), 1e-4);
			assertEquals(Math.sin(expected), Math.sin(player.tank.getTurretFacing()), 1e-4);
		});
	}

	@Test
	public void tankConsoleOpensBesideTheGameWindowWhichKeepsTheKeys() throws Exception {
		Frame console = frame("Tank Console");
		assertTrue(console.isShowing());
		assertTrue(((TankInfoWindow) console).getContentPane().getComponent(0) instanceof TankConsole);
		// The console's left edge must lie at or beyond the game window's right edge.
		assertTrue(console.getX() >= gameWindow.getX() + gameWindow.getWidth());
		long deadline = System.currentTimeMillis() + 5000;
		// Focus moves asynchronously, so this polls every 10 ms on the test thread, outside onEdt,
		// for up to five seconds.
		while (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != field) {
			assertTrue("the field has the keyboard focus", System.currentTimeMillis() < deadline);
			Thread.sleep(10);
		}
	}

	private static void hold(int keyCode, int ticks) {
		for (KeyListener listener : field.getKeyListeners())
			listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
		ticks(ticks);
		for (KeyListener listener : field.getKeyListeners())
			listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	private static void ticks(int n) {
		for (int i = 0; i < n; i++)
			player.invokeActions(null);
	}

	/**
	 * Counts the pixels in the box, clipped to the image, whose low byte (the blue channel) is
	 * below 128.
	 */
	private static int darkPixels(BufferedImage image, int x0, int y0, int x1, int y1) {
		int count = 0;
		for (int x = Math.max(x0, 0); x < Math.min(x1, image.getWidth()); x++)
			for (int y = Math.max(y0, 0); y < Math.min(y1, image.getHeight()); y++)
				if ((image.getRGB(x, y) & 0xff) < 128)
					count++;
		return count;
	}

	/**
	 * Returns the first open frame with exactly this title, or fails the test.
	 */
	private static Frame frame(String title) {
		for (Frame frame : Frame.getFrames())
			if (title.equals(frame.getTitle()))
				return frame;
		throw new AssertionError("no window " + title);
	}

	/**
	 * invokeAndWait wraps whatever the body throws; a Runnable can throw only unchecked
	 * throwables, so the cause is an Error, such as a failed assertion, or a RuntimeException, and
	 * it is rethrown unwrapped so JUnit reports it directly.
	 */
	private static void onEdt(Runnable body) throws Exception {
		try {
			SwingUtilities.invokeAndWait(body);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (RuntimeException) e.getCause();
		}
	}
}
