package ru.dz.map_tracker.api.open;

import com.google.gson.annotations.SerializedName;

/**
 * Type of data transfer protocols to be exposed to the world.
 */

@Deprecated
public enum ApiProtocolType {
    @SerializedName("CkbRecv")
    CkbRecv,

    @SerializedName("CkbSend")
    CkbSend,

    @SerializedName("JsonRecv")
    JsonRecv,

    @SerializedName("JsonSend")
    JsonSend,

    @SerializedName("JsonTcpRecv")
    JsonTcpRecv,

    @SerializedName("JsonTcpSend")
    JsonTcpSend,;

}
