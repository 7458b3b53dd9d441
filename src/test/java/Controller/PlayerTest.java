/*
 * Checks playback on the real belt view by clicking Play and sampling the icons of actuators 1 and
 * 16 at wall-clock offsets from the click. Each sample lies at least 50 ms away from where an
 * action starts or ends, except the check at the very start.
 */
package Controller;

import static org.junit.Assert.assertEquals;

import Model.Action;
import Model.Pattern;
import View.TestWindow;

import javax.swing.JSlider;

import org.junit.Before;
import org.junit.Test;

public class PlayerTest {
	private static final String OFF = "actuatorOff.png";
	private TestWindow window;
	private long start;

	/** Actuator 1 at intensity 3 from 0 to 1 s, actuator 16 at intensity 0 from 0.5 to 1.5 s. */
	@Before
	public void openWindowWithTwoActions() throws Exception {
		window = new TestWindow();
		Pattern.getInstance().addAction(new Action(0, 3, 1000, 0));
		Pattern.getInstance().addAction(new Action(15, 0, 1000, 500));
	}

	private void play() throws Exception {
		TestWindow.onEdt(() -> window.button("Play").doClick());
		start = System.currentTimeMillis();
	}

	/** Waits until the time after Play, then reads actuators 1 and 16. */
	private String beltAt(long millis) throws Exception {
		Thread.sleep(Math.max(0, start + millis - System.currentTimeMillis()));
		return window.beltIcon(0) + " " + window.beltIcon(15);
	}

	@Test
	public void playShowsEachActionWhileItRuns() throws Exception {
		play();
		// play draws its first step at once, so actuator 1 is already on at 0 ms.
		assertEquals("actuatorOn3.png " + OFF, beltAt(0));
		assertEquals("actuatorOn3.png actuatorOn0.png", beltAt(750));
		assertEquals(OFF + " actuatorOn0.png", beltAt(1250));
		assertEquals(OFF + " " + OFF, beltAt(1800));
	}

	@Test
	public void halfSpeedTakesTwiceAsLong() throws Exception {
		JSlider slider = TestWindow.find(window.frame, JSlider.class).get(0);
		// The test expects half speed with the slider at 1, so every time is doubled: actuator
		// 16's action from 0.5 to 1.5 s runs from 1 s to 3 s of wall time.
		TestWindow.onEdt(() -> slider.setValue(1));
		play();
		assertEquals("actuatorOn3.png actuatorOn0.png", beltAt(1500));
		assertEquals(OFF + " actuatorOn0.png", beltAt(2500));
		assertEquals(OFF + " " + OFF, beltAt(3300));
	}

	@Test
	public void stopTurnsAllOffAtOnce() throws Exception {
		play();
		beltAt(750);
		TestWindow.onEdt(() -> window.button("Stop").doClick());
		assertEquals(OFF + " " + OFF, beltAt(800));
		assertEquals(OFF + " " + OFF, beltAt(1100));
	}

	@Test
	public void playOnEmptyPatternTurnsAllOff() throws Exception {
		play();
		assertEquals("actuatorOn3.png " + OFF, beltAt(250));
		// With the pattern cleared its total time is 0, so the second play's first step already
		// reaches the end, and stop turns every actuator off before the click returns.
		TestWindow.onEdt(() -> Pattern.getInstance().clear());
		play();
		for(int address = 0; address < Pattern.NUMBER_OF_ACTUATORS; address++)
			assertEquals(OFF, window.beltIcon(address));
	}
}
