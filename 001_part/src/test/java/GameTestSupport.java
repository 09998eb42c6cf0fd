/*
 * Shared test helpers: press and release hand a synthetic key event straight to each key listener
 * of the component, and waitFor polls a condition every 5 ms, failing with its message after five
 * seconds.
 */
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.function.BooleanSupplier;

// Keys for the field's own listeners, and a deadline for what the game thread does.
class GameTestSupport
{
	static void press(Component field, int keyCode)
	{
		for (KeyListener listener : field.getKeyListeners())
			listener.keyPressed(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}
	static void release(Component field, int keyCode)
	{
		for (KeyListener listener : field.getKeyListeners())
			listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}
	static void waitFor(String what, BooleanSupplier condition) throws InterruptedException
	{
		long deadline = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean())
		{
			// The deadline is checked only while the condition is false, so a condition that
			// already holds returns at once.
			assertTrue(what, System.currentTimeMillis() < deadline);
			Thread.sleep(5);
		}
	}
}
