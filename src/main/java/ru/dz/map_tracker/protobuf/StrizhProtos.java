/*
 * Builds, once when the class is first initialized, a protobuf file descriptor from a serialized
 * descriptor string plus the descriptor of FoundSignalParamsOuterClass, which it depends on. For
 * each message type, it then looks up the type's descriptor by position and pairs it with a
 * FieldAccessorTable of camel-case field names. Those names are what reflective get, set and has
 * accessors are resolved against. Every static field is assigned inside the static initializer,
 * which the JVM runs before any static method here can return. As a result, getDescriptor and the
 * package-private descriptor and table fields are fully populated when anything reads them.
 */
package ru.dz.map_tracker.protobuf;

import TraceRemoteNotifying.FoundSignalParamsOuterClass;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Holds only static state and has no instances; the package-private fields are reachable only from
 * code in ru.dz.map_tracker.protobuf.
 */
public final class StrizhProtos {

    /**
     * Private so the holder cannot be instantiated; everything useful here is static.
     */
    private StrizhProtos() {
    }

    /**
     * Each Descriptor/FieldAccessorTable pair belongs to one message type. As static finals, each
     * must be assigned exactly once, and that happens in the static block below. Java rejects the
     * class if any is left unassigned there.
     */
    static final Descriptors.Descriptor internal_static_abla_proto_TraceRemoteMessage_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_TraceRemoteMessage_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_SystemCheckAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_SystemCheckAnswer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_FastCheckAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_FastCheckAnswer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_ScannerCommandRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_ScannerCommandRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_ScannerCommandAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_ScannerCommandAnswer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_JammersCommandRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_JammersCommandRequest_fieldAccessorTable;
    /**
     * Descriptors for nested message types are taken from their parent's nested types rather than
     * the file's top-level list, so the parent descriptor field must already be set before these
     * are read.
     */
    static final Descriptors.Descriptor internal_static_abla_proto_JammersCommandRequest_Jammer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_JammersCommandRequest_Jammer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_JammersCommandAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_JammersCommandAnswer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_AlarmEvent_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_AlarmEvent_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_GetJammersAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_GetJammersAnswer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_GetJammersAnswer_JammerDescription_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_GetJammersAnswer_JammerDescription_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_SetJammersGainRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_SetJammersGainRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_SetJammersGainRequest_JammerGainReqVal_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_SetJammersGainRequest_JammerGainReqVal_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_SetJammersGainAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_SetJammersGainAnswer_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_SetJammersGainAnswer_JammerGainAnswVal_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_SetJammersGainAnswer_JammerGainAnswVal_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_abla_proto_GetGPSDataAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_GetGPSDataAnswer_fieldAccessorTable;

    /**
     * The last top-level pair, filled from position 12 of the file's message types.
     */
    static final Descriptors.Descriptor internal_static_abla_proto_GetTraceVersionAnswer_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_abla_proto_GetTraceVersionAnswer_fieldAccessorTable;

    /**
     * Not final, but written only once in the static block; after a successful class
     * initialization it is never null.
     */
    private static Descriptors.FileDescriptor descriptor;

    /**
     * Empty body, so registering against any registry is a no-op; callers can still invoke it
     * uniformly alongside other descriptor holders.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast makes overload resolution pick the ExtensionRegistryLite version. Without it, the
     * call would bind to this more specific overload and recurse until the stack overflows.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Returns the file descriptor built in the static block. If that block threw, the class fails
     * to initialize and this method is never reached normally.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    static {
        // The serialized descriptor is kept as one array element built from many concatenated
        // literals. The octal escapes stand for raw bytes in protobuf wire format, where nested
        // entries carry length prefixes, so changing any piece by hand misaligns everything after
        // it and parsing fails at class load.
        String[] descriptorData;
        descriptorData = new String[] {
                "\n\024StrizhPtorocol.proto\022\nabla.proto\032\031found_signal_params.proto\"\262\n" +
                "\n\022TraceRemoteMessage\022@\n\014message_type\030\001 " +
                "\002(\0162*.abla.proto.TraceRemoteMessage.MessageType\022:\n\023system_c" +
                "heck_answer\030\002 \001(\0132\035.abla.proto.SystemCheckAnswer\0226\n\021fas" +
                "t_check_answer\030\003 \001(\0132\033.abla.proto.FastCheckAnswer\022B\n" +
                "\027scanner_command_request\030\004 \001(\0132!.abla.prot" +
                "o.ScannerCommandRequest\022@\n\026scanner_comman" +
                "d_answer\030\005 \001(\0132 .abla.proto.ScannerComma" +
                "ndAnswer\022B\n\027jammers_command_request\030\006 \001(\013" +
                "2!.abla.proto.JammersCommandRequest\022@\n\026ja" +
                "mmers_command_answer\030\007 \001(\0132 .abla.proto." +
                "JammersCommandAnswer\022+\n\013alarm_event\030\010 \001(" +
                "\0132\026.abla.proto.AlarmEvent\0228\n\022get_jammers_" +
                "answer\030\t \001(\0132\034.abla.proto.GetJammersAnswe" +
                "r\022C\n\030set_jammers_gain_request\030\n \001(\0132!.abl" +
                "a.proto.SetJammersGainRequest\022A\n\027set_jamm" +
                "ers_gain_answer\030\013 \001(\0132 .abla.proto.SetJa" +
                "mmersGainAnswer\0229\n\023get_gps_data_answer\030\014 " +
                "\001(\0132\034.abla.proto.GetGPSDataAnswer\022C\n\030get_" +
                "trace_version_answer\030\r \001(\0132!.abla.proto." +
                "GetTraceVersionAnswer\"\352\003\n\013MessageType\022\030\n\024S" +
                "YSTEM_CHECK_REQUEST\020\001\022\027\n\023SYSTEM_CHECK_AN" +
                "SWER\020\002\022\026\n\022FAST_CHECK_REQUEST\020\003\022\025\n\021FAST_CH" +
                "ECK_ANSWER\020\004\022\033\n\027SCANNER_COMMAND_REQUEST\020" +
                "\005\022\032\n\026SCANNER_COMMAND_ANSWER\020\006\022\033\n\027JAMMERS_" +
                "COMMAND_REQUEST\020\007\022\032\n\026JAMMERS_COMMAND_ANS" +
                "WER\020\010\022\017\n\013ALARM_EVENT\020\t\022\027\n\023GET_JAMMERS_REQ" +
                "UEST\020\n\022\026\n\022GET_JAMMERS_ANSWER\020\013\022\034\n\030SET_JAM" +
                "MERS_GAIN_REQUEST\020\014\022\033\n\027SET_JAMMERS_GAIN_" +
                "ANSWER\020\r\022\030\n\024GET_GPS_DATA_REQUEST\020\016\022\027\n\023GE" +
                "T_GPS_DATA_ANSWER\020\017\022!\n\035GET_TRACE_EXE_VER" +
                "SION_REQUEST\020\020\022 \n\034GET_TRACE_EXE_VERSION_A" +
                "NSWER\020\021\022\010\n\004PING\020\022\022\010\n\004PONG\020\023\"\231\001\n\021SystemChe" +
                "ckAnswer\022\027\n\014warning_code\030\001 \002(\005:\0010\022$\n\020war" +
                "ning_code_ext\030\002 \002(\t:\nnot inited\022\"\n\023is_sc" +
                "anner_activate\030\003 \002(\010:\005false\022!\n\022is_jammer" +
                "_activate\030\004 \002(\010:\005false\"X\n\017FastCheckAnswe" +
                "r\022\"\n\023is_scanner_activate\030\001 \002(\010:\005false\022!\n" +
                "\022is_jammer_activate\030\002 \002(\010:\005false\"6\n\025Scann" +
                "erCommandRequest\022\035\n\016scanner_enable\030\001 \002(\010" +
                ":\005false\"`\n\024ScannerCommandAnswer\022!\n\022is_sc" +
                "anner_enabled\030\001 \002(\010:\005false\022%\n\021error_desc" +
                "ription\030\002 \002(\t:\nnot inited\"\230\001\n\025JammersCom" +
                "mandRequest\022\035\n\016jammers_enable\030\001 \002(\010:\005fal" +
                "se\0229\n\007jammers\030\002 \003(\0132(.abla.proto.Jammers" +
                "CommandRequest.Jammer\032%\n\006Jammer\022\n\n\002ip\030\001 " +
                "\002(\t\022\017\n\007channel\030\002 \002(\005\"`\n\024JammersCommandAns" +
                "wer\022!\n\022is_jammers_enabled\030\001 \002(\010:\005false\022%\n" +
                "\021error_description\030\002 \002(\t:\nnot inited\"L\n\n" +
                "AlarmEvent\022>\n\rsignal_params\030\001 \002(\0132\'.Trac" +
                "eRemoteNotifying.FoundSignalParams\"\364\001\n\020G" +
                "etJammersAnswer\022?\n\007jammers\030\001 \003(\0132..abla.p" +
                "roto.GetJammersAnswer.JammerDescription\032" +
                "\236\001\n\021JammerDescription\022\014\n\004name\030\001 \002(\t\022\n\n\002ip" +
                "\030\002 \002(\t\022\017\n\007channel\030\003 \002(\005\022\020\n\010cur_gain\030\004 \002(\005" +
                "\022\020\n\010max_gain\030\005 \002(\005\022\020\n\010min_gain\030\006 \002(\005\022\022\n\nis" +
                "_enabled\030\007 \002(\010\022\024\n\014is_connected\030\010 \002(\010\"\237\001\n\025" +
                "SetJammersGainRequest\022C\n\007jammers\030\001 \003(\01322." +
                "abla.proto.SetJammersGainRequest.JammerGa" +
                "inReqVal\032A\n\020JammerGainReqVal\022\n\n\002ip\030\001 \002(\t\022" +
                "\017\n\007channel\030\002 \002(\005\022\020\n\010new_gain\030\003 \002(\005\"\306\001\n\024Set" +
                "JammersGainAnswer\022C\n\007jammers\030\001 \003(\01322.abla" +
                ".proto.SetJammersGainAnswer.JammerGainAns" +
                "wVal\032i\n\021JammerGainAnswVal\022\n\n\002ip\030\001 \002(\t\022\017\n\007c" +
                "hannel\030\002 \002(\005\022\020\n\010new_gain\030\003 \002(\005\022%\n\021error_d" +
                "escription\030\004 \002(\t:\nnot inited\"\354\002\n\020GetGPSDa" +
                "taAnswer\022\"\n\023is_device_connected\030\001 \002(\010:\005f" +
                "alse\022\"\n\023is_device_presented\030\002 \002(\010:\005false" +
                "\022\016\n\003lat\030\003 \002(\001:\0010\022\016\n\003lon\030\004 \002(\001:\0010\022\016\n\003alt\030\005 \002" +
                "(\001:\0010\022\035\n\016is_valid_speed\030\006 \002(\010:\005false\022\021\n\005s" +
                "peed\030\007 \002(\001:\002-1\022$\n\025is_valid_travel_angle\030\010" +
                " \002(\010:\005false\022\030\n\014travel_angle\030\t \002(\001:\002-1\022\025\n" +
                "\ntime_stamp\030\n \002(\003:\0010\022\030\n\tis_locked\030\013 \002(\010:" +
                "\005false\022\036\n\023tracking_satellites\030\014 \002(\005:\0010\022\035" +
                "\n\022visible_satellites\030\r \002(\005:\0010\"g\n\025GetTrace" +
                "VersionAnswer\022\020\n\005major\030\001 \002(\005:\0010\022\030\n\rpotoco" +
                "l_major\030\002 \002(\005:\0010\022\020\n\005minor\030\003 \002(\005:\0010\022\020\n\005bui" +
                "ld\030\004 \002(\005:\0010B,\n\032ru.dz.map_tracker.protobu" +
                "fB\014StrizhProtosP\001"
        };
        // Parses the serialized bytes and links them against the given dependency descriptors.
        // Calling FoundSignalParamsOuterClass.getDescriptor() here initializes that class first,
        // so the type it defines can be resolved. If a referenced dependency is absent or the
        // bytes are malformed, the library throws and class initialization fails.
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new
                Descriptors.FileDescriptor[]{FoundSignalParamsOuterClass.getDescriptor(), });

        // Top-level types are fetched by position, so indices 0 to 12 must follow the order in
        // which messages appear in the serialized data. Shifting that order without renumbering
        // these lookups would attach the wrong descriptor to each field name below.
        internal_static_abla_proto_TraceRemoteMessage_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        // The table pairs the descriptor with one camel-case name per field, matched to the fields
        // by position. The library later resolves accessor methods from these names, for example
        // "GetGpsDataAnswer" gives getGetGpsDataAnswer and hasGetGpsDataAnswer. That is why this
        // spelling, not the type name GetGPSDataAnswer, is what counts.
        internal_static_abla_proto_TraceRemoteMessage_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_TraceRemoteMessage_descriptor,
                new java.lang.String[]{"MessageType", "SystemCheckAnswer", "FastCheckAnswer",
                        "ScannerCommandRequest", "ScannerCommandAnswer", "JammersCommandRequest",
                        "JammersCommandAnswer", "AlarmEvent", "GetJammersAnswer", "SetJammersGainRequest",
                        "SetJammersGainAnswer", "GetGpsDataAnswer", "GetTraceVersionAnswer",});
        // Four names, positionally matched to the four fields of this message; the trailing comma
        // in the initializer is legal Java and adds no element.
        internal_static_abla_proto_SystemCheckAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_abla_proto_SystemCheckAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_SystemCheckAnswer_descriptor,
                new java.lang.String[]{"WarningCode", "WarningCodeExt", "IsScannerActivate",
                        "IsJammerActivate",});
        // Uses the same two names as the last two in SystemCheckAnswer, but each table is bound to
        // its own descriptor, so accessors never cross between the types.
        internal_static_abla_proto_FastCheckAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_abla_proto_FastCheckAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_FastCheckAnswer_descriptor,
                new java.lang.String[]{"IsScannerActivate", "IsJammerActivate",});
        // Single-field table; a one-element array still has to be supplied because the names are
        // matched by position.
        internal_static_abla_proto_ScannerCommandRequest_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_abla_proto_ScannerCommandRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_ScannerCommandRequest_descriptor,
                new java.lang.String[]{"ScannerEnable",});
        // Two names, in the order of the message's fields.
        internal_static_abla_proto_ScannerCommandAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_abla_proto_ScannerCommandAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_ScannerCommandAnswer_descriptor,
                new java.lang.String[]{"IsScannerEnabled", "ErrorDescription",});
        // "Jammers" names a repeated field, so the library resolves list-style accessors from it,
        // such as getJammersList and getJammersCount, rather than a single getter.
        internal_static_abla_proto_JammersCommandRequest_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(5);
        internal_static_abla_proto_JammersCommandRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_JammersCommandRequest_descriptor,
                new java.lang.String[]{"JammersEnable", "Jammers",});
        // Position 0 of the parent's nested types; this depends on the parent descriptor assigned
        // a few lines above, so these two steps cannot be swapped.
        internal_static_abla_proto_JammersCommandRequest_Jammer_descriptor =
                internal_static_abla_proto_JammersCommandRequest_descriptor.getNestedTypes().get(0);
        internal_static_abla_proto_JammersCommandRequest_Jammer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_JammersCommandRequest_Jammer_descriptor,
                new java.lang.String[]{"Ip", "Channel",});
        // Mirrors ScannerCommandAnswer's shape: a flag name followed by "ErrorDescription".
        internal_static_abla_proto_JammersCommandAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(6);
        internal_static_abla_proto_JammersCommandAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_JammersCommandAnswer_descriptor,
                new java.lang.String[]{"IsJammersEnabled", "ErrorDescription",});
        // Its single field refers to the message type defined in the dependency file, which is why
        // the dependency must be passed to the file build above.
        internal_static_abla_proto_AlarmEvent_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(7);
        internal_static_abla_proto_AlarmEvent_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(internal_static_abla_proto_AlarmEvent_descriptor,
                new java.lang.String[]{"SignalParams",});
        // One repeated field whose element type is the nested type read next from this descriptor.
        internal_static_abla_proto_GetJammersAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(8);
        internal_static_abla_proto_GetJammersAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(internal_static_abla_proto_GetJammersAnswer_descriptor,
                new java.lang.String[]{"Jammers",});
        // Eight names for eight fields. Position matters: swapping "CurGain" and "MaxGain" here
        // would make each reflective accessor read the other field.
        internal_static_abla_proto_GetJammersAnswer_JammerDescription_descriptor =
                internal_static_abla_proto_GetJammersAnswer_descriptor.getNestedTypes().get(0);
        internal_static_abla_proto_GetJammersAnswer_JammerDescription_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_GetJammersAnswer_JammerDescription_descriptor,
                new java.lang.String[]{"Name", "Ip", "Channel", "CurGain", "MaxGain", "MinGain",
                        "IsEnabled", "IsConnected",});
        // One repeated field whose elements are the nested gain entries set up next.
        internal_static_abla_proto_SetJammersGainRequest_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(9);
        internal_static_abla_proto_SetJammersGainRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_SetJammersGainRequest_descriptor,
                new java.lang.String[]{"Jammers",});
        // Taken from the request's own nested types, so it is a separate type from the answer's
        // nested entry even though three names coincide.
        internal_static_abla_proto_SetJammersGainRequest_JammerGainReqVal_descriptor =
                internal_static_abla_proto_SetJammersGainRequest_descriptor.getNestedTypes().get(0);
        internal_static_abla_proto_SetJammersGainRequest_JammerGainReqVal_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_SetJammersGainRequest_JammerGainReqVal_descriptor,
                new java.lang.String[]{"Ip", "Channel", "NewGain",});
        // Same single-field layout as the request, paired with its own descriptor.
        internal_static_abla_proto_SetJammersGainAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(10);
        internal_static_abla_proto_SetJammersGainAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_SetJammersGainAnswer_descriptor,
                new java.lang.String[]{"Jammers",});
        // Adds "ErrorDescription" as a fourth name after the three shared with the request entry,
        // and the count must stay at four to match the fields.
        internal_static_abla_proto_SetJammersGainAnswer_JammerGainAnswVal_descriptor =
                internal_static_abla_proto_SetJammersGainAnswer_descriptor.getNestedTypes().get(0);
        internal_static_abla_proto_SetJammersGainAnswer_JammerGainAnswVal_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_SetJammersGainAnswer_JammerGainAnswVal_descriptor,
                new java.lang.String[]{"Ip", "Channel", "NewGain", "ErrorDescription",});
        // Position 11 of the top-level types. Its table lists thirteen names, from
        // IsDeviceConnected through VisibleSatellites, one per field in field order.
        internal_static_abla_proto_GetGPSDataAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(11);
        internal_static_abla_proto_GetGPSDataAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_GetGPSDataAnswer_descriptor,
                new java.lang.String[]{"IsDeviceConnected", "IsDevicePresented", "Lat", "Lon", "Alt",
                        "IsValidSpeed", "Speed", "IsValidTravelAngle", "TravelAngle", "TimeStamp", "IsLocked",
                        "TrackingSatellites", "VisibleSatellites",});

        // Position 12, the last top-level lookup. "PotocolMajor" is used as it stands, so the
        // accessors resolved from it are named getPotocolMajor and so on.
        internal_static_abla_proto_GetTraceVersionAnswer_descriptor =
                (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(12);
        internal_static_abla_proto_GetTraceVersionAnswer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_abla_proto_GetTraceVersionAnswer_descriptor,
                new java.lang.String[]{"Major", "PotocolMajor", "Minor", "Build",});

        FoundSignalParamsOuterClass.getDescriptor();
    }

}
