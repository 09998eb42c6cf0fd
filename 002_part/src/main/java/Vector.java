/**
 * Mutable 2D vector that keeps Cartesian x and y together with a cached magnitude and direction.
 * Each Cartesian change recomputes both from atan(y/x) and adds π when x is negative, so dir lies
 * between -π/2 and 3π/2. setPolar and addPolar instead set the polar pair and derive x and y from
 * it.
 */
public class Vector {
	private float x;
	private float y;
	private float dir;
	private float mag;
	
	public Vector() {
		x = 0;
		y = 0;
		dir = 0;
		mag = 0;
	}
	public Vector(float nx, float ny) {
		x = nx;
		y = ny;
		mag = (float) Math.sqrt(x * x + y * y);
		// A zero vector gets direction 0 instead of atan(0/0), which would be NaN; an x of 0 with
		// a nonzero y gives ±π/2.
		dir = (mag == 0) ? 0 : (float) Math.atan(y / x);
		if(x < 0)
			dir += (float) Math.PI;
	}
	public Vector(Vector vec) {
		x = vec.getX();
		y = vec.getY();
		mag = (float) Math.sqrt(x * x + y * y);
		dir = (mag == 0) ? 0 : (float) Math.atan(y / x);
		if(x < 0)
			dir += (float) Math.PI;
	}
	public void set(float nx,float ny) {
		x = nx;
		y = ny;
		mag = (float) Math.sqrt(x * x + y * y);
		dir = (mag == 0) ? 0 : (float) Math.atan(y / x);
		if(x < 0)
			dir += (float) Math.PI;
	}
	public void setPolar(float nmag, float ndir) {
		mag = nmag;
		dir = ndir;
		if(Float.isNaN(dir))
		    dir = 0;
		x = mag * (float) Math.cos(dir);
		y = mag * (float) Math.sin(dir);
	}
	public void add (Vector vec) {
		x += vec.getX();
		y += vec.getY();
		mag = (float) Math.sqrt(x*x + y*y);
		dir = (mag == 0) ? 0 : (float) Math.atan(y / x);
		if(x < 0)
			dir += (float) Math.PI;
	}
	public void reduce (Vector vec) {
		x -= vec.getX();
		y -= vec.getY();
		mag = (float) Math.sqrt(x*x + y*y);
		dir = (mag == 0) ? 0 : (float) Math.atan(y / x);
		if(x < 0)
			dir += (float) Math.PI;
	}
	public void add(float nx,float ny) {
		x += nx;
		y += ny;
		mag = (float) Math.sqrt(x*x + y*y);
		dir = (mag == 0) ? 0 : (float) Math.atan(y / x);
		if(x < 0)
			dir += (float) Math.PI;		
	}
	public void addPolar(float rad,float ndir) {
		// Adds to magnitude and angle separately rather than summing vectors, so on a zero vector
		// addPolar(20, θ) yields length 20 at θ.
		mag += rad;
		dir += ndir;
		x = mag * (float) Math.cos(dir);
		y = mag * (float) Math.sin(dir);		
	}
	
	// Accessors
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public float getMag() {
		return mag;
	}
	public float getDir() {
	    return dir;
	}
}
