/*
 * Carries the server's answer to a replicant login, a success flag and a host name, as public
 * fields converted to and from JSON by JsonAPI.
 */
package ru.dz.map_tracker.api.pojo;

import com.google.gson.JsonElement;

import ru.dz.map_tracker.api.JsonAPI;

public class ReplicantLoginReply {
    public String replicantSeverHost;
    public boolean loginSuccess;

    public String toJson() {
        return JsonAPI.wrapTaggedObject(this);
    }

    public static ReplicantLoginReply fromJson(JsonElement js) {
        return JsonAPI.decodeReplicantLoginReply(js.getAsJsonObject());
    }
}
