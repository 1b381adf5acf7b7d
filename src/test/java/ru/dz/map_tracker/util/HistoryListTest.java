package ru.dz.map_tracker.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.radar.ITargetCorrection;

class HistoryListTest {

	/** The bottom panel's list: a Finsung detection (a plain update, as MainModel builds it) after a Strizh one. */
	@Test
	void detectionsOfOtherDevicesFollowAStrizhOne() {
		HistoryList<TargetUpdate<?>> list = new HistoryList<>();
		list.add(new TargetUpdateBuilder.StrizhTargetUpdateBuilder(new TargetId(new DeviceId("str", 1), 1), ITargetCorrection.nullCorrection).build());
		list.add(new TargetUpdateBuilder<>(new TargetId(new DeviceId("rhd", 1), 1), ITargetCorrection.nullCorrection).build());
		int[] n = { 0 };
		list.forEach(u -> n[0]++);
		assertEquals(2, n[0]);
	}

	/** Past SIZE entries the oldest goes and the one just added stays. */
	@Test
	void aFullListKeepsTheNewestEntry() {
		HistoryList<Integer> list = new HistoryList<>();
		for (int i = 0; i <= HistoryList.SIZE; i++)
			list.add(i);
		assertEquals(HistoryList.SIZE, list.size());
		assertEquals(HistoryList.SIZE, list.getLast());
	}
}
