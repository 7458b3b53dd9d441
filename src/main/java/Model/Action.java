/*
 * Immutable value of one vibration: its fields are set only in the constructor, and toString gives
 * the text the tests compare against.
 */
package Model;

/**
 * One vibration of one actuator: address 0 to 15, intensity 0 to 3, and duration and start time
 * in milliseconds.
 */
public class Action {
	private int address;
	private int intensity;
	private int duration;
	private int time;
	
	/**
	 * Takes duration before start time, the same order as the file format.
	 */
	public Action(int address, int intensity, int duration, int time) {
		this.address = address;
		this.intensity = intensity;
		this.duration = duration;
		this.time = time;
	}
	
	// Getters
	public int getAddress() { return address; }
	public int getIntensity() { return intensity; }
	public int getDuration() { return duration; }
	public int getTime() { return time; }
	
	@Override
	public String toString() {
		return "Address:" + address + " Intensity:" + intensity + " Duration:" + duration + " Time:" + time;
	}
}
