/*
 * Answers every table query from the Pattern singleton and keeps no copy of the actions, so
 * callers redraw through Timeline.updateTable after they change the pattern. It also fills and
 * clears the PropertyView form through the main controller, turning millisecond times into
 * seconds. Cell values are the intensity icons, loaded once in the constructor.
 */
package Controller;

import Model.Action;
import Model.Pattern;
import View.PropertyView;
import View.Timeline;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

/**
 * Model of the timeline: a row for each actuator and a column for each 100 ms. A cell shows the
 * intensity image of the action that runs on that actuator in that column.
 */
public class TableController extends AbstractTableModel {
	/**
	 * Columns are 100 ms wide, so the 30 s limit gives 300 columns.
	 */
	public static final int COLUMN_TIME = 100;
	// The form's End Time is at most 30 s.
	private static final int NUMBER_OF_COLUMNS = 30000 / COLUMN_TIME;
	
	private MainViewController mainController;
	private Timeline timeline;
	private ImageIcon[] icons = new ImageIcon[4];
	
	public TableController(MainViewController mainController) {
		this.mainController = mainController;
		// Loads actuatorOn0.png to actuatorOn3.png from the class path, so the array index matches
		// intensity 0 to 3.
		for(int i = 0; i < icons.length; i++)
			icons[i] = new ImageIcon(ClassLoader.getSystemResource("View/actuatorOn" + i + ".png"));
		timeline = new Timeline(this);
	}
	
	@Override
	public int getRowCount() { return Pattern.NUMBER_OF_ACTUATORS; }
	
	@Override
	public int getColumnCount() { return NUMBER_OF_COLUMNS; }
	
	/**
	 * The start time of the column in seconds.
	 */
	@Override
	public String getColumnName(int column) {
		// Column 10 starts at 1000 ms and is named "1.0".
		return String.valueOf(column * COLUMN_TIME / 1000.0);
	}
	
	@Override
	public Object getValueAt(int row, int column) {
		Action action = getSelectedAction(row, column);
		return action == null ? null : icons[action.getIntensity()];
	}
	
	/**
	 * Returns the action of the row's actuator that runs during the column, or null.
	 */
	public Action getSelectedAction(int row, int column) {
		// Negative indices, such as JTable's -1 when nothing is selected, return null.
		if(row < 0 || column < 0)
			return null;
		for(Action action : Pattern.getInstance().getActuatorActions(row)) {
			// An action meets a column when it starts before the column ends and ends after the
			// column starts. An action from 1000 to 2000 ms covers columns 10 to 19, since column
			// 20 starts at 2000.
			if(action.getTime() < (column + 1) * COLUMN_TIME && action.getTime() + action.getDuration() > column * COLUMN_TIME)
				return action;
		}
		return null;
	}
	
	/**
	 * Shows the action in the form, with its times in seconds.
	 */
	public void setPropertyAction(Action action) {
		setPropertyAction(action.getAddress(), action.getIntensity(), action.getTime(), action.getTime() + action.getDuration());
	}
	
	/**
	 * Shows an address 0-15 as actuator 1-16 and begin and end in milliseconds as seconds.
	 */
	public void setPropertyAction(int address, int intensity, double beginTime, double endTime) {
		PropertyView view = mainController.getPropertyVC().getView();
		// An action at address 2 from 1000 to 2000 ms shows as 3, its intensity, 1.0 and 2.0.
		view.setTrillerValue(String.valueOf(address + 1));
		view.setSpeedValue(String.valueOf(intensity));
		view.setBeginTimeValue(String.valueOf(beginTime / 1000));
		view.setEndTimeValue(String.valueOf(endTime / 1000));
	}
	
	public void setEmptyProperty() {
		PropertyView view = mainController.getPropertyVC().getView();
		view.setTrillerValue("");
		view.setSpeedValue("");
		view.setBeginTimeValue("");
		view.setEndTimeValue("");
	}
	
	// Getters
	public Timeline getTimeline() { return timeline; }
	public MainViewController getMainController() { return mainController; }
}
