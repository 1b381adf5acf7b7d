/*
 * Holds one shared Gson instance with the Instant and Color adapters registered, and wraps it in
 * encode and decode helpers for target updates, replicant login messages, operator actions and
 * airports. Chat messages travel in a tagged wrapper. wrapTaggedObject stores the concrete class
 * name beside the serialized object, and the unwrap helpers let a reader choose the class to
 * decode into.
 */
package ru.dz.map_tracker.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.dz.map_tracker.api.pojo.Airport;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.api.pojo.ReplicantLoginReply;
import ru.dz.map_tracker.api.pojo.ReplicantLoginRequest;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;

public class JsonAPI
{
    private static final Gson gson = new GsonBuilder()
        .registerTypeAdapter(Instant.class, new InstantTypeAdapter())
        .registerTypeAdapter(Color.class, new ColorTypeAdapter())
        .create();

    public interface IInterface
    {
        String serialize();
    }

    public static Gson getGson()
    {
        return gson;
    }

    public static String encodeTargetUpdateList(List<TargetUpdate<?>> in)
    {
        // The list is written as a plain JSON array, the same form that decodeTargetUpdateList
        // reads back.
        return gson.toJson(in.toArray(new TargetUpdate[0]));
    }

    public static String encodeTargetId(TargetId in)
    {
        return gson.toJson(in);
    }

    public static String encodeTargetUpdate(TargetUpdate<?> in)
    {
        return gson.toJson(in);
    }

    public static ReplicantLoginRequest decodeReplicantLoginRequest(JsonObject json)
    {
        return gson.fromJson(json,ReplicantLoginRequest.class);
    }

    public static ReplicantLoginReply decodeReplicantLoginReply(JsonObject json)
    {
        return gson.fromJson(json,ReplicantLoginReply.class);
    }

    public static List<TargetUpdate<?>> decodeTargetUpdateList(final String json)
    {
        final TargetUpdate[] array = gson.fromJson(json, TargetUpdate[].class);
        // Arrays.asList gives a fixed-size list backed by the decoded array, so callers cannot add
        // or remove entries.
        return Arrays.asList(array);
    }

    public static TargetUpdate<?> decodeTargetUpdate(final String json)
    {
        return gson.fromJson(json, TargetUpdate.class);
    }
    public static TargetId decodeTargetId(final String json)
    {
        return gson.fromJson(json, TargetId.class);
    }

    public static OperatorAction decodeOperatorAction(final JsonObject json)
    {
        return gson.fromJson(json, OperatorAction.class);
    }

    public static String wrapTaggedObject(final Object o)
    {
        // o must not be null, because its runtime class supplies the tag; the result looks like
        // {"class":"ru.dz.map_tracker.api.chat.TextChatMessage","object":{...}}.
        final JsonElement jt = gson.toJsonTree(o);
        final JsonObject wrapper = new JsonObject();
        wrapper.addProperty("class", o.getClass().getName());
        wrapper.add("object", jt);
        return gson.toJson(wrapper);
    }

    public static String unwrapClassName(JsonObject wrapper)
    {
        final JsonElement jsonElement = wrapper.get("class");
        // A wrapper without a class key yields null instead of throwing.
        if( jsonElement == null )
            return null;
        return jsonElement.getAsString();
    }

    public static JsonObject unwrapObjectJson(JsonObject wrapper)
    {
        // If the object key is missing, get returns null and this throws NullPointerException; if
        // the value is not an object, getAsJsonObject throws IllegalStateException.
        return wrapper.get("object").getAsJsonObject();
    }

    public static JsonElement decodeJsonTree(String line)
    {
        return JsonParser.parseString(line);
    }

    private static Airport decodeAirport(JsonElement json)
    {
        return gson.fromJson(json, Airport.class);
    }

    public static List<Airport> decodeAirports(String json)
    {
        final JsonElement jt = decodeJsonTree(json);
        // Expects a top-level object whose rows member is an array; each element of that array is
        // mapped field by field onto Airport.
        final JsonArray rows = jt.getAsJsonObject().get("rows").getAsJsonArray();
        final ArrayList<Airport> airports = new ArrayList<>();
        for( JsonElement jsonElement : rows )
            airports.add(decodeAirport(jsonElement));
        return airports;
    }

}
