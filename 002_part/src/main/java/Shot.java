/*
 * Projectile contract: move advances it each tick, render draws it, and it is removed once isDead.
 */
import java.awt.Graphics;

interface Shot {
   
	public boolean isDead();
	public void render(Graphics g);
	public void move();
	
}
