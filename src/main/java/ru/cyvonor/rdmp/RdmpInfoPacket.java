/*
 * Defines one Protocol Buffers message, InfoPacket, with two required unsigned 32-bit fields (type
 * and id), one optional byte field (data), and a nested PacketType enum that maps numbers to named
 * packet kinds. Callers get immutable InfoPacket objects in two ways: by setting fields on a
 * Builder and calling build(), or by handing bytes to PARSER, which runs Builder.mergeFrom over a
 * CodedInputStream and then builds the result. A bit field records which fields are present, and
 * writeTo, getSerializedSize, equals, hashCode and the required-field check all read it. The outer
 * class's static initializer builds the schema descriptor and the field accessor table, and every
 * reflective call depends on both. The type field is stored as a raw int, so callers convert it
 * with PacketType.forNumber, which returns null for unlisted numbers.
 */
package ru.cyvonor.rdmp;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holder for the message class and its schema objects; the private constructor keeps it from being
 * instantiated, and its static block must finish before any descriptor lookup can succeed.
 */
public final class RdmpInfoPacket {
    /**
     * Read-only view shared by InfoPacket and its Builder, so code that only reads fields can take
     * either one; each has* method reports presence, because the matching getter returns 0 or an
     * empty ByteString when the field is unset.
     */
    public interface InfoPacketOrBuilder extends MessageOrBuilder {
        boolean hasType();

        int getType();

        boolean hasId();

        int getId();

        boolean hasData();

        ByteString getData();
    }


    /**
     * Immutable message value: fields are set only by Builder.buildPartial0 before the instance is
     * handed out, which is why size, hash and initialization results can be cached in fields after
     * the first computation.
     */
    public static final class InfoPacket
            extends GeneratedMessageV3
            implements InfoPacketOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Presence bits: 0x1 marks type, 0x2 marks id and 0x4 marks data; a field whose bit is
         * clear counts as absent even when its stored value equals the default.
         */
        private int bitField0_;

        /**
         * Used only by Builder.buildPartial; the base constructor takes the builder's unknown
         * fields, and the field values and presence bits are copied afterwards by buildPartial0.
         */
        private InfoPacket(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Produces an instance with no presence bits set; DEFAULT_INSTANCE and newInstance are
         * both made this way.
         */
        private InfoPacket() {
            data_ = ByteString.EMPTY;
        }

        /**
         * Hook the base library calls when it needs a fresh empty instance reflectively; the
         * parameter type only limits who can call it.
         */
        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(
                UnusedPrivateParameter unused) {
            return new InfoPacket();
        }

        /**
         * Reads the descriptor set by the outer class's static block, so it is valid only once
         * RdmpInfoPacket has finished loading.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return RdmpInfoPacket.internal_static_Rdmp_InfoPacket_descriptor;
        }

        /**
         * Binds the accessor names listed in the outer static block to this class's and Builder's
         * methods on first use; reflective getField and setField go through this table.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return RdmpInfoPacket.internal_static_Rdmp_InfoPacket_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            InfoPacket.class, InfoPacket.Builder.class);
        }

        /**
         * Named packet kinds with explicit numbers that are not contiguous. The message's type
         * field is a plain int, not this enum, so a value outside the list can be stored and sent;
         * forNumber returns null for such a value.
         */
        public enum PacketType
                implements ProtocolMessageEnum {
            /**
             * Declaration order must match the order of values in the enum descriptor, because
             * getValueDescriptor indexes by ordinal() and valueOf(EnumValueDescriptor) indexes
             * VALUES by the descriptor index; reordering constants would silently map values to
             * the wrong descriptors.
             */
            Notification(1),
            Target(2),
            Pixmap(3),
            Video(4),
            FlightPlan(5),
            Route(6),
            Telemetry(7),
            DiscoveryBeacon(8),
            OperationsInstructions(9),
            AirspaceStructure(10),
            DiscoveryBeaconLite(11),
            OperationsInstructionsReport(12),
            DiscoveryBeaconRequest(13),
            FileFragment(14),
            FileRequest(15),
            PhotoPlanRequest(16),
            PhotoPlanResponse(17),
            RtrMessage(18),
            FortisState(19),
            AttackRlsTask(20),
            AttackRlsTaskAnswer(21),
            SearchRlsTask(22),
            SearchRlsAnswer(23),
            UavStateExtended(24),
            MeteoData(25),
            ViewArea(26),
            CameraInfo(27),
            TaskMessage(28),
            HandShake(69888),
            KtpState(1048577),
            EwfRecon(1052673),
            EwfUserAction(1052674),
            EwfServiceMessage(1052675),
            EwfRemoteCommands(1052676),
            EwfRemoteCommandsAck(1052677),
            EwfRemoteNetwork(1052678),
            SatelliteSuppressionRecon(1056769),
            SatelliteSuppressionAvailableModesRequest(1056770),
            SatelliteSuppressionAvailableModesResponse(1056771),
            SatelliteSuppressionExtendedRecon(1056772),
            SatelliteStartImitationTask(1056773),
            SatelliteStartSuppressionTask(1056774),
            SatelliteStopTask(1056775),
            SatelliteTaskReply(1056776),
            SatellitePayloadStatus(1056777),
            SatellitePayloadStatusRequest(1056784),
            SatelliteTargetInfo(1056785),
            SatelliteTargetAngleInfo(1056786),
            NpuCameraFlightRequest(1060865),
            NpuCameraFlightResponse(1060866),
            NpuCameraFlightPointer(1060867),
            NpuShowMarker(1060868),
            NpuCameraFlightStatusRequest(1060869),
            GetPositionRequest(1064961),
            GetPositionResponse(1064962),
            PikeCamState(17076225),
            PikeCamCommand(17076226),
            PikeCamAlarmState(17076227),
            PikeRoute(17076228),
            FireSupportResponse(1069061),
            BurstInfo(1069062),
            FlightStatus(1069063),
            FireAdjustmentRequest(1069064),
            FireAdjustmentAnswer(1069065),
            MeetingPoint(1069072),
            MissionResourcesMessage(1073157),
            FireSupportTask(1114114),
            MeteoRequest(1114118),
            MeteoAvgResponse(1114119),
            MeteoSituationInfo(1114120),
            MeteoResponse(1114121),
            AvgWindRequest(17825808),
            AvgWindResponse(1114129),
            InformalMessage(1114130),
            GeoMeteoRequest(17825811),
            GeoMeteoResponse(1114132),
            UhfSourceInfo(2101249),
            UhfEesInfo(2101250),
            RtrSourceInfo(2101251),
            RloSourceInfo(2101252),
            AisSourceInfo(2101253),
            Active3gpp(2105345),
            ActiveShelest(2105349),
            RadarDetectorMessage(2105350),
            EphemerisMask(1179649),
            EphemerisData(1179650),
            RequestEphemerisData(1179651),
            AlmanacMask(1179652),
            Almanac(1179653),
            VereskResult(2109441),
            DfPostTypeValueMin(2121728),
            DfPostRegistration(2121729),
            DfConnectionControl(2121730),
            DfSimpleACARSTask(2121731),
            DfSimpleGMDSSTask(2121732),
            DfSimpleVDLm2Task(2121733),
            DfSimpleTaskControl(2121734),
            DfSimpleTaskStatus(2121735),
            DfSimpleResult(2121736),
            DfTechnicalStateInfo(2121737),
            DfSWTaskParams(2121744),
            DfSWTaskResults(2121745),
            DfDirectAudioReceiverCtrl(2121746),
            DfWiFiSigBoadInfo(2121747),
            DfWiFiTask(2121748),
            DfWiFiTaskResult(2121749),
            DfPostTypeValueMax(2124185),
            PbDocStruct(10063873),
            PbDocNotify(10063874),
            SkySensorReport(2113537),
            SkySensorResultRequest(2113538),
            SkySensorRequest(2113539),
            SkySensorResponse(2113540),
            ;

            /**
             * Compile-time int constants equal to each constant's number; unlike the enum
             * constants they can label a switch over getType() directly, e.g. case HandShake_VALUE
             * matches 69888.
             */
            public static final int Notification_VALUE = 1;
            public static final int Target_VALUE = 2;
            public static final int Pixmap_VALUE = 3;
            public static final int Video_VALUE = 4;
            public static final int FlightPlan_VALUE = 5;
            public static final int Route_VALUE = 6;
            public static final int Telemetry_VALUE = 7;
            public static final int DiscoveryBeacon_VALUE = 8;
            public static final int OperationsInstructions_VALUE = 9;
            public static final int AirspaceStructure_VALUE = 10;
            public static final int DiscoveryBeaconLite_VALUE = 11;
            public static final int OperationsInstructionsReport_VALUE = 12;
            public static final int DiscoveryBeaconRequest_VALUE = 13;
            public static final int FileFragment_VALUE = 14;
            public static final int FileRequest_VALUE = 15;
            public static final int PhotoPlanRequest_VALUE = 16;
            public static final int PhotoPlanResponse_VALUE = 17;
            public static final int RtrMessage_VALUE = 18;
            public static final int FortisState_VALUE = 19;
            public static final int AttackRlsTask_VALUE = 20;
            public static final int AttackRlsTaskAnswer_VALUE = 21;
            public static final int SearchRlsTask_VALUE = 22;
            public static final int SearchRlsAnswer_VALUE = 23;
            public static final int UavStateExtended_VALUE = 24;
            public static final int MeteoData_VALUE = 25;
            public static final int ViewArea_VALUE = 26;
            public static final int CameraInfo_VALUE = 27;
            public static final int TaskMessage_VALUE = 28;
            public static final int HandShake_VALUE = 69888;
            public static final int KtpState_VALUE = 1048577;
            public static final int EwfRecon_VALUE = 1052673;
            public static final int EwfUserAction_VALUE = 1052674;
            public static final int EwfServiceMessage_VALUE = 1052675;
            public static final int EwfRemoteCommands_VALUE = 1052676;
            public static final int EwfRemoteCommandsAck_VALUE = 1052677;
            public static final int EwfRemoteNetwork_VALUE = 1052678;
            public static final int SatelliteSuppressionRecon_VALUE = 1056769;
            public static final int SatelliteSuppressionAvailableModesRequest_VALUE = 1056770;
            public static final int SatelliteSuppressionAvailableModesResponse_VALUE = 1056771;
            public static final int SatelliteSuppressionExtendedRecon_VALUE = 1056772;
            public static final int SatelliteStartImitationTask_VALUE = 1056773;
            public static final int SatelliteStartSuppressionTask_VALUE = 1056774;
            public static final int SatelliteStopTask_VALUE = 1056775;
            public static final int SatelliteTaskReply_VALUE = 1056776;
            public static final int SatellitePayloadStatus_VALUE = 1056777;
            public static final int SatellitePayloadStatusRequest_VALUE = 1056784;
            public static final int SatelliteTargetInfo_VALUE = 1056785;
            public static final int SatelliteTargetAngleInfo_VALUE = 1056786;
            public static final int NpuCameraFlightRequest_VALUE = 1060865;
            public static final int NpuCameraFlightResponse_VALUE = 1060866;
            public static final int NpuCameraFlightPointer_VALUE = 1060867;
            public static final int NpuShowMarker_VALUE = 1060868;
            public static final int NpuCameraFlightStatusRequest_VALUE = 1060869;
            public static final int GetPositionRequest_VALUE = 1064961;
            public static final int GetPositionResponse_VALUE = 1064962;
            public static final int PikeCamState_VALUE = 17076225;
            public static final int PikeCamCommand_VALUE = 17076226;
            public static final int PikeCamAlarmState_VALUE = 17076227;
            public static final int PikeRoute_VALUE = 17076228;
            public static final int FireSupportResponse_VALUE = 1069061;
            public static final int BurstInfo_VALUE = 1069062;
            public static final int FlightStatus_VALUE = 1069063;
            public static final int FireAdjustmentRequest_VALUE = 1069064;
            public static final int FireAdjustmentAnswer_VALUE = 1069065;
            public static final int MeetingPoint_VALUE = 1069072;
            public static final int MissionResourcesMessage_VALUE = 1073157;
            public static final int FireSupportTask_VALUE = 1114114;
            public static final int MeteoRequest_VALUE = 1114118;
            public static final int MeteoAvgResponse_VALUE = 1114119;
            public static final int MeteoSituationInfo_VALUE = 1114120;
            public static final int MeteoResponse_VALUE = 1114121;
            public static final int AvgWindRequest_VALUE = 17825808;
            public static final int AvgWindResponse_VALUE = 1114129;
            public static final int InformalMessage_VALUE = 1114130;
            public static final int GeoMeteoRequest_VALUE = 17825811;
            public static final int GeoMeteoResponse_VALUE = 1114132;
            public static final int UhfSourceInfo_VALUE = 2101249;
            public static final int UhfEesInfo_VALUE = 2101250;
            public static final int RtrSourceInfo_VALUE = 2101251;
            public static final int RloSourceInfo_VALUE = 2101252;
            public static final int AisSourceInfo_VALUE = 2101253;
            public static final int Active3gpp_VALUE = 2105345;
            public static final int ActiveShelest_VALUE = 2105349;
            public static final int RadarDetectorMessage_VALUE = 2105350;
            public static final int EphemerisMask_VALUE = 1179649;
            public static final int EphemerisData_VALUE = 1179650;
            public static final int RequestEphemerisData_VALUE = 1179651;
            public static final int AlmanacMask_VALUE = 1179652;
            public static final int Almanac_VALUE = 1179653;
            public static final int VereskResult_VALUE = 2109441;
            public static final int DfPostTypeValueMin_VALUE = 2121728;
            public static final int DfPostRegistration_VALUE = 2121729;
            public static final int DfConnectionControl_VALUE = 2121730;
            public static final int DfSimpleACARSTask_VALUE = 2121731;
            public static final int DfSimpleGMDSSTask_VALUE = 2121732;
            public static final int DfSimpleVDLm2Task_VALUE = 2121733;
            public static final int DfSimpleTaskControl_VALUE = 2121734;
            public static final int DfSimpleTaskStatus_VALUE = 2121735;
            public static final int DfSimpleResult_VALUE = 2121736;
            public static final int DfTechnicalStateInfo_VALUE = 2121737;
            public static final int DfSWTaskParams_VALUE = 2121744;
            public static final int DfSWTaskResults_VALUE = 2121745;
            public static final int DfDirectAudioReceiverCtrl_VALUE = 2121746;
            public static final int DfWiFiSigBoadInfo_VALUE = 2121747;
            public static final int DfWiFiTask_VALUE = 2121748;
            public static final int DfWiFiTaskResult_VALUE = 2121749;
            public static final int DfPostTypeValueMax_VALUE = 2124185;
            public static final int PbDocStruct_VALUE = 10063873;
            public static final int PbDocNotify_VALUE = 10063874;
            public static final int SkySensorReport_VALUE = 2113537;
            public static final int SkySensorResultRequest_VALUE = 2113538;
            public static final int SkySensorRequest_VALUE = 2113539;
            public static final int SkySensorResponse_VALUE = 2113540;

            /**
             * Returns the number passed to the constructor, which is the value written on the wire
             * for this kind.
             */
            public final int getNumber() {
                return value;
            }

            @Deprecated
            public static PacketType valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a wire number back to its constant with one switch case per declared value. For
             * example, forNumber(69888) returns HandShake, while forNumber(0) or forNumber(29)
             * fall to the default branch and return null, so callers must null-check before use.
             */
            public static PacketType forNumber(int value) {
                switch (value) {
                    case 1:
                        return Notification;
                    case 2:
                        return Target;
                    case 3:
                        return Pixmap;
                    case 4:
                        return Video;
                    case 5:
                        return FlightPlan;
                    case 6:
                        return Route;
                    case 7:
                        return Telemetry;
                    case 8:
                        return DiscoveryBeacon;
                    case 9:
                        return OperationsInstructions;
                    case 10:
                        return AirspaceStructure;
                    case 11:
                        return DiscoveryBeaconLite;
                    case 12:
                        return OperationsInstructionsReport;
                    case 13:
                        return DiscoveryBeaconRequest;
                    case 14:
                        return FileFragment;
                    case 15:
                        return FileRequest;
                    case 16:
                        return PhotoPlanRequest;
                    case 17:
                        return PhotoPlanResponse;
                    case 18:
                        return RtrMessage;
                    case 19:
                        return FortisState;
                    case 20:
                        return AttackRlsTask;
                    case 21:
                        return AttackRlsTaskAnswer;
                    case 22:
                        return SearchRlsTask;
                    case 23:
                        return SearchRlsAnswer;
                    case 24:
                        return UavStateExtended;
                    case 25:
                        return MeteoData;
                    case 26:
                        return ViewArea;
                    case 27:
                        return CameraInfo;
                    case 28:
                        return TaskMessage;
                    case 69888:
                        return HandShake;
                    case 1048577:
                        return KtpState;
                    case 1052673:
                        return EwfRecon;
                    case 1052674:
                        return EwfUserAction;
                    case 1052675:
                        return EwfServiceMessage;
                    case 1052676:
                        return EwfRemoteCommands;
                    case 1052677:
                        return EwfRemoteCommandsAck;
                    case 1052678:
                        return EwfRemoteNetwork;
                    case 1056769:
                        return SatelliteSuppressionRecon;
                    case 1056770:
                        return SatelliteSuppressionAvailableModesRequest;
                    case 1056771:
                        return SatelliteSuppressionAvailableModesResponse;
                    case 1056772:
                        return SatelliteSuppressionExtendedRecon;
                    case 1056773:
                        return SatelliteStartImitationTask;
                    case 1056774:
                        return SatelliteStartSuppressionTask;
                    case 1056775:
                        return SatelliteStopTask;
                    case 1056776:
                        return SatelliteTaskReply;
                    case 1056777:
                        return SatellitePayloadStatus;
                    case 1056784:
                        return SatellitePayloadStatusRequest;
                    case 1056785:
                        return SatelliteTargetInfo;
                    case 1056786:
                        return SatelliteTargetAngleInfo;
                    case 1060865:
                        return NpuCameraFlightRequest;
                    case 1060866:
                        return NpuCameraFlightResponse;
                    case 1060867:
                        return NpuCameraFlightPointer;
                    case 1060868:
                        return NpuShowMarker;
                    case 1060869:
                        return NpuCameraFlightStatusRequest;
                    case 1064961:
                        return GetPositionRequest;
                    case 1064962:
                        return GetPositionResponse;
                    case 17076225:
                        return PikeCamState;
                    case 17076226:
                        return PikeCamCommand;
                    case 17076227:
                        return PikeCamAlarmState;
                    case 17076228:
                        return PikeRoute;
                    case 1069061:
                        return FireSupportResponse;
                    case 1069062:
                        return BurstInfo;
                    case 1069063:
                        return FlightStatus;
                    case 1069064:
                        return FireAdjustmentRequest;
                    case 1069065:
                        return FireAdjustmentAnswer;
                    case 1069072:
                        return MeetingPoint;
                    case 1073157:
                        return MissionResourcesMessage;
                    case 1114114:
                        return FireSupportTask;
                    case 1114118:
                        return MeteoRequest;
                    case 1114119:
                        return MeteoAvgResponse;
                    case 1114120:
                        return MeteoSituationInfo;
                    case 1114121:
                        return MeteoResponse;
                    case 17825808:
                        return AvgWindRequest;
                    case 1114129:
                        return AvgWindResponse;
                    case 1114130:
                        return InformalMessage;
                    case 17825811:
                        return GeoMeteoRequest;
                    case 1114132:
                        return GeoMeteoResponse;
                    case 2101249:
                        return UhfSourceInfo;
                    case 2101250:
                        return UhfEesInfo;
                    case 2101251:
                        return RtrSourceInfo;
                    case 2101252:
                        return RloSourceInfo;
                    case 2101253:
                        return AisSourceInfo;
                    case 2105345:
                        return Active3gpp;
                    case 2105349:
                        return ActiveShelest;
                    case 2105350:
                        return RadarDetectorMessage;
                    case 1179649:
                        return EphemerisMask;
                    case 1179650:
                        return EphemerisData;
                    case 1179651:
                        return RequestEphemerisData;
                    case 1179652:
                        return AlmanacMask;
                    case 1179653:
                        return Almanac;
                    case 2109441:
                        return VereskResult;
                    case 2121728:
                        return DfPostTypeValueMin;
                    case 2121729:
                        return DfPostRegistration;
                    case 2121730:
                        return DfConnectionControl;
                    case 2121731:
                        return DfSimpleACARSTask;
                    case 2121732:
                        return DfSimpleGMDSSTask;
                    case 2121733:
                        return DfSimpleVDLm2Task;
                    case 2121734:
                        return DfSimpleTaskControl;
                    case 2121735:
                        return DfSimpleTaskStatus;
                    case 2121736:
                        return DfSimpleResult;
                    case 2121737:
                        return DfTechnicalStateInfo;
                    case 2121744:
                        return DfSWTaskParams;
                    case 2121745:
                        return DfSWTaskResults;
                    case 2121746:
                        return DfDirectAudioReceiverCtrl;
                    case 2121747:
                        return DfWiFiSigBoadInfo;
                    case 2121748:
                        return DfWiFiTask;
                    case 2121749:
                        return DfWiFiTaskResult;
                    case 2124185:
                        return DfPostTypeValueMax;
                    case 10063873:
                        return PbDocStruct;
                    case 10063874:
                        return PbDocNotify;
                    case 2113537:
                        return SkySensorReport;
                    case 2113538:
                        return SkySensorResultRequest;
                    case 2113539:
                        return SkySensorRequest;
                    case 2113540:
                        return SkySensorResponse;
                    default:
                        return null;
                }
            }

            /**
             * Exposes the number-to-constant lookup in the library's map form for code that
             * resolves enum numbers generically.
             */
            public static Internal.EnumLiteMap<PacketType>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Single shared lookup object; it holds no state of its own and just forwards to
             * forNumber, so it gives the same null for unknown numbers.
             */
            private static final Internal.EnumLiteMap<
                    PacketType> internalValueMap =
                    new Internal.EnumLiteMap<PacketType>() {
                        public PacketType findValueByNumber(int number) {
                            return PacketType.forNumber(number);
                        }
                    };

            public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                // Relies on ordinal() lining up with the descriptor's value list, as noted on the
                // constants.
                return getDescriptor().getValues().get(ordinal());
            }

            public final Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor
            getDescriptor() {
                // This enum is the first (index 0) enum type nested in InfoPacket's descriptor, so
                // adding another nested enum ahead of it in the schema would change this lookup.
                return InfoPacket.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Cached once because values() returns a new array on every call; read-only after
             * class initialization.
             */
            private static final PacketType[] VALUES = values();

            public static PacketType valueOf(
                    Descriptors.EnumValueDescriptor desc) {
                // Rejects a value descriptor belonging to another enum, since its index would
                // otherwise pick an unrelated constant from VALUES.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            private final int value;

            PacketType(int value) {
                this.value = value;
            }
        }


        /**
         * Field number 1; combined with varint wire type 0 it gives the tag 8 that mergeFrom
         * switches on.
         */
        public static final int TYPE_FIELD_NUMBER = 1;
        /**
         * Holds 0 until a builder copies a value in; hasType, not this value, says whether the
         * field was set.
         */
        private int type_ = 0;

        /**
         * Required field: isInitialized is false while this returns false, and build() then
         * throws.
         */
        public boolean hasType() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * Returns 0 when the field is unset, which cannot be told apart from an explicit 0 without
         * hasType.
         */
        public int getType() {
            return type_;
        }


        /**
         * Field number 2; with varint wire type it gives tag 16.
         */
        public static final int ID_FIELD_NUMBER = 2;
        private int id_ = 0;

        /**
         * Also required, checked after type in isInitialized.
         */
        public boolean hasId() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        public int getId() {
            return id_;
        }


        /**
         * Field number 3; with length-delimited wire type 2 it gives tag 26 ((3 << 3) | 2).
         */
        public static final int DATA_FIELD_NUMBER = 3;
        /**
         * Starts as the shared empty ByteString so getData never returns null, even when hasData
         * is false.
         */
        private ByteString data_ = ByteString.EMPTY;

        public boolean hasData() {
            return ((bitField0_ & 0x00000004) != 0);
        }

        public ByteString getData() {
            return data_;
        }

        /**
         * Cache for isInitialized: -1 means not yet computed, 0 means missing a required field, 1
         * means complete; caching is sound because the fields never change after construction.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Checks only type and id; data is optional and never affects the result.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;
            if (!hasType()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only fields whose presence bit is set, in field-number order, then appends any
         * unknown fields kept from parsing, so a packet parsed with fields this class does not
         * know re-serializes them unchanged.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (((bitField0_ & 0x00000001) != 0)) {
                // The int is written as an unsigned varint; type 7 takes one byte after the tag,
                // HandShake (69888) takes three, and an int that reads as negative in Java takes
                // five.
                output.writeUInt32(1, type_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                output.writeUInt32(2, id_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                output.writeBytes(3, data_);
            }
            // Unknown fields go last, after all known fields, whatever their field numbers.
            getUnknownFields().writeTo(output);
        }

        /**
         * memoizedSize starts at -1 in the base class; the first call computes the size and later
         * calls return the cached value. Example: type 7 and id 1 with no data give 2 + 2 = 4
         * bytes; adding 10 bytes of data adds 1 tag byte, 1 length byte and 10 payload bytes for
         * 16 in total.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeUInt32Size(1, type_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += CodedOutputStream
                        .computeUInt32Size(2, id_);
            }
            if (((bitField0_ & 0x00000004) != 0)) {
                size += CodedOutputStream
                        .computeBytesSize(3, data_);
            }
            // Unknown field bytes are counted so the total matches exactly what writeTo emits.
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Equality is by presence and value of each field plus unknown fields; an unset type and a
         * type set to 0 are unequal because the presence check comes before the value check.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof InfoPacket)) {
                // Other message types are handed to the base comparison rather than rejected here.
                return super.equals(obj);
            }
            InfoPacket other = (InfoPacket) obj;

            if (hasType() != other.hasType()) return false;
            if (hasType()) {
                if (getType()
                        != other.getType()) return false;
            }
            if (hasId() != other.hasId()) return false;
            if (hasId()) {
                if (getId()
                        != other.getId()) return false;
            }
            if (hasData() != other.hasData()) return false;
            if (hasData()) {
                // ByteString equality compares contents, so two packets with separately built but
                // identical payloads are equal.
                if (!getData()
                        .equals(other.getData())) return false;
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) return false;
            return true;
        }

        /**
         * Mixes the descriptor hash with each present field's number and value, matching equals so
         * equal packets hash alike. memoizedHashCode uses 0 as "not computed", so a packet whose
         * hash happens to be 0 recomputes it on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (hasType()) {
                hash = (37 * hash) + TYPE_FIELD_NUMBER;
                hash = (53 * hash) + getType();
            }
            if (hasId()) {
                hash = (37 * hash) + ID_FIELD_NUMBER;
                hash = (53 * hash) + getId();
            }
            if (hasData()) {
                hash = (37 * hash) + DATA_FIELD_NUMBER;
                hash = (53 * hash) + getData().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Each parseFrom overload forwards to PARSER; through the library parser they reject input
         * that lacks type or id with InvalidProtocolBufferException, as well as malformed bytes.
         */
        public static InfoPacket parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InfoPacket parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InfoPacket parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InfoPacket parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static InfoPacket parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InfoPacket parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream variants use parseWithIOException so a read failure surfaces as IOException
         * rather than being wrapped as a protocol error.
         */
        public static InfoPacket parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static InfoPacket parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Expects a varint byte-length prefix before the message, letting several packets share
         * one stream; at a clean end of stream the library returns null instead of throwing.
         */
        public static InfoPacket parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static InfoPacket parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * For callers that already hold a CodedInputStream; parsing reads until the input ends or
         * an end-group tag appears, as mergeFrom's loop does.
         */
        public static InfoPacket parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static InfoPacket parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Lets generic library code get a new builder from any instance; each call returns an
         * independent builder.
         */
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Goes through toBuilder on DEFAULT_INSTANCE, which takes the fast path and returns an
         * empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts from an empty builder and copies only the prototype's present fields and unknown
         * fields.
         */
        public static Builder newBuilder(InfoPacket prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance has nothing to copy, so it skips the merge; any other instance is
         * merged into a fresh builder, which the caller can change without affecting this packet.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used when this message is nested in another builder; the parent is notified through
         * onChanged whenever this builder is modified.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable counterpart holding its own copies of the three fields and presence bits;
         * build() and buildPartial() copy them into a new InfoPacket, so the builder can keep
         * being changed after building.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:Rdmp.InfoPacket)
                InfoPacketOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return RdmpInfoPacket.internal_static_Rdmp_InfoPacket_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return RdmpInfoPacket.internal_static_Rdmp_InfoPacket_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                InfoPacket.class, InfoPacket.Builder.class);
            }

            // Construct using RdmpInfoPacket.InfoPacket.newBuilder()
            private Builder() {

            }

            /**
             * The parent link lets changes here invalidate cached state in an enclosing builder.
             */
            private Builder(
                    BuilderParent parent) {
                super(parent);

            }

            /**
             * Resets unknown fields through the base call, then clears every presence bit and
             * restores field defaults, leaving the builder like a newly made one.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                type_ = 0;
                id_ = 0;
                data_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                // Same descriptor as the message's getDescriptor; library code uses it to inspect
                // this builder's fields.
                return RdmpInfoPacket.internal_static_Rdmp_InfoPacket_descriptor;
            }

            @Override
            public InfoPacket getDefaultInstanceForType() {
                // Returns the shared empty InfoPacket rather than a new one.
                return InfoPacket.getDefaultInstance();
            }

            /**
             * Rejects a result lacking type or id with UninitializedMessageException; use
             * buildPartial to get an incomplete packet without the check.
             */
            @Override
            public InfoPacket build() {
                InfoPacket result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Builds without checking required fields; when no bit is set the copy step is skipped
             * and the result keeps all defaults.
             */
            @Override
            public InfoPacket buildPartial() {
                InfoPacket result = new InfoPacket(this);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Copies only the fields whose builder bit is set and ORs the matching bits into the
             * result, so presence carries over exactly. The data ByteString is shared rather than
             * copied, which works because ByteString is immutable.
             */
            private void buildPartial0(InfoPacket result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) != 0)) {
                    result.type_ = type_;
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000002) != 0)) {
                    result.id_ = id_;
                    to_bitField0_ |= 0x00000002;
                }
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.data_ = data_;
                    to_bitField0_ |= 0x00000004;
                }
                result.bitField0_ |= to_bitField0_;
            }

            /**
             * This and the following overrides call the base implementation unchanged and only
             * narrow the return type to Builder so calls can be chained.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * An InfoPacket argument takes the typed merge below; any other message goes to the
             * base reflective merge, which rejects messages of a different type.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof InfoPacket) {
                    return mergeFrom((InfoPacket) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Set fields in other overwrite this builder's values, and unset fields leave them
             * alone. Example: a builder with id 5 merged with a packet holding only type 3 ends
             * with type 3 and id 5. Merging the default instance returns at once because it
             * carries no fields or unknown fields.
             */
            public Builder mergeFrom(InfoPacket other) {
                if (other == InfoPacket.getDefaultInstance()) return this;
                if (other.hasType()) {
                    setType(other.getType());
                }
                if (other.hasId()) {
                    setId(other.getId());
                }
                if (other.hasData()) {
                    setData(other.getData());
                }
                // Unknown fields are merged instead of replaced, so data kept from both sources
                // survives.
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            /**
             * Recomputed on each call with no cache, since the builder's fields can change between
             * calls.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasType()) {
                    return false;
                }
                if (!hasId()) {
                    return false;
                }
                return true;
            }

            /**
             * Reads tags until the input ends (tag 0) or an end-group tag is met. Tag 8 is field 1
             * varint, 16 field 2 varint and 26 field 3 length-delimited; a field seen twice keeps
             * its last value. Any other tag, including a known field number sent with the wrong
             * wire type, is stored as an unknown field.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // A registry is required even though this message declares no extensions; pass the
                // empty registry when there is none.
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8: {
                                // readUInt32 fills the 32 bits of an int, so a wire value above
                                // Integer.MAX_VALUE reads as a negative Java int.
                                type_ = input.readUInt32();
                                bitField0_ |= 0x00000001;
                                break;
                            } // case 8
                            case 16: {
                                id_ = input.readUInt32();
                                bitField0_ |= 0x00000002;
                                break;
                            } // case 16
                            case 26: {
                                data_ = input.readBytes();
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            default: {
                                // parseUnknownField returns false only for an end-group tag, which
                                // ends this message's data inside an enclosing group.
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (InvalidProtocolBufferException e) {
                    // If the protocol error wraps an I/O failure, the underlying IOException is
                    // rethrown instead.
                    throw e.unwrapIOException();
                } finally {
                    // Runs on success and on failure, so a parent builder is notified even when
                    // parsing stops partway and leaves fields already read in place.
                    onChanged();
                } // finally
                return this;
            }

            /**
             * Builder presence bits, using the same masks as the message: 0x1 type, 0x2 id, 0x4
             * data.
             */
            private int bitField0_;

            private int type_;

            public boolean hasType() {
                return ((bitField0_ & 0x00000001) != 0);
            }

            public int getType() {
                return type_;
            }

            /**
             * Accepts any int, including numbers that PacketType does not list; only presence is
             * recorded, not validity.
             */
            public Builder setType(int value) {

                type_ = value;
                bitField0_ |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Clears the bit and resets the value to 0, so hasType becomes false and build() fails
             * until type is set again.
             */
            public Builder clearType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                type_ = 0;
                onChanged();
                return this;
            }

            private int id_;

            public boolean hasId() {
                return ((bitField0_ & 0x00000002) != 0);
            }

            public int getId() {
                return id_;
            }

            /**
             * Stores the value and marks id present; as with type, any int is accepted, and
             * negative values are sent as large unsigned numbers.
             */
            public Builder setId(int value) {

                id_ = value;
                bitField0_ |= 0x00000002;
                onChanged();
                return this;
            }

            /**
             * Clears presence and zeroes the value, making the builder incomplete again for
             * build().
             */
            public Builder clearId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                id_ = 0;
                onChanged();
                return this;
            }

            private ByteString data_ = ByteString.EMPTY;

            public boolean hasData() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            public ByteString getData() {
                return data_;
            }

            /**
             * Null is rejected; an empty ByteString is allowed, and it still marks data present,
             * so it is written as a zero-length field.
             */
            public Builder setData(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                data_ = value;
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * Restores the default instance's data, which is the empty ByteString set by the
             * private constructor.
             */
            public Builder clearData() {
                bitField0_ = (bitField0_ & ~0x00000004);
                data_ = getDefaultInstance().getData();
                onChanged();
                return this;
            }

            /**
             * Replaces, rather than merges, the unknown fields that writeTo will later emit.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Combines the given unknown fields with those already held.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:Rdmp.InfoPacket)
        }

        // @@protoc_insertion_point(class_scope:Rdmp.InfoPacket)
        private static final InfoPacket DEFAULT_INSTANCE;

        static {
            // Made by the no-argument constructor, so no field is present and isInitialized
            // returns false for this instance.
            DEFAULT_INSTANCE = new InfoPacket();
        }

        /**
         * Shared empty instance; mergeFrom compares against it by identity to skip empty merges.
         */
        public static InfoPacket getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses into a new builder and builds without checking required fields; the library's
         * parseFrom checks them after. On any failure the partly built packet is attached to the
         * thrown InvalidProtocolBufferException so callers can inspect what was read.
         */
        @Deprecated
        public static final Parser<InfoPacket>
                PARSER = new AbstractParser<InfoPacket>() {
            @Override
            public InfoPacket parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (UninitializedMessageException e) {
                    // A missing-required-field error is turned into the same exception type as
                    // malformed input, so callers handle one kind of failure.
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (IOException e) {
                    // Other I/O failures are wrapped the same way so this method only ever throws
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        /**
         * Same object as PARSER; preferred over touching the deprecated field directly.
         */
        public static Parser<InfoPacket> parser() {
            return PARSER;
        }

        @Override
        public Parser<InfoPacket> getParserForType() {
            // Lets generic code parse more packets from an instance it already holds.
            return PARSER;
        }

        @Override
        public InfoPacket getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Both fields are assigned once in the static block below; the message and builder classes
     * read them for every descriptor and reflection call.
     */
    private static final Descriptors.Descriptor
            internal_static_Rdmp_InfoPacket_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_Rdmp_InfoPacket_fieldAccessorTable;

    /**
     * No instances; everything here is static.
     */
    private RdmpInfoPacket() {}

    /**
     * Empty because the schema declares no extensions, so nothing is added to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Forwards the full registry as its lite supertype so both overloads behave the same.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * File-level descriptor; null if read before the static block below has run.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized schema in escaped string form; the field numbers, field order and enum value
        // order it defines must agree with the constants and switch cases above, or reflective
        // access and enum lookup will disagree with direct access.
        String[] descriptorData = {
                "\n\020InfoPacket.proto\022\004Rdmp\"\335\025\n\nInfoPacket"
                        + "\022\014\n\004type\030\001 \002(\r\022\n\n\002id\030\002 \002(\r\022\014\n\004data\030\003 \001"
                        + "(\f\"\246\025\n\nPacketType\022\020\n\014Notification\020\001\022\n\n\006"
                        + "Target\020\002\022\n\n\006Pixmap\020\003\022\t\n\005Video\020\004\022\016\n\nFligh"
                        + "tPlan\020\005\022\t\n\005Route\020\006\022\r\n\tTelemetry\020\007\022\023\n\017Di"
                        + "scoveryBeacon\020\010\022\032\n\026OperationsInstructio"
                        + "ns\020\t\022\025\n\021AirspaceStructure\020\n\022\027\n\023Discover"
                        + "yBeaconLite\020\013\022 \n\034OperationsInstructionsR"
                        + "eport\020\014\022\032\n\026DiscoveryBeaconRequest\020\r\022\020\n\014F"
                        + "ileFragment\020\016\022\017\n\013FileRequest\020\017\022\024\n\020PhotoP"
                        + "lanRequest\020\020\022\025\n\021PhotoPlanResponse\020\021\022\016\n\nR"
                        + "trMessage\020\022\022\017\n\013FortisState\020\023\022\021\n\rAttackRl"
                        + "sTask\020\024\022\027\n\023AttackRlsTaskAnswer\020\025\022\021\n\rSear"
                        + "chRlsTask\020\026\022\023\n\017SearchRlsAnswer\020\027\022\024\n\020UavS"
                        + "tateExtended\020\030\022\r\n\tMeteoData\020\031\022\014\n\bViewAre"
                        + "a\020\032\022\016\n\nCameraInfo\020\033\022\017\n\013TaskMessage\020\034\022\017\n\t"
                        + "HandShake\020\200\242\004\022\016\n\010KtpState\020\201\200@\022\016\n\010EwfReco"
                        + "n\020\201\240@\022\023\n\rEwfUserAction\020\202\240@\022\027\n\021EwfService"
                        + "Message\020\203\240@\022\027\n\021EwfRemoteCommands\020\204\240@\022\032\n\024E"
                        + "wfRemoteCommandsAck\020\205\240@\022\026\n\020EwfRemoteNet"
                        + "work\020\206\240@\022\037\n\031SatelliteSuppressionRecon\020\201\300"
                        + "@\022/\n)SatelliteSuppressionAvailableModesRe"
                        + "quest\020\202\300@\0220\n*SatelliteSuppressionAvailabl"
                        + "eModesResponse\020\203\300@\022\'\n!SatelliteSuppressi"
                        + "onExtendedRecon\020\204\300@\022!\n\033SatelliteStartImi"
                        + "tationTask\020\205\300@\022#\n\035SatelliteStartSuppress"
                        + "ionTask\020\206\300@\022\027\n\021SatelliteStopTask\020\207\300@\022\030\n"
                        + "\022SatelliteTaskReply\020\210\300@\022\034\n\026SatellitePaylo"
                        + "adStatus\020\211\300@\022#\n\035SatellitePayloadStatusReq"
                        + "uest\020\220\300@\022\031\n\023SatelliteTargetInfo\020\221\300@\022\036\n\030S"
                        + "atelliteTargetAngleInfo\020\222\300@\022\034\n\026NpuCamera"
                        + "FlightRequest\020\201\340@\022\035\n\027NpuCameraFlightRespo"
                        + "nse\020\202\340@\022\034\n\026NpuCameraFlightPointer\020\203\340@\022\023\n\r"
                        + "NpuShowMarker\020\204\340@\022\"\n\034NpuCameraFlightStat"
                        + "usRequest\020\205\340@\022\030\n\022GetPositionRequest\020\201\200A\022\031"
                        + "\n\023GetPositionResponse\020\202\200A\022\023\n\014PikeCamState"
                        + "\020\201\240\222\010\022\025\n\016PikeCamCommand\020\202\240\222\010\022\030\n\021PikeCamAl"
                        + "armState\020\203\240\222\010\022\020\n\tPikeRoute\020\204\240\222\010\022\031\n\023FireS"
                        + "upportResponse\020\205\240A\022\017\n\tBurstInfo\020\206\240A\022\022\n\014F"
                        + "lightStatus\020\207\240A\022\033\n\025FireAdjustmentRequest"
                        + "\020\210\240A\022\032\n\024FireAdjustmentAnswer\020\211\240A\022\022\n\014Mee"
                        + "tingPoint\020\220\240A\022\035\n\027MissionResourcesMessage\020"
                        + "\205\300A\022\025\n\017FireSupportTask\020\202\200D\022\022\n\014MeteoReque"
                        + "st\020\206\200D\022\026\n\020MeteoAvgResponse\020\207\200D\022\030\n\022MeteoS"
                        + "ituationInfo\020\210\200D\022\023\n\rMeteoResponse\020\211\200D\022\025\n"
                        + "\016AvgWindRequest\020\220\200\300\010\022\025\n\017AvgWindResponse\020\221"
                        + "\200D\022\025\n\017InformalMessage\020\222\200D\022\026\n\017GeoMeteoRequ"
                        + "est\020\223\200\300\010\022\026\n\020GeoMeteoResponse\020\224\200D\022\024\n\rUhfSou"
                        + "rceInfo\020\201\240\200\001\022\021\n\nUhfEesInfo\020\202\240\200\001\022\024\n\rRtrSour"
                        + "ceInfo\020\203\240\200\001\022\024\n\rRloSourceInfo\020\204\240\200\001\022\024\n\rAisSo"
                        + "urceInfo\020\205\240\200\001\022\021\n\nActive3gpp\020\201\300\200\001\022\024\n\rActiv"
                        + "eShelest\020\205\300\200\001\022\033\n\024RadarDetectorMessage\020\206\300\200\001"
                        + "\022\023\n\rEphemerisMask\020\201\200H\022\023\n\rEphemerisData\020\202\200"
                        + "H\022\032\n\024RequestEphemerisData\020\203\200H\022\021\n\013AlmanacMa"
                        + "sk\020\204\200H\022\r\n\007Almanac\020\205\200H\022\023\n\014VereskResult\020\201\340\200"
                        + "\001\022\031\n\022DfPostTypeValueMin\020\200\300\201\001\022\031\n\022DfPostRegi"
                        + "stration\020\201\300\201\001\022\032\n\023DfConnectionControl\020\202\300\201\001\022"
                        + "\030\n\021DfSimpleACARSTask\020\203\300\201\001\022\030\n\021DfSimpleGMDS"
                        + "STask\020\204\300\201\001\022\030\n\021DfSimpleVDLm2Task\020\205\300\201\001\022\032\n\023"
                        + "DfSimpleTaskControl\020\206\300\201\001\022\031\n\022DfSimpleTaskS"
                        + "tatus\020\207\300\201\001\022\025\n\016DfSimpleResult\020\210\300\201\001\022\033\n\024DfT"
                        + "echnicalStateInfo\020\211\300\201\001\022\025\n\016DfSWTaskParams\020"
                        + "\220\300\201\001\022\026\n\017DfSWTaskResults\020\221\300\201\001\022 \n\031DfDirectA"
                        + "udioReceiverCtrl\020\222\300\201\001\022\030\n\021DfWiFiSigBoadInfo"
                        + "\020\223\300\201\001\022\021\n\nDfWiFiTask\020\224\300\201\001\022\027\n\020DfWiFiTaskRes"
                        + "ult\020\225\300\201\001\022\031\n\022DfPostTypeValueMax\020\231\323\201\001\022\022\n\013P"
                        + "bDocStruct\020\201\240\346\004\022\022\n\013PbDocNotify\020\202\240\346\004\022\026\n\017S"
                        + "kySensorReport\020\201\200\201\001\022\035\n\026SkySensorResultRe"
                        + "quest\020\202\200\201\001\022\027\n\020SkySensorRequest\020\203\200\201\001\022\030\n\021Sk"
                        + "ySensorResponse\020\204\200\201\001B\037\n\013ru.stc.rdmpB\016Rdm"
                        + "pInfoPacketH\003",};
        // Builds the file descriptor from the serialized form with no dependency files, since the
        // schema imports none.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        });
        // InfoPacket is the file's first (index 0) message type.
        internal_static_Rdmp_InfoPacket_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is the suffix of the accessor methods (getType, hasType, setType and so on)
        // that reflection binds to, listed in field-number order; renaming a field's accessors
        // without updating this list breaks reflective access.
        internal_static_Rdmp_InfoPacket_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_Rdmp_InfoPacket_descriptor,
                new String[]{"Type", "Id", "Data",});
    }

    // @@protoc_insertion_point(outer_class_scope)
}
