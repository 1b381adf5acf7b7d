/*
 * Mutable bean for one configuration entry: RX coordinates, a list of TxItem entries, angle and
 * angle spread, and text fields for description, mode, name and type. It has getters and setters
 * and a toString meant for logging. It has no constructor logic or validation, so every field
 * keeps its Java default (0.0, false, null) until a setter is called.
 */
package ru.dz.map_tracker.radar.vector.radar;

import java.util.List;

public class ConfigItem {
	private double RX_lat;
	private double RX_lon;
	/**
	 * getTXs returns this list itself, not a copy, so changes made through it alter this item; it
	 * stays null until setTXs is called.
	 */
	private List<TxItem> TXs;
	private double angle;
	private double angleSpread;
	private String description;
	private boolean master; // ? only first
	private String mode; // RX
	private String name; // РЛС 5
	private String type; // RX

	public double getRX_lat() {
		return RX_lat;
	}
	public void setRX_lat(double rX_lat) {
		RX_lat = rX_lat;
	}
	public double getRX_lon() {
		return RX_lon;
	}
	public void setRX_lon(double rX_lon) {
		RX_lon = rX_lon;
	}
	public List<TxItem> getTXs() {
		return TXs;
	}
	public void setTXs(List<TxItem> tXs) {
		TXs = tXs;
	}
	public double getAngle() {
		return angle;
	}
	public void setAngle(double angle) {
		this.angle = angle;
	}
	public double getAngleSpread() {
		return angleSpread;
	}
	public void setAngleSpread(double angleSpread) {
		this.angleSpread = angleSpread;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public boolean isMaster() {
		return master;
	}
	public void setMaster(boolean master) {
		this.master = master;
	}
	public String getMode() {
		return mode;
	}
	public void setMode(String mode) {
		this.mode = mode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public String toString() {
		// The TXs list is printed through List.toString, so each TxItem appears in its own TX{...}
		// form, and a null list prints as "null".
		return "Config{" +
				"RX_lat=" + RX_lat +
				", RX_lon=" + RX_lon +
				", TXs=" + TXs +
				", angle=" + angle +
				", angleSpread=" + angleSpread +
				", description='" + description + '\'' +
				", master=" + master +
				", mode='" + mode + '\'' +
				", name='" + name + '\'' +
				", type='" + type + '\'' +
				'}';
	}


}
