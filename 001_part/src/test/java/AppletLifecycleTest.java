/*
 * Drives one shared MainWindow and its TankGame through an applet host's lifecycle: closing, stop
 * followed by start, and destroy on a second instance. The window is built once in open(), so
 * these tests share its game and Master's static player and shot lists.
 */
import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

// The window and the applet as an applet host would run them: isInAppletMode stays true.
public class AppletLifecycleTest extends GameTestSupport
{
	private static MainWindow window;
	private static TankGame game;

	@BeforeClass
	public static void open()
	{
		window = new MainWindow();
		window.setVisible(true);
		// The first content component is the TankGame that MainWindow's constructor added.
		game = (TankGame) window.getContentPane().getComponent(0);
	}

	@Test
	public void closingInAppletModeOnlyHidesTheWindow()
	{
		// Each registered listener gets the closing event directly, with no event queue involved.
		for (WindowListener listener : window.getWindowListeners())
			listener.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
		assertFalse(window.isVisible());
	}

	@Test
	public void stopStopsTheLoopAndErasesPlayersAndShotsAndStartPlaysAgain() throws Exception
	{
		PlayingField field = (PlayingField) game.getContentPane().getComponent(0);
		press(field, KeyEvent.VK_2);
		press(field, KeyEvent.VK_SPACE);
		waitFor("a Peltac shot", () -> Master.getShotList().size() > 0);
		release(field, KeyEvent.VK_SPACE);
		game.stop();
		assertTrue(Master.getPlayerList().isEmpty());
		assertTrue(Master.getShotList().isEmpty());

		// A player with acceleration set after stop: if a loop still ran, its x would move off 100
		// within the 300 ms sleep.
		Player late = new Player("Late", 100, 100);
		late.setXl(1);
		Master.addPlayer(late);
		Thread.sleep(300); // six ticks of a running loop
		assertEquals(100, late.tank.pos.getX(), 0);

		// The late player is taken out so it is not left in the list when start runs.
		Master.getPlayerList().remove(late);
		game.start();
		press(field, KeyEvent.VK_W);
		Tank tank = ((Player) Master.getPlayerList().get(Player.getYourId())).tank;
		waitFor("the started game drives its new player", () -> tank.pos.getX() > 100);
		release(field, KeyEvent.VK_W);
	}

	@Test
	public void destroyEndsTheGameAndAimingThreads() throws Exception
	{
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		TankGame applet = new TankGame();
		applet.init();
		// Only threads that init created and that carry default "Thread-" names are kept, and
		// exactly two are expected.
		Set<Thread> started = new HashSet<>(Thread.getAllStackTraces().keySet());
		started.removeAll(before);
		started.removeIf(thread -> !thread.getName().startsWith("Thread-"));
		assertEquals(2, started.size());
		applet.destroy();
		// destroy has to end both threads within waitFor's five seconds.
		waitFor("the game and aiming threads end", () -> started.stream().noneMatch(Thread::isAlive));
	}
}
