/*
 * Opens a small stand-alone window that lists nine actuator names in one column, after creating a
 * StorageController whose reference is not kept.
 */
package View;

import Controller.StorageController;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MainOld {

	public static void main(String[] args) {
		new StorageController();
		JFrame frame = new JFrame("Pattern Creator");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		// Nine rows with zero columns makes GridLayout derive the column count from the number of
		// components, so the nine labels stack in a single column.
		JPanel labels = new JPanel(new GridLayout(9, 0));
		labels.add(new JLabel("Actuator One"));
		labels.add(new JLabel("Actuator Two"));
		labels.add(new JLabel("Actuator Three"));
		labels.add(new JLabel("Actuator Four"));
		labels.add(new JLabel("Actuator Five"));
		labels.add(new JLabel("Actuator Six"));
		labels.add(new JLabel("Actuator Seven"));
		labels.add(new JLabel("Actuator Eight"));
		labels.add(new JLabel("Actuator Nine"));
		
		// The list fills the single cell at 0,0, with 5 pixels of extra width.
		gc.gridx = 0;
		gc.gridy = 0;
		gc.gridheight = 1;
		gc.gridwidth = 1;
		gc.ipadx = 5;
		panel.add(labels, gc);
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setVisible(true);
	}

}
