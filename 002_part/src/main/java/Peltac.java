/*
 * Implements the slower-firing projectile weapon. Shoot adds a PeltacShot to the shared Master
 * shot list only when recoil is full. Each update call recharges recoil, then moves every shot in
 * that list or drops it. Shots start at the tank's centre and travel 20 pixels per update along
 * the turret angle until they have covered 400 pixels.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class Peltac implements Weapon {
	private int weight = 10;
	private Tank tankPointer;
	private int recoil;
	private int rechargeRate;
	         
	public Peltac(Tank tank) {
		this.tankPointer = tank;
		recoil = 1000;
		rechargeRate = 200;
	   }
	public void recharge() {
		// Recoil runs from 0 to 1000. At rate 200, a shot fired on tick 1 leaves recoil full again
		// after tick 5's update, so held fire shoots on every fifth tick.
		if(recoil != 1000) {
			recoil += rechargeRate;
			if(recoil > 1000)
				recoil = 1000;
		}
	}

	public void activate() {
		
	}

	public void deactivate() {
		recoil = 0;
	}

	public void shoot() {
		if(recoil == 1000) {
			System.out.println("BANG!");
			Master.addShot(new PeltacShot());
			recoil = 0;
		}
	}

	public int getWeight() {
		return weight;
	}

	public void render(Graphics g) {
		for(int x = 0; x < Master.getShotList().size(); x++) {
			((Shot) Master.getShotList().get(x)).render(g);
		}
	}
	
	public void update(Graphics g) {
		recharge();
		
		for(int x = 0; x < Master.getShotList().size(); x++) {
			Shot shot = (Shot) Master.getShotList().get(x);
			if(shot.isDead())
				Master.removeShot(x--);
			else
				shot.move();
		}
	}
	private class PeltacShot implements Shot {
		public Vector pos, vel;
		private int damage;
		private float distance;
		private float maxDistance;
		private boolean dead;
		
		public PeltacShot() {
			pos = new Vector(tankPointer.pos.getX(), tankPointer.pos.getY());
			vel = new Vector();
			// addPolar on the zero vector yields magnitude 20 at the turret angle.
			vel.addPolar(20, tankPointer.getTurretFacing());
			damage = 10;
			distance = 0;
			maxDistance = 400;
			dead = false;
		}

		public boolean isDead() {
		    return dead;
		}

		public void render(Graphics g) {
            ((Graphics2D)g).draw(new Ellipse2D.Float(pos.getX()-5, pos.getY()-5, 10, 10));
		}

		public void move() {
			pos.add(vel);
			distance += vel.getMag();
			
			if(distance >= maxDistance)
				dead = true;
		}
	}
}
