/*
 * Each test clears Master's static shot list, builds a fresh Player at (100, 100) and advances it
 * by calling invokeActions directly, so no thread or timer runs. The tests pin the two weapons'
 * recharge and range, the speed cap, edge wrapping, angle normalising and the polar vector
 * helpers.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

// The rules that driving and shooting rest on, played by a Player as the field's timer plays it.
public class GameRulesTest {
	private Player player;

	@Before
	public void newPlayer() {
		Master.getShotList().clear();
		player = new Player("Rules", 100, 100);
	}

	@Test
	public void aWeaponRechargesBeforeItsNextShot() {
		player.setWeapon(2);
		player.setShooting(1);
		// The first shot fires on tick 1; ticks 2 to 6 add 5 × 200 = 1000, so the second comes on
		// tick 6.
		assertShotsAfterEachTick(1, 1, 1, 1, 1, 2); // Peltac: 200 of 1000 a tick
		Master.getShotList().clear();
		player.setWeapon(1); // Tazer: 500 of 1000 a tick; its shot is gone the tick after
		// Tazer: it fires on tick 1 and the shot is gone on tick 2; ticks 2 and 3 add 2 × 500, so
		// it fires again on tick 3.
		assertShotsAfterEachTick(1, 0, 1, 0);
	}

	@Test
	public void shotsVanishAtTheirRange() {
		player.setWeapon(2);
		player.setShooting(1);
		tick();
		player.setShooting(0);
		// The shot from tick 1 must still be present after tick 20 and gone after tick 21.
		for (int i = 2; i <= 20; i++)
			tick();
		assertEquals("Peltac shot before 400 px", 1, Master.getShotList().size());
		tick();
		assertEquals("Peltac shot after 400 px", 0, Master.getShotList().size());

		player.setWeapon(1);
		player.setShooting(1);
		tick();
		assertEquals(1, Master.getShotList().size());
		player.setShooting(0);
		tick();
		assertEquals("Tazer shot is gone the next tick", 0, Master.getShotList().size());
	}

	@Test
	public void speedStopsAtTen() {
		player.setXl(1);
		for (int i = 0; i < 60; i++)
			tick();
		// After 60 ticks of acceleration the speed sits just under the cap, between 9.7 and 10.
		assertTrue(player.tank.vel.getMag() <= 10);
		assertTrue(player.tank.vel.getMag() > 9.7);
	}

	@Test
	public void tankWrapsAroundTheFieldEdges() {
		// From 12, a step of -5 reaches 7 and the tank is expected at 590; from 590, a step of +5
		// is expected to land at 10. Both wrap to the far side's margin.
		Tank tank = new Tank(12, 12);
		tank.vel.set(-5, -5);
		tank.move();
		assertEquals(590, tank.pos.getX(), 0);
		assertEquals(590, tank.pos.getY(), 0);
		tank.vel.set(5, 5);
		tank.move();
		assertEquals(10, tank.pos.getX(), 0);
		assertEquals(10, tank.pos.getY(), 0);
	}

	@Test
	public void anglesAreBroughtIntoZeroToTwoPi() {
		// -π/2 maps to 3π/2, 5π to π, and 2π to 0, so 2π itself lies outside the range.
		assertEquals(1.5 * Math.PI, Master.normTheta((float) (-0.5 * Math.PI)), 1e-5);
		assertEquals(Math.PI, Master.normTheta((float) (5 * Math.PI)), 1e-5);
		assertEquals(0, Master.normTheta((float) (2 * Math.PI)), 1e-5);
	}

	@Test
	public void polarChangesKeepAVectorsDirection() {
		Vector west = new Vector(-3, 0);
		west.setPolar(2, 0);
		assertEquals("setPolar points where it is told", 2, west.getX(), 1e-5);
		// addPolar(1, 0) on (-3, 0) is expected to give -4, not -2, so the length grows along the
		// vector's own direction; a zero vector has no direction and gets x = 5.
		Vector longer = new Vector(-3, 0);
		longer.addPolar(1, 0);
		assertEquals("addPolar keeps a westward vector westward", -4, longer.getX(), 1e-5);
		Vector zero = new Vector(0, 0);
		zero.addPolar(5, 0);
		assertEquals("addPolar on a zero vector", 5, zero.getX(), 1e-5);
	}

	private void assertShotsAfterEachTick(int... shots) {
		// Shots are counted relative to the list size before the first tick.
		int before = Master.getShotList().size();
		for (int i = 0; i < shots.length; i++) {
			tick();
			assertEquals("tick " + (i + 1), shots[i], Master.getShotList().size() - before);
		}
	}

	private void tick() {
		// One tick is one direct invokeActions call with a null argument.
		player.invokeActions(null);
	}
}
