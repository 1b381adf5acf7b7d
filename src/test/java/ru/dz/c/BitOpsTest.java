package ru.dz.c;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BitOpsTest {

	@Test
	void readsLittleEndianFrameHeader() {
		// SkySensor frame header: protobuf length (uint32), binary length (uint64), version (uint16)
		byte[] hdr = { 0x2A, 0x01, 0, 0, 0x08, 0x07, 0x06, 0x05, 0x04, 0x03, 0x02, (byte) 0x81, 0x01, 0x0A };
		assertEquals(0x12A, BitOps.READ_LE_UINT32(hdr, 0));
		assertEquals(0x8102030405060708L, BitOps.READ_LE_UINT64(hdr, 4));
		assertEquals(0x0A01, BitOps.READ_LE_UINT16(hdr, 12));

		byte[] out = new byte[14];
		BitOps.WRITE_LE_UINT32(out, 0, 0x12A);
		BitOps.WRITE_LE_UINT64(out, 4, 0x8102030405060708L);
		BitOps.WRITE_LE_UINT16(out, 12, 0x0A01);
		assertEquals(BitOps.formatHexDump(hdr), BitOps.formatHexDump(out));
	}

	@Test
	void highValuesOfUnsignedReads() {
		byte[] ff = { (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF };
		assertEquals(65535, BitOps.READ_LE_UINT16(ff, 0));
		// Lengths of 2^31 and above read negative; the protocols reject them by that sign
		assertTrue(BitOps.READ_LE_UINT32(ff, 0) < 0);
	}
}
