/*
 * A short-range beam weapon: shoot adds a shot to the shared list only at full recoil of 1000,
 * then resets it, and update recharges by 500 per call while moving or removing every shot in that
 * list. Its shot is drawn as a line from the tank's current position to the shot's position.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

public class Tazer implements Weapon
{
	private boolean inUse;
	private int weight;
	private Tank tankPointer;
	private int recoil;
	private int rechargeRate;
	public Tazer(Tank tank)
	{
		inUse = false;
		weight = 15;
		tankPointer = tank;
		recoil = 1000;
		rechargeRate = 500;
	}
	/**
	 * From 0 it takes two calls to reach 1000; since invokeActions shoots before it updates, a
	 * held fire key fires every second tick.
	 */
	public void recharge()
	{
		if(recoil != 1000)
		{
			recoil += rechargeRate;
			if(recoil > 1000)
				recoil = 1000;
		}
	}
	public void activate()
	{
	}
	public void deactivate()
	{
		recoil = 0;
	}
	public void shoot()
	{
		if(recoil == 1000)
		{
			Master.addShot(new TazerShot());
			recoil = 0;
		}
	}
	public int getWeight()
	{
		return weight;
	}
	
	public void update(Graphics g)
	{
		recharge();
		synchronized(Master.getShotList())
		{
			for(int i = 0; i < Master.getShotList().size(); i++)
			{
				Shot shot = (Shot)Master.getShotList().get(i);
				if(shot.isDead())
					Master.removeShot(i--);
				else
					shot.move();
			}
		}
	}
	public void render(Graphics g)
	{
		synchronized(Master.getShotList())
		{
			for(int i = 0; i < Master.getShotList().size(); i++)
			{
				Shot shot = (Shot)Master.getShotList().get(i);
				shot.render(g);
			}
		}
	}
	
	
	
	private class TazerShot implements Shot
	{
		public Vector pos;
		public Vector vel;
		private int damage;
		private float distance;
		private float maxDistance;
		private boolean dead;
		public TazerShot()
		{
			pos = new Vector(tankPointer.pos.getX(), tankPointer.pos.getY());
			vel = new Vector();
			vel.setPolar(100, tankPointer.getTurretFacing());
			damage = 10;
			distance = 0;
			// The shot dies once its travelled distance reaches 8, so with a velocity of magnitude
			// 100 it dies after its first move.
			maxDistance = 8;
			dead = false;
		}
		public boolean isDead()
		{
			return dead;
		}
		public void render(Graphics g)
		{
			Graphics2D g2 = (Graphics2D)g;
			g2.draw(new Line2D.Float(tankPointer.pos.getX(), tankPointer.pos.getY(),pos.getX(),pos.getY()));
		}
		public void move()
		{
			pos.add(vel);
			distance += vel.getMag();
			if(distance >= maxDistance)
			{
				dead = true;
			}
		}
	}
}
