/*
 * Contract for tank weapons: firing, per-tick update, drawing, weight and activation state.
 */
import java.awt.Graphics;

interface Weapon {

	public void shoot();
	public void render(Graphics g);
	public int getWeight();
	public void update(Graphics g);
	public void deactivate();
	public void activate();
	
}
