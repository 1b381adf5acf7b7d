/*
 * Shows target events supplied by the caller through reload(List), filtered by an event-type
 * substring and an optional target id. getData applies that filter, and filterData only writes the
 * total count into the footer. Sorting is a no-op, so rows keep the order of the given list.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.datatransfer.Transferable;
import java.util.List;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetEvent;

public class TargetEventListPanel extends GenericListPanel<TargetEvent>
{
	private List<TargetEvent> rows;
	private boolean filterTargetEvents = false;
	/**
	 * An empty string matches every event type, since every string contains "".
	 */
	private String eventType = "";
	private String targetId = "";

	public TargetEventListPanel() {
		super(GlobalState.getMf());
		list.setCellRenderer( new TargetEventListCellRenderer());
	}

	@Override
	protected void onSelection() {
	}

	public void reload(List<TargetEvent> rows) {
		this.rows = rows;
		reload();		
	}
	
	@Override
	protected TargetEvent[] getData() {
		if(rows != null) {
			return rows.stream().filter(t -> checkFilter(t)).toArray(size -> new TargetEvent[size]);
		}
		// Before the first reload(List) there are no rows to show.
		return null;
	}

	private boolean checkFilter(TargetEvent t) {
		// Example: with eventType "" and targetId "42", an event passes only if its type is
		// target-related and its object contains "42", so "142" also matches.
		if(t.getType().toString().contains(eventType)) {
			if (!targetId.isEmpty()) {
				if (t.getType().isTargetRelated() && t.getObject().contains(targetId)) {
					return true;
				} else {
					return false;
				}
			} else {
				return true;
			}
		}

		return false;
	}


	@Override
	protected void sortData(TargetEvent[] data) {
	}

	@Override
	protected TargetEvent[] filterData(TargetEvent[] pdata) {
		// Counts rows after the getData filter, for example three matching events give "Всего: 3".
		setFooterText(String.format("Всего: %d", pdata.length));
		return pdata;
	}

	@Override
	protected String getListHeader() {
		return TargetEvent.getListHeader();
	}

	@Override
	protected void doDefaultAction() {
	}

	@Override
	protected Transferable getTransferable() {
		return null;
	}

	@Override
	protected void fillPopUpMenu() {
	}

	public void setFilterTargetEvents(boolean b) {
		filterTargetEvents = b;
	}


	public boolean getFilterTargetEvents() {
		return filterTargetEvents;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
}
