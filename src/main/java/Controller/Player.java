/*
 * On each timer tick, advances a playback clock by the elapsed wall time times speed. It then sets
 * every actuator's icon to the intensity of the action covering that moment, or to -1 when none
 * does. play resets the clock and draws the first step at once. Reaching the pattern's total time
 * calls stop, which turns everything off. stop and step both use beltVC, so setBeltVC comes before
 * play.
 */
package Controller;

import Model.Action;
import Model.Pattern;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Plays the pattern on the belt from time 0 to its total time. A Swing timer drives it, so the
 * belt is only updated on the event thread.
 */
public class Player {
	private static final int STEP = 10;
	
	private BeltViewController beltVC;
	private Timer timer;
	// Pattern time runs at speed times wall time; MainViewController sets it.
	double speed = 1.0;
	private double time;
	private long lastStep;
	
	public Player() {
		timer = new Timer(STEP, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent event) {
				step();
			}
		});
	}
	
	public void play() {
		time = 0;
		lastStep = System.nanoTime();
		timer.restart();
		step();
	}
	
	/**
	 * Ends the playback and turns every actuator off.
	 */
	public void stop() {
		timer.stop();
		for(int address = 0; address < Pattern.NUMBER_OF_ACTUATORS; address++)
			beltVC.setLabelIcon(address, -1);
	}
	
	private void step() {
		long now = System.nanoTime();
		// Nanoseconds become milliseconds of pattern time; at speed 0.5, 20 ms of wall time adds
		// 10 ms.
		time += (now - lastStep) / 1000000.0 * speed;
		lastStep = now;
		Pattern pattern = Pattern.getInstance();
		if(time >= pattern.totalTime()) {
			stop();
			return;
		}
		for(int address = 0; address < Pattern.NUMBER_OF_ACTUATORS; address++) {
			int intensity = -1;
			for(Action action : pattern.getActuatorActions(address)) {
				// The interval is half-open, so at 1000 ms an action starting at 0 with duration
				// 1000 is already off.
				if(action.getTime() <= time && time < action.getTime() + action.getDuration())
					intensity = action.getIntensity();
			}
			beltVC.setLabelIcon(address, intensity);
		}
	}
	
	public void setBeltVC(BeltViewController beltVC) {
		this.beltVC = beltVC;
	}
}
