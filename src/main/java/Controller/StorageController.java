/*
 * Writes by walking actuator addresses upward from 0, so the file lists actions grouped by
 * address, in the order getActuatorActions gives them. Reading parses every line first and only
 * then clears and refills the pattern.
 */
package Controller;

import Model.Action;
import Model.Pattern;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the pattern to a text file and reads it back: one action a line, its address, intensity,
 * duration and time separated by commas.
 */
public class StorageController {
	
	public void writePattern(File file) throws IOException {
		Pattern pattern = Pattern.getInstance();
		List<String> lines = new ArrayList<String>();
		for(int address = 0; address < Pattern.NUMBER_OF_ACTUATORS; address++) {
			// Example: an action on address 15 at intensity 0, lasting 1000 ms from 500 ms, is
			// written as 15,0,1000,500.
			for(Action action : pattern.getActuatorActions(address))
				lines.add(address + "," + action.getIntensity() + "," + action.getDuration() + "," + action.getTime());
		}
		Files.write(file.toPath(), lines);
	}
	
	/**
	 * The file's actions replace the pattern's. A line that is not four whole numbers throws,
	 * before the pattern is changed.
	 */
	public void readPattern(File file) throws IOException {
		List<Action> actions = new ArrayList<Action>();
		for(String line : Files.readAllLines(file.toPath())) {
			// An empty line splits to a single value and throws. Spaces around the numbers are
			// trimmed, so "2, 2,1000,1000" still reads.
			String[] values = line.split(",");
			if(values.length != 4)
				throw new IOException("Not a pattern line: " + line);
			actions.add(new Action(Integer.parseInt(values[0].trim()), Integer.parseInt(values[1].trim()), Integer.parseInt(values[2].trim()), Integer.parseInt(values[3].trim())));
		}
		Pattern pattern = Pattern.getInstance();
		pattern.clear();
		for(Action action : actions)
			pattern.addAction(action);
	}
}
