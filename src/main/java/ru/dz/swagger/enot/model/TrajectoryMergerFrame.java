package ru.dz.swagger.enot.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * Frame of the trajectories stream that tells two trajectories were merged; the map tracker only
 * decodes and prints it.
 */
public class TrajectoryMergerFrame {
	private static final Gson gson = new Gson();

	/**
	 * @throws IOException if the text is not a JSON object
	 */
	public static TrajectoryMergerFrame fromJson(String jsonString) throws IOException {
		try {
			TrajectoryMergerFrame f = gson.fromJson(jsonString, TrajectoryMergerFrame.class);
			if (f == null)
				throw new IOException("TrajectoryMergerFrame: empty JSON");
			return f;
		} catch (JsonParseException e) {
			throw new IOException("TrajectoryMergerFrame: " + e.getMessage(), e);
		}
	}
}
