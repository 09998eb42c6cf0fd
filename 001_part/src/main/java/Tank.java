/*
 * Models one tank: position, velocity, hull facing, turret angle and an inventory whose slot 0 is
 * a Tazer and slot 1 a Peltac. Player drives it each tick through turn, rotate, xl and move, and
 * the equipped weapon reads its position and turret angle when firing. render draws the body,
 * turret line, facing mark and an outer ring.
 */
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;

public class Tank
{
	private float maxVel;
	private float xlRate;
	private float facing;
	private float turretFacing;
	public float getTurretFacing()
	{
		return turretFacing;
	}
	
	private ArrayList inventoryList;
	public Weapon wpn;
	private boolean weaponOnline;
	
	public Vector pos;
	public Vector vel;
	
	public Tank(float posx, float posy)
	{
		maxVel = 10;
		xlRate = 0.2f;
		facing = 0;
		turretFacing = 0;
		inventoryList = new ArrayList();
		inventoryList.add(new Tazer(this));
		inventoryList.add(new Peltac(this));
		weaponOnline = false;
		pos = new Vector(posx, posy);
		vel = new Vector(0,0);
	}
	public boolean isWeaponOnline()
	{
		return weaponOnline;
	}
	public void setWeaponOnline(boolean b)
	{
		weaponOnline = b;
	}
	public void equip(int slot)
	{
		// An out-of-range slot leaves the current weapon in place.
		if(slot < inventoryList.size())
			wpn = (Weapon)inventoryList.get(slot);
	}
	public void dequip()
	{
		if(weaponOnline)
		{
			wpn.deactivate();
			weaponOnline = false;
		}
	}
	public void xl(int direction)
	{
		if(direction == 1)
		{
			Vector addVel = new Vector();
			addVel.setPolar(xlRate, facing);
			vel.add(addVel);
			// If the new speed passes maxVel, the same step is taken back with reduce.
			if(vel.getMag() > maxVel)
				vel.reduce(addVel);
		}
		else if(direction == -1)
		{
			Vector addVel = new Vector();
			addVel.setPolar(-xlRate, facing);
			vel.add(addVel);
			if(vel.getMag() > maxVel)
				vel.reduce(addVel);
		}
	}
	public void turn(int turn)
	{
		if(turn == 1)
		{
			// PI/12 is 15 degrees, so 24 turns make a full circle.
			facing += (float) (Math.PI / 12.0);
			facing = Master.normTheta(facing);
		}
		if(turn == -1)
		{
			facing -= (float) (Math.PI / 12.0);
			facing = Master.normTheta(facing);
		}
	}
	public void rotate(int speed)
	{
		if(speed == 1)
		{
			turretFacing += Math.PI / 12.0;
			turretFacing = Master.normTheta(turretFacing);
		}
		if(speed == -1)
		{
			turretFacing -= Math.PI / 12.0;
			turretFacing = Master.normTheta(turretFacing);
		}
	}
	public void setTurretFacing(float x, float y)
	{
		float xComp = x - pos.getX();
		// A point on the tank's own centre gives no direction, so the angle is kept.
		if(xComp == 0 && y == pos.getY())
			return;
		turretFacing = (float)Math.atan((y-pos.getY())/(xComp));
		// atan only covers -PI/2 to PI/2, so adding PI handles points to the left: an offset of
		// (-10, 0) gives atan 0 plus PI, pointing left. With xComp zero, the float division yields
		// an infinity and atan gives straight up or down.
		if(xComp < 0)
		{
			turretFacing += (float) Math.PI;
		}
	}
	public void move()
	{
		pos.add(vel);
		// Positions wrap within 10 to 300 on each axis: y = 8 becomes 300, and the next check
		// leaves it there since 300 is not above 300.
		if(pos.getY() < 10)
			pos.set(pos.getX(),300);
		if(pos.getY() > 300)
			pos.set(pos.getX(),10);
		if(pos.getX() < 10)
			pos.set(300,pos.getY());
		if(pos.getX() > 300)
			pos.set(10,pos.getY());
	}
	public void render(Graphics graphics)
	{
		Graphics2D g2 = (Graphics2D) graphics;	
		float drawx1, drawy1, drawx2, drawy2;
		
		drawx1 = pos.getX()-10;
		drawy1 = pos.getY()-10;
		g2.draw(new Ellipse2D.Float(drawx1, drawy1, 20, 20));
		
		drawx1 = pos.getX();
		drawy1 = pos.getY();
		drawx2 = (float)(Math.cos(turretFacing)*10+drawx1);
		drawy2 = (float)(Math.sin(turretFacing)*10+drawy1);
		g2.draw(new Line2D.Float(drawx1,drawy1,drawx2,drawy2));
		
		drawx1 = (float)(Math.cos(facing)*10+pos.getX());
		drawy1 = (float)(Math.sin(facing)*10+pos.getY());
		drawx2 = (float)(Math.cos(facing)*20+pos.getX());
		drawy2 = (float)(Math.sin(facing)*20+pos.getY());
		g2.draw(new Line2D.Float(drawx1,drawy1,drawx2,drawy2));

		
		g2.draw(new Ellipse2D.Float(pos.getX()-20, pos.getY()-20, 40, 40));
	}
}
