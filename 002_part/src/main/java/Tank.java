/*
 * Models one tank with position and velocity vectors, a hull angle that steers acceleration and a
 * separate turret angle that aims shots. Both angles are in radians, and screen y points down. The
 * tank owns a two-weapon inventory and tracks which weapon is equipped and whether it is online.
 * Each tick, move adds velocity to position and wraps the tank across a border at 10 and 590
 * pixels.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;

public class Tank {
	private float maxVel = (float) 10.0;
	private float xlRate = (float) 0.2;
	private float facing = 0; // hull facing for power & steering, 0 points right (east)
	private float turretFacing = 0; // turret for aiming and shooting, 0 points right (east)
	private ArrayList inventoryList = new ArrayList();
	public Weapon wpn;
	private boolean weaponOnline;
	public Vector pos, vel;

	public float getTurretFacing() {
	    return turretFacing;
	}
	
	public Tank(float x, float y) {
		inventoryList.add(new Tazer(this));
		inventoryList.add(new Peltac(this));
		
		weaponOnline = false;
		pos = new Vector(x,y);
		vel = new Vector(0,0);
	}
	public boolean isWeaponOnline() {
		return weaponOnline;
	}
	public void setWeaponOnline(boolean x) {
		weaponOnline = x;
	}
	public void equip(int x) {
		if(x < inventoryList.size())
			wpn = (Weapon) inventoryList.get(x);
	}
	public void dequip() {
		if(weaponOnline) {
    		wpn.deactivate();
    		weaponOnline = false;
		}
	}
	public void xl(int x) { // x will -1 for a negative xl and 1 for positive xl
		if(x == 1) {
			Vector vec = new Vector();
			vec.setPolar(xlRate, facing);
			vel.add(vec);
			// Adds 0.2 along the hull, then undoes the step if speed would exceed 10. From 9.9
			// straight ahead, 10.1 is rejected and speed stays 9.9.
			if(vel.getMag() > maxVel) {
				vel.reduce(vec);
				System.out.println("MAX SPEED!");
			}
			System.out.println("Action");
		}
		else if(x == -1) {
			Vector vec = new Vector();
			// A negative magnitude gives a vector opposite the hull, so this brakes or reverses.
			vec.setPolar(-xlRate, facing);
			vel.add(vec);
			if(vel.getMag() > maxVel) {
				vel.reduce(vec);
				System.out.println("MAX SPEED!");
			}
		}
	}
	public void turn(int x) { // x will hold -1 for negative turn, 1 for positive turn
		if (x == 1) {
			// Each step is π/12, which is 15 degrees, and normalising keeps facing within [0, 2π).
			facing += (float) (Math.PI / 12.0);
			facing = Master.normTheta(facing);
		}
		if (x == -1) {
			facing -= (float) (Math.PI / 12.0);
			facing = Master.normTheta(facing);
		}
		System.out.println("Action");
	}
	public void rotate(int x) {
		if (x == 1) {
			turretFacing += Math.PI / 12.0;
			turretFacing = Master.normTheta(turretFacing);
		}
		if (x == -1) {
			turretFacing -= Math.PI / 12.0;
			turretFacing = Master.normTheta(turretFacing);
		}
		System.out.println("Action");
	}
	public void setTurretFacing(float x, float y) {
		float dx = x - pos.getX();
		if (dx == 0 && y == pos.getY())
			return;
		// Vertical aim divides by zero, which gives infinity and an atan of ±π/2. Adding π for dx
		// < 0 means a click at (50,100) from a tank at (100,100) aims at π, straight left.
		turretFacing = ((float) Math.atan((y - pos.getY()) / dx));
		if (dx < 0)
			turretFacing += ((float) Math.PI);
	}
	public void move() {
		pos.add(vel);
		// Crossing any edge moves the tank to the opposite side, so y 595 becomes 10.
		if(pos.getY() < 10)
			pos.set(pos.getX(), 590);
		if(pos.getY() > 590)
			pos.set(pos.getX(), 10);
		if(pos.getX() < 10)
			pos.set(590, pos.getY());
		if(pos.getX() > 590)
			pos.set(10, pos.getY());
	}
	public void render(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
        float x = pos.getX() - 10;
        float y = pos.getY() - 10;
		g2.draw(new Ellipse2D.Float(x,y,20,20));
		
		float x1 = pos.getX();
		float y1 = pos.getY();
		float x2 = (float) (Math.cos(turretFacing) * 10.0 + x1);
		float y2 = (float) (Math.sin(turretFacing) * 10.0 + y1);

		g2.draw(new Line2D.Float(x1, y1, x2, y2));
		
		float hullx0 = (float) (Math.cos(facing) * 10.0 + x1);
		float hully0 = (float) (Math.sin(facing) * 10.0 + y1);
		float hullx1 = (float) (Math.cos(facing) * 20.0 + x1);
		float hully1 = (float) (Math.sin(facing) * 20.0 + y1);
		g2.draw(new Line2D.Float(hullx0, hully0, hullx1, hully1));
		g2.draw(new Ellipse2D.Float(pos.getX() - 20,pos.getY() - 20,40,40));
	}

}
