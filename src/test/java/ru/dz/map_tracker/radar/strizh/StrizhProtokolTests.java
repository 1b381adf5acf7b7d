/*
 * Checks that hex dumps of the Strizh wire format decode into TraceRemoteMessage protobufs. Each
 * frame is a 4-byte little-endian body length followed by that many bytes of a serialized
 * TraceRemoteMessage. The parse helper walks a dump frame by frame and returns the messages in
 * order. Most tests assert the message type of the first frame and, for answers, selected fields
 * or the whole protobuf text form. The last test instead encodes a frame, feeds it to
 * StrizhProtocol.decode split across two streams, and checks that the device state was updated.
 */
package ru.dz.map_tracker.radar.strizh;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

import ru.dz.c.BitOps;
import ru.dz.map_tracker.protobuf.FastCheckAnswer;
import ru.dz.map_tracker.protobuf.GetJammersAnswer;
import ru.dz.map_tracker.protobuf.GetTraceVersionAnswer;
import ru.dz.map_tracker.protobuf.ScannerCommandAnswer;
import ru.dz.map_tracker.protobuf.TraceRemoteMessage;

@SuppressWarnings("MoveVariableInsideIf")
class StrizhProtokolTests
{
	@Test
	void parseDumpToTraceRemoteMessage() throws InvalidProtocolBufferException
	{
		// Request and answer dumps, each one frame with its length prefix; this test checks only
		// the message type of each.
		String SYSTEM_CHECK_REQUEST = "02 00 00 00 08 01";
		String SYSTEM_CHECK_ANSWER = "0c 00 00 00 08 02 12 08 08 00 12 00 18 01 20 00";
		String GET_GPS_DATA_REQUEST = "02 00 00 00 08 0e";
		String GET_GPS_DATA_ANSWER =
			  "41 00 00 00 08 0f 62 3d 08 00 10 01 19 00 00 00"
			+ " 00 00 00 00 00 21 00 00 00 00 00 00 00 00 29"
			+ " 00 00 00 00 00 00 00 00 30 00 39 00 00 00 00"
			+ " 00 00 f0 bf 40 00 49 00 00 00 00 00 00 f0 bf"
			+ " 50 00 58 00 60 00 68 00";
		Assertions.assertEquals(TraceRemoteMessage.MessageType.SYSTEM_CHECK_REQUEST,
				parse(SYSTEM_CHECK_REQUEST)[0].getMessageType());
		Assertions.assertEquals(TraceRemoteMessage.MessageType.SYSTEM_CHECK_ANSWER,
				parse(SYSTEM_CHECK_ANSWER)[0].getMessageType());
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_GPS_DATA_REQUEST,
				parse(GET_GPS_DATA_REQUEST)[0].getMessageType());
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_GPS_DATA_ANSWER,
				parse(GET_GPS_DATA_ANSWER)[0].getMessageType());
	}

	/**
	 * Splits a hex dump into frames; whitespace is stripped first, so both spaced and unspaced
	 * dumps are accepted.
	 */
	private TraceRemoteMessage[] parse(String stringDump) throws InvalidProtocolBufferException
	{
		List<TraceRemoteMessage> result = new ArrayList<>();

		// HexFormat.parseHex throws IllegalArgumentException on an odd digit count or a non-hex
		// character.
		byte[] input = HexFormat.of().parseHex(stringDump.replaceAll("\\s",""));
		byte[] buf = new byte[4096];

		int pos = 0;
		// Loops until every byte is consumed. For example, two frames with prefix 2 make 12 bytes,
		// and pos goes 0, 4, 6, 10, 12, after which the loop ends.
		while(input.length > pos)
		{
			// copyOfRange pads with zeros when the range runs past the end, so a truncated tail is
			// read as zero bytes instead of throwing.
			buf = Arrays.copyOfRange(input, pos, pos + 4);
			pos += 4;
			// The prefix is little-endian, lowest byte first, and gives the body length in bytes.
			int plen = BitOps.READ_LE_UINT32(buf, 0);
			buf = Arrays.copyOfRange(input, pos, pos + plen);
			pos += plen;

			// parseFrom throws InvalidProtocolBufferException on a malformed body, which fails the
			// calling test.
			result.add(TraceRemoteMessage.parseFrom(buf));
		}

		return result.toArray(TraceRemoteMessage[]::new);
	}


	@Test
	void parseDumpToTraceRemoteMessagePINGPONG() throws InvalidProtocolBufferException {
		String PING = "02 00 00 00 08 12";
		String PONG = "02 00 00 00 08 13";
		// Only the message types are checked; these frames carry no payload fields to compare.
		Assertions.assertEquals(TraceRemoteMessage.MessageType.PING, parse(PING)[0].getMessageType());
		Assertions.assertEquals(TraceRemoteMessage.MessageType.PONG, parse(PONG)[0].getMessageType());
	}

	@Test
	void parseDumpToTraceRemoteMessageFAST_CHECK_REQUEST() throws InvalidProtocolBufferException {
		// The same framing written without spaces, which parse accepts unchanged.
		String FAST_CHECK_REQUEST = "020000000803";
		TraceRemoteMessage message = parse(FAST_CHECK_REQUEST)[0];
		Assertions.assertEquals(TraceRemoteMessage.MessageType.FAST_CHECK_REQUEST,
				message.getMessageType());
	}

	@Test
	void parseDumpToTraceRemoteMessageFAST_CHECK_ANSWER() throws InvalidProtocolBufferException {
		String FAST_CHECK_ANSWER = "08 00 00 00 08 04 1A 04 08 01 10 00";
		TraceRemoteMessage[] messages = parse(FAST_CHECK_ANSWER);
		Assertions.assertEquals(TraceRemoteMessage.MessageType.FAST_CHECK_ANSWER,
				messages[0].getMessageType());
		// Checks both booleans, scanner true and jammer false, so the two fields being read as
		// each other would fail.
		Assertions.assertTrue(messages[0].getFastCheckAnswer().getIsScannerActivate());
		Assertions.assertFalse(messages[0].getFastCheckAnswer().getIsJammerActivate());
	}

	@Test
	void parseDumpToTraceRemoteMessageSomeAnswers() throws InvalidProtocolBufferException {
		// Several answers concatenated in one dump.
		String someAnswers = "0D00000008116A090804101518890120000800000008062A0408011200"+
				"9B000000080B4A96010A230A06323430305F31120D3139322E3136382E312E3132351800"+
				"200028003000380140000A230A06353230305F31120D3139322E3136382E312E31323518"+
				"01200028003000380140000A230A06353830305F31120D3139322E3136382E312E313235"+
				"1802200028003000380140000A250A084E6577206E616D65120B3139322E3136382E312E"+
				"32180020FF0128FF01300038014001";
		TraceRemoteMessage[] messages = parse(someAnswers);
		// Three frames show that the loop advances by each prefix; a wrong length would misalign
		// the following frames and change the count or the types.
		Assertions.assertEquals(3, messages.length);
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_TRACE_EXE_VERSION_ANSWER,
				messages[0].getMessageType());
		Assertions.assertEquals(TraceRemoteMessage.MessageType.SCANNER_COMMAND_ANSWER,
				messages[1].getMessageType());
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_JAMMERS_ANSWER,
				messages[2].getMessageType());
	}

	@Test
	void parseDumpToTraceRemoteMessageGET_TRACE_EXE_VERSION_REQUEST() throws InvalidProtocolBufferException {
		String GET_TRACE_EXE_VERSION_REQUEST = "020000000810";
		TraceRemoteMessage message = parse(GET_TRACE_EXE_VERSION_REQUEST)[0];
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_TRACE_EXE_VERSION_REQUEST,
				message.getMessageType());
	}

	@Test
	void parseDumpToTraceRemoteMessageGET_TRACE_EXE_VERSION_ANSWER() throws InvalidProtocolBufferException {
		String GET_TRACE_EXE_VERSION_ANSWER = "0D00000008116A09080410151889012000";
		TraceRemoteMessage message = parse(GET_TRACE_EXE_VERSION_ANSWER)[0];
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_TRACE_EXE_VERSION_ANSWER,
				message.getMessageType());
		GetTraceVersionAnswer answer = message.getGetTraceVersionAnswer();
		// Major, minor, protocol major and build are checked field by field against the decoded
		// answer.
		Assertions.assertEquals(4, answer.getMajor());
		Assertions.assertEquals(137, answer.getMinor());
		Assertions.assertEquals(21, answer.getPotocolMajor());
		Assertions.assertEquals(0, answer.getBuild());
	}

	@Test
	void parseDumpToTraceRemoteMessageSCANNER_COMMAND_REQUEST() throws InvalidProtocolBufferException {
		String SCANNER_COMMAND_REQUEST = "06000000080522020801";
		TraceRemoteMessage[] messages = parse(SCANNER_COMMAND_REQUEST);
		Assertions.assertEquals(TraceRemoteMessage.MessageType.SCANNER_COMMAND_REQUEST,
				messages[0].getMessageType());
		// The request body must carry the scanner enable flag set to true.
		Assertions.assertTrue(messages[0].getScannerCommandRequest().getScannerEnable());
	}

	@Test
	void parseDumpToTraceRemoteMessageSCANNER_COMMAND_ANSWER() throws InvalidProtocolBufferException {
		String SCANNER_COMMAND_ANSWER = "0800000008062A0408011200";
		TraceRemoteMessage[] messages = parse(SCANNER_COMMAND_ANSWER);
		Assertions.assertEquals(TraceRemoteMessage.MessageType.SCANNER_COMMAND_ANSWER,
				messages[0].getMessageType());
		ScannerCommandAnswer answer = messages[0].getScannerCommandAnswer();
		Assertions.assertTrue(answer.getIsScannerEnabled());
		// Protobuf returns "" for an absent string field, so this passes whether the error text is
		// absent or empty.
		Assertions.assertEquals("", answer.getErrorDescription());
	}

	@Test
	void parseDumpToTraceRemoteMessageGET_JAMMERS_REQUEST() throws InvalidProtocolBufferException {
		String GET_JAMMERS_REQUEST = "02 00 00 00 08 0a";
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_JAMMERS_REQUEST,
				parse(GET_JAMMERS_REQUEST)[0].getMessageType());
	}

	@Test
	void parseDumpToTraceRemoteMessageGET_JAMMERS_ANSWER() throws InvalidProtocolBufferException {
		String GET_JAMMERS_ANSWER = "9B000000080B4A96010A230A06323430305F31120D3139322E3136382E312E3132351800"+
				"200028003000380140000A230A06353230305F31120D3139322E3136382E312E31323518"+
				"01200028003000380140000A230A06353830305F31120D3139322E3136382E312E313235"+
				"1802200028003000380140000A250A084E6577206E616D65120B3139322E3136382E312E"+
				"32180020FF0128FF01300038014001";
		TraceRemoteMessage[] messages = parse(GET_JAMMERS_ANSWER);
		Assertions.assertEquals(TraceRemoteMessage.MessageType.GET_JAMMERS_ANSWER,
				messages[0].getMessageType());
		GetJammersAnswer answer = messages[0].getGetJammersAnswer();
		String answerString =
				"jammers {\n" +
				"  name: \"2400_1\"\n" +
				"  ip: \"192.168.1.125\"\n" +
				"  channel: 0\n" +
				"  cur_gain: 0\n" +
				"  max_gain: 0\n" +
				"  min_gain: 0\n" +
				"  is_enabled: true\n" +
				"  is_connected: false\n" +
				"}\n" +
				"jammers {\n" +
				"  name: \"5200_1\"\n" +
				"  ip: \"192.168.1.125\"\n" +
				"  channel: 1\n" +
				"  cur_gain: 0\n" +
				"  max_gain: 0\n" +
				"  min_gain: 0\n" +
				"  is_enabled: true\n" +
				"  is_connected: false\n" +
				"}\n" +
				"jammers {\n" +
				"  name: \"5800_1\"\n" +
				"  ip: \"192.168.1.125\"\n" +
				"  channel: 2\n" +
				"  cur_gain: 0\n" +
				"  max_gain: 0\n" +
				"  min_gain: 0\n" +
				"  is_enabled: true\n" +
				"  is_connected: false\n" +
				"}\n" +
				"jammers {\n" +
				"  name: \"New name\"\n" +
				"  ip: \"192.168.1.2\"\n" +
				"  channel: 0\n" +
				"  cur_gain: 255\n" +
				"  max_gain: 255\n" +
				"  min_gain: 0\n" +
				"  is_enabled: true\n" +
				"  is_connected: true\n" +
				"}\n";
		// The count and the full text form are both compared, and the text form pins every field
		// of all four jammers, so renaming or reordering a field breaks this assertion.
		Assertions.assertEquals(4, answer.getJammersCount());
		Assertions.assertEquals(answerString, answer.toString());

	}

	@Test
	void parseDumpToTraceRemoteMessageALARM_EVENT() throws InvalidProtocolBufferException
	{
		String ALARM_EVENT = "AB000000080942A6010AA30108001089EBE79B0318A0EF0F2213323032342D31322D3033203139"+
				"3A31333A31332A0D5442532043726F73734669726530003845406748005000610000000080C0F4"+
				"4079E0D3332B79C029409001009901000000000000F03FA00100AA01050A46485353B20136"+
				"0A074E6F206E616D65110000000000000000190000000000000000210000000000A0744029"+
				"0000000000003E4031000000000088A340C00100C80101";
		TraceRemoteMessage[] messages = parse(ALARM_EVENT);
		Assertions.assertEquals(TraceRemoteMessage.MessageType.ALARM_EVENT,
				messages[0].getMessageType());
		String alarmText = "signal_params {\n" +
				"  protocol_version: 0\n" +
				"  center_frequency_hz: 863630729\n" +
				"  bandwidth_hz: 260000\n" +
				"  detection_time: \"2024-12-03 19:13:13\"\n" +
				"  system_name: \"TBS CrossFire\"\n" +
				"  dev_id: 0\n" +
				"  system_id: 69\n" +
				"  modulation_id: 103\n" +
				"  systems_modes_id: 0\n" +
				"  network_id: 0\n" +
				"  symbol_rate_bod: 85000.0\n" +
				"  average_snr_db: 12.875924444271675\n" +
				"  is_continuous: false\n" +
				"  identification_prob: 1.0\n" +
				"  is_spectrum_inversion: false\n" +
				"  comment_string: \"\\nFHSS\"\n" +
				"  location {\n" +
				"    name: \"No name\"\n" +
				"    latitude: 0.0\n" +
				"    longitude: 0.0\n" +
				"    area_sector_start_grad: 330.0\n" +
				"    area_sector_end_grad: 30.0\n" +
				"    area_radius_m: 2500.0\n" +
				"  }\n" +
				"  link_direction: kUnknownLinkDir\n" +
				"  is_control_channel: true\n" +
				"}\n";
		// Compared against the protobuf text form, so renamed fields, a change in number
		// formatting or a change in field order breaks it.
		Assertions.assertEquals(alarmText, messages[0].getAlarmEvent().toString());

	}

	/**
	 * A frame that arrives in two TCP pieces (the length and 4 body bytes, then the rest) is read
	 * whole by the device's driver.
	 */
	@Test
	void frameSplitInTwoPieces() throws Exception
	{
		// The body is built with the generated builder rather than taken from a dump, and sets
		// both flags to true.
		byte[] body = TraceRemoteMessage.newBuilder()
				.setMessageType(TraceRemoteMessage.MessageType.FAST_CHECK_ANSWER)
				.setFastCheckAnswer(FastCheckAnswer.newBuilder().setIsScannerActivate(true).setIsJammerActivate(true))
				.build().toByteArray();
		// The prefix is written little-endian to match the framing that parse reads; putInt writes
		// body.length as four bytes, then the body follows.
		byte[] frame = ByteBuffer.allocate(4 + body.length).order(ByteOrder.LITTLE_ENDIAN).putInt(body.length).put(body).array();
		Strizh strizh = new Strizh();

		// SequenceInputStream never returns bytes from both pieces in one read, so this passes
		// only if decode keeps reading past the first 8 bytes until the whole frame has arrived.
		new StrizhProtocol(strizh, strizh, 0).decode(new SequenceInputStream(
				new ByteArrayInputStream(frame, 0, 8), new ByteArrayInputStream(frame, 8, frame.length - 8)));

		// jammerActive defaults to false in StrizhState, so true shows that the decoded answer
		// reached the device state.
		Assertions.assertTrue(strizh.getState().isJammerActive());
	}

}
