/*
 * Carries a replicant client's host, user name and password, set once in the constructor and read
 * through getters. toJson and fromJson convert it through JsonAPI.
 */
package ru.dz.map_tracker.api.pojo;

import com.google.gson.JsonElement;

import ru.dz.map_tracker.api.JsonAPI;

/**
 * Login request of a replicant client.
 */
public final class ReplicantLoginRequest {
    private String replicantClientHost;
    private String userName;
    private String userPassword;

    public ReplicantLoginRequest( String replicantClientHost, String userName, String userPassword ) {
        this.replicantClientHost = replicantClientHost;
        this.userName = userName;
        this.userPassword = userPassword;
    }
    public String getReplicantClientHost() {
        return replicantClientHost;
    }
    public String getUserName() {
        return userName;
    }
    public String getUserPassword() {
        return userPassword;
    }

    public String toJson() {
        return JsonAPI.wrapTaggedObject(this);
    }

    /**
     * Calls getAsJsonObject, so a non-object element fails before decoding.
     */
    public static ReplicantLoginRequest fromJson(JsonElement js) {
        return JsonAPI.decodeReplicantLoginRequest(js.getAsJsonObject());
    }
}
