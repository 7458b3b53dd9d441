/*
 * Chooses a renderer for each cell by the runtime class of its value, looked up in a map. Null
 * values and classes with no registered renderer fall back to a DefaultTableCellRenderer.
 */
package Controller;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Renders each cell with the renderer registered for the class of its value, else with a default
 * one.
 */
public class MultiRenderer implements TableCellRenderer {
	private HashMap<Class<?>, TableCellRenderer> renderers = new HashMap<Class<?>, TableCellRenderer>();
	private TableCellRenderer defaultRenderer = new DefaultTableCellRenderer();
	
	public void registerRenderer(Class<?> type, TableCellRenderer renderer) {
		renderers.put(type, renderer);
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// The lookup uses the exact class, so a subclass of a registered type gets the default
		// renderer.
		TableCellRenderer renderer = value == null ? null : renderers.get(value.getClass());
		if(renderer == null)
			renderer = defaultRenderer;
		return renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	}
}
