/*
 * Table model that shows a detector's history list, newest first. It subscribes to the list's
 * property changes only while visible, and each change schedules an asynchronous reload of the
 * owning table on the UI thread. Rows are read straight from the list on each call, and getValueAt
 * formats each detection into seven columns.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.ArrayList;

import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.panels.GenericListDataModel;
import ru.dz.map_tracker.util.HistoryList;

public class StcPhaetonDetectorHistoryListDataModel extends GenericListDataModel<StcPhaetonDetectorParams> implements  PropertyChangeListener, UiDefaults {

	private final HistoryList<StcPhaetonDetectorParams> hlist;

	public StcPhaetonDetectorHistoryListDataModel(HistoryList<StcPhaetonDetectorParams> hlist) throws IOException {
		this.hlist = hlist;
	}

	@Override
	public void onVisible(boolean visible) {

		// The listener is attached when shown and detached when hidden, so a hidden table does no
		// reload work on new entries.
		if( visible ) {
			hlist.addPropertyChangeListener(this);
		} else {
			hlist.removePropertyChangeListener(this);
		}

	}

	@Override
	public ArrayList<StcPhaetonDetectorParams> getData() {
		return null;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		UiHelpers.runOnUiThreadAsync(() -> getOwner().reload() );
	}

	// ---------------------------------------------------------------------------------------------
	// Table
	// ---------------------------------------------------------------------------------------------

	/**
	 * Names of columns
	 */
	String[] columnNames =
	{
		"Время",
		"Тип",
		"Частота, МГц",
		"Полоса, МГц",
		"Вероятность",
		"Азимут",
		"Точность азимута",
	};

	@Override
	public StcPhaetonDetectorParams getRow(int row) {
		// Reverses the order so row 0 is the last list entry: with 5 entries, row 0 maps to index
		// 4 and row 4 maps to index 0.
		int sz = hlist.getSize();
		return hlist.get(sz-row-1);
	}

	@Override
	public Object getValueAt(int row, int column) {
		StcPhaetonDetectorParams l = getRow(row);
		switch(column) {
		case 0: return l.getCreatedString();
		case 1: return l.getDetectionResult();
		// Carrier and bandwidth are divided by 1e6 to show MHz, so 2437000000.0 is displayed as
		// 2437.000.
		case 2: return String.format("%1.3f", l.getTransmitterCarrier()/1e6);
		case 3: return String.format("%1.3f", l.getSystemBandwidth()/1e6);
		case 4: return l.getDetectionConfidence();
		case 5: return String.format("%4.2f", l.transmitterAzimuth);
		case 6: return String.format("%4.2f", l.transmitterAzimuthAccuracy);
		default: return "?";
		}
	}

	@Override
	protected String[] getColumnNames() {
		return columnNames;
	}
	@Override
	public int getRowCount() {
		if( hlist == null  ) return 0;
		return hlist.getSize();
	}

}
