public class TankGame {
	
	public static void main(String[] args) {
		Master.addPlayer(new Player("Alex",100,100)); // add yourself to player list
		Player.setYourId(); // set yourID so the program knows which one is you; offline, the ID will always be zero
		
		// The player and ID must exist first, since the window's handlers look the player up by
		// ID.
		MainWindow gameWindow = new MainWindow();
		gameWindow.show();
		
		TankInfoWindow infoWindow = new TankInfoWindow();
		infoWindow.setLocation(gameWindow.getX() + gameWindow.getWidth(), gameWindow.getY()); // beside the game window
		infoWindow.setFocusableWindowState(false); // the keys stay with the game window
		infoWindow.show();
	}

}
