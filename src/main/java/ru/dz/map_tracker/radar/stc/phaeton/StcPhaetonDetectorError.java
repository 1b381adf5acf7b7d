/*
 * Plain holder for an error code, attached data and message, printable through toString.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

public class StcPhaetonDetectorError {

	int code;
	Object data;
	String message;

	@Override
	public String toString() {
		return String.format("StcPhaetonDetectorError [code=%s, data=%s, message=%s]", code, data, message);
	}
}
