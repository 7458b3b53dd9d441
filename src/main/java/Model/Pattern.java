/*
 * Holds one shared pattern of timed actions, created lazily by getInstance and kept as one list
 * per actuator address. Callers add, move, remove and look up actions by address, and
 * overlapingAction checks a candidate against the actions already on its address. totalTime scans
 * every list for the latest end time. clear empties all lists and forgets the file name, so the
 * next pattern starts from nothing.
 */
package Model;

import java.util.ArrayList;

public class Pattern {
	/**
	 * Sets the length of the actions array, so valid addresses run from 0 to 15; any other address
	 * throws ArrayIndexOutOfBoundsException wherever it is used as an index.
	 */
	public final static int NUMBER_OF_ACTUATORS = 16;
	
	private static Pattern pattern = null;
	
	private String fileName;
	
	/**
	 * Slot i holds the actions whose getAddress() is i; the constructor and clear fill every slot
	 * with an empty list, so no slot is null.
	 */
	private ArrayList<Action>[] actions = new ArrayList[NUMBER_OF_ACTUATORS];
	
	private Pattern() {
		for(int i=0 ; i < NUMBER_OF_ACTUATORS ; i++)
			actions[i] = new ArrayList<Action>();
	}
	
	public static Pattern getInstance()
	{
		if(pattern == null)
			pattern = new Pattern();
		return pattern;
	}
	
	public ArrayList<Action> getActuatorActions(int address)
	{
		return actions[address];
	}
	
	public void addAction(Action action)
	{
		actions[action.getAddress()].add(action);
	}
	
	/**
	 * Moves oldAction's entry to newAction's address list only when the two addresses differ; with
	 * equal addresses both lists are left as they are.
	 */
	public void editAction(Action oldAction, Action newAction)
	{
		
		if(oldAction.getAddress() != newAction.getAddress())
		{
			actions[oldAction.getAddress()].remove(oldAction);
			actions[newAction.getAddress()].add(newAction);
		}
	}
	
	/**
	 * Returns the largest time plus duration over all actions, or 0 when there are none; for
	 * example, actions at time 2 for 3 and at time 4 for 2 give max(5, 6) = 6.
	 */
	public int totalTime()
	{
		int max = 0;
		for(int i=0; i<actions.length ; i++)
		{
			for(Action action : actions[i])
			{
				if((action.getTime() + action.getDuration()) > max)
					max = action.getTime() + action.getDuration();
			}
		}
		
		return max;
	}
	
	/**
	 * Matches by start time, not by identity, and the break stops after the first match, so later
	 * indices never shift under the loop.
	 */
	public void removeAction(Action a)
	{
		ArrayList<Action> actions = getActuatorActions(a.getAddress());
		for(int i=0;i<actions.size();i++)
		{
			Action act = actions.get(i);
			if(act.getTime() == a.getTime()){
				actions.remove(i);
				break;
			}
		}
	}
	
	/**
	 * Returns the first action on a's address whose span shares any time with a's span, or null.
	 * Back-to-back actions, where one ends exactly as the other starts, do not count.
	 */
	public Action overlapingAction(Action a)
	{
		Action overlapAction = null;
		ArrayList<Action> actions = getActuatorActions(a.getAddress());
		for(int i=0;i<actions.size();i++)
		{
			Action act = actions.get(i);
			double actEndTime = act.getTime() + act.getDuration();
			double aEndTime = a.getTime() + a.getDuration();
			// The first test catches a starting inside act's half-open span; the second catches a
			// starting earlier and running into it. With act from 2 to 5, a from 4 to 6 hits the
			// first test, a from 1 to 3 hits the second, and a from 5 to 7 hits neither.
			if(a.getTime() >= act.getTime() && a.getTime() < actEndTime) {
				overlapAction = act;
				break;
			} else if(aEndTime > act.getTime() && a.getTime() < actEndTime) {
				overlapAction = act;
				break;
			}
		}
		
		return overlapAction;
	}
	
	public void clear()
	{
		// Replaces the array instead of emptying the old lists, so lists returned earlier by
		// getActuatorActions no longer belong to the pattern.
		actions = new ArrayList[NUMBER_OF_ACTUATORS];
		for(int i=0 ; i < NUMBER_OF_ACTUATORS ; i++)
			actions[i] = new ArrayList<Action>();
		fileName = null;
	}
	
	// Getters and Setters
	public String getFileName() { return fileName; }
	public void setFileName(String fileName) { this.fileName = fileName; } 
	
	@Override
	public String toString() {
		// Lists actions by ascending address and prints each intensity under the label "Speed".
		String result = "Action:\n";
		for(int i = 0; i < NUMBER_OF_ACTUATORS; i++) {
			for(Action action : actions[i]) {
				result += "Address:" + i + " Speed:" + action.getIntensity() + 
						" Duration:" + action.getDuration() + " Time:" + action.getTime() + "\n";
			}
		}
		return result;
	}
}
