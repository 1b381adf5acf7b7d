/*
 * Mutable bean for one TX position (TX_lat, TX_lon) with getters, setters and a TX{...} toString
 * that ConfigItem embeds when printing its list.
 */
package ru.dz.map_tracker.radar.vector.radar;

public class TxItem {
	private double TX_lat;
	private double TX_lon;

	public double getTX_lat() {
		return TX_lat;
	}
	public void setTX_lat(double tX_lat) {
		TX_lat = tX_lat;
	}
	public double getTX_lon() {
		return TX_lon;
	}
	public void setTX_lon(double tX_lon) {
		TX_lon = tX_lon;
	}
	@Override
	public String toString() {
		return "TX{" +
				"TX_lat=" + TX_lat +
				", TX_lon=" + TX_lon +
				'}';
	}

}
