/*
 * Ties the File menu to the shared Pattern singleton. New clears it, Open fills it through
 * StorageController, and Save or Save As write it; each then updates the frame title, and New and
 * Open also redraw the timeline and blank the form. The constructor builds PropertyVC and
 * TableController with a reference back to this object, so they reach one another through its
 * getters. Whether Save asks for a file depends only on the file name stored in the pattern.
 */
package Controller;

import Model.Pattern;
import View.MainView;

import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Main controller: makes the sub-controllers and the player, and carries out the File menu. It is
 * made before the main frame exists, so only its later calls reach the frame.
 */
public class MainViewController {
	private MainView mainView;
	private PropertyVC propertyVC;
	private TableController tableController;
	private Player player;
	private StorageController storageController;
	
	// True between New Action and a saved action; PropertyVC sets it.
	boolean addState = false;
	
	public MainViewController(MainView mainView) {
		this.mainView = mainView;
		propertyVC = new PropertyVC(this);
		tableController = new TableController(this);
		player = new Player();
		storageController = new StorageController();
	}
	
	public void newFile() {
		Pattern.getInstance().clear();
		mainView.getFrmPatternCreator().setTitle("Pattern Creator - Untitled");
		showPattern();
	}
	
	public void openFile() {
		JFileChooser chooser = new JFileChooser();
		if(chooser.showOpenDialog(mainView.getFrmPatternCreator()) != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		// A failed read leaves the pattern, file name and title as they were, because readPattern
		// parses every line before clearing the pattern. RuntimeException is caught too, since a
		// field that is not a number makes Integer.parseInt throw NumberFormatException.
		try {
			storageController.readPattern(file);
		} catch (IOException | RuntimeException e) {
			JOptionPane.showMessageDialog(mainView.getFrmPatternCreator(), "The file " + file.getName() + " is not a pattern.", "Alert", JOptionPane.ERROR_MESSAGE);
			return;
		}
		setFile(file);
		showPattern();
	}
	
	/**
	 * Writes to the pattern's file without asking; a pattern without one goes through Save As.
	 */
	public void saveFile() {
		String fileName = Pattern.getInstance().getFileName();
		if(fileName == null)
			saveFileAs();
		else
			writeFile(new File(fileName));
	}
	
	public void saveFileAs() {
		JFileChooser chooser = new JFileChooser();
		if(chooser.showSaveDialog(mainView.getFrmPatternCreator()) == JFileChooser.APPROVE_OPTION)
			writeFile(chooser.getSelectedFile());
	}
	
	private void writeFile(File file) {
		try {
			// The file name and title change only after a successful write, so a failed save keeps
			// the previous target.
			storageController.writePattern(file);
			setFile(file);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(mainView.getFrmPatternCreator(), "The file " + file.getName() + " could not be saved.", "Alert", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private void setFile(File file) {
		Pattern.getInstance().setFileName(file.getPath());
		mainView.getFrmPatternCreator().setTitle("Pattern Creator - " + file.getName());
	}
	
	/**
	 * Redraws the grid from the pattern and blanks the form, since the action shown there may no
	 * longer exist.
	 */
	private void showPattern() {
		tableController.getTimeline().updateTable();
		tableController.setEmptyProperty();
	}
	
	/**
	 * Player reads speed on every step, so a change takes effect even during playback.
	 */
	public void setPlaybackSpeed(double speed) {
		player.speed = speed;
	}
	
	// Getters
	public PropertyVC getPropertyVC() { return propertyVC; }
	public TableController getTableController() { return tableController; }
	public Player getPlayer() { return player; }
	public boolean getAddState() { return addState; }
}
