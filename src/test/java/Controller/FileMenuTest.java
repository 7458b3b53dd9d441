/*
 * Tests the File menu against real files in a temporary folder, starting from a pattern of two
 * actions on actuators 1 and 16. choose opens the menu item's file chooser as a modal dialog
 * without blocking, then sets the file and approves it. It then waits on the event thread, so the
 * save or open has finished before the assertions.
 */
package Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Model.Action;
import Model.Pattern;
import View.TestWindow;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileMenuTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private TestWindow window;
	private File file;

	@Before
	public void openWindowWithTwoActions() throws Exception {
		window = new TestWindow();
		Pattern.getInstance().addAction(new Action(0, 3, 1000, 0));
		Pattern.getInstance().addAction(new Action(15, 0, 1000, 500));
		file = new File(folder.getRoot(), "a.pattern");
	}

	/** Picks the menu item, then answers its file dialog with the file. */
	private void choose(String menuItem, File chosen) throws Exception {
		JDialog dialog = TestWindow.clickToDialog(window.menuItem(menuItem), JFileChooser.class);
		JFileChooser chooser = TestWindow.find(dialog, JFileChooser.class).get(0);
		TestWindow.onEdt(() -> {
			chooser.setSelectedFile(chosen);
			chooser.approveSelection();
		});
		// This empty task runs only after the events started by approveSelection, so the read or
		// write is done when it returns.
		TestWindow.onEdt(() -> {});
	}

	@Test
	public void saveAsWritesPatternAndNamesTitle() throws Exception {
		choose("Save As", file);
		// One line per action, grouped by address, in address,intensity,duration,time form.
		assertEquals(Arrays.asList("0,3,1000,0", "15,0,1000,500"), Files.readAllLines(file.toPath()));
		assertEquals("Pattern Creator - a.pattern", window.frame.getTitle());
	}

	@Test
	public void saveWithFileNameAsksNothing() throws Exception {
		choose("Save As", file);
		Pattern.getInstance().addAction(new Action(4, 1, 300, 2000));
		// Later, so that a dialog Save should not open fails the count instead of blocking.
		SwingUtilities.invokeLater(window.menuItem("Save")::doClick);
		// Waits until the queued click, and its write, have run.
		TestWindow.onEdt(() -> {});
		assertEquals(3, Files.readAllLines(file.toPath()).size());
	}

	@Test
	public void newEmptiesPatternTimelineAndTitle() throws Exception {
		choose("Save As", file);
		TestWindow.onEdt(() -> window.menuItem("New").doClick());
		assertEquals(0, Pattern.getInstance().totalTime());
		assertNull(Pattern.getInstance().getFileName());
		// Cell 0,0 showed the actuator 1 action before New, so null here shows the timeline was
		// redrawn.
		assertNull(window.table().getValueAt(0, 0));
		assertEquals("Pattern Creator - Untitled", window.frame.getTitle());
	}

	@Test
	public void openReplacesActionsWithTheFilesOnes() throws Exception {
		Files.write(file.toPath(), Arrays.asList("2,2,1000,1000"));
		choose("Open", file);
		assertEquals(0, Pattern.getInstance().getActuatorActions(0).size());
		assertEquals("Address:2 Intensity:2 Duration:1000 Time:1000", Pattern.getInstance().getActuatorActions(2).get(0).toString());
		// Row 2, column 10 starts at 1000 ms, where the opened action starts.
		assertTrue(window.table().getValueAt(2, 10) != null);
		assertEquals("Pattern Creator - a.pattern", window.frame.getTitle());
	}

	@Test
	public void openingTextThatIsNoPatternShowsDialog() throws Exception {
		File text = folder.newFile("notes.txt");
		// The first line splits into a single value, so reading throws before the pattern is
		// touched.
		Files.write(text.toPath(), Arrays.asList("Shopping list", "milk, eggs"));
		choose("Open", text);
		JDialog alert = (JDialog) TestWindow.showing(JDialog.class, JOptionPane.class);
		assertEquals("The file notes.txt is not a pattern.", TestWindow.message(alert));
		TestWindow.onEdt(alert::dispose);
		// 1500 ms is still the total of the two setup actions; the later one ends at 500 + 1000.
		assertEquals(1500, Pattern.getInstance().totalTime());
	}
}
