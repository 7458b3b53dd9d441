/*
 * Starts the whole window and checks what it shows: belt icons, buttons, the slider, form fields
 * and the timeline's 16 rows with their row-number header. It also checks the MainOld launcher and
 * the status code Exit passes to System.exit.
 */
package View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;

import org.junit.Test;

public class MainViewTest {

	@Test
	public void mainWindowShowsBeltButtonsFormAndTimeline() throws Exception {
		TestWindow window = new TestWindow();
		assertEquals("Pattern Creator - Untitled", window.frame.getTitle());
		for(int address = 0; address < 16; address++)
			assertEquals("actuatorOff.png", window.beltIcon(address));
		for(String text : new String[] { "Play", "Stop", "New Action", "Save", "Delete" })
			window.button(text);
		assertEquals(1, TestWindow.find(window.frame, JSlider.class).size());
		assertEquals(4, window.fields().size());

		JTable table = window.table();
		assertEquals(16, table.getRowCount());
		// Column 10 starts at 1000 ms, so its name is 1.0 in seconds.
		assertEquals("1.0", table.getColumnName(10));
		// The row numbers come from the scroll pane's row-header view and start at 1.
		JTable rows = (JTable) TestWindow.find(window.frame, JScrollPane.class).get(0).getRowHeader().getView();
		assertEquals(16, rows.getRowCount());
		assertEquals(1, rows.getValueAt(0, 0));
		assertEquals(16, rows.getValueAt(15, 0));
		assertEquals(table.getRowHeight(), rows.getRowHeight());
	}

	@Test
	public void launcherShowsNineActuatorLabels() throws Exception {
		TestWindow.closeAll();
		MainOld.main(null);
		JFrame frame = (JFrame) TestWindow.showing(JFrame.class, JLabel.class);
		assertEquals("Pattern Creator", frame.getTitle());
		assertEquals(9, TestWindow.find(frame, JLabel.class).size());
		assertEquals("Actuator Nine", TestWindow.find(frame, JLabel.class).get(8).getText());
		frame.dispose();
	}

	@Test
	public void exitQuitsWithStatusZero() throws Exception {
		TestWindow window = new TestWindow();
		int[] status = { -1 };
		// checkExit records the code and throws, which keeps System.exit from ending the JVM.
		// checkPermission is left empty, so installing and later removing this manager are
		// allowed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit stopped by the test");
			}
		});
		try {
			TestWindow.onEdt(() -> window.menuItem("Exit").doClick());
		} catch (InvocationTargetException e) {
			// The SecurityException thrown in the event-thread task reaches the test wrapped by
			// invokeAndWait.
			assertTrue(e.getCause() instanceof SecurityException);
		} finally {
			// Removing the manager in finally keeps it from affecting later tests.
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}
}
