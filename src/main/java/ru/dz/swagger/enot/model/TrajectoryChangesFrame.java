package ru.dz.swagger.enot.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Frame of the trajectories stream that carries changed trajectory points.
 */
public class TrajectoryChangesFrame {

	/**
	 * Checks that the JSON has the shape of a changes frame: an object whose "new_points" is an
	 * array of objects.
	 *
	 * @throws IOException if it does not
	 */
	public static void validateJsonElement(JsonElement jsonElement) throws IOException {
		if (jsonElement == null || !jsonElement.isJsonObject())
			throw new IOException("TrajectoryChangesFrame: JSON object expected, got " + jsonElement);
		JsonObject o = jsonElement.getAsJsonObject();
		JsonElement np = o.get("new_points");
		if (np == null || !np.isJsonArray())
			throw new IOException("TrajectoryChangesFrame: array `new_points` expected in " + o);
		for (JsonElement p : np.getAsJsonArray()) {
			if (!p.isJsonObject())
				throw new IOException("TrajectoryChangesFrame: object expected in `new_points`, got " + p);
		}
	}
}
