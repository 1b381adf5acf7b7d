/*
 * Data record for one detection reported by the detector, filled from JSON whose hyphenated keys
 * map to fields through Gson's SerializedName. The created time is stamped locally and is
 * transient, so Gson neither reads it from nor writes it to JSON. Getters annotated with
 * ObjectWindow control what a GenericObjectWindow shows, in what order and under what display
 * names. The history table and alerts use the short formatting methods.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.ui.windows.GenericObjectWindow;
import ru.dz.map_tracker.ui.windows.ObjectWindow;

public class StcPhaetonDetectorParams implements ITableItem {

	/**
	 * Set by Instant.now() when the object is constructed, so it is the time on this machine, not
	 * a time sent by the device.
	 */
	final transient Instant created = Instant.now();

	/**
	 * This text serves as the object window title and as the history table's type column.
	 */
	@SerializedName("detection-result")
	String detectionResult;

	@SerializedName("object-identity")
	String objectIdentity;

	@SerializedName("subscriber-identity")
	String subscriberIdentity;

	String comment;

	@SerializedName("transmitter-version")
	String transmitterVersion;

	@SerializedName("transmitter-bandwidth")
	double transmitterBandwidth;

	@SerializedName("system-bandwidth")
	double systemBandwidth;

	/**
	 * This value and the bandwidths are divided by 1e6 wherever they are shown in MHz.
	 */
	@SerializedName("transmitter-carrier")
	double transmitterCarrier;

	@SerializedName("object-speed")
	double objectSpeed;

	@SerializedName("position-latitude")
	double positionLatitude;

	@SerializedName("position-longitude")
	double positionLongitude;

	@SerializedName("homepoint-latitude")
	double homepointLatitude;

	@SerializedName("homepoint-longitude")
	double homepointLongitude;

	@SerializedName("takeoff-latitude")
	double takeoffLatitude;

	@SerializedName("takeoff-longitude")
	double takeoffLongitude;

	@SerializedName("transmitter-azimuth")
	double transmitterAzimuth;

	@SerializedName("transmitter-azimuth-accuracy")
	double transmitterAzimuthAccuracy;


	/**
	 * Read as a fraction by toStringShort, which multiplies it by 100 to show a percent.
	 */
	@SerializedName("detection-confidence")
	double detectionConfidence;


	// --------------------------------------------------------------------------------------------------

	@Override
	public String toString() {
		return String.format(
				"StcPhaetonDetectorParams [detectionResult=%s, objectIdentity=%s, subscriberIdentity=%s, comment=%s, transmitterVersion=%s, transmitterBandwidth=%s, systemBandwidth=%s, transmitterCarrier=%s, objectSpeed=%s, positionLatitude=%s, positionLongitude=%s, homepointLatitude=%s, homepointLongitude=%s, takeoffLatitude=%s, takeoffLongitude=%s, transmitterAzimuth=%s, transmitterAzimuthAccuracy=%s, detectionConfidence=%s]",
				detectionResult, objectIdentity, subscriberIdentity, comment, transmitterVersion, transmitterBandwidth,
				systemBandwidth, transmitterCarrier, objectSpeed, positionLatitude, positionLongitude, homepointLatitude,
				homepointLongitude, takeoffLatitude, takeoffLongitude, transmitterAzimuth, transmitterAzimuthAccuracy,
				detectionConfidence);
	}

	/**
	 * Confidence is scaled to a percent and truncated by the int cast, so 0.876 prints as 87%; the
	 * carrier is shown in MHz with three decimals, so 2437000000.0 gives 2437.000.
	 */
	public String toStringShort() {

		return String.format("%s %20s @ %8.3f МГц Вероятность %2d%%",
					formatterSec.format(created),
					detectionResult,
					transmitterCarrier/1e6,
					(int)(detectionConfidence*100)
					);
	}

	/**
	 * Shorter form without time or confidence: the result is padded to 20 characters and the
	 * carrier is shown in MHz.
	 */
	public String toAlertString() {

		return String.format("%20s @ %8.3f МГц",
					detectionResult,
					transmitterCarrier/1e6
					);
	}


	@Override
	public void openDetailedView() {
		GenericObjectWindow fftWindow = new GenericObjectWindow(this, "Филин - срабатывание");
	}

	/**
	 * Formats hours, minutes and seconds in the system default zone with no date, so detections
	 * from different days can show the same text.
	 */
	private final static DateTimeFormatter formatterSec =
			DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());

	/**
	 * Hidden from the object window, where getCreatedString shows the formatted time instead.
	 */
	@ObjectWindow(isDisplayed=false)
	public Instant getCreated() {
		return created;
	}
	@ObjectWindow(order=2, displayName="Время обнаружения")
	public String getCreatedString() {
		return formatterSec.format(created);
	}


	@ObjectWindow(isTitle=true, displayName="Дата/время обнаружения")
	public String getDetectionResult() {
		return detectionResult;
	}

	@ObjectWindow(order=4, ignoreIf="", displayName="Ид объекта")
	public String getObjectIdentity() {
		return objectIdentity;
	}
	public String getSubscriberIdentity() {
		return subscriberIdentity;
	}
	@ObjectWindow(order=3, ignoreIf="", displayName="Комментарий")
	public String getComment() {
		return comment;
	}
	public String getTransmitterVersion() {
		return transmitterVersion;
	}
	public double getTransmitterBandwidth() {
		return transmitterBandwidth;
	}
	public double getSystemBandwidth() {
		return systemBandwidth;
	}
	public double getTransmitterCarrier() {
		return transmitterCarrier;
	}
	public double getObjectSpeed() {
		return objectSpeed;
	}
	public double getPositionLatitude() {
		return positionLatitude;
	}
	public double getPositionLongitude() {
		return positionLongitude;
	}
	public double getHomepointLatitude() {
		return homepointLatitude;
	}
	public double getHomepointLongitude() {
		return homepointLongitude;
	}
	public double getTakeoffLatitude() {
		return takeoffLatitude;
	}
	public double getTakeoffLongitude() {
		return takeoffLongitude;
	}
	public double getTransmitterAzimuth() {
		return transmitterAzimuth;
	}
	public double getTransmitterAzimuthAccuracy() {
		return transmitterAzimuthAccuracy;
	}
	public double getDetectionConfidence() {
		return detectionConfidence;
	}


}
