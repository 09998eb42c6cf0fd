/*
 * Panel that paints a fixed greeting string at (20, 20) in the info window.
 */
import java.awt.Graphics;

import javax.swing.JPanel;

class TankConsole extends JPanel {
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawString("hi there!", 20, 20);
	}

}
