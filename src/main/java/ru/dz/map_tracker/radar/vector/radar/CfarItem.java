package ru.dz.map_tracker.radar.vector.radar;

/**
 * One element of the "cfar" array of a data reply. Its keys are not known from the code; x and
 * y (like a target's cfar_x, cfar_y) and amp are chosen here, other keys are ignored.
 */
class CfarItem {

	public int x;
	public int y;
	public double amp;

	@Override
	public String toString() {
		return String.format("CfarItem [x=%s, y=%s, amp=%s]", x, y, amp);
	}
}
