package ru.dz.map_tracker.radar.serp;

/**
 * Message types of the SerpBC UDP protocol; the type code is the first byte of every datagram.
 * <p>
 * The numeric codes are not known from the code (they come from the device's protocol document).
 * They are chosen once here: requests count up from 0x01, each answer is its request code with
 * the high bit set, and the unsolicited detector status is 0x90.
 */
public enum SerpBCMessageType {
    EnumRequest(0x01),
    EnumAnswer(0x81),
    StatusRequest(0x02),
    StatusAnswer(0x82),
    ResetRequest(0x03),
    ResetAnswer(0x83),
    RelayCmdRequest(0x04),
    RelayCmdAnswer(0x84),
    SearchRequest(0x05),
    SearchAnswer(0x85),
    AzimuthRequest(0x06),
    AzimuthAnswer(0x86),
    SetMacRequest(0x07),
    SetMacAnswer(0x87),
    SetIPRequest(0x08),
    SetIPAnswer(0x88),
    DetectorStatus(0x90);

    final int typeCode;

    SerpBCMessageType(int typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * @return the type with this code, or null for a code no type has
     */
    public static SerpBCMessageType byType(int code) {
        for (SerpBCMessageType t : values()) {
            if (t.typeCode == code)
                return t;
        }
        return null;
    }
}
