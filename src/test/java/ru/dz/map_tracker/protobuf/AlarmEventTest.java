package ru.dz.map_tracker.protobuf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ObdeTix.FoundSignalParamsOuterClass.FoundSignalParams;

/**
 * An alarm carries the RF detector's signal report with its location; it must survive the trip
 * through the wire form of TraceRemoteMessage (this needs both embedded descriptors to load).
 */
class AlarmEventTest
{
	@Test
	void alarmWithLocationParsesBackEqual() throws Exception
	{
		FoundSignalParams params = FoundSignalParams.newBuilder()
				.setProtocolVersion(1).setCenterFrequencyHz(2_437_000_000L).setBandwidthHz(20_000_000L)
				.setLocation(FoundSignalParams.Location.newBuilder().setName("П1").setLatitude(55.75).setLongitude(37.62))
				.build();
		TraceRemoteMessage msg = TraceRemoteMessage.newBuilder()
				.setMessageType(TraceRemoteMessage.MessageType.ALARM_EVENT)
				.setAlarmEvent(AlarmEvent.newBuilder().setSignalParams(params))
				.build();

		TraceRemoteMessage back = TraceRemoteMessage.parseFrom(msg.toByteArray());
		assertEquals(msg, back);
		assertEquals(37.62, back.getAlarmEvent().getSignalParams().getLocation().getLongitude());
	}
}
