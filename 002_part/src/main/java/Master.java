/*
 * Holds the global game state that all classes share: one static list of players and one of live
 * shots, plus a helper that normalises angles into [0, 2π).
 */
import java.util.ArrayList;

public class Master {

	private static ArrayList playerList = new ArrayList();
	private static ArrayList shotList = new ArrayList(); // all shots on screen

	static ArrayList getShotList() {
	    return shotList;
	}
	static void addShot(Shot shot) {
	    shotList.add(shot);
	}
	static void removeShot(int index) {
	    shotList.remove(index);
	}
    
	static ArrayList getPlayerList() {
	    return playerList;
	}
	static void addPlayer(Player player) {
	    playerList.add(player);
	}
	
	/**
	 * Loops instead of using modulo, so -π/12 becomes 23π/12 and 2π becomes 0.
	 */
	static float normTheta(float theta) {
		while(theta < 0)
			theta += (2 * (float) Math.PI);
		while(theta >= (2 * (float) Math.PI))
			theta -= (2 * (float) Math.PI);
		
		return theta;
	}
	
	
}
