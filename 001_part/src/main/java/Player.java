/*
 * Holds a named player's tank and its control states, each -1, 0 or +1, which input handlers set
 * and invokeActions applies once per tick. That method turns, rotates, accelerates and fires the
 * tank as the states say, then moves it and updates its weapon if one is online. yourId picks the
 * local player's entry in the shared player list.
 */
import java.awt.Graphics;

public class Player
{
	private String name;
	public Tank tank;
	
	
	public Player()
	{
		name = "Anon Player";
		tank = new Tank(0, 0);
	}
	public Player(String name)
	{
		this.name = name;
		tank = new Tank(0, 0);
	}
	public Player(String name, float posx, float posy)
	{
		this.name = name;
		tank = new Tank(posx, posy);
	}
	public String getName()
	{
		return name;
	}
	
	private int turning;
	private int rotating;
	private int xl;
	private int shooting;
	
	
	public int isTurning()
	{
		return turning;
	}
	public int isRotating()
	{
		return rotating;
	}
	public int isXl()
	{
		return xl;
	}
	public int isShooting()
	{
		return shooting;
	}
	public void setTurning(int i)
	{
		// Values outside -1, 0 and +1 are ignored and the previous state is kept.
		if(i == 0 || i == 1 || i == -1)
			turning = i;
	}
	public void setRotating(int i)
	{
		if(i == 0 || i == 1 || i == -1)
			rotating = i;
	}
	public void setXl(int i)
	{
		if(i == 0 || i == 1 || i == -1)
			xl = i;
	}
	public void setShooting(int i)
	{
		if(i == 0 || i == 1)
			shooting = i;
	}
	
	/**
	 * 0 dequips; any other value i deactivates the current weapon and equips inventory slot i-1,
	 * so 1 gives the Tazer and 2 the Peltac.
	 */
	public void setWeapon(int i)
	{
		if(i == 0)
			tank.dequip();
		else
		{
			if(tank.isWeaponOnline() == true)
			{
				tank.wpn.deactivate();
			}
			tank.equip(i-1);
			tank.setWeaponOnline(true);
		}
	}
	
	public void invokeActions(Graphics g)
	{
		switch (turning)
		{
			case -1: tank.turn(-1); break;
			case +1: tank.turn(+1); break;
			default: break;
		}
		switch (rotating)
		{
			case -1: tank.rotate(-1); break;
			case +1: tank.rotate(+1); break;
			default: break;
		}
		switch (xl)
		{
			case -1: tank.xl(-1); break;
			case +1: tank.xl(+1); break;
			default: break;
		}
		switch (shooting)
		{
			case +1:
				if(tank.isWeaponOnline() == true)
					tank.wpn.shoot(); break;
			default: break;
		}
		tank.move();
		
		if(tank.isWeaponOnline() == true)
			tank.wpn.update(g);
		
	}
	
	private static int yourId = -1;
	public static void setYourId()
	{
		if(yourId == -1)
			yourId = 0;
	}
	public static int getYourId()
	{
		return yourId;
	}
}
