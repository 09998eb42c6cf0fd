/*
 * Pairs a named player with their Tank and stores the player's current control inputs as small
 * integer flags. Input handlers set the flags, and invokeActions, run once per timer tick, turns
 * them into tank actions in a fixed order: turning, rotating, acceleration, firing, movement and
 * then a weapon update. The static id marks which list entry the local keyboard and mouse drive.
 */
import java.awt.Graphics;

public class Player {
	private String name;
	public Tank tank;
	private int turning;
	private int rotating;
	private int xl;
	private int shooting;
	
	public Player() {
		name = "Anon Player";
		tank = new Tank(0,0);
	}
	public Player(String name) {
		this.name = name;
		tank = new Tank(0,0);
	}
	public Player(String name, float posx, float posy) {
		this.name = name;
		tank = new Tank(posx, posy);
	}
	public String getName() {
	    return name;
	}

	public int isTurning() { 
		return turning;
	}
	public int isRotating() {
		return rotating;	
	}
	public int isXl() {
		return xl;
	}
	public int isShooting() {
		return shooting;	
	}
	public void setTurning(int x) {
		// Values outside -1, 0 and 1 are ignored and leave the previous flag in place.
		if((x == 0) || (x == 1) || (x == -1))
			turning = x;
	}
	public void setRotating(int x) {
		if((x == 0) || (x == 1) || (x == -1))
			rotating = x;
	}
	public void setXl(int x) {
		if((x == 0) || (x == 1) || (x == -1))
			xl = x;
	}
	public void setShooting(int x) {
		if((x == 0) || (x == 1))
			shooting = x;
	}
	/**
	 * 0 unequips; 1 and 2 pick inventory slots 0 and 1, which Tank's constructor fills with the
	 * Tazer and the Peltac.
	 */
	public void setWeapon(int x) {
		if(x == 0)
			tank.dequip();
		else {
			if(tank.isWeaponOnline())
				tank.wpn.deactivate();
			tank.equip(x-1);
			System.out.println("Weapon " + x + " equipped!");
			tank.setWeaponOnline(true);
		}				
	}
	public void invokeActions(Graphics g) {
		switch(turning) {
		case -1: tank.turn(-1); break;
		case 1: tank.turn(1); break;
		}
		switch(rotating) {
		case -1: tank.rotate(-1); break;
		case 1: tank.rotate(1); break;
		}
		switch (xl) {
		case -1: tank.xl(-1); break;
		case 1: tank.xl(1); break;
		}
		switch (shooting) {
		case 0: break;
		case 1: if(tank.isWeaponOnline()) tank.wpn.shoot(); break;
		}
		tank.move();
		if(tank.isWeaponOnline()) {
			tank.wpn.update(g);
		}
	}
	
	/**
	 * setYourId only moves this from -1 to 0, and the handlers use it as an index into Master's
	 * player list.
	 */
	private static int yourId = -1; // -1 means it has not been assigned
	public static void setYourId() {
	    if(yourId == -1) // can only be assigned once
		   yourId = 0;
	}
	public static int getYourId() {
	    return yourId;
	}
}
