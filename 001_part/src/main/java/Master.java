/*
 * Holds the shared player and shot lists as static state read and changed by the game loop, input
 * handlers and weapons; eraseAll swaps both for new empty lists.
 */
import java.util.ArrayList;

public class Master
{
	public static ArrayList playerList = new ArrayList();
	public static void addPlayer(Player p)
	{
		playerList.add(p);
	}
	static ArrayList getPlayerList()
	{
		return playerList;
	}
	public static ArrayList shotList = new ArrayList();
	public static void addShot(Shot shot)
	{
		shotList.add(shot);
	}
	public static ArrayList getShotList()
	{
		return shotList;
	}
	public static void removeShot(int index)
	{
		shotList.remove(index);
	}
	/**
	 * Returns the angle unchanged.
	 */
	public static float normTheta(float theta)
	{
		return theta;
	}
	public static void eraseAll()
	{
		playerList = null;
		shotList = null;
		playerList = new ArrayList();
		shotList = new ArrayList();
		
	}
}
