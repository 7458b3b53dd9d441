/*
 * Builds a one-column model that reads its row count from the given table on every query, so it
 * follows that table's rows. The row height is copied only once, here.
 */
package View;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Row header of the timeline: numbers the rows of the main table from 1, at its row height.
 */
public class RowNumberTable extends JTable {
	
	public RowNumberTable(final JTable table) {
		super(new AbstractTableModel() {
			@Override
			public int getRowCount() { return table.getRowCount(); }
			@Override
			public int getColumnCount() { return 1; }
			@Override
			public String getColumnName(int column) { return " "; }
			@Override
			public Object getValueAt(int row, int column) { return row + 1; }
		});
		setRowHeight(table.getRowHeight());
		setFocusable(false);
		getColumnModel().getColumn(0).setPreferredWidth(40);
		// Sizing the viewport to the table makes a scroll pane row header exactly as wide as the
		// 40-pixel column.
		setPreferredScrollableViewportSize(getPreferredSize());
	}
}
