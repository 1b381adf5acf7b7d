/*
 * Gson-mapped record for one target in a data message. Public fields are filled by matching name,
 * and @SerializedName supplies the JSON key wherever it differs from the Java field name. DataItem
 * builds one per entry in "targets" and dump prints it through toString. No methods besides
 * toString act on the fields.
 */
package ru.dz.map_tracker.radar.vector.radar;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class TargetData {

	public int id; //: 650,
	public double lat;
	public double lon;
	public double speed; //: 3.5,
	@SerializedName("speed_doppler")
	public double speedDoppler; //: 3.5,
	public double amp; //: 33,
	public double noise; //: 21.719981094331013,
	public double height; //: 50,
	public double heading; //: 244.8343725280622,
	public double dist; //: 2747.570049813082,
	public double azimuth; //: 9.982360114813179,
	public boolean helic; //: false,
	@SerializedName("pcl_name")
	public String pclName; //: "РЛС 5",
	@SerializedName("type_id")
	public String typeId; //: "sound",
	public long ts; //: 1750840459100,
	public int num; //: 0,
	@SerializedName("cfar_x")
	public int cfarX; //: 0,
	@SerializedName("cfar_y")
	public int cfarY; //: 0,
	@SerializedName("cfar_total")
	public int cfarTotal; //: 0,
	@SerializedName("bist_dist")
	public double bistDist; //: 0,
	public double freq; //: 0,
	public String adsb; //: "",
	/**
	 * track is read as an array of numeric arrays, so each inner list keeps its values as Double
	 * in JSON order.
	 */
	public List<List<Double>> track;
	@SerializedName("trackID")
	public int trackId; //: 572,
	public String deviceName; //: "РЛС 5",
	public String deviceType; //: "RX",
	public boolean extrapolated; //: true,
	public int trackLength; //: 36,
	public long timeFirst; //: 1750840320730,
	public long timePrev; //: 1750840457569,
	public long timeLast; //: 1750840457569,
	/**
	 * speedAvg is a boxed Double, so a JSON null or a missing key leaves it null; the primitive
	 * fields instead stay at 0, 0.0 or false when their key is absent.
	 */
	public Double speedAvg; //: 5.5,
	/**
	 * Declared as Object, so Gson keeps whatever arrives here: null, a string, a number, or a list
	 * or map for arrays and objects.
	 */
	public Object master; //: null,
	public Object cluster; //: ""

	@Override
	public String toString() {
		// Every field goes through %s, so numbers use their String form and null references print
		// as "null".
		return String.format(
				"TargetData [id=%s, lat=%s, lon=%s, speed=%s, speedDoppler=%s, amp=%s, noise=%s, height=%s, heading=%s,"
						+ " dist=%s, azimuth=%s, helic=%s, pclName=%s, typeId=%s, ts=%s, num=%s, cfarX=%s, cfarY=%s, cfarTotal=%s,"
						+ " bistDist=%s, freq=%s, adsb=%s, track=%s, trackId=%s, deviceName=%s, deviceType=%s, extrapolated=%s,"
						+ " trackLength=%s, timeFirst=%s, timePrev=%s, timeLast=%s, speedAvg=%s, master=%s, cluster=%s]",
				id, lat, lon, speed, speedDoppler, amp, noise, height, heading, dist, azimuth, helic, pclName, typeId, ts,
				num, cfarX, cfarY, cfarTotal, bistDist, freq, adsb, track, trackId, deviceName, deviceType,
				extrapolated, trackLength, timeFirst, timePrev, timeLast, speedAvg, master, cluster);
	}



}
