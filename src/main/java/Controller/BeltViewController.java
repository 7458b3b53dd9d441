/*
 * Passes each belt icon update from the controllers to the belt view unchanged, one actuator
 * address at a time.
 */
package Controller;

import View.BeltView;

/**
 * The player's way to the belt drawn on screen.
 */
public class BeltViewController {
	private BeltView beltView;
	
	public BeltViewController(BeltView beltView) {
		this.beltView = beltView;
	}
	
	/**
	 * Intensity -1 shows the actuator off.
	 */
	public void setLabelIcon(int address, int intensity) {
		beltView.setLabelIcon(address, intensity);
	}
}
