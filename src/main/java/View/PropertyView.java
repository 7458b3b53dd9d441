/*
 * A Swing form for showing and editing one action's actuator, intensity, begin time and end time,
 * and for sending that action to the PropertyVC controller. New Action tells the controller to
 * start adding an action and unlocks the text fields, which start read-only. Save and Delete read
 * the fields through the validating getters, which convert the actuator to zero-based and times to
 * milliseconds. Each getter shows its own error dialog and throws NumberFormatException, which the
 * click handlers catch so that a bad field aborts the whole action.
 */
package View;

import Controller.PropertyVC;

import Model.Action;
import Model.Pattern;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PropertyView extends JPanel {
	
	/**
	 * Receives every add, save and delete request made from this panel.
	 */
	private PropertyVC propertyVC;
	private JTextField trillerValue;
	private JTextField speedValue;
	private JTextField beginTimeValue;
	private JTextField endTimeValue;
	
	public PropertyView(PropertyVC propertyVC) {
		super(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		
		this.propertyVC = propertyVC;

		JLabel hack;
		
		// Blank labels fill rows 1 to 4 of column 0 so that the labelled fields start at row 5,
		// leaving space below the New Action button at row 0.
		hack = new JLabel(" ");
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(hack, c);		
		
		hack = new JLabel(" ");
		c.gridx = 0;
		c.gridy = 2;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(hack, c);		
		
		hack = new JLabel(" ");
		c.gridx = 0;
		c.gridy = 3;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(hack, c);
		
		final JLabel extraSpace = new JLabel(" ");
		c.gridx = 0;
		c.gridy = 4;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(extraSpace, c);
		
		// Add JLabels
		final JLabel triller = new JLabel("Actuator: ");
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(triller, c);

		
		final JLabel speed = new JLabel("Intensity: ");
		c.gridx = 0;
		c.gridy = 6;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(speed, c);

		        
		final JLabel beginTime = new JLabel("Begin Time: ");
		c.gridx = 0;
		c.gridy = 7;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(beginTime, c);

		
		final JLabel endTime = new JLabel("End Time: ");
		c.gridx = 0;
		c.gridy = 8;
		c.gridwidth = 1;
		c.gridheight = 1;
		super.add(endTime, c);

		// Add TextFields
		int textFieldWidth = 50;
		int textFieldHeight = 20;
		
		trillerValue = new JTextField();
		c.gridx = 1;
		c.gridy = 5;
		c.gridwidth = 1;
		c.gridheight = 1;
		// The fields are created empty and without a column count, so a fixed preferred size of 50
		// by 20 pixels gives them a usable width.
		trillerValue.setPreferredSize(new Dimension(textFieldWidth, textFieldHeight));
		super.add(trillerValue, c);

		speedValue = new JTextField();
		c.gridx = 1;
		c.gridy = 6;
		c.gridwidth = 1;
		c.gridheight = 1;
		speedValue.setPreferredSize(new Dimension(textFieldWidth, textFieldHeight));
		super.add(speedValue, c);

		beginTimeValue = new JTextField();
		c.gridx = 1;
		c.gridy = 7;
		c.gridwidth = 1;
		c.gridheight = 1;
		beginTimeValue.setPreferredSize(new Dimension(textFieldWidth, textFieldHeight));
		super.add(beginTimeValue, c);

		endTimeValue = new JTextField();
		c.gridx = 1;
		c.gridy = 8;
		c.gridwidth = 1;
		c.gridheight = 1;
		endTimeValue.setPreferredSize(new Dimension(textFieldWidth, textFieldHeight));
		super.add(endTimeValue, c);

		// Add new action button
		JButton addButton = new JButton("New Action");
		// The constraints object is reused, so REMAINDER and HORIZONTAL fill also apply to the
		// Save and Delete buttons added below.
		c.gridwidth = GridBagConstraints.REMAINDER; // Next component is final of the row
		c.fill = GridBagConstraints.HORIZONTAL; // Automatically resize the width
		c.gridx = 0; c.gridy = 0;
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				addClicked();
			}
		});
		super.add(addButton, c);

		// Save Button
		JButton saveButton = new JButton("Save");
		c.gridx = 0;
		c.gridy = 10;
		saveButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				saveClicked();
			}
		});
		super.add(saveButton, c);
		
		// Delete button
		JButton deleteButton = new JButton("Delete");
		c.gridx = 0;
		c.gridy = 11;
		deleteButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				deleteClicked();				
			}
		});
		super.add(deleteButton, c);
		
		// Done with setup GUI, lets make the textfields not editable by default
		setTextfieldEditable(false);
	}
	
	/**
	 * The field holds a one-based actuator number that is returned zero-based: "1" gives 0, and
	 * only results from 0 up to NUMBER_OF_ACTUATORS minus 1 are accepted.
	 */
	public int getTrillerValue() throws NumberFormatException{
		int value = -1;
		try {
			value = Integer.parseInt(trillerValue.getText())-1;
		} catch(NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "The format of the actuator Address in incorrect.", "Alert", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
		
		if (value >= 0 && value < Pattern.NUMBER_OF_ACTUATORS)
			return value;
		else {
			JOptionPane.showMessageDialog(this, "The actuator Address does not exist.", "Alert", JOptionPane.ERROR_MESSAGE);
			throw new NumberFormatException();
		}
	}
	
	/**
	 * The text is returned without conversion, and only the values 0 to 3 are accepted.
	 */
	public int getSpeedValue() throws NumberFormatException{
		int value = -1;
		try {
			value = Integer.parseInt(speedValue.getText());
		} catch(NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "The format of the Intensity value is incorrect.", "Alert", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
		
		if (value >= 0 && value < 4)
			return value;
		else {
			JOptionPane.showMessageDialog(this, "The Intensity should have a value between 0 and 3.", "Alert", JOptionPane.ERROR_MESSAGE);
			throw new NumberFormatException();
		}
	}
	
	/**
	 * The field is in seconds and the result is in milliseconds: "1.5" gives 1500.0. Zero is
	 * accepted and negative values are rejected.
	 */
	public double getBeginTimeValue() throws NumberFormatException{
		double value = -1.0;
		try {
			value = Double.parseDouble(beginTimeValue.getText())*1000;
		} catch(NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "The format of the Begin Time value is incorrect.", "Alert", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
		
		if (value >= 0)
			return value;
		else {
			JOptionPane.showMessageDialog(this, "The Begin Time should be at least 0.0", "Alert", JOptionPane.ERROR_MESSAGE);
			throw new NumberFormatException();
		}
	}
	
	/**
	 * The value is converted to milliseconds like the begin time, but it must be above 0 and at
	 * most 30000.0, so "30" passes, while "0" and "30.5" are rejected.
	 */
	public double getEndTimeValue() throws NumberFormatException{
		double value = -1.0;
		try {
			value = Double.parseDouble(endTimeValue.getText())*1000;
		} catch(NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "The format of the End Time value is incorrect.", "Alert", JOptionPane.ERROR_MESSAGE);
			throw e;
		}
		
		if (0 < value && value <= 30000.0)
			return value;
		else {
			JOptionPane.showMessageDialog(this, "The End Time should be at least 0.0 and at most 30.0", "Alert", JOptionPane.ERROR_MESSAGE);
			throw new NumberFormatException();
		}
	}
	
	/**
	 * The getters read this text back as a one-based actuator and as seconds, so text set here is
	 * read in those units.
	 */
	public void setTrillerValue(String trillerValue) {
		this.trillerValue.setText(trillerValue);
	}

	public void setSpeedValue(String speedValue) {
		this.speedValue.setText(speedValue);
	}

	public void setBeginTimeValue(String beginTimeValue) {
		this.beginTimeValue.setText(beginTimeValue);
	}
	public void setEndTimeValue(String endTimeValue) {
		this.endTimeValue.setText(endTimeValue);
	}
	
	public void setTextfieldEditable(Boolean editable) {
		this.trillerValue.setEditable(editable);
		this.speedValue.setEditable(editable);
		this.beginTimeValue.setEditable(editable);
		this.endTimeValue.setEditable(editable);
	}
	
	/**
	 * The begin time is checked before the end time, so a bad begin field shows only its own
	 * dialog. Each getter is called again for the save call, so a failing field can show its
	 * dialog twice. For example, begin "1.5" and end "2.25" give a duration of 750 ms and a begin
	 * of 1500 ms. Equal times fail the check and show the ordering dialog.
	 */
	private void saveClicked() {
		try {
			if(getBeginTimeValue() < getEndTimeValue())
				this.propertyVC.saveAction(getTrillerValue(), getSpeedValue(), (int) Math.round(getEndTimeValue()-getBeginTimeValue()), (int) Math.round(getBeginTimeValue()));
			else
				JOptionPane.showMessageDialog(this, "The End Time should be higher than the Begin Time", "Alert", JOptionPane.ERROR_MESSAGE);
		} catch (NumberFormatException e) {
		}
	}
	
	private void deleteClicked() {
		try {
			// The arguments follow the same order as in saveAction: actuator, intensity, duration,
			// then begin time, all rounded to whole milliseconds. Begin and end times are not
			// compared here.
			Action oldAction = new Action(getTrillerValue(), getSpeedValue(), (int) Math.round(getEndTimeValue()-getBeginTimeValue()), (int) Math.round(getBeginTimeValue()));
			System.out.println("Old Action: "+oldAction.toString());
			this.propertyVC.deleteAction(oldAction);
		} catch (NumberFormatException e) {
			// The getter that failed has already shown its dialog.
		}
	}
	
	private void addClicked() {
		// The controller is told first, and then the fields are unlocked so the user can enter the
		// new action's values.
		this.propertyVC.addAction();
		setTextfieldEditable(true);
	}
	
}
