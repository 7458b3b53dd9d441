/*
 * Drives the add cycle of the action form. addAction sets the main controller's add flag and turns
 * on timeline selection. saveAction either refuses an overlapping action or adds it, redraws the
 * timeline and leaves add mode. deleteAction removes an action, redraws and clears the form.
 */
package Controller;

import Model.Action;
import Model.Pattern;
import View.PropertyView;
import View.Timeline;

import javax.swing.JOptionPane;

/**
 * Controller of the action form: adds the action it shows to the pattern, or deletes it.
 */
public class PropertyVC {
	private MainViewController mainController;
	private PropertyView view;
	
	public PropertyVC(MainViewController mainController) {
		this.mainController = mainController;
		view = new PropertyView(this);
	}
	
	/**
	 * Add mode: timeline cells can be selected to fill the form.
	 */
	public void addAction() {
		mainController.addState = true;
		mainController.getTableController().getTimeline().setSelectionMode(true);
	}
	
	/**
	 * An action that overlaps another on its actuator is refused with a dialog; else it is added
	 * and add mode ends.
	 */
	public void saveAction(int address, int intensity, int duration, int time) {
		// The overlap check runs before anything changes, so a refused action leaves the timeline,
		// form and add mode as they were.
		Action action = new Action(address, intensity, duration, time);
		Pattern pattern = Pattern.getInstance();
		if(pattern.overlapingAction(action) != null) {
			JOptionPane.showMessageDialog(view, "The action overlaps another action of this actuator.", "Alert", JOptionPane.ERROR_MESSAGE);
			return;
		}
		pattern.addAction(action);
		Timeline timeline = mainController.getTableController().getTimeline();
		timeline.updateTable();
		// Add mode ends only on success, so after a refusal the user can correct the fields and
		// save again.
		mainController.addState = false;
		timeline.setSelectionMode(false);
		view.setTextfieldEditable(false);
	}
	
	public void deleteAction(Action action) {
		Pattern.getInstance().removeAction(action);
		mainController.getTableController().getTimeline().updateTable();
		mainController.getTableController().setEmptyProperty();
	}
	
	public PropertyView getView() { return view; }
}
