/*
 * Turns one parsed JSON data message into objects. The "ts" value is read as epoch milliseconds
 * into an Instant. Each member of the "targets" object is mapped by Gson to a TargetData and
 * stored under its JSON key. The "cfar" array becomes a list of CfarItem. ParserDriverGson builds
 * one for every "data" reply and calls dump to print it.
 */
package ru.dz.map_tracker.radar.vector.radar;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.dz.map_tracker.api.JsonAPI;

public class DataItem {
	final Map<String, TargetData> targets = new HashMap<>();
	final List<CfarItem> cfarItems;
	final Instant timeStamp;

	/**
	 * If "ts", "targets" or "cfar" is absent, JsonObject.get returns null and the following getAs
	 * call throws, so construction fails rather than leaving fields empty.
	 */
	DataItem(JsonObject jo) {
		Gson gson = JsonAPI.getGson();

		JsonObject data = jo;
		long timeStampLong = jo.get("ts").getAsLong();
		timeStamp = Instant.ofEpochMilli(timeStampLong);

		JsonObject jtargets = data.get("targets").getAsJsonObject();
		JsonArray cfar = data.get("cfar").getAsJsonArray();

		// Заполняем targets
		for (String targetId : jtargets.keySet()) {
			JsonObject targeto = jtargets.get(targetId).getAsJsonObject();

			// Десериализуем вложенный объект в класс TargetData
			Type mapType = new TypeToken<TargetData>() {}.getType();
			TargetData target = gson.fromJson(targeto, mapType);

			// Keys come from a JSON object, so each target id occurs once and the HashMap holds
			// one TargetData per id.
			targets.put(targetId, target);
		}

		// Заполняем cfarItems
		Type mapTypeCfar = new TypeToken<List<CfarItem>>() {}.getType();
		cfarItems = gson.fromJson(cfar, mapTypeCfar);
	}

	// Вывод данных для отладки
	public void dump() {
		targets.forEach((id, target) -> System.out.println("Received target: " + target));
		cfarItems.forEach(cfari -> System.out.println("Received cfar : " + cfari));
	}
}
