/*
 * Drives the action form and the timeline through the real window. New Action plus a selection
 * drag fills the form, Save adds or refuses an action, and selecting cells shows or clears an
 * action. Swing calls run on the event thread through TestWindow.onEdt. Dialogs are opened with
 * clickToDialog, so their modal loop does not block the test.
 */
package Controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Model.Action;
import Model.Pattern;
import View.TestWindow;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

public class ActionEditingTest {
	private TestWindow window;
	private JTable table;

	@Before
	public void openWindow() throws Exception {
		window = new TestWindow();
		table = window.table();
	}

	/** New Action, then a drag over the row's columns, as a mouse would select them. */
	private void selectInAddMode(int row, int firstColumn, int lastColumn) throws Exception {
		// The second changeSelection extends the selection, as a shift-drag would, so a range of
		// columns is selected rather than one cell.
		TestWindow.onEdt(() -> {
			window.button("New Action").doClick();
			table.changeSelection(row, firstColumn, false, false);
			table.changeSelection(row, lastColumn, false, true);
		});
	}

	/** Actuator 3 from 1.0 s to 2.0 s at intensity 2. */
	private void saveFirstAction() throws Exception {
		// Columns 10 to 19 on row 2 cover 1.0 s to 2.0 s, which match the typed fields.
		selectInAddMode(2, 10, 19);
		window.type("3", "2", "1.0", "2.0");
		TestWindow.onEdt(() -> window.button("Save").doClick());
	}

	private String cellIcon(int row, int column) {
		Object value = table.getValueAt(row, column);
		// Strips the path from the icon description, leaving a name such as actuatorOn2.png.
		return value == null ? null : ((ImageIcon) value).getDescription().replaceAll(".*/", "");
	}

	private String saveToDialog() throws Exception {
		JDialog dialog = TestWindow.clickToDialog(window.button("Save"), JOptionPane.class);
		String message = TestWindow.message(dialog);
		// Disposing the dialog lets the queued Save click return before the next step.
		TestWindow.onEdt(dialog::dispose);
		return message;
	}

	@Test
	public void selectionInAddModeFillsForm() throws Exception {
		selectInAddMode(2, 3, 5);
		// Row 2 shows as actuator 3, and columns 3 to 5 span 0.3 s to the end of column 5 at 0.6
		// s.
		assertArrayEquals(new String[] { "3", "0", "0.3", "0.6" }, window.fieldTexts());
		assertTrue(window.fields().get(0).isEditable());
	}

	@Test
	public void savedActionShowsInTimelineAndEndsAddMode() throws Exception {
		saveFirstAction();
		ArrayList<Action> actions = Pattern.getInstance().getActuatorActions(2);
		assertEquals(1, actions.size());
		assertEquals("Address:2 Intensity:2 Duration:1000 Time:1000", actions.get(0).toString());
		// Column 9 ends at 1000 ms and column 20 starts at 2000 ms, so only columns 10 to 19 touch
		// the action.
		assertNull(cellIcon(2, 9));
		assertEquals("actuatorOn2.png", cellIcon(2, 10));
		assertEquals("actuatorOn2.png", cellIcon(2, 19));
		assertNull(cellIcon(2, 20));
		assertFalse(window.fields().get(0).isEditable());
		assertArrayEquals(new String[] { "", "", "", "" }, window.fieldTexts());
	}

	@Test
	public void overlappingActionIsRefusedButBackToBackIsSaved() throws Exception {
		saveFirstAction();
		selectInAddMode(2, 15, 24);
		window.type("3", "1", "1.5", "2.5");
		// 1.5 to 2.5 s overlaps the saved 1.0 to 2.0 s, and the next try, 0.5 to 2.0 s, encloses
		// it.
		assertEquals("The action overlaps another action of this actuator.", saveToDialog());
		assertEquals(1, Pattern.getInstance().getActuatorActions(2).size());
		window.type("3", "1", "0.5", "2.0");
		assertEquals("The action overlaps another action of this actuator.", saveToDialog());
		assertEquals(1, Pattern.getInstance().getActuatorActions(2).size());

		// Starting exactly where the saved action ends counts as no overlap.
		window.type("3", "1", "2.0", "2.5");
		TestWindow.onEdt(() -> window.button("Save").doClick());
		assertEquals(2, Pattern.getInstance().getActuatorActions(2).size());
	}

	@Test
	public void emptyActuatorShowsTheFormsDialog() throws Exception {
		selectInAddMode(2, 3, 5);
		window.type("", "1", "0.3", "0.6");
		// The empty field is refused before any action reaches the pattern, so the total time
		// stays 0.
		assertEquals("The format of the actuator Address in incorrect.", saveToDialog());
		assertEquals(0, Pattern.getInstance().totalTime());
	}

	@Test
	public void clickOnActionShowsItAndEmptyCellClearsForm() throws Exception {
		saveFirstAction();
		TestWindow.onEdt(() -> table.changeSelection(2, 15, false, false));
		assertArrayEquals(new String[] { "3", "2", "1.0", "2.0" }, window.fieldTexts());
		TestWindow.onEdt(() -> table.changeSelection(5, 5, false, false));
		assertArrayEquals(new String[] { "", "", "", "" }, window.fieldTexts());
	}

	@Test
	public void deleteRemovesShownAction() throws Exception {
		saveFirstAction();
		TestWindow.onEdt(() -> {
			table.changeSelection(2, 15, false, false);
			window.button("Delete").doClick();
		});
		assertEquals(0, Pattern.getInstance().getActuatorActions(2).size());
		assertNull(cellIcon(2, 15));
		assertArrayEquals(new String[] { "", "", "", "" }, window.fieldTexts());
	}
}
