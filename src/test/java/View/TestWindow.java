/*
 * Works on live Swing components. The constructor disposes old frames, empties the shared pattern,
 * launches MainView and waits until a frame holding a BeltView is showing. find walks the
 * component tree, and showing polls the open windows, so tests can wait for frames and dialogs
 * that appear later. Reads and changes of components go through onEdt, so they run on the event
 * thread.
 */
package View;

import Model.Pattern;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the main window the way MainView.main does, on an empty pattern, and finds
 * its parts.
 */
public class TestWindow {
	public final JFrame frame;

	public TestWindow() throws Exception {
		closeAll();
		// The pattern is a singleton shared by all tests, so it is emptied before each new window.
		onEdt(() -> Pattern.getInstance().clear());
		MainView.main(null);
		// Lets any work that main put on the event thread run before the frame search.
		onEdt(() -> {});
		frame = (JFrame) showing(JFrame.class, BeltView.class);
	}

	public static void closeAll() {
		for(Frame old : Frame.getFrames())
			old.dispose();
	}

	public static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/** Waits up to five seconds for a showing window of the type that holds a component of the part's type. */
	public static Window showing(Class<? extends Window> type, Class<?> part) throws InterruptedException {
		// 100 tries, 50 ms apart, give the five-second limit.
		for(int i = 0; i < 100; i++) {
			for(Window window : Window.getWindows())
				if(type.isInstance(window) && window.isShowing() && !find(window, part).isEmpty())
					return window;
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " with a " + part.getSimpleName());
	}

	/** Clicks the button later on the event thread, so that a modal dialog it opens blocks no test. */
	public static JDialog clickToDialog(AbstractButton button, Class<?> part) throws InterruptedException {
		SwingUtilities.invokeLater(button::doClick);
		return (JDialog) showing(JDialog.class, part);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Searches depth-first, so matches come in component order. A match that is itself a
		// container is searched too, so nested matches can follow it.
		for(Component child : root.getComponents()) {
			if(type.isInstance(child))
				found.add((T) child);
			if(child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	public AbstractButton button(String text) {
		for(AbstractButton button : find(frame, AbstractButton.class))
			if(button.getText().equals(text))
				return button;
		throw new AssertionError("no button " + text);
	}

	public JMenuItem menuItem(String text) {
		// Searches only the first menu of the menu bar.
		for(Component item : frame.getJMenuBar().getMenu(0).getMenuComponents())
			if(item instanceof JMenuItem && ((JMenuItem) item).getText().equals(text))
				return (JMenuItem) item;
		throw new AssertionError("no menu item " + text);
	}

	/** The timeline's grid, the view of its scroll pane. */
	public JTable table() {
		// Takes the first scroll pane found, so the timeline has to stay first in component order.
		return (JTable) find(frame, JScrollPane.class).get(0).getViewport().getView();
	}

	/** The form's Actuator, Intensity, Begin Time and End Time fields. */
	public List<JTextField> fields() {
		return find(find(frame, PropertyView.class).get(0), JTextField.class);
	}

	public String[] fieldTexts() {
		return fields().stream().map(JTextField::getText).toArray(String[]::new);
	}

	public void type(String actuator, String intensity, String begin, String end) throws Exception {
		String[] texts = { actuator, intensity, begin, end };
		onEdt(() -> {
			for(int i = 0; i < 4; i++)
				fields().get(i).setText(texts[i]);
		});
	}

	/** The image file that the belt shows for the address, such as actuatorOff.png. */
	public String beltIcon(int address) throws Exception {
		// Reads BeltView's private labels array by reflection.
		Field labels = BeltView.class.getDeclaredField("labels");
		labels.setAccessible(true);
		JLabel label = ((JLabel[]) labels.get(find(frame, BeltView.class).get(0)))[address];
		String[] icon = new String[1];
		// The icon is read on the event thread, the thread where playback changes it.
		onEdt(() -> icon[0] = ((ImageIcon) label.getIcon()).getDescription());
		// Keeps the text after the last slash of the icon description.
		return icon[0].substring(icon[0].lastIndexOf('/') + 1);
	}

	public static String message(JDialog dialog) {
		return String.valueOf(find(dialog, javax.swing.JOptionPane.class).get(0).getMessage());
	}
}
