package ru.dz.c;

/**
 * Little-endian reads and writes of unsigned integers in byte arrays (at byte offsets), as the
 * binary device protocols lay them out, and a hex dump for log lines.
 */
public final class BitOps {

	private BitOps() {
	}

	/** @return unsigned 16-bit value, 0..65535 */
	public static int READ_LE_UINT16(byte[] buf, int pos) {
		return (buf[pos] & 0xFF) | ((buf[pos + 1] & 0xFF) << 8);
	}

	/** @return 32-bit value; values of 2^31 and above come out negative */
	public static int READ_LE_UINT32(byte[] buf, int pos) {
		return (buf[pos] & 0xFF)
				| ((buf[pos + 1] & 0xFF) << 8)
				| ((buf[pos + 2] & 0xFF) << 16)
				| ((buf[pos + 3] & 0xFF) << 24);
	}

	public static long READ_LE_UINT64(byte[] buf, int pos) {
		return (READ_LE_UINT32(buf, pos) & 0xFFFFFFFFL)
				| ((long) READ_LE_UINT32(buf, pos + 4) << 32);
	}

	public static void WRITE_LE_UINT16(byte[] buf, int pos, int v) {
		buf[pos] = (byte) v;
		buf[pos + 1] = (byte) (v >>> 8);
	}

	public static void WRITE_LE_UINT32(byte[] buf, int pos, int v) {
		WRITE_LE_UINT16(buf, pos, v);
		WRITE_LE_UINT16(buf, pos + 2, v >>> 16);
	}

	public static void WRITE_LE_UINT64(byte[] buf, int pos, long v) {
		WRITE_LE_UINT32(buf, pos, (int) v);
		WRITE_LE_UINT32(buf, pos + 4, (int) (v >>> 32));
	}

	/**
	 * @return bytes as upper-case hex pairs separated by spaces, e.g. "0A 1B FF"
	 */
	public static String formatHexDump(byte[] data) {
		if (data == null)
			return "null";
		StringBuilder sb = new StringBuilder(data.length * 3);
		for (int i = 0; i < data.length; i++) {
			if (i > 0)
				sb.append(' ');
			sb.append(String.format("%02X", data[i] & 0xFF));
		}
		return sb.toString();
	}
}
