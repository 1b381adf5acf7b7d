/*
 * Shows every record of one category as a read-only Swing table in its own window. The constructor
 * gets the category description from the list's reference and then builds the inner table model,
 * which reads both the description and the list, so the description must be set first. The model
 * copies the records into an array once and orders the columns with the main field first. A double
 * click on a row opens that record's editor.
 */
package ru.dz.aprentis.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import ru.dz.aprentis.data.AprentisFieldName;
import ru.dz.aprentis.data.AprentisList;
import ru.dz.aprentis.data.AprentisRecord;
import ru.dz.aprentis.data.ref.AprentisCategoryReference;
import ru.dz.aprentis.data.system.AprentisCategoryDescription;
import ru.dz.aprentis.data.system.AprentisFieldDescription;
import ru.dz.map_tracker.ui.UiDefaults;

public class AprentisListFrame extends JFrame implements UiDefaults
{

	private static final Logger log = Logger.getLogger(AprentisListFrame.class.getName());

	private final AprentisList l;
	private final AprentisCategoryDescription desc;

	private final JScrollPane scroll;

	public AprentisListFrame( AprentisList l ) throws IOException
	{

		super(l.getVisibleNamePlural());

		this.l = l;

		// Must be assigned before the table model is built below, because the model's constructor
		// reads desc.
		desc = l.getReference().getCategoryDescription();


		// Closing this window ends the whole application, not just this frame.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		final JPanel p = (JPanel) getContentPane();

		p.setBorder( bgBorder(6) );

		AprtentisListTableModel dataModel = new AprtentisListTableModel();

		JTable table = new JTable();

		table.setBackground(getBg());
		table.setSelectionBackground(getBgSelected());
		table.setForeground(getFg());
		table.setSelectionForeground(getFgHighlited());
		table.setFont(defaultMenuFont() );
		table.setRowHeight(22);
		table.getTableHeader().setFont(defaultMenuFont() );
		table.getTableHeader().setBackground(getBg() );
		table.getTableHeader().setForeground(getFgHighlited() );
		table.getTableHeader().setOpaque(false);

		// Double click opens the record editor
		table.addMouseListener(new MouseAdapter() {
		      public void mousePressed(MouseEvent mouseEvent) {
		        JTable table =(JTable) mouseEvent.getSource();
		        Point point = mouseEvent.getPoint();
		        int row = table.rowAtPoint(point);
		        // Both checks are needed: exactly two clicks, and some row must be selected.
		        if (mouseEvent.getClickCount() == 2 && table.getSelectedRow() != -1) {
		        	dataModel.openRow(row);
		        }
		      }
		    });
		
		table.setModel(dataModel);

		scroll = new JScrollPane( table );

		scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		

		getContentPane().add(scroll);

		setMinimumSize( new Dimension(800,600) );

		pack();

		setVisible(true);
	}

	public AprentisListFrame( AprentisCategoryReference ref ) throws IOException
	{
		// Loads a fresh list for the category, then builds the frame through the main constructor.
		this( new AprentisList( ref ) );
	}

	/**
	 * Add name/value fields pair
	 * @param sname - name of value, on left
	 * @return JLabel on a right, that holds a value, may be overwritten.
	 */
	protected JLabel addPair(String sname)
	{
		JPanel pair = new JPanel();
		pair.setLayout(new BorderLayout());
		pair.setAlignmentX( (float) 0. );
		pair.setBackground(getBg());

		JLabel name = new JLabel(sname);
		// Holds "?" until the caller writes the real value into the returned label.
		JLabel value = new JLabel("?");

		value.setBackground(getBg());
		value.setForeground(getFgHighlited());

		name.setBackground(getBg());
		name.setForeground(getFg());
		name.setFont(normalFont());
		
		pair.add(name,BorderLayout.WEST);
		pair.add(value,BorderLayout.EAST);

		// Limits the pair's size in layouts that respect maximum size, so it does not stretch
		// across the window.
		pair.setMaximumSize(new Dimension(500,30));

		return value;
	}


	class AprtentisListTableModel extends DefaultTableModel
	{

		private final AprentisRecord ra[];
		private final AprentisFieldName columnNames[];

		public AprtentisListTableModel() throws IOException
		{

	        Set<AprentisFieldDescription> fList = desc.getFieldList();
	        AprentisFieldName mainField = desc.getMainFieldName();

	        // Expects the main field to appear exactly once in the field list. For fields {name,
	        // age, city} with main field name, the columns become [name, age, city]. An empty
	        // list, or a main field missing from it, causes an ArrayIndexOutOfBoundsException.
	        columnNames = new AprentisFieldName[fList.size()];

	        columnNames[0] = mainField;
	        int pos = 1;

			for( AprentisFieldDescription fd : fList )
            {
				if( fd.getFieldName().equals(mainField) ) // Main field added first, see above
				    continue;
				columnNames[pos++] = fd.getFieldName();
			}

			// Copies the records once, so the rows do not change after the table is built.
			ra = l.getRecordsAsArray();
		}

		public void openRow( int row )
		{
			try {
				// Row indexes are view indexes, and they are used here as model indexes.
				new AprentisRecordEditFrame(ra[row].getReference());
			} catch (Throwable e) {
				log.log(Level.SEVERE, "", e);
			}
		}

		public int getRowCount()
		{
			// These methods may run inside the superclass constructor before ra and columnNames
			// are set, so they return 0 or "" when the field is still null.
			return ra == null ? 0 : ra.length;
		}

		public int getColumnCount()
		{
			return columnNames == null ? 0 : columnNames.length;
		}

		@Override
		public String getColumnName(int column)
		{
			return columnNames == null ? "" : columnNames[column].getName();
		}

		public Object getValueAt(int row, int column)
		{
			// Returns the record's value for the field named by this column.
			return ra[row].getField(columnNames[column]);
		}

		public boolean isCellEditable( int row, int column )
		{
			// The table itself is read-only. Records are edited in the frame that opens on a
			// double click.
			return false;
		}
	  }


}
