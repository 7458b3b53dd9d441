package View;

import Controller.MultiRenderer;
import Controller.TableController;

import Model.Action;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

/**
 * Shows the actions as a read-only grid with numbered rows. Cell selection either loads the action
 * under it or, in add mode, the selected span.
 */
public class Timeline extends JPanel implements TableModelListener {
	private JTable table;
	private TableController tableController; 
	
	public Timeline(TableController tableC) {
		super(new GridLayout(1, 0));
		
		this.tableController = tableC;
		init();		
	}
	
	private void init() {
		// Cells are never edited in place; changes go through the property view.
		table = new JTable(tableController) {
			@Override
			public boolean isCellEditable(int rowIndex, int colIndex) {
				return false;
			}
		}; 
		
		table.setPreferredScrollableViewportSize(new Dimension(700, 145));
		table.setShowVerticalLines(false);
		// Widths would otherwise be stretched to the viewport, and the widths set by
		// changeColumnSize would not hold.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF); // Dont resize the width to fit on the space available 
		table.getTableHeader().setReorderingAllowed(false); // Disable colunn ordering
		table.getTableHeader().setResizingAllowed(false); // Disable column resize
		
		// Disable cell selection by default
		table.setCellSelectionEnabled(false); 
		
		// Adjust the table to our needs
		changeColumnSize(50);
		
		table.getColumnModel().setColumnMargin(0);
		
		// Add listeners
		table.getModel().addTableModelListener(this);
		// Cell selection can change the row, the column or both, so both selection models are
		// watched.
		table.getSelectionModel().addListSelectionListener(new SelectionListener());
		table.getColumnModel().getSelectionModel().addListSelectionListener(new SelectionListener());
		
		// Add ImageIcon renderer
		final MultiRenderer multiRenderer = new MultiRenderer();
		// The renderer is set only on the columns that exist when init runs.
		multiRenderer.registerRenderer(ImageIcon.class, table.getDefaultRenderer(ImageIcon.class));
		
		for(int i = 0; i <tableController.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setCellRenderer(multiRenderer);
		}
		
        //Add the scroll pane to this panel and put the Row Number Table as the row header
		JScrollPane scrollPane = new JScrollPane(table);
        JTable rowTable = new RowNumberTable(table);
        scrollPane.setRowHeaderView( rowTable );
        scrollPane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowTable.getTableHeader());
		
		add(scrollPane);
	}
	
	public void changeColumnSize(int size) {
		
		 TableColumn column = null;

		 for ( int i = 0; i < table.getColumnCount(); i++ ) {
			column = table.getColumnModel().getColumn(i); 
			column.setPreferredWidth( size );
		 }
	}
	
	/** This class is responsible for managing table cell selection
	 */
	private class SelectionListener implements ListSelectionListener {
		
		@Override
		public void valueChanged(ListSelectionEvent event) {
			// If cell selection is enabled, both row and column change events are fired

			if (event.getValueIsAdjusting()) 
				return;

			// Get the indices for row and column where the event took place
	        int rowIndex = table.getSelectionModel().getLeadSelectionIndex();
	        // A lead index is -1 when nothing is selected in that direction.
	        int colIndex = table.getColumnModel().getSelectionModel().getLeadSelectionIndex();
	        
	        Action act = tableController.getSelectedAction(rowIndex, colIndex);
	        
	        if (act != null)
	        	tableController.setPropertyAction(act); 
	        
	        else if (tableController.getMainController().getAddState()) {
	        	// If the user has pressed the add action button set the property view to the selected action
	        	int length = table.getSelectedColumns().length;
	        	// With add mode on and no column selected, the property view is left as it is.
	        	if (length == 0)
	        		return;
	        	
	        	// Each column counts as 100, and the end is the far edge of the last selected
	        	// column: selecting columns 3 through 5 gives 300 and 600.
	        	double beginTime = table.getSelectedColumns()[0]*TableController.COLUMN_TIME;
	        	double endTime = (table.getSelectedColumns()[length-1] + 1)*TableController.COLUMN_TIME;
	        	
	        	tableController.setPropertyAction(rowIndex, 0, beginTime, endTime);
	        	
	        } else 
	        	// Otherwise clear the property view
	        	tableController.setEmptyProperty();		
		}
		
	}
	
	public void updateTable() {
		table.revalidate();
		table.repaint();
	}
	
	/**
	 * The selection and property view are cleared first so that a stale selection does not refill
	 * the form once the mode changes.
	 */
	public void setSelectionMode(Boolean mode) {
		table.clearSelection();
		tableController.setEmptyProperty();
		table.setCellSelectionEnabled(mode);
	}
	@Override
	public void tableChanged(TableModelEvent e) {
		System.out.println("tableChanged Called");
	}
}
