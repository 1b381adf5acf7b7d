/*
 * Defines the abla_proto.TraceRemoteMessage protobuf message: a required MessageType enum (field
 * 1) plus twelve optional nested payload messages (fields 2 to 13). An instance cannot be changed
 * once built. It comes either from the nested Builder (set or merge fields, then build or
 * buildPartial) or from PARSER, which runs Builder.mergeFrom(CodedInputStream) and then
 * buildPartial. Field n owns bit 1 << (n - 1) in bitField0_, and writeTo, getSerializedSize,
 * equals, hashCode and isInitialized read those bits instead of testing for null. Descriptors and
 * the reflection accessor table come from StrizhProtos, and each instance caches its completeness
 * result, serialized size and hash code.
 */
package ru.dz.map_tracker.protobuf;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageV3;

import java.io.IOException;

/**
 * Protobuf type {@code abla_proto.TraceRemoteMessage}
 */
public final class TraceRemoteMessage extends GeneratedMessageV3
    implements TraceRemoteMessageOrBuilder {
/**
 * Pinned at zero so Java serialization does not fall back to a version number computed from the
 * shape of the class.
 */
private static final long serialVersionUID = 0L;
  // Use TraceRemoteMessage.newBuilder() to construct.
  private TraceRemoteMessage(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes over the builder's unknown fields. Every declared field
    // keeps its default here; Builder.buildPartial0 fills them in afterwards by writing these
    // private fields and the presence bits directly.
    super(builder);
  }
  private TraceRemoteMessage() {
    // Used for DEFAULT_INSTANCE and by newInstance. The number 1 (SYSTEM_CHECK_REQUEST) is stored,
    // but bitField0_ stays 0. So hasMessageType() is false and writeTo emits nothing for field 1,
    // even though getMessageType() reports SYSTEM_CHECK_REQUEST.
    messageType_ = 1;
  }

  /**
   * Hook through which the protobuf runtime obtains a fresh empty instance with no presence bits
   * set; the parameter only selects this overload and is ignored.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new TraceRemoteMessage();
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // Same descriptor object that Builder.getDescriptor and Builder.getDescriptorForType return.
    // MessageType.getDescriptor reads its enum list, so every enum descriptor lookup goes through
    // this descriptor.
    return StrizhProtos.internal_static_abla_proto_TraceRemoteMessage_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflective accessors to this class and its Builder
    // on first use, so descriptor-based getField and setField reach the typed methods below. Later
    // calls reuse the table that is already bound.
    return StrizhProtos.internal_static_abla_proto_TraceRemoteMessage_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TraceRemoteMessage.class, Builder.class);
  }

  /**
   * Protobuf enum {@code abla_proto.TraceRemoteMessage.MessageType}
   */
  public enum MessageType
      implements com.google.protobuf.ProtocolMessageEnum {
    /**
     * <code>SYSTEM_CHECK_REQUEST = 1;</code>
     */
    SYSTEM_CHECK_REQUEST(1),
    /**
     * <code>SYSTEM_CHECK_ANSWER = 2;</code>
     */
    SYSTEM_CHECK_ANSWER(2),
    /**
     * <code>FAST_CHECK_REQUEST = 3;</code>
     */
    FAST_CHECK_REQUEST(3),
    /**
     * <code>FAST_CHECK_ANSWER = 4;</code>
     */
    FAST_CHECK_ANSWER(4),
    /**
     * <code>SCANNER_COMMAND_REQUEST = 5;</code>
     */
    SCANNER_COMMAND_REQUEST(5),
    /**
     * <code>SCANNER_COMMAND_ANSWER = 6;</code>
     */
    SCANNER_COMMAND_ANSWER(6),
    /**
     * <code>JAMMERS_COMMAND_REQUEST = 7;</code>
     */
    JAMMERS_COMMAND_REQUEST(7),
    /**
     * <code>JAMMERS_COMMAND_ANSWER = 8;</code>
     */
    JAMMERS_COMMAND_ANSWER(8),
    /**
     * <code>ALARM_EVENT = 9;</code>
     */
    ALARM_EVENT(9),
    /**
     * <code>GET_JAMMERS_REQUEST = 10;</code>
     */
    GET_JAMMERS_REQUEST(10),
    /**
     * <code>GET_JAMMERS_ANSWER = 11;</code>
     */
    GET_JAMMERS_ANSWER(11),
    /**
     * <code>SET_JAMMERS_GAIN_REQUEST = 12;</code>
     */
    SET_JAMMERS_GAIN_REQUEST(12),
    /**
     * <code>SET_JAMMERS_GAIN_ANSWER = 13;</code>
     */
    SET_JAMMERS_GAIN_ANSWER(13),
    /**
     * <code>GET_GPS_DATA_REQUEST = 14;</code>
     */
    GET_GPS_DATA_REQUEST(14),
    /**
     * <code>GET_GPS_DATA_ANSWER = 15;</code>
     */
    GET_GPS_DATA_ANSWER(15),
    /**
     * <code>GET_TRACE_EXE_VERSION_REQUEST = 16;</code>
     */
    GET_TRACE_EXE_VERSION_REQUEST(16),
    /**
     * <code>GET_TRACE_EXE_VERSION_ANSWER = 17;</code>
     */
    GET_TRACE_EXE_VERSION_ANSWER(17),
    /**
     * <code>PING = 18;</code>
     */
    PING(18),
    /**
     * <code>PONG = 19;</code>
     */
    PONG(19),
    /**
     * Nineteen constants numbered 1 to 19 in declaration order, so each ordinal is its number
     * minus one (PING: ordinal 17, number 18). getValueDescriptor indexes by ordinal and
     * valueOf(EnumValueDescriptor) indexes by descriptor index. Any reordering or insertion of
     * constants therefore has to keep the order of the enum's descriptor values.
     */
    ;

    /**
     * <code>SYSTEM_CHECK_REQUEST = 1;</code>
     */
    public static final int SYSTEM_CHECK_REQUEST_VALUE = 1;
    /**
     * <code>SYSTEM_CHECK_ANSWER = 2;</code>
     */
    public static final int SYSTEM_CHECK_ANSWER_VALUE = 2;
    /**
     * <code>FAST_CHECK_REQUEST = 3;</code>
     */
    public static final int FAST_CHECK_REQUEST_VALUE = 3;
    /**
     * <code>FAST_CHECK_ANSWER = 4;</code>
     */
    public static final int FAST_CHECK_ANSWER_VALUE = 4;
    /**
     * <code>SCANNER_COMMAND_REQUEST = 5;</code>
     */
    public static final int SCANNER_COMMAND_REQUEST_VALUE = 5;
    /**
     * <code>SCANNER_COMMAND_ANSWER = 6;</code>
     */
    public static final int SCANNER_COMMAND_ANSWER_VALUE = 6;
    /**
     * <code>JAMMERS_COMMAND_REQUEST = 7;</code>
     */
    public static final int JAMMERS_COMMAND_REQUEST_VALUE = 7;
    /**
     * <code>JAMMERS_COMMAND_ANSWER = 8;</code>
     */
    public static final int JAMMERS_COMMAND_ANSWER_VALUE = 8;
    /**
     * <code>ALARM_EVENT = 9;</code>
     */
    public static final int ALARM_EVENT_VALUE = 9;
    /**
     * <code>GET_JAMMERS_REQUEST = 10;</code>
     */
    public static final int GET_JAMMERS_REQUEST_VALUE = 10;
    /**
     * <code>GET_JAMMERS_ANSWER = 11;</code>
     */
    public static final int GET_JAMMERS_ANSWER_VALUE = 11;
    /**
     * <code>SET_JAMMERS_GAIN_REQUEST = 12;</code>
     */
    public static final int SET_JAMMERS_GAIN_REQUEST_VALUE = 12;
    /**
     * <code>SET_JAMMERS_GAIN_ANSWER = 13;</code>
     */
    public static final int SET_JAMMERS_GAIN_ANSWER_VALUE = 13;
    /**
     * <code>GET_GPS_DATA_REQUEST = 14;</code>
     */
    public static final int GET_GPS_DATA_REQUEST_VALUE = 14;
    /**
     * <code>GET_GPS_DATA_ANSWER = 15;</code>
     */
    public static final int GET_GPS_DATA_ANSWER_VALUE = 15;
    /**
     * <code>GET_TRACE_EXE_VERSION_REQUEST = 16;</code>
     */
    public static final int GET_TRACE_EXE_VERSION_REQUEST_VALUE = 16;
    /**
     * <code>GET_TRACE_EXE_VERSION_ANSWER = 17;</code>
     */
    public static final int GET_TRACE_EXE_VERSION_ANSWER_VALUE = 17;
    /**
     * <code>PING = 18;</code>
     */
    public static final int PING_VALUE = 18;
    /**
     * <code>PONG = 19;</code>
     */
    public static final int PONG_VALUE = 19;


    /**
     * Returns the number written on the wire, not the ordinal: SYSTEM_CHECK_ANSWER gives 2 while
     * its ordinal is 1.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MessageType valueOf(int value) {
      // Only delegates; like forNumber it yields null for a number outside 1 to 19 instead of
      // throwing.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static MessageType forNumber(int value) {
      // Maps a wire number back to its constant with a plain switch. Any number outside 1 to 19,
      // including 0 and negative numbers, yields null. getMessageType turns that null into
      // SYSTEM_CHECK_REQUEST, and Builder.mergeFrom(CodedInputStream) keeps such a number as an
      // unknown varint field instead of storing it.
      switch (value) {
        case 1: return SYSTEM_CHECK_REQUEST;
        case 2: return SYSTEM_CHECK_ANSWER;
        case 3: return FAST_CHECK_REQUEST;
        case 4: return FAST_CHECK_ANSWER;
        case 5: return SCANNER_COMMAND_REQUEST;
        case 6: return SCANNER_COMMAND_ANSWER;
        case 7: return JAMMERS_COMMAND_REQUEST;
        case 8: return JAMMERS_COMMAND_ANSWER;
        case 9: return ALARM_EVENT;
        case 10: return GET_JAMMERS_REQUEST;
        case 11: return GET_JAMMERS_ANSWER;
        case 12: return SET_JAMMERS_GAIN_REQUEST;
        case 13: return SET_JAMMERS_GAIN_ANSWER;
        case 14: return GET_GPS_DATA_REQUEST;
        case 15: return GET_GPS_DATA_ANSWER;
        case 16: return GET_TRACE_EXE_VERSION_REQUEST;
        case 17: return GET_TRACE_EXE_VERSION_ANSWER;
        case 18: return PING;
        case 19: return PONG;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<MessageType>
        internalGetValueMap() {
      // Exposes the number-to-constant lookup as an EnumLiteMap for runtime code that resolves
      // enum numbers without going through descriptors.
      return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
        MessageType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<MessageType>() {
            public MessageType findValueByNumber(int number) {
              // Delegates so that lookups through the map and through forNumber agree, including
              // the null result for an unknown number.
              return MessageType.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Looks up the descriptor value by ordinal; for example, ALARM_EVENT (ordinal 8, number 9)
      // maps to the ninth value of the enum descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // The enum descriptor is the first (index 0) enum type nested in TraceRemoteMessage's
      // descriptor; MessageType is the only enum declared inside this class.
      return TraceRemoteMessage.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array copy on every call;
     * valueOf(EnumValueDescriptor) indexes into this array.
     */
    private static final MessageType[] VALUES = values();

    public static MessageType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Compares descriptors by identity. A value descriptor that belongs to any other enum is
      // rejected with IllegalArgumentException rather than mapped by its index.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // The descriptor index of a value equals the ordinal of the matching constant here, so the
      // array lookup returns that constant.
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number of the constant, fixed at construction and returned by getNumber.
     */
    private final int value;

    private MessageType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:abla_proto.TraceRemoteMessage.MessageType)
  }

  /**
   * Presence bits for this message: field n owns bit 1 << (n - 1), so 0x1 is message_type and
   * 0x1000 is field 13. Only Builder.buildPartial0 sets them. Every has-method, writeTo,
   * getSerializedSize, equals, hashCode and isInitialized reads them.
   */
  private int bitField0_;
  /**
   * Field number of message_type. hashCode mixes it in, so the same value held in different fields
   * produces different hashes.
   */
  public static final int MESSAGE_TYPE_FIELD_NUMBER = 1;
  /**
   * Raw enum number kept as an int. It stays 1 while the field is absent and means something only
   * when bit 0x1 of bitField0_ is set.
   */
  private int messageType_ = 1;
  /**
   * <code>required .abla_proto.TraceRemoteMessage.MessageType message_type = 1;</code>
   * @return Whether the messageType field is set.
   */
  @Override public boolean hasMessageType() {
    // Presence comes from the bit, not from the value: a message whose type is absent still holds
    // 1 in messageType_.
    return ((bitField0_ & 0x00000001) != 0);
  }
  /**
   * <code>required .abla_proto.TraceRemoteMessage.MessageType message_type = 1;</code>
   * @return The messageType.
   */
  @Override public MessageType getMessageType() {
    // forNumber returns null for a number it does not know, so a fallback constant is substituted.
    // With the field absent, the stored 1 already maps to SYSTEM_CHECK_REQUEST.
    MessageType result = MessageType.forNumber(messageType_);
    return result == null ? MessageType.SYSTEM_CHECK_REQUEST : result;
  }

  /**
   * The payload field numbers form their own sequence 2 to 13 and are not the MessageType numbers.
   * Both are 2 here, but from field 3 onward they differ.
   */
  public static final int SYSTEM_CHECK_ANSWER_FIELD_NUMBER = 2;
  /**
   * Null when the field was never set. The getters below substitute the nested type's default
   * instance, so they do not return null to callers.
   */
  private SystemCheckAnswer systemCheckAnswer_;
  /**
   * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
   * @return Whether the systemCheckAnswer field is set.
   */
  @Override
  public boolean hasSystemCheckAnswer() {
    // Bit 0x2 = 1 << (2 - 1) marks field 2.
    return ((bitField0_ & 0x00000002) != 0);
  }
  /**
   * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
   * @return The systemCheckAnswer.
   */
  @Override
  public SystemCheckAnswer getSystemCheckAnswer() {
    // An absent field reads as the default instance, so telling absent from present-but-empty
    // requires hasSystemCheckAnswer().
    return systemCheckAnswer_ == null ? SystemCheckAnswer.getDefaultInstance() : systemCheckAnswer_;
  }
  /**
   * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
   */
  @Override
  public SystemCheckAnswerOrBuilder getSystemCheckAnswerOrBuilder() {
    // Same object as getSystemCheckAnswer(); the built message itself serves as the read-only
    // OrBuilder view.
    return systemCheckAnswer_ == null ? SystemCheckAnswer.getDefaultInstance() : systemCheckAnswer_;
  }

  /**
   * Field 3 on the wire, while FAST_CHECK_ANSWER is number 4 in MessageType.
   */
  public static final int FAST_CHECK_ANSWER_FIELD_NUMBER = 3;
  private FastCheckAnswer fastCheckAnswer_;
  /**
   * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
   * @return Whether the fastCheckAnswer field is set.
   */
  @Override
  public boolean hasFastCheckAnswer() {
    // Bit 0x4 = 1 << 2 marks field 3.
    return ((bitField0_ & 0x00000004) != 0);
  }
  /**
   * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
   * @return The fastCheckAnswer.
   */
  @Override
  public FastCheckAnswer getFastCheckAnswer() {
    return fastCheckAnswer_ == null ? FastCheckAnswer.getDefaultInstance() : fastCheckAnswer_;
  }
  /**
   * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
   */
  @Override
  public FastCheckAnswerOrBuilder getFastCheckAnswerOrBuilder() {
    return fastCheckAnswer_ == null ? FastCheckAnswer.getDefaultInstance() : fastCheckAnswer_;
  }

  /**
   * Field 4 on the wire, while SCANNER_COMMAND_REQUEST is number 5 in MessageType.
   */
  public static final int SCANNER_COMMAND_REQUEST_FIELD_NUMBER = 4;
  private ScannerCommandRequest scannerCommandRequest_;
  /**
   * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
   * @return Whether the scannerCommandRequest field is set.
   */
  @Override
  public boolean hasScannerCommandRequest() {
    // Bit 0x8 = 1 << 3 marks field 4.
    return ((bitField0_ & 0x00000008) != 0);
  }
  /**
   * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
   * @return The scannerCommandRequest.
   */
  @Override
  public ScannerCommandRequest getScannerCommandRequest() {
    return scannerCommandRequest_ == null ? ScannerCommandRequest.getDefaultInstance() : scannerCommandRequest_;
  }
  /**
   * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
   */
  @Override
  public ScannerCommandRequestOrBuilder getScannerCommandRequestOrBuilder() {
    return scannerCommandRequest_ == null ? ScannerCommandRequest.getDefaultInstance() : scannerCommandRequest_;
  }

  public static final int SCANNER_COMMAND_ANSWER_FIELD_NUMBER = 5;
  private ScannerCommandAnswer scannerCommandAnswer_;
  /**
   * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
   * @return Whether the scannerCommandAnswer field is set.
   */
  @Override
  public boolean hasScannerCommandAnswer() {
    // Bit 0x10 (16) = 1 << 4 marks field 5.
    return ((bitField0_ & 0x00000010) != 0);
  }
  /**
   * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
   * @return The scannerCommandAnswer.
   */
  @Override
  public ScannerCommandAnswer getScannerCommandAnswer() {
    return scannerCommandAnswer_ == null ? ScannerCommandAnswer.getDefaultInstance() : scannerCommandAnswer_;
  }
  /**
   * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
   */
  @Override
  public ScannerCommandAnswerOrBuilder getScannerCommandAnswerOrBuilder() {
    return scannerCommandAnswer_ == null ? ScannerCommandAnswer.getDefaultInstance() : scannerCommandAnswer_;
  }

  public static final int JAMMERS_COMMAND_REQUEST_FIELD_NUMBER = 6;
  private JammersCommandRequest jammersCommandRequest_;
  /**
   * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
   * @return Whether the jammersCommandRequest field is set.
   */
  @Override
  public boolean hasJammersCommandRequest() {
    // Bit 0x20 (32) = 1 << 5 marks field 6.
    return ((bitField0_ & 0x00000020) != 0);
  }
  /**
   * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
   * @return The jammersCommandRequest.
   */
  @Override
  public JammersCommandRequest getJammersCommandRequest() {
    return jammersCommandRequest_ == null ? JammersCommandRequest.getDefaultInstance() : jammersCommandRequest_;
  }
  /**
   * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
   */
  @Override
  public JammersCommandRequestOrBuilder getJammersCommandRequestOrBuilder() {
    return jammersCommandRequest_ == null ? JammersCommandRequest.getDefaultInstance() : jammersCommandRequest_;
  }

  public static final int JAMMERS_COMMAND_ANSWER_FIELD_NUMBER = 7;
  private JammersCommandAnswer jammersCommandAnswer_;
  /**
   * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
   * @return Whether the jammersCommandAnswer field is set.
   */
  @Override
  public boolean hasJammersCommandAnswer() {
    // Bit 0x40 (64) = 1 << 6 marks field 7.
    return ((bitField0_ & 0x00000040) != 0);
  }
  /**
   * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
   * @return The jammersCommandAnswer.
   */
  @Override
  public JammersCommandAnswer getJammersCommandAnswer() {
    return jammersCommandAnswer_ == null ? JammersCommandAnswer.getDefaultInstance() : jammersCommandAnswer_;
  }
  /**
   * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
   */
  @Override
  public JammersCommandAnswerOrBuilder getJammersCommandAnswerOrBuilder() {
    return jammersCommandAnswer_ == null ? JammersCommandAnswer.getDefaultInstance() : jammersCommandAnswer_;
  }

  /**
   * Field 8 on the wire, while ALARM_EVENT is number 9 in MessageType.
   */
  public static final int ALARM_EVENT_FIELD_NUMBER = 8;
  private AlarmEvent alarmEvent_;
  /**
   * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
   * @return Whether the alarmEvent field is set.
   */
  @Override
  public boolean hasAlarmEvent() {
    // Bit 0x80 (128) = 1 << 7 marks field 8.
    return ((bitField0_ & 0x00000080) != 0);
  }
  /**
   * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
   * @return The alarmEvent.
   */
  @Override
  public AlarmEvent getAlarmEvent() {
    return alarmEvent_ == null ? AlarmEvent.getDefaultInstance() : alarmEvent_;
  }
  /**
   * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
   */
  @Override
  public AlarmEventOrBuilder getAlarmEventOrBuilder() {
    return alarmEvent_ == null ? AlarmEvent.getDefaultInstance() : alarmEvent_;
  }

  /**
   * Field 9 on the wire, while GET_JAMMERS_ANSWER is number 11 in MessageType. This message has no
   * payload field named after request types such as GET_JAMMERS_REQUEST.
   */
  public static final int GET_JAMMERS_ANSWER_FIELD_NUMBER = 9;
  private GetJammersAnswer getJammersAnswer_;
  /**
   * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
   * @return Whether the getJammersAnswer field is set.
   */
  @Override
  public boolean hasGetJammersAnswer() {
    // Bit 0x100 (256) = 1 << 8 marks field 9.
    return ((bitField0_ & 0x00000100) != 0);
  }
  /**
   * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
   * @return The getJammersAnswer.
   */
  @Override
  public GetJammersAnswer getGetJammersAnswer() {
    return getJammersAnswer_ == null ? GetJammersAnswer.getDefaultInstance() : getJammersAnswer_;
  }
  /**
   * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
   */
  @Override
  public GetJammersAnswerOrBuilder getGetJammersAnswerOrBuilder() {
    return getJammersAnswer_ == null ? GetJammersAnswer.getDefaultInstance() : getJammersAnswer_;
  }

  /**
   * Field 10 on the wire, while SET_JAMMERS_GAIN_REQUEST is number 12 in MessageType.
   */
  public static final int SET_JAMMERS_GAIN_REQUEST_FIELD_NUMBER = 10;
  private SetJammersGainRequest setJammersGainRequest_;
  /**
   * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
   * @return Whether the setJammersGainRequest field is set.
   */
  @Override
  public boolean hasSetJammersGainRequest() {
    // Bit 0x200 (512) = 1 << 9 marks field 10.
    return ((bitField0_ & 0x00000200) != 0);
  }
  /**
   * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
   * @return The setJammersGainRequest.
   */
  @Override
  public SetJammersGainRequest getSetJammersGainRequest() {
    return setJammersGainRequest_ == null ? SetJammersGainRequest.getDefaultInstance() : setJammersGainRequest_;
  }
  /**
   * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
   */
  @Override
  public SetJammersGainRequestOrBuilder getSetJammersGainRequestOrBuilder() {
    return setJammersGainRequest_ == null ? SetJammersGainRequest.getDefaultInstance() : setJammersGainRequest_;
  }

  public static final int SET_JAMMERS_GAIN_ANSWER_FIELD_NUMBER = 11;
  private SetJammersGainAnswer setJammersGainAnswer_;
  /**
   * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
   * @return Whether the setJammersGainAnswer field is set.
   */
  @Override
  public boolean hasSetJammersGainAnswer() {
    // Bit 0x400 (1024) = 1 << 10 marks field 11.
    return ((bitField0_ & 0x00000400) != 0);
  }
  /**
   * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
   * @return The setJammersGainAnswer.
   */
  @Override
  public SetJammersGainAnswer getSetJammersGainAnswer() {
    return setJammersGainAnswer_ == null ? SetJammersGainAnswer.getDefaultInstance() : setJammersGainAnswer_;
  }
  /**
   * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
   */
  @Override
  public SetJammersGainAnswerOrBuilder getSetJammersGainAnswerOrBuilder() {
    return setJammersGainAnswer_ == null ? SetJammersGainAnswer.getDefaultInstance() : setJammersGainAnswer_;
  }

  /**
   * Field 12 on the wire, while GET_GPS_DATA_ANSWER is number 15 in MessageType.
   */
  public static final int GET_GPS_DATA_ANSWER_FIELD_NUMBER = 12;
  private GetGPSDataAnswer getGpsDataAnswer_;
  /**
   * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
   * @return Whether the getGpsDataAnswer field is set.
   */
  @Override
  public boolean hasGetGpsDataAnswer() {
    // Bit 0x800 (2048) = 1 << 11 marks field 12.
    return ((bitField0_ & 0x00000800) != 0);
  }
  /**
   * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
   * @return The getGpsDataAnswer.
   */
  @Override
  public GetGPSDataAnswer getGetGpsDataAnswer() {
    return getGpsDataAnswer_ == null ? GetGPSDataAnswer.getDefaultInstance() : getGpsDataAnswer_;
  }
  /**
   * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
   */
  @Override
  public GetGPSDataAnswerOrBuilder getGetGpsDataAnswerOrBuilder() {
    return getGpsDataAnswer_ == null ? GetGPSDataAnswer.getDefaultInstance() : getGpsDataAnswer_;
  }

  /**
   * Field 13 is the last field, so its bit 0x1000 is the highest bit used in bitField0_.
   */
  public static final int GET_TRACE_VERSION_ANSWER_FIELD_NUMBER = 13;
  private GetTraceVersionAnswer getTraceVersionAnswer_;
  /**
   * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
   * @return Whether the getTraceVersionAnswer field is set.
   */
  @Override
  public boolean hasGetTraceVersionAnswer() {
    // Bit 0x1000 (4096) = 1 << 12 marks field 13.
    return ((bitField0_ & 0x00001000) != 0);
  }
  /**
   * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
   * @return The getTraceVersionAnswer.
   */
  @Override
  public GetTraceVersionAnswer getGetTraceVersionAnswer() {
    // As with the other payload getters, an absent field reads as the default instance, not as
    // null.
    return getTraceVersionAnswer_ == null ? GetTraceVersionAnswer.getDefaultInstance() : getTraceVersionAnswer_;
  }
  /**
   * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
   */
  @Override
  public GetTraceVersionAnswerOrBuilder getGetTraceVersionAnswerOrBuilder() {
    return getTraceVersionAnswer_ == null ? GetTraceVersionAnswer.getDefaultInstance() : getTraceVersionAnswer_;
  }

  /**
   * Cache for isInitialized with three states: -1 means not yet computed, 0 means false, 1 means
   * true. The cached result stays correct because Builder.buildPartial0 writes the fields before
   * the instance is returned, and nothing writes them afterwards.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // Read once into a local so that both fast-path tests see the same value.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // message_type is the one required field. Without it the message counts as incomplete and
    // Builder.build() throws.
    if (!hasMessageType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    // A nested payload is checked only when present, and its own isInitialized decides. Nothing
    // here checks that the payload that is present matches the message type.
    if (hasSystemCheckAnswer()) {
      if (!getSystemCheckAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasFastCheckAnswer()) {
      if (!getFastCheckAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasScannerCommandRequest()) {
      if (!getScannerCommandRequest().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasScannerCommandAnswer()) {
      if (!getScannerCommandAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasJammersCommandRequest()) {
      if (!getJammersCommandRequest().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasJammersCommandAnswer()) {
      if (!getJammersCommandAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasAlarmEvent()) {
      if (!getAlarmEvent().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasGetJammersAnswer()) {
      if (!getGetJammersAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasSetJammersGainRequest()) {
      if (!getSetJammersGainRequest().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasSetJammersGainAnswer()) {
      if (!getSetJammersGainAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasGetGpsDataAnswer()) {
      if (!getGetGpsDataAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasGetTraceVersionAnswer()) {
      if (!getGetTraceVersionAnswer().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Every present nested message passed, so 1 is cached and later calls return at the fast path.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes fields in ascending field-number order, and only those whose presence bit is set.
    // getSerializedSize tests the same bits, which keeps the two in step. The enum goes out as its
    // raw varint number.
    if (((bitField0_ & 0x00000001) != 0)) {
      output.writeEnum(1, messageType_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      // writeMessage emits the tag, the nested message's length and then its bytes. The getter it
      // is given does not return null, even if the stored reference is unset.
      output.writeMessage(2, getSystemCheckAnswer());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      output.writeMessage(3, getFastCheckAnswer());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      output.writeMessage(4, getScannerCommandRequest());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      output.writeMessage(5, getScannerCommandAnswer());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      output.writeMessage(6, getJammersCommandRequest());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      output.writeMessage(7, getJammersCommandAnswer());
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      output.writeMessage(8, getAlarmEvent());
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      output.writeMessage(9, getGetJammersAnswer());
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      output.writeMessage(10, getSetJammersGainRequest());
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      output.writeMessage(11, getSetJammersGainAnswer());
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      output.writeMessage(12, getGetGpsDataAnswer());
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      output.writeMessage(13, getGetTraceVersionAnswer());
    }
    // Unknown fields go out last, so unrecognised fields and unknown enum numbers kept by the
    // parser are written back.
    getUnknownFields().writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 in the base class. Any other value is a size already computed for
    // this instance, whose content does not change.
    int size = memoizedSize;
    if (size != -1) return size;

    // Each present field adds its tag size plus its payload size, matching writeTo field for
    // field.
    size = 0;
    if (((bitField0_ & 0x00000001) != 0)) {
      // Example: message_type PING (18) costs 1 byte of tag (field 1, varint) and 1 byte of value,
      // 2 bytes in total.
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, messageType_);
    }
    if (((bitField0_ & 0x00000002) != 0)) {
      // Costs tag, length prefix and body: a nested message of 5 bytes adds 1 + 1 + 5 = 7 bytes.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(2, getSystemCheckAnswer());
    }
    if (((bitField0_ & 0x00000004) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getFastCheckAnswer());
    }
    if (((bitField0_ & 0x00000008) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getScannerCommandRequest());
    }
    if (((bitField0_ & 0x00000010) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getScannerCommandAnswer());
    }
    if (((bitField0_ & 0x00000020) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, getJammersCommandRequest());
    }
    if (((bitField0_ & 0x00000040) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getJammersCommandAnswer());
    }
    if (((bitField0_ & 0x00000080) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, getAlarmEvent());
    }
    if (((bitField0_ & 0x00000100) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, getGetJammersAnswer());
    }
    if (((bitField0_ & 0x00000200) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, getSetJammersGainRequest());
    }
    if (((bitField0_ & 0x00000400) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(11, getSetJammersGainAnswer());
    }
    if (((bitField0_ & 0x00000800) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(12, getGetGpsDataAnswer());
    }
    if (((bitField0_ & 0x00001000) != 0)) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(13, getGetTraceVersionAnswer());
    }
    // Unknown fields count toward the size, just as writeTo writes them.
    size += getUnknownFields().getSerializedSize();
    // Cached for later calls; the value stays valid because the instance's content does not
    // change.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // The same reference is equal without comparing any fields.
    if (obj == this) {
     return true;
    }
    // An object of another class is left to the superclass comparison rather than rejected
    // outright.
    if (!(obj instanceof TraceRemoteMessage)) {
      return super.equals(obj);
    }
    TraceRemoteMessage other = (TraceRemoteMessage) obj;

    // Presence must match before values are compared. An absent type holding 1 differs from a
    // present SYSTEM_CHECK_REQUEST, which also holds 1.
    if (hasMessageType() != other.hasMessageType()) return false;
    if (hasMessageType()) {
      // Compares raw numbers, so no enum lookup is needed.
      if (messageType_ != other.messageType_) return false;
    }
    // Nested payloads are compared with their own equals, and only when both sides have them.
    if (hasSystemCheckAnswer() != other.hasSystemCheckAnswer()) return false;
    if (hasSystemCheckAnswer()) {
      if (!getSystemCheckAnswer()
          .equals(other.getSystemCheckAnswer())) return false;
    }
    if (hasFastCheckAnswer() != other.hasFastCheckAnswer()) return false;
    if (hasFastCheckAnswer()) {
      if (!getFastCheckAnswer()
          .equals(other.getFastCheckAnswer())) return false;
    }
    if (hasScannerCommandRequest() != other.hasScannerCommandRequest()) return false;
    if (hasScannerCommandRequest()) {
      if (!getScannerCommandRequest()
          .equals(other.getScannerCommandRequest())) return false;
    }
    if (hasScannerCommandAnswer() != other.hasScannerCommandAnswer()) return false;
    if (hasScannerCommandAnswer()) {
      if (!getScannerCommandAnswer()
          .equals(other.getScannerCommandAnswer())) return false;
    }
    if (hasJammersCommandRequest() != other.hasJammersCommandRequest()) return false;
    if (hasJammersCommandRequest()) {
      if (!getJammersCommandRequest()
          .equals(other.getJammersCommandRequest())) return false;
    }
    if (hasJammersCommandAnswer() != other.hasJammersCommandAnswer()) return false;
    if (hasJammersCommandAnswer()) {
      if (!getJammersCommandAnswer()
          .equals(other.getJammersCommandAnswer())) return false;
    }
    if (hasAlarmEvent() != other.hasAlarmEvent()) return false;
    if (hasAlarmEvent()) {
      if (!getAlarmEvent()
          .equals(other.getAlarmEvent())) return false;
    }
    if (hasGetJammersAnswer() != other.hasGetJammersAnswer()) return false;
    if (hasGetJammersAnswer()) {
      if (!getGetJammersAnswer()
          .equals(other.getGetJammersAnswer())) return false;
    }
    if (hasSetJammersGainRequest() != other.hasSetJammersGainRequest()) return false;
    if (hasSetJammersGainRequest()) {
      if (!getSetJammersGainRequest()
          .equals(other.getSetJammersGainRequest())) return false;
    }
    if (hasSetJammersGainAnswer() != other.hasSetJammersGainAnswer()) return false;
    if (hasSetJammersGainAnswer()) {
      if (!getSetJammersGainAnswer()
          .equals(other.getSetJammersGainAnswer())) return false;
    }
    if (hasGetGpsDataAnswer() != other.hasGetGpsDataAnswer()) return false;
    if (hasGetGpsDataAnswer()) {
      if (!getGetGpsDataAnswer()
          .equals(other.getGetGpsDataAnswer())) return false;
    }
    if (hasGetTraceVersionAnswer() != other.hasGetTraceVersionAnswer()) return false;
    if (hasGetTraceVersionAnswer()) {
      if (!getGetTraceVersionAnswer()
          .equals(other.getGetTraceVersionAnswer())) return false;
    }
    // Unknown fields take part too, so two messages that differ only in unrecognised data are not
    // equal.
    if (!getUnknownFields().equals(other.getUnknownFields())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed. A hash that happens to be 0 is recomputed on every call but still
    // comes out the same.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Starts from 41 and the descriptor's hash, so that messages of another type with the same
    // field values hash differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Only present fields contribute, each first as 37*hash + field number and then as 53*hash +
    // value. Example: with running hash h and type PING set, the hash becomes 53*(37*h + 1) + 18.
    if (hasMessageType()) {
      hash = (37 * hash) + MESSAGE_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + messageType_;
    }
    // Nested messages contribute their own hashCode, which keeps hashCode consistent with equals,
    // since equals compares them with their equals.
    if (hasSystemCheckAnswer()) {
      hash = (37 * hash) + SYSTEM_CHECK_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getSystemCheckAnswer().hashCode();
    }
    if (hasFastCheckAnswer()) {
      hash = (37 * hash) + FAST_CHECK_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getFastCheckAnswer().hashCode();
    }
    if (hasScannerCommandRequest()) {
      hash = (37 * hash) + SCANNER_COMMAND_REQUEST_FIELD_NUMBER;
      hash = (53 * hash) + getScannerCommandRequest().hashCode();
    }
    if (hasScannerCommandAnswer()) {
      hash = (37 * hash) + SCANNER_COMMAND_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getScannerCommandAnswer().hashCode();
    }
    if (hasJammersCommandRequest()) {
      hash = (37 * hash) + JAMMERS_COMMAND_REQUEST_FIELD_NUMBER;
      hash = (53 * hash) + getJammersCommandRequest().hashCode();
    }
    if (hasJammersCommandAnswer()) {
      hash = (37 * hash) + JAMMERS_COMMAND_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getJammersCommandAnswer().hashCode();
    }
    if (hasAlarmEvent()) {
      hash = (37 * hash) + ALARM_EVENT_FIELD_NUMBER;
      hash = (53 * hash) + getAlarmEvent().hashCode();
    }
    if (hasGetJammersAnswer()) {
      hash = (37 * hash) + GET_JAMMERS_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getGetJammersAnswer().hashCode();
    }
    if (hasSetJammersGainRequest()) {
      hash = (37 * hash) + SET_JAMMERS_GAIN_REQUEST_FIELD_NUMBER;
      hash = (53 * hash) + getSetJammersGainRequest().hashCode();
    }
    if (hasSetJammersGainAnswer()) {
      hash = (37 * hash) + SET_JAMMERS_GAIN_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getSetJammersGainAnswer().hashCode();
    }
    if (hasGetGpsDataAnswer()) {
      hash = (37 * hash) + GET_GPS_DATA_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getGetGpsDataAnswer().hashCode();
    }
    if (hasGetTraceVersionAnswer()) {
      hash = (37 * hash) + GET_TRACE_VERSION_ANSWER_FIELD_NUMBER;
      hash = (53 * hash) + getGetTraceVersionAnswer().hashCode();
    }
    // Unknown fields are mixed in last with factor 29, matching their part in equals.
    hash = (29 * hash) + getUnknownFields().hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TraceRemoteMessage parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Every parseFrom overload hands the input to PARSER. Parsing through these entry points
    // rejects a result that lacks message_type or has an incomplete nested payload, throwing
    // InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static TraceRemoteMessage parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // The registry is passed down to the nested reads; Builder.mergeFrom throws
    // NullPointerException for a null registry.
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TraceRemoteMessage parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // A ByteString is parsed the same way as the ByteBuffer and byte array forms.
    return PARSER.parseFrom(data);
  }
  public static TraceRemoteMessage parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TraceRemoteMessage parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Malformed bytes surface as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static TraceRemoteMessage parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TraceRemoteMessage parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // parseWithIOException lets an IOException raised by the stream reach the caller as itself
    // rather than as a protocol error.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static TraceRemoteMessage parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static TraceRemoteMessage parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix and then exactly that many bytes as one message, so several
    // messages can share one stream. If the stream ends before any prefix, the result is null.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static TraceRemoteMessage parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TraceRemoteMessage parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    // Reads from a CodedInputStream at the caller's current position; parsing stops at end of
    // input or at an end-group tag.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static TraceRemoteMessage parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Instance-side factory used by the runtime; it returns the same kind of empty builder as
   * newBuilder().
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Goes through toBuilder on the default instance, which takes the short path of a plain empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TraceRemoteMessage prototype) {
    // Starts empty, then copies every field the prototype has set, merging nested payloads.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing set, so the merge is skipped for it. Any other instance is
    // copied field by field through mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder owned by a parent builder. Its changes reach that parent through
    // onChanged, so the parent rebuilds the nested field.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code abla_proto.TraceRemoteMessage}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:abla_proto.TraceRemoteMessage)
      TraceRemoteMessageOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as TraceRemoteMessage.getDescriptor().
      return StrizhProtos.internal_static_abla_proto_TraceRemoteMessage_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Shares the accessor table with the message class, so reflective access behaves the same on
      // the builder and on the built message.
      return StrizhProtos.internal_static_abla_proto_TraceRemoteMessage_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TraceRemoteMessage.class, Builder.class);
    }

    // Construct using ru.dz.map_tracker.protobuf.TraceRemoteMessage.newBuilder()
    private Builder() {
      // Top-level builder with no parent; nested field builders stay null unless the runtime flag
      // below forces them.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent receives change notifications from this builder.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the runtime's alwaysUseFieldBuilders flag is on, all twelve nested field builders are
      // created up front instead of on first access. Otherwise they stay null until needed.
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getSystemCheckAnswerFieldBuilder();
        getFastCheckAnswerFieldBuilder();
        getScannerCommandRequestFieldBuilder();
        getScannerCommandAnswerFieldBuilder();
        getJammersCommandRequestFieldBuilder();
        getJammersCommandAnswerFieldBuilder();
        getAlarmEventFieldBuilder();
        getGetJammersAnswerFieldBuilder();
        getSetJammersGainRequestFieldBuilder();
        getSetJammersGainAnswerFieldBuilder();
        getGetGpsDataAnswerFieldBuilder();
        getGetTraceVersionAnswerFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // super.clear() drops the unknown fields; the lines after it return every presence bit and
      // value to the state of a new Builder.
      super.clear();
      bitField0_ = 0;
      // Back to 1 with bit 0x1 cleared, as in a fresh builder.
      messageType_ = 1;
      systemCheckAnswer_ = null;
      // dispose detaches the nested builder from this parent before the reference is dropped.
      // Edits made through a reference a caller still holds then stop reaching this builder. The
      // same step follows for each payload field below.
      if (systemCheckAnswerBuilder_ != null) {
        systemCheckAnswerBuilder_.dispose();
        systemCheckAnswerBuilder_ = null;
      }
      fastCheckAnswer_ = null;
      if (fastCheckAnswerBuilder_ != null) {
        fastCheckAnswerBuilder_.dispose();
        fastCheckAnswerBuilder_ = null;
      }
      scannerCommandRequest_ = null;
      if (scannerCommandRequestBuilder_ != null) {
        scannerCommandRequestBuilder_.dispose();
        scannerCommandRequestBuilder_ = null;
      }
      scannerCommandAnswer_ = null;
      if (scannerCommandAnswerBuilder_ != null) {
        scannerCommandAnswerBuilder_.dispose();
        scannerCommandAnswerBuilder_ = null;
      }
      jammersCommandRequest_ = null;
      if (jammersCommandRequestBuilder_ != null) {
        jammersCommandRequestBuilder_.dispose();
        jammersCommandRequestBuilder_ = null;
      }
      jammersCommandAnswer_ = null;
      if (jammersCommandAnswerBuilder_ != null) {
        jammersCommandAnswerBuilder_.dispose();
        jammersCommandAnswerBuilder_ = null;
      }
      alarmEvent_ = null;
      if (alarmEventBuilder_ != null) {
        alarmEventBuilder_.dispose();
        alarmEventBuilder_ = null;
      }
      getJammersAnswer_ = null;
      if (getJammersAnswerBuilder_ != null) {
        getJammersAnswerBuilder_.dispose();
        getJammersAnswerBuilder_ = null;
      }
      setJammersGainRequest_ = null;
      if (setJammersGainRequestBuilder_ != null) {
        setJammersGainRequestBuilder_.dispose();
        setJammersGainRequestBuilder_ = null;
      }
      setJammersGainAnswer_ = null;
      if (setJammersGainAnswerBuilder_ != null) {
        setJammersGainAnswerBuilder_.dispose();
        setJammersGainAnswerBuilder_ = null;
      }
      getGpsDataAnswer_ = null;
      if (getGpsDataAnswerBuilder_ != null) {
        getGpsDataAnswerBuilder_.dispose();
        getGpsDataAnswerBuilder_ = null;
      }
      getTraceVersionAnswer_ = null;
      if (getTraceVersionAnswerBuilder_ != null) {
        getTraceVersionAnswerBuilder_.dispose();
        getTraceVersionAnswerBuilder_ = null;
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return StrizhProtos.internal_static_abla_proto_TraceRemoteMessage_descriptor;
    }

    @Override
    public TraceRemoteMessage getDefaultInstanceForType() {
      // Returns the shared empty TraceRemoteMessage, which has no bits set.
      return TraceRemoteMessage.getDefaultInstance();
    }

    @Override
    public TraceRemoteMessage build() {
      // Runs buildPartial first, then the completeness check. A missing message_type or an
      // incomplete present payload throws UninitializedMessageException, and the built object is
      // discarded.
      TraceRemoteMessage result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TraceRemoteMessage buildPartial() {
      // The constructor takes the unknown fields. Field values are copied only when at least one
      // bit is set, because with bitField0_ == 0 there is nothing to copy.
      TraceRemoteMessage result = new TraceRemoteMessage(this);
      if (bitField0_ != 0) { buildPartial0(result); }
      // Tells the base builder that a message was produced from its current state.
      onBuilt();
      return result;
    }

    private void buildPartial0(TraceRemoteMessage result) {
      // from_bitField0_ is the builder's bit set. to_bitField0_ collects the bits of the copied
      // fields and is OR-ed into the result at the end.
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Example: with bits 0x1 and 0x80 set (type and alarm_event), only those two blocks run, and
      // the result ends with bitField0_ == 0x81.
      if (((from_bitField0_ & 0x00000001) != 0)) {
        result.messageType_ = messageType_;
        to_bitField0_ |= 0x00000001;
      }
      if (((from_bitField0_ & 0x00000002) != 0)) {
        // If a nested field builder exists, it holds the value and the plain reference is null, so
        // its current state is built. Otherwise the stored message is copied by reference.
        result.systemCheckAnswer_ = systemCheckAnswerBuilder_ == null
            ? systemCheckAnswer_
            : systemCheckAnswerBuilder_.build();
        to_bitField0_ |= 0x00000002;
      }
      if (((from_bitField0_ & 0x00000004) != 0)) {
        result.fastCheckAnswer_ = fastCheckAnswerBuilder_ == null
            ? fastCheckAnswer_
            : fastCheckAnswerBuilder_.build();
        to_bitField0_ |= 0x00000004;
      }
      if (((from_bitField0_ & 0x00000008) != 0)) {
        result.scannerCommandRequest_ = scannerCommandRequestBuilder_ == null
            ? scannerCommandRequest_
            : scannerCommandRequestBuilder_.build();
        to_bitField0_ |= 0x00000008;
      }
      if (((from_bitField0_ & 0x00000010) != 0)) {
        result.scannerCommandAnswer_ = scannerCommandAnswerBuilder_ == null
            ? scannerCommandAnswer_
            : scannerCommandAnswerBuilder_.build();
        to_bitField0_ |= 0x00000010;
      }
      if (((from_bitField0_ & 0x00000020) != 0)) {
        result.jammersCommandRequest_ = jammersCommandRequestBuilder_ == null
            ? jammersCommandRequest_
            : jammersCommandRequestBuilder_.build();
        to_bitField0_ |= 0x00000020;
      }
      if (((from_bitField0_ & 0x00000040) != 0)) {
        result.jammersCommandAnswer_ = jammersCommandAnswerBuilder_ == null
            ? jammersCommandAnswer_
            : jammersCommandAnswerBuilder_.build();
        to_bitField0_ |= 0x00000040;
      }
      if (((from_bitField0_ & 0x00000080) != 0)) {
        result.alarmEvent_ = alarmEventBuilder_ == null
            ? alarmEvent_
            : alarmEventBuilder_.build();
        to_bitField0_ |= 0x00000080;
      }
      if (((from_bitField0_ & 0x00000100) != 0)) {
        result.getJammersAnswer_ = getJammersAnswerBuilder_ == null
            ? getJammersAnswer_
            : getJammersAnswerBuilder_.build();
        to_bitField0_ |= 0x00000100;
      }
      if (((from_bitField0_ & 0x00000200) != 0)) {
        result.setJammersGainRequest_ = setJammersGainRequestBuilder_ == null
            ? setJammersGainRequest_
            : setJammersGainRequestBuilder_.build();
        to_bitField0_ |= 0x00000200;
      }
      if (((from_bitField0_ & 0x00000400) != 0)) {
        result.setJammersGainAnswer_ = setJammersGainAnswerBuilder_ == null
            ? setJammersGainAnswer_
            : setJammersGainAnswerBuilder_.build();
        to_bitField0_ |= 0x00000400;
      }
      if (((from_bitField0_ & 0x00000800) != 0)) {
        result.getGpsDataAnswer_ = getGpsDataAnswerBuilder_ == null
            ? getGpsDataAnswer_
            : getGpsDataAnswerBuilder_.build();
        to_bitField0_ |= 0x00000800;
      }
      if (((from_bitField0_ & 0x00001000) != 0)) {
        result.getTraceVersionAnswer_ = getTraceVersionAnswerBuilder_ == null
            ? getTraceVersionAnswer_
            : getTraceVersionAnswerBuilder_.build();
        to_bitField0_ |= 0x00001000;
      }
      // The result was just created with its bits at 0, so OR-ing amounts to assignment; absent
      // fields keep their defaults there.
      result.bitField0_ |= to_bitField0_;
    }

    /**
     * This override and the ones after it only narrow the return type to Builder, so chained calls
     * keep the typed API.
     */
    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Input of the same type takes the typed merge below; other messages go through the base
      // class's reflective merge.
      if (other instanceof TraceRemoteMessage) {
        return mergeFrom((TraceRemoteMessage)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TraceRemoteMessage other) {
      // The default instance has no bits set, so merging it would change nothing.
      if (other == TraceRemoteMessage.getDefaultInstance()) return this;
      // The scalar type from other replaces the current one. Nested payloads are merged
      // recursively by the mergeXxx methods rather than replaced.
      if (other.hasMessageType()) {
        setMessageType(other.getMessageType());
      }
      if (other.hasSystemCheckAnswer()) {
        mergeSystemCheckAnswer(other.getSystemCheckAnswer());
      }
      if (other.hasFastCheckAnswer()) {
        mergeFastCheckAnswer(other.getFastCheckAnswer());
      }
      if (other.hasScannerCommandRequest()) {
        mergeScannerCommandRequest(other.getScannerCommandRequest());
      }
      if (other.hasScannerCommandAnswer()) {
        mergeScannerCommandAnswer(other.getScannerCommandAnswer());
      }
      if (other.hasJammersCommandRequest()) {
        mergeJammersCommandRequest(other.getJammersCommandRequest());
      }
      if (other.hasJammersCommandAnswer()) {
        mergeJammersCommandAnswer(other.getJammersCommandAnswer());
      }
      if (other.hasAlarmEvent()) {
        mergeAlarmEvent(other.getAlarmEvent());
      }
      if (other.hasGetJammersAnswer()) {
        mergeGetJammersAnswer(other.getGetJammersAnswer());
      }
      if (other.hasSetJammersGainRequest()) {
        mergeSetJammersGainRequest(other.getSetJammersGainRequest());
      }
      if (other.hasSetJammersGainAnswer()) {
        mergeSetJammersGainAnswer(other.getSetJammersGainAnswer());
      }
      if (other.hasGetGpsDataAnswer()) {
        mergeGetGpsDataAnswer(other.getGetGpsDataAnswer());
      }
      if (other.hasGetTraceVersionAnswer()) {
        mergeGetTraceVersionAnswer(other.getGetTraceVersionAnswer());
      }
      // The unknown fields of other are merged into this builder's unknown fields.
      this.mergeUnknownFields(other.getUnknownFields());
      // One notification for the whole merge, in addition to any sent by the individual setters.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // Applies the same rules as the message's isInitialized, but recomputes them on every call
      // because the builder can still change.
      if (!hasMessageType()) {
        return false;
      }
      if (hasSystemCheckAnswer()) {
        if (!getSystemCheckAnswer().isInitialized()) {
          return false;
        }
      }
      if (hasFastCheckAnswer()) {
        if (!getFastCheckAnswer().isInitialized()) {
          return false;
        }
      }
      if (hasScannerCommandRequest()) {
        if (!getScannerCommandRequest().isInitialized()) {
          return false;
        }
      }
      if (hasScannerCommandAnswer()) {
        if (!getScannerCommandAnswer().isInitialized()) {
          return false;
        }
      }
      if (hasJammersCommandRequest()) {
        if (!getJammersCommandRequest().isInitialized()) {
          return false;
        }
      }
      if (hasJammersCommandAnswer()) {
        if (!getJammersCommandAnswer().isInitialized()) {
          return false;
        }
      }
      if (hasAlarmEvent()) {
        if (!getAlarmEvent().isInitialized()) {
          return false;
        }
      }
      if (hasGetJammersAnswer()) {
        if (!getGetJammersAnswer().isInitialized()) {
          return false;
        }
      }
      if (hasSetJammersGainRequest()) {
        if (!getSetJammersGainRequest().isInitialized()) {
          return false;
        }
      }
      if (hasSetJammersGainAnswer()) {
        if (!getSetJammersGainAnswer().isInitialized()) {
          return false;
        }
      }
      if (hasGetGpsDataAnswer()) {
        if (!getGetGpsDataAnswer().isInitialized()) {
          return false;
        }
      }
      if (hasGetTraceVersionAnswer()) {
        if (!getGetTraceVersionAnswer().isInitialized()) {
          return false;
        }
      }
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // A null registry is rejected before any input is read.
      if (extensionRegistry == null) {
        throw new java.lang.NullPointerException();
      }
      try {
        boolean done = false;
        // Loops tag by tag until readTag reports end of input (0) or the unknown-field handler
        // meets an end-group tag.
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Tag 8 = (field 1 << 3) | wire type 0 (varint).
            case 8: {
              int tmpRaw = input.readEnum();
              MessageType tmpValue =
                  MessageType.forNumber(tmpRaw);
              // A number forNumber cannot map is not stored in messageType_. It goes to the
              // unknown fields under field number 1, so hasMessageType() stays as it was, and
              // writeTo later writes the number back out.
              if (tmpValue == null) {
                mergeUnknownVarintField(1, tmpRaw);
              } else {
                messageType_ = tmpRaw;
                bitField0_ |= 0x00000001;
              }
              break;
            } // case 8
            // Tag 18 = (2 << 3) | 2, length-delimited. readMessage merges into the nested builder,
            // so a field that appears twice on the wire is merged rather than replaced. Creating
            // the field builder first moves any existing value into it.
            case 18: {
              input.readMessage(
                  getSystemCheckAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              // The bit is raised only after the nested read. A read that throws therefore leaves
              // field 2 marked absent, unless it was already present.
              bitField0_ |= 0x00000002;
              break;
            } // case 18
            // Tag 26 = (3 << 3) | 2, length-delimited.
            case 26: {
              input.readMessage(
                  getFastCheckAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000004;
              break;
            } // case 26
            // Tag 34 = (4 << 3) | 2.
            case 34: {
              input.readMessage(
                  getScannerCommandRequestFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000008;
              break;
            } // case 34
            // Tag 42 = (5 << 3) | 2.
            case 42: {
              input.readMessage(
                  getScannerCommandAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000010;
              break;
            } // case 42
            // Tag 50 = (6 << 3) | 2.
            case 50: {
              input.readMessage(
                  getJammersCommandRequestFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000020;
              break;
            } // case 50
            // Tag 58 = (7 << 3) | 2.
            case 58: {
              input.readMessage(
                  getJammersCommandAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000040;
              break;
            } // case 58
            // Tag 66 = (8 << 3) | 2.
            case 66: {
              input.readMessage(
                  getAlarmEventFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000080;
              break;
            } // case 66
            // Tag 74 = (9 << 3) | 2.
            case 74: {
              input.readMessage(
                  getGetJammersAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000100;
              break;
            } // case 74
            // Tag 82 = (10 << 3) | 2.
            case 82: {
              input.readMessage(
                  getSetJammersGainRequestFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000200;
              break;
            } // case 82
            // Tag 90 = (11 << 3) | 2.
            case 90: {
              input.readMessage(
                  getSetJammersGainAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000400;
              break;
            } // case 90
            // Tag 98 = (12 << 3) | 2.
            case 98: {
              input.readMessage(
                  getGetGpsDataAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00000800;
              break;
            } // case 98
            // Tag 106 = (13 << 3) | 2, the last known field.
            case 106: {
              input.readMessage(
                  getGetTraceVersionAnswerFieldBuilder().getBuilder(),
                  extensionRegistry);
              bitField0_ |= 0x00001000;
              break;
            } // case 106
            default: {
              // Every other tag is stored as an unknown field, including a known field number sent
              // with another wire type (field 2 as a varint arrives as tag 16). The call returns
              // false for an end-group tag, which ends this message.
              if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                done = true; // was an endgroup tag
              }
              break;
            } // default:
          } // switch (tag)
        } // while (!done)
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // unwrapIOException rethrows the underlying IOException when the protocol error wraps one,
        // and otherwise the protocol error itself.
        throw e.unwrapIOException();
      } finally {
        // Runs even when parsing fails, so a parent builder still hears about whatever was merged
        // before the failure.
        onChanged();
      } // finally
      return this;
    }
    /**
     * Builder-side presence bits with the same layout as the message's, field n owning 1 << (n -
     * 1); buildPartial0 copies them into the result.
     */
    private int bitField0_;

    /**
     * Raw enum number; it stays 1 until setMessageType or the parser stores a known value.
     */
    private int messageType_ = 1;
    /**
     * <code>required .abla_proto.TraceRemoteMessage.MessageType message_type = 1;</code>
     * @return Whether the messageType field is set.
     */
    @Override public boolean hasMessageType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .abla_proto.TraceRemoteMessage.MessageType message_type = 1;</code>
     * @return The messageType.
     */
    @Override
    public MessageType getMessageType() {
      // Same fallback as the message's getter, for a number forNumber does not map.
      MessageType result = MessageType.forNumber(messageType_);
      return result == null ? MessageType.SYSTEM_CHECK_REQUEST : result;
    }
    /**
     * <code>required .abla_proto.TraceRemoteMessage.MessageType message_type = 1;</code>
     * @param value The messageType to set.
     * @return This builder for chaining.
     */
    public Builder setMessageType(MessageType value) {
      // Null is refused, and what gets stored is a constant's number. A type set through this
      // method therefore always maps back through forNumber.
      if (value == null) {
        throw new NullPointerException();
      }
      bitField0_ |= 0x00000001;
      messageType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>required .abla_proto.TraceRemoteMessage.MessageType message_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearMessageType() {
      // Clears bit 0x1 and restores 1, leaving the builder incomplete until a type is set again.
      bitField0_ = (bitField0_ & ~0x00000001);
      messageType_ = 1;
      onChanged();
      return this;
    }

    /**
     * Holds the value while no field builder exists. Once getSystemCheckAnswerFieldBuilder creates
     * systemCheckAnswerBuilder_, this reference is nulled and the field builder owns the value,
     * which is why each accessor checks the field builder first.
     */
    private SystemCheckAnswer systemCheckAnswer_;
    /**
     * Created lazily on first nested-builder access; it becomes null again after clear() or
     * clearSystemCheckAnswer().
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        SystemCheckAnswer, SystemCheckAnswer.Builder, SystemCheckAnswerOrBuilder> systemCheckAnswerBuilder_;
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     * @return Whether the systemCheckAnswer field is set.
     */
    public boolean hasSystemCheckAnswer() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     * @return The systemCheckAnswer.
     */
    public SystemCheckAnswer getSystemCheckAnswer() {
      // Reads from the field builder when one exists, otherwise from the plain reference,
      // substituting the default instance for null.
      if (systemCheckAnswerBuilder_ == null) {
        return systemCheckAnswer_ == null ? SystemCheckAnswer.getDefaultInstance() : systemCheckAnswer_;
      } else {
        return systemCheckAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     */
    public Builder setSystemCheckAnswer(SystemCheckAnswer value) {
      // Without a field builder the null check happens here; with one, the value is handed to the
      // field builder. Either way bit 0x2 is set and the parent is notified.
      if (systemCheckAnswerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        systemCheckAnswer_ = value;
      } else {
        systemCheckAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     */
    public Builder setSystemCheckAnswer(
        SystemCheckAnswer.Builder builderForValue) {
      // Stores a snapshot made by build(), so later edits to builderForValue do not reach this
      // field.
      if (systemCheckAnswerBuilder_ == null) {
        systemCheckAnswer_ = builderForValue.build();
      } else {
        systemCheckAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000002;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     */
    public Builder mergeSystemCheckAnswer(SystemCheckAnswer value) {
      if (systemCheckAnswerBuilder_ == null) {
        // Merges only when a real, non-default value is already present: that value moves into a
        // nested builder, and value is merged into it. Otherwise value replaces the field; for
        // example, merging into an unset field stores value as it is.
        if (((bitField0_ & 0x00000002) != 0) &&
          systemCheckAnswer_ != null &&
          systemCheckAnswer_ != SystemCheckAnswer.getDefaultInstance()) {
          getSystemCheckAnswerBuilder().mergeFrom(value);
        } else {
          systemCheckAnswer_ = value;
        }
      } else {
        // An existing field builder merges value into its current state.
        systemCheckAnswerBuilder_.mergeFrom(value);
      }
      // After the replacing branch the bit is raised here. The merge through
      // getSystemCheckAnswerBuilder() has already raised it there and left the plain reference
      // null.
      if (systemCheckAnswer_ != null) {
        bitField0_ |= 0x00000002;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     */
    public Builder clearSystemCheckAnswer() {
      // Clears bit 0x2, drops the stored value and detaches any field builder, so the field reads
      // as the default instance again.
      bitField0_ = (bitField0_ & ~0x00000002);
      systemCheckAnswer_ = null;
      if (systemCheckAnswerBuilder_ != null) {
        systemCheckAnswerBuilder_.dispose();
        systemCheckAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     */
    public SystemCheckAnswer.Builder getSystemCheckAnswerBuilder() {
      // Marks the field present before returning the mutable nested builder. Even a builder that
      // is never edited then makes field 2 serialize as an empty nested message.
      bitField0_ |= 0x00000002;
      onChanged();
      return getSystemCheckAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     */
    public SystemCheckAnswerOrBuilder getSystemCheckAnswerOrBuilder() {
      // Returns the live builder view when one exists, so the result can reflect later edits;
      // otherwise it returns the stored or default message.
      if (systemCheckAnswerBuilder_ != null) {
        return systemCheckAnswerBuilder_.getMessageOrBuilder();
      } else {
        return systemCheckAnswer_ == null ?
            SystemCheckAnswer.getDefaultInstance() : systemCheckAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.SystemCheckAnswer system_check_answer = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        SystemCheckAnswer, SystemCheckAnswer.Builder, SystemCheckAnswerOrBuilder>
        getSystemCheckAnswerFieldBuilder() {
      // Creates the field builder once, seeded with the current value (the default instance when
      // unset), attached to this builder as its parent and told whether this builder is clean. The
      // plain reference is then nulled, so only one place holds the value.
      if (systemCheckAnswerBuilder_ == null) {
        systemCheckAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            SystemCheckAnswer, SystemCheckAnswer.Builder, SystemCheckAnswerOrBuilder>(
                getSystemCheckAnswer(),
                getParentForChildren(),
                isClean());
        systemCheckAnswer_ = null;
      }
      return systemCheckAnswerBuilder_;
    }

    /**
     * Plain holder for field 3; it is nulled once fastCheckAnswerBuilder_ takes over the value.
     */
    private FastCheckAnswer fastCheckAnswer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        FastCheckAnswer, FastCheckAnswer.Builder, FastCheckAnswerOrBuilder> fastCheckAnswerBuilder_;
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     * @return Whether the fastCheckAnswer field is set.
     */
    public boolean hasFastCheckAnswer() {
      // Bit 0x4 in the builder's bitField0_, as in the message.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     * @return The fastCheckAnswer.
     */
    public FastCheckAnswer getFastCheckAnswer() {
      if (fastCheckAnswerBuilder_ == null) {
        return fastCheckAnswer_ == null ? FastCheckAnswer.getDefaultInstance() : fastCheckAnswer_;
      } else {
        return fastCheckAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     */
    public Builder setFastCheckAnswer(FastCheckAnswer value) {
      // On the plain-reference path null is rejected here. With a field builder, the value goes to
      // that builder instead.
      if (fastCheckAnswerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fastCheckAnswer_ = value;
      } else {
        fastCheckAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     */
    public Builder setFastCheckAnswer(
        FastCheckAnswer.Builder builderForValue) {
      if (fastCheckAnswerBuilder_ == null) {
        fastCheckAnswer_ = builderForValue.build();
      } else {
        fastCheckAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000004;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     */
    public Builder mergeFastCheckAnswer(FastCheckAnswer value) {
      if (fastCheckAnswerBuilder_ == null) {
        // Same merge rule as for field 2: a present, non-null, non-default value is merged through
        // a nested builder; otherwise value replaces it.
        if (((bitField0_ & 0x00000004) != 0) &&
          fastCheckAnswer_ != null &&
          fastCheckAnswer_ != FastCheckAnswer.getDefaultInstance()) {
          getFastCheckAnswerBuilder().mergeFrom(value);
        } else {
          fastCheckAnswer_ = value;
        }
      } else {
        fastCheckAnswerBuilder_.mergeFrom(value);
      }
      if (fastCheckAnswer_ != null) {
        bitField0_ |= 0x00000004;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     */
    public Builder clearFastCheckAnswer() {
      // Clearing bit 0x4 together with the value and field builder returns field 3 to its unset
      // state.
      bitField0_ = (bitField0_ & ~0x00000004);
      fastCheckAnswer_ = null;
      if (fastCheckAnswerBuilder_ != null) {
        fastCheckAnswerBuilder_.dispose();
        fastCheckAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     */
    public FastCheckAnswer.Builder getFastCheckAnswerBuilder() {
      // Calling this marks fast_check_answer present even if nothing is edited afterwards.
      bitField0_ |= 0x00000004;
      onChanged();
      return getFastCheckAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     */
    public FastCheckAnswerOrBuilder getFastCheckAnswerOrBuilder() {
      if (fastCheckAnswerBuilder_ != null) {
        return fastCheckAnswerBuilder_.getMessageOrBuilder();
      } else {
        return fastCheckAnswer_ == null ?
            FastCheckAnswer.getDefaultInstance() : fastCheckAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.FastCheckAnswer fast_check_answer = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        FastCheckAnswer, FastCheckAnswer.Builder, FastCheckAnswerOrBuilder>
        getFastCheckAnswerFieldBuilder() {
      if (fastCheckAnswerBuilder_ == null) {
        // Created lazily and seeded from getFastCheckAnswer(); fastCheckAnswer_ is nulled right
        // after, so only the field builder holds the value.
        fastCheckAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            FastCheckAnswer, FastCheckAnswer.Builder, FastCheckAnswerOrBuilder>(
                getFastCheckAnswer(),
                getParentForChildren(),
                isClean());
        fastCheckAnswer_ = null;
      }
      return fastCheckAnswerBuilder_;
    }

    /**
     * Plain holder for field 4, used until a field builder exists.
     */
    private ScannerCommandRequest scannerCommandRequest_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ScannerCommandRequest, ScannerCommandRequest.Builder, ScannerCommandRequestOrBuilder> scannerCommandRequestBuilder_;
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     * @return Whether the scannerCommandRequest field is set.
     */
    public boolean hasScannerCommandRequest() {
      // Bit 0x8 marks field 4 in the builder.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     * @return The scannerCommandRequest.
     */
    public ScannerCommandRequest getScannerCommandRequest() {
      if (scannerCommandRequestBuilder_ == null) {
        return scannerCommandRequest_ == null ? ScannerCommandRequest.getDefaultInstance() : scannerCommandRequest_;
      } else {
        return scannerCommandRequestBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     */
    public Builder setScannerCommandRequest(ScannerCommandRequest value) {
      if (scannerCommandRequestBuilder_ == null) {
        // Null is checked here only on the plain-reference path.
        if (value == null) {
          throw new NullPointerException();
        }
        scannerCommandRequest_ = value;
      } else {
        scannerCommandRequestBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     */
    public Builder setScannerCommandRequest(
        ScannerCommandRequest.Builder builderForValue) {
      if (scannerCommandRequestBuilder_ == null) {
        // Snapshot of the passed builder's current state; later edits to that builder are not
        // seen.
        scannerCommandRequest_ = builderForValue.build();
      } else {
        scannerCommandRequestBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000008;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     */
    public Builder mergeScannerCommandRequest(ScannerCommandRequest value) {
      if (scannerCommandRequestBuilder_ == null) {
        // Merges only into an existing non-default value; an unset field, or one holding the
        // default instance, is overwritten by value.
        if (((bitField0_ & 0x00000008) != 0) &&
          scannerCommandRequest_ != null &&
          scannerCommandRequest_ != ScannerCommandRequest.getDefaultInstance()) {
          getScannerCommandRequestBuilder().mergeFrom(value);
        } else {
          scannerCommandRequest_ = value;
        }
      } else {
        scannerCommandRequestBuilder_.mergeFrom(value);
      }
      if (scannerCommandRequest_ != null) {
        bitField0_ |= 0x00000008;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     */
    public Builder clearScannerCommandRequest() {
      bitField0_ = (bitField0_ & ~0x00000008);
      scannerCommandRequest_ = null;
      if (scannerCommandRequestBuilder_ != null) {
        scannerCommandRequestBuilder_.dispose();
        scannerCommandRequestBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     */
    public ScannerCommandRequest.Builder getScannerCommandRequestBuilder() {
      // Marks field 4 present before the nested builder is handed out.
      bitField0_ |= 0x00000008;
      onChanged();
      return getScannerCommandRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     */
    public ScannerCommandRequestOrBuilder getScannerCommandRequestOrBuilder() {
      if (scannerCommandRequestBuilder_ != null) {
        return scannerCommandRequestBuilder_.getMessageOrBuilder();
      } else {
        return scannerCommandRequest_ == null ?
            ScannerCommandRequest.getDefaultInstance() : scannerCommandRequest_;
      }
    }
    /**
     * <code>optional .abla_proto.ScannerCommandRequest scanner_command_request = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ScannerCommandRequest, ScannerCommandRequest.Builder, ScannerCommandRequestOrBuilder>
        getScannerCommandRequestFieldBuilder() {
      if (scannerCommandRequestBuilder_ == null) {
        // Lazy creation seeded from getScannerCommandRequest(); scannerCommandRequest_ is nulled
        // afterwards, leaving one owner.
        scannerCommandRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ScannerCommandRequest, ScannerCommandRequest.Builder, ScannerCommandRequestOrBuilder>(
                getScannerCommandRequest(),
                getParentForChildren(),
                isClean());
        scannerCommandRequest_ = null;
      }
      return scannerCommandRequestBuilder_;
    }

    /**
     * Plain holder for field 5 until scannerCommandAnswerBuilder_ exists.
     */
    private ScannerCommandAnswer scannerCommandAnswer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        ScannerCommandAnswer, ScannerCommandAnswer.Builder, ScannerCommandAnswerOrBuilder> scannerCommandAnswerBuilder_;
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     * @return Whether the scannerCommandAnswer field is set.
     */
    public boolean hasScannerCommandAnswer() {
      // Bit 0x10 marks field 5.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     * @return The scannerCommandAnswer.
     */
    public ScannerCommandAnswer getScannerCommandAnswer() {
      if (scannerCommandAnswerBuilder_ == null) {
        return scannerCommandAnswer_ == null ? ScannerCommandAnswer.getDefaultInstance() : scannerCommandAnswer_;
      } else {
        return scannerCommandAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     */
    public Builder setScannerCommandAnswer(ScannerCommandAnswer value) {
      if (scannerCommandAnswerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        scannerCommandAnswer_ = value;
      } else {
        scannerCommandAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     */
    public Builder setScannerCommandAnswer(
        ScannerCommandAnswer.Builder builderForValue) {
      if (scannerCommandAnswerBuilder_ == null) {
        // Builds a snapshot from builderForValue and stores it.
        scannerCommandAnswer_ = builderForValue.build();
      } else {
        scannerCommandAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000010;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     */
    public Builder mergeScannerCommandAnswer(ScannerCommandAnswer value) {
      if (scannerCommandAnswerBuilder_ == null) {
        // Merges through a nested builder only when a non-default value is present; otherwise
        // value replaces the field.
        if (((bitField0_ & 0x00000010) != 0) &&
          scannerCommandAnswer_ != null &&
          scannerCommandAnswer_ != ScannerCommandAnswer.getDefaultInstance()) {
          getScannerCommandAnswerBuilder().mergeFrom(value);
        } else {
          scannerCommandAnswer_ = value;
        }
      } else {
        scannerCommandAnswerBuilder_.mergeFrom(value);
      }
      if (scannerCommandAnswer_ != null) {
        bitField0_ |= 0x00000010;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     */
    public Builder clearScannerCommandAnswer() {
      // Clears bit 0x10, drops the value and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000010);
      scannerCommandAnswer_ = null;
      if (scannerCommandAnswerBuilder_ != null) {
        scannerCommandAnswerBuilder_.dispose();
        scannerCommandAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     */
    public ScannerCommandAnswer.Builder getScannerCommandAnswerBuilder() {
      // Sets bit 0x10 even if the returned builder is never touched.
      bitField0_ |= 0x00000010;
      onChanged();
      return getScannerCommandAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     */
    public ScannerCommandAnswerOrBuilder getScannerCommandAnswerOrBuilder() {
      if (scannerCommandAnswerBuilder_ != null) {
        return scannerCommandAnswerBuilder_.getMessageOrBuilder();
      } else {
        return scannerCommandAnswer_ == null ?
            ScannerCommandAnswer.getDefaultInstance() : scannerCommandAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.ScannerCommandAnswer scanner_command_answer = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        ScannerCommandAnswer, ScannerCommandAnswer.Builder, ScannerCommandAnswerOrBuilder>
        getScannerCommandAnswerFieldBuilder() {
      if (scannerCommandAnswerBuilder_ == null) {
        // Created lazily from getScannerCommandAnswer(), with the plain reference nulled
        // afterwards.
        scannerCommandAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            ScannerCommandAnswer, ScannerCommandAnswer.Builder, ScannerCommandAnswerOrBuilder>(
                getScannerCommandAnswer(),
                getParentForChildren(),
                isClean());
        scannerCommandAnswer_ = null;
      }
      return scannerCommandAnswerBuilder_;
    }

    /**
     * Plain holder for field 6 until jammersCommandRequestBuilder_ exists.
     */
    private JammersCommandRequest jammersCommandRequest_;
    private com.google.protobuf.SingleFieldBuilderV3<
        JammersCommandRequest, JammersCommandRequest.Builder, JammersCommandRequestOrBuilder> jammersCommandRequestBuilder_;
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     * @return Whether the jammersCommandRequest field is set.
     */
    public boolean hasJammersCommandRequest() {
      // Bit 0x20 marks field 6.
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     * @return The jammersCommandRequest.
     */
    public JammersCommandRequest getJammersCommandRequest() {
      if (jammersCommandRequestBuilder_ == null) {
        return jammersCommandRequest_ == null ? JammersCommandRequest.getDefaultInstance() : jammersCommandRequest_;
      } else {
        return jammersCommandRequestBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     */
    public Builder setJammersCommandRequest(JammersCommandRequest value) {
      if (jammersCommandRequestBuilder_ == null) {
        // Null rejected on the plain-reference path; otherwise the value goes to the field
        // builder.
        if (value == null) {
          throw new NullPointerException();
        }
        jammersCommandRequest_ = value;
      } else {
        jammersCommandRequestBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     */
    public Builder setJammersCommandRequest(
        JammersCommandRequest.Builder builderForValue) {
      if (jammersCommandRequestBuilder_ == null) {
        jammersCommandRequest_ = builderForValue.build();
      } else {
        jammersCommandRequestBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000020;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     */
    public Builder mergeJammersCommandRequest(JammersCommandRequest value) {
      if (jammersCommandRequestBuilder_ == null) {
        // Merges through a nested builder only into a present, non-default value; otherwise value
        // replaces it.
        if (((bitField0_ & 0x00000020) != 0) &&
          jammersCommandRequest_ != null &&
          jammersCommandRequest_ != JammersCommandRequest.getDefaultInstance()) {
          getJammersCommandRequestBuilder().mergeFrom(value);
        } else {
          jammersCommandRequest_ = value;
        }
      } else {
        jammersCommandRequestBuilder_.mergeFrom(value);
      }
      if (jammersCommandRequest_ != null) {
        bitField0_ |= 0x00000020;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     */
    public Builder clearJammersCommandRequest() {
      // Clears bit 0x20 and returns field 6 to reading as the default instance.
      bitField0_ = (bitField0_ & ~0x00000020);
      jammersCommandRequest_ = null;
      if (jammersCommandRequestBuilder_ != null) {
        jammersCommandRequestBuilder_.dispose();
        jammersCommandRequestBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     */
    public JammersCommandRequest.Builder getJammersCommandRequestBuilder() {
      // Marks field 6 present before the nested builder is returned.
      bitField0_ |= 0x00000020;
      onChanged();
      return getJammersCommandRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     */
    public JammersCommandRequestOrBuilder getJammersCommandRequestOrBuilder() {
      if (jammersCommandRequestBuilder_ != null) {
        return jammersCommandRequestBuilder_.getMessageOrBuilder();
      } else {
        return jammersCommandRequest_ == null ?
            JammersCommandRequest.getDefaultInstance() : jammersCommandRequest_;
      }
    }
    /**
     * <code>optional .abla_proto.JammersCommandRequest jammers_command_request = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        JammersCommandRequest, JammersCommandRequest.Builder, JammersCommandRequestOrBuilder>
        getJammersCommandRequestFieldBuilder() {
      if (jammersCommandRequestBuilder_ == null) {
        // Lazy creation seeded from getJammersCommandRequest(); jammersCommandRequest_ is nulled
        // afterwards.
        jammersCommandRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            JammersCommandRequest, JammersCommandRequest.Builder, JammersCommandRequestOrBuilder>(
                getJammersCommandRequest(),
                getParentForChildren(),
                isClean());
        jammersCommandRequest_ = null;
      }
      return jammersCommandRequestBuilder_;
    }

    /**
     * Plain holder for field 7 until jammersCommandAnswerBuilder_ exists.
     */
    private JammersCommandAnswer jammersCommandAnswer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        JammersCommandAnswer, JammersCommandAnswer.Builder, JammersCommandAnswerOrBuilder> jammersCommandAnswerBuilder_;
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     * @return Whether the jammersCommandAnswer field is set.
     */
    public boolean hasJammersCommandAnswer() {
      // Bit 0x40 marks field 7.
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     * @return The jammersCommandAnswer.
     */
    public JammersCommandAnswer getJammersCommandAnswer() {
      if (jammersCommandAnswerBuilder_ == null) {
        return jammersCommandAnswer_ == null ? JammersCommandAnswer.getDefaultInstance() : jammersCommandAnswer_;
      } else {
        return jammersCommandAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     */
    public Builder setJammersCommandAnswer(JammersCommandAnswer value) {
      if (jammersCommandAnswerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        jammersCommandAnswer_ = value;
      } else {
        jammersCommandAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     */
    public Builder setJammersCommandAnswer(
        JammersCommandAnswer.Builder builderForValue) {
      if (jammersCommandAnswerBuilder_ == null) {
        // Stores a snapshot built from builderForValue.
        jammersCommandAnswer_ = builderForValue.build();
      } else {
        jammersCommandAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000040;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     */
    public Builder mergeJammersCommandAnswer(JammersCommandAnswer value) {
      if (jammersCommandAnswerBuilder_ == null) {
        // Same merge rule: a present, non-default value is merged into; anything else is replaced
        // by value.
        if (((bitField0_ & 0x00000040) != 0) &&
          jammersCommandAnswer_ != null &&
          jammersCommandAnswer_ != JammersCommandAnswer.getDefaultInstance()) {
          getJammersCommandAnswerBuilder().mergeFrom(value);
        } else {
          jammersCommandAnswer_ = value;
        }
      } else {
        jammersCommandAnswerBuilder_.mergeFrom(value);
      }
      if (jammersCommandAnswer_ != null) {
        bitField0_ |= 0x00000040;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     */
    public Builder clearJammersCommandAnswer() {
      // Clears bit 0x40, drops the value and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000040);
      jammersCommandAnswer_ = null;
      if (jammersCommandAnswerBuilder_ != null) {
        jammersCommandAnswerBuilder_.dispose();
        jammersCommandAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     */
    public JammersCommandAnswer.Builder getJammersCommandAnswerBuilder() {
      // Sets bit 0x40 even when the returned builder is left unedited.
      bitField0_ |= 0x00000040;
      onChanged();
      return getJammersCommandAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     */
    public JammersCommandAnswerOrBuilder getJammersCommandAnswerOrBuilder() {
      if (jammersCommandAnswerBuilder_ != null) {
        return jammersCommandAnswerBuilder_.getMessageOrBuilder();
      } else {
        return jammersCommandAnswer_ == null ?
            JammersCommandAnswer.getDefaultInstance() : jammersCommandAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.JammersCommandAnswer jammers_command_answer = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        JammersCommandAnswer, JammersCommandAnswer.Builder, JammersCommandAnswerOrBuilder>
        getJammersCommandAnswerFieldBuilder() {
      if (jammersCommandAnswerBuilder_ == null) {
        // Lazily created from getJammersCommandAnswer(); the plain reference is nulled afterwards.
        jammersCommandAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            JammersCommandAnswer, JammersCommandAnswer.Builder, JammersCommandAnswerOrBuilder>(
                getJammersCommandAnswer(),
                getParentForChildren(),
                isClean());
        jammersCommandAnswer_ = null;
      }
      return jammersCommandAnswerBuilder_;
    }

    /**
     * Plain holder for field 8 until alarmEventBuilder_ exists.
     */
    private AlarmEvent alarmEvent_;
    private com.google.protobuf.SingleFieldBuilderV3<
        AlarmEvent, AlarmEvent.Builder, AlarmEventOrBuilder> alarmEventBuilder_;
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     * @return Whether the alarmEvent field is set.
     */
    public boolean hasAlarmEvent() {
      // Bit 0x80 marks field 8.
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     * @return The alarmEvent.
     */
    public AlarmEvent getAlarmEvent() {
      if (alarmEventBuilder_ == null) {
        return alarmEvent_ == null ? AlarmEvent.getDefaultInstance() : alarmEvent_;
      } else {
        return alarmEventBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     */
    public Builder setAlarmEvent(AlarmEvent value) {
      if (alarmEventBuilder_ == null) {
        // Null rejected on the plain-reference path only.
        if (value == null) {
          throw new NullPointerException();
        }
        alarmEvent_ = value;
      } else {
        alarmEventBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     */
    public Builder setAlarmEvent(
        AlarmEvent.Builder builderForValue) {
      if (alarmEventBuilder_ == null) {
        alarmEvent_ = builderForValue.build();
      } else {
        alarmEventBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000080;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     */
    public Builder mergeAlarmEvent(AlarmEvent value) {
      if (alarmEventBuilder_ == null) {
        // Merges into an existing non-default alarm_event through a nested builder; otherwise
        // value replaces it.
        if (((bitField0_ & 0x00000080) != 0) &&
          alarmEvent_ != null &&
          alarmEvent_ != AlarmEvent.getDefaultInstance()) {
          getAlarmEventBuilder().mergeFrom(value);
        } else {
          alarmEvent_ = value;
        }
      } else {
        alarmEventBuilder_.mergeFrom(value);
      }
      if (alarmEvent_ != null) {
        bitField0_ |= 0x00000080;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     */
    public Builder clearAlarmEvent() {
      // Clears bit 0x80 and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000080);
      alarmEvent_ = null;
      if (alarmEventBuilder_ != null) {
        alarmEventBuilder_.dispose();
        alarmEventBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     */
    public AlarmEvent.Builder getAlarmEventBuilder() {
      // Marks field 8 present before returning the nested builder.
      bitField0_ |= 0x00000080;
      onChanged();
      return getAlarmEventFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     */
    public AlarmEventOrBuilder getAlarmEventOrBuilder() {
      if (alarmEventBuilder_ != null) {
        return alarmEventBuilder_.getMessageOrBuilder();
      } else {
        return alarmEvent_ == null ?
            AlarmEvent.getDefaultInstance() : alarmEvent_;
      }
    }
    /**
     * <code>optional .abla_proto.AlarmEvent alarm_event = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        AlarmEvent, AlarmEvent.Builder, AlarmEventOrBuilder>
        getAlarmEventFieldBuilder() {
      if (alarmEventBuilder_ == null) {
        // Lazy creation seeded from getAlarmEvent(); alarmEvent_ is nulled afterwards.
        alarmEventBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            AlarmEvent, AlarmEvent.Builder, AlarmEventOrBuilder>(
                getAlarmEvent(),
                getParentForChildren(),
                isClean());
        alarmEvent_ = null;
      }
      return alarmEventBuilder_;
    }

    /**
     * Plain holder for field 9 until getJammersAnswerBuilder_ exists.
     */
    private GetJammersAnswer getJammersAnswer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        GetJammersAnswer, GetJammersAnswer.Builder, GetJammersAnswerOrBuilder> getJammersAnswerBuilder_;
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     * @return Whether the getJammersAnswer field is set.
     */
    public boolean hasGetJammersAnswer() {
      // Bit 0x100 marks field 9.
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     * @return The getJammersAnswer.
     */
    public GetJammersAnswer getGetJammersAnswer() {
      if (getJammersAnswerBuilder_ == null) {
        return getJammersAnswer_ == null ? GetJammersAnswer.getDefaultInstance() : getJammersAnswer_;
      } else {
        return getJammersAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     */
    public Builder setGetJammersAnswer(GetJammersAnswer value) {
      if (getJammersAnswerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        getJammersAnswer_ = value;
      } else {
        getJammersAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     */
    public Builder setGetJammersAnswer(
        GetJammersAnswer.Builder builderForValue) {
      if (getJammersAnswerBuilder_ == null) {
        // Stores a snapshot built from builderForValue.
        getJammersAnswer_ = builderForValue.build();
      } else {
        getJammersAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000100;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     */
    public Builder mergeGetJammersAnswer(GetJammersAnswer value) {
      if (getJammersAnswerBuilder_ == null) {
        // Merges into an existing non-default value; otherwise value replaces field 9.
        if (((bitField0_ & 0x00000100) != 0) &&
          getJammersAnswer_ != null &&
          getJammersAnswer_ != GetJammersAnswer.getDefaultInstance()) {
          getGetJammersAnswerBuilder().mergeFrom(value);
        } else {
          getJammersAnswer_ = value;
        }
      } else {
        getJammersAnswerBuilder_.mergeFrom(value);
      }
      if (getJammersAnswer_ != null) {
        bitField0_ |= 0x00000100;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     */
    public Builder clearGetJammersAnswer() {
      // Clears bit 0x100, drops the value and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000100);
      getJammersAnswer_ = null;
      if (getJammersAnswerBuilder_ != null) {
        getJammersAnswerBuilder_.dispose();
        getJammersAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     */
    public GetJammersAnswer.Builder getGetJammersAnswerBuilder() {
      // Sets bit 0x100 even if the returned builder is never edited.
      bitField0_ |= 0x00000100;
      onChanged();
      return getGetJammersAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     */
    public GetJammersAnswerOrBuilder getGetJammersAnswerOrBuilder() {
      if (getJammersAnswerBuilder_ != null) {
        return getJammersAnswerBuilder_.getMessageOrBuilder();
      } else {
        return getJammersAnswer_ == null ?
            GetJammersAnswer.getDefaultInstance() : getJammersAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.GetJammersAnswer get_jammers_answer = 9;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        GetJammersAnswer, GetJammersAnswer.Builder, GetJammersAnswerOrBuilder>
        getGetJammersAnswerFieldBuilder() {
      if (getJammersAnswerBuilder_ == null) {
        // Lazily created from getGetJammersAnswer(); the plain reference is nulled afterwards.
        getJammersAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            GetJammersAnswer, GetJammersAnswer.Builder, GetJammersAnswerOrBuilder>(
                getGetJammersAnswer(),
                getParentForChildren(),
                isClean());
        getJammersAnswer_ = null;
      }
      return getJammersAnswerBuilder_;
    }

    /**
     * Plain holder for field 10 until setJammersGainRequestBuilder_ exists.
     */
    private SetJammersGainRequest setJammersGainRequest_;
    private com.google.protobuf.SingleFieldBuilderV3<
        SetJammersGainRequest, SetJammersGainRequest.Builder, SetJammersGainRequestOrBuilder> setJammersGainRequestBuilder_;
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     * @return Whether the setJammersGainRequest field is set.
     */
    public boolean hasSetJammersGainRequest() {
      // Bit 0x200 marks field 10.
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     * @return The setJammersGainRequest.
     */
    public SetJammersGainRequest getSetJammersGainRequest() {
      if (setJammersGainRequestBuilder_ == null) {
        return setJammersGainRequest_ == null ? SetJammersGainRequest.getDefaultInstance() : setJammersGainRequest_;
      } else {
        return setJammersGainRequestBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     */
    public Builder setSetJammersGainRequest(SetJammersGainRequest value) {
      if (setJammersGainRequestBuilder_ == null) {
        // Null rejected on the plain-reference path only.
        if (value == null) {
          throw new NullPointerException();
        }
        setJammersGainRequest_ = value;
      } else {
        setJammersGainRequestBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     */
    public Builder setSetJammersGainRequest(
        SetJammersGainRequest.Builder builderForValue) {
      if (setJammersGainRequestBuilder_ == null) {
        setJammersGainRequest_ = builderForValue.build();
      } else {
        setJammersGainRequestBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000200;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     */
    public Builder mergeSetJammersGainRequest(SetJammersGainRequest value) {
      if (setJammersGainRequestBuilder_ == null) {
        // Merges into an existing non-default value through a nested builder; otherwise value
        // replaces it.
        if (((bitField0_ & 0x00000200) != 0) &&
          setJammersGainRequest_ != null &&
          setJammersGainRequest_ != SetJammersGainRequest.getDefaultInstance()) {
          getSetJammersGainRequestBuilder().mergeFrom(value);
        } else {
          setJammersGainRequest_ = value;
        }
      } else {
        setJammersGainRequestBuilder_.mergeFrom(value);
      }
      if (setJammersGainRequest_ != null) {
        bitField0_ |= 0x00000200;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     */
    public Builder clearSetJammersGainRequest() {
      // Clears bit 0x200 and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000200);
      setJammersGainRequest_ = null;
      if (setJammersGainRequestBuilder_ != null) {
        setJammersGainRequestBuilder_.dispose();
        setJammersGainRequestBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     */
    public SetJammersGainRequest.Builder getSetJammersGainRequestBuilder() {
      // Marks field 10 present before returning the nested builder.
      bitField0_ |= 0x00000200;
      onChanged();
      return getSetJammersGainRequestFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     */
    public SetJammersGainRequestOrBuilder getSetJammersGainRequestOrBuilder() {
      if (setJammersGainRequestBuilder_ != null) {
        return setJammersGainRequestBuilder_.getMessageOrBuilder();
      } else {
        return setJammersGainRequest_ == null ?
            SetJammersGainRequest.getDefaultInstance() : setJammersGainRequest_;
      }
    }
    /**
     * <code>optional .abla_proto.SetJammersGainRequest set_jammers_gain_request = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        SetJammersGainRequest, SetJammersGainRequest.Builder, SetJammersGainRequestOrBuilder>
        getSetJammersGainRequestFieldBuilder() {
      if (setJammersGainRequestBuilder_ == null) {
        // Lazy creation seeded from getSetJammersGainRequest(); the plain reference is nulled
        // afterwards.
        setJammersGainRequestBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            SetJammersGainRequest, SetJammersGainRequest.Builder, SetJammersGainRequestOrBuilder>(
                getSetJammersGainRequest(),
                getParentForChildren(),
                isClean());
        setJammersGainRequest_ = null;
      }
      return setJammersGainRequestBuilder_;
    }

    /**
     * Plain holder for field 11 until setJammersGainAnswerBuilder_ exists.
     */
    private SetJammersGainAnswer setJammersGainAnswer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        SetJammersGainAnswer, SetJammersGainAnswer.Builder, SetJammersGainAnswerOrBuilder> setJammersGainAnswerBuilder_;
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     * @return Whether the setJammersGainAnswer field is set.
     */
    public boolean hasSetJammersGainAnswer() {
      // Bit 0x400 marks field 11.
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     * @return The setJammersGainAnswer.
     */
    public SetJammersGainAnswer getSetJammersGainAnswer() {
      if (setJammersGainAnswerBuilder_ == null) {
        return setJammersGainAnswer_ == null ? SetJammersGainAnswer.getDefaultInstance() : setJammersGainAnswer_;
      } else {
        return setJammersGainAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     */
    public Builder setSetJammersGainAnswer(SetJammersGainAnswer value) {
      if (setJammersGainAnswerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        setJammersGainAnswer_ = value;
      } else {
        setJammersGainAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     */
    public Builder setSetJammersGainAnswer(
        SetJammersGainAnswer.Builder builderForValue) {
      if (setJammersGainAnswerBuilder_ == null) {
        // Stores a snapshot built from builderForValue.
        setJammersGainAnswer_ = builderForValue.build();
      } else {
        setJammersGainAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000400;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     */
    public Builder mergeSetJammersGainAnswer(SetJammersGainAnswer value) {
      if (setJammersGainAnswerBuilder_ == null) {
        // Merges into an existing non-default value; otherwise value replaces field 11.
        if (((bitField0_ & 0x00000400) != 0) &&
          setJammersGainAnswer_ != null &&
          setJammersGainAnswer_ != SetJammersGainAnswer.getDefaultInstance()) {
          getSetJammersGainAnswerBuilder().mergeFrom(value);
        } else {
          setJammersGainAnswer_ = value;
        }
      } else {
        setJammersGainAnswerBuilder_.mergeFrom(value);
      }
      if (setJammersGainAnswer_ != null) {
        bitField0_ |= 0x00000400;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     */
    public Builder clearSetJammersGainAnswer() {
      // Clears bit 0x400, drops the value and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000400);
      setJammersGainAnswer_ = null;
      if (setJammersGainAnswerBuilder_ != null) {
        setJammersGainAnswerBuilder_.dispose();
        setJammersGainAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     */
    public SetJammersGainAnswer.Builder getSetJammersGainAnswerBuilder() {
      // Sets bit 0x400 even when the returned builder stays untouched.
      bitField0_ |= 0x00000400;
      onChanged();
      return getSetJammersGainAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     */
    public SetJammersGainAnswerOrBuilder getSetJammersGainAnswerOrBuilder() {
      if (setJammersGainAnswerBuilder_ != null) {
        return setJammersGainAnswerBuilder_.getMessageOrBuilder();
      } else {
        return setJammersGainAnswer_ == null ?
            SetJammersGainAnswer.getDefaultInstance() : setJammersGainAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.SetJammersGainAnswer set_jammers_gain_answer = 11;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        SetJammersGainAnswer, SetJammersGainAnswer.Builder, SetJammersGainAnswerOrBuilder>
        getSetJammersGainAnswerFieldBuilder() {
      if (setJammersGainAnswerBuilder_ == null) {
        // Lazily created from getSetJammersGainAnswer(); setJammersGainAnswer_ is nulled
        // afterwards.
        setJammersGainAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            SetJammersGainAnswer, SetJammersGainAnswer.Builder, SetJammersGainAnswerOrBuilder>(
                getSetJammersGainAnswer(),
                getParentForChildren(),
                isClean());
        setJammersGainAnswer_ = null;
      }
      return setJammersGainAnswerBuilder_;
    }

    /**
     * Plain holder for field 12 until getGpsDataAnswerBuilder_ exists.
     */
    private GetGPSDataAnswer getGpsDataAnswer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        GetGPSDataAnswer, GetGPSDataAnswer.Builder, GetGPSDataAnswerOrBuilder> getGpsDataAnswerBuilder_;
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     * @return Whether the getGpsDataAnswer field is set.
     */
    public boolean hasGetGpsDataAnswer() {
      // Bit 0x800 marks field 12.
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     * @return The getGpsDataAnswer.
     */
    public GetGPSDataAnswer getGetGpsDataAnswer() {
      if (getGpsDataAnswerBuilder_ == null) {
        return getGpsDataAnswer_ == null ? GetGPSDataAnswer.getDefaultInstance() : getGpsDataAnswer_;
      } else {
        return getGpsDataAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     */
    public Builder setGetGpsDataAnswer(GetGPSDataAnswer value) {
      if (getGpsDataAnswerBuilder_ == null) {
        // Null rejected on the plain-reference path only.
        if (value == null) {
          throw new NullPointerException();
        }
        getGpsDataAnswer_ = value;
      } else {
        getGpsDataAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     */
    public Builder setGetGpsDataAnswer(
        GetGPSDataAnswer.Builder builderForValue) {
      if (getGpsDataAnswerBuilder_ == null) {
        getGpsDataAnswer_ = builderForValue.build();
      } else {
        getGpsDataAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00000800;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     */
    public Builder mergeGetGpsDataAnswer(GetGPSDataAnswer value) {
      if (getGpsDataAnswerBuilder_ == null) {
        // Merges into an existing non-default value through a nested builder; otherwise value
        // replaces it.
        if (((bitField0_ & 0x00000800) != 0) &&
          getGpsDataAnswer_ != null &&
          getGpsDataAnswer_ != GetGPSDataAnswer.getDefaultInstance()) {
          getGetGpsDataAnswerBuilder().mergeFrom(value);
        } else {
          getGpsDataAnswer_ = value;
        }
      } else {
        getGpsDataAnswerBuilder_.mergeFrom(value);
      }
      if (getGpsDataAnswer_ != null) {
        bitField0_ |= 0x00000800;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     */
    public Builder clearGetGpsDataAnswer() {
      // Clears bit 0x800 and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00000800);
      getGpsDataAnswer_ = null;
      if (getGpsDataAnswerBuilder_ != null) {
        getGpsDataAnswerBuilder_.dispose();
        getGpsDataAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     */
    public GetGPSDataAnswer.Builder getGetGpsDataAnswerBuilder() {
      // Marks field 12 present before returning the nested builder.
      bitField0_ |= 0x00000800;
      onChanged();
      return getGetGpsDataAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     */
    public GetGPSDataAnswerOrBuilder getGetGpsDataAnswerOrBuilder() {
      if (getGpsDataAnswerBuilder_ != null) {
        return getGpsDataAnswerBuilder_.getMessageOrBuilder();
      } else {
        return getGpsDataAnswer_ == null ?
            GetGPSDataAnswer.getDefaultInstance() : getGpsDataAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.GetGPSDataAnswer get_gps_data_answer = 12;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        GetGPSDataAnswer, GetGPSDataAnswer.Builder, GetGPSDataAnswerOrBuilder>
        getGetGpsDataAnswerFieldBuilder() {
      if (getGpsDataAnswerBuilder_ == null) {
        // Lazy creation seeded from getGetGpsDataAnswer(); the plain reference is nulled
        // afterwards.
        getGpsDataAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            GetGPSDataAnswer, GetGPSDataAnswer.Builder, GetGPSDataAnswerOrBuilder>(
                getGetGpsDataAnswer(),
                getParentForChildren(),
                isClean());
        getGpsDataAnswer_ = null;
      }
      return getGpsDataAnswerBuilder_;
    }

    /**
     * Plain holder for field 13, the last field, until getTraceVersionAnswerBuilder_ exists.
     */
    private GetTraceVersionAnswer getTraceVersionAnswer_;
    private com.google.protobuf.SingleFieldBuilderV3<
        GetTraceVersionAnswer, GetTraceVersionAnswer.Builder, GetTraceVersionAnswerOrBuilder> getTraceVersionAnswerBuilder_;
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     * @return Whether the getTraceVersionAnswer field is set.
     */
    public boolean hasGetTraceVersionAnswer() {
      // Bit 0x1000 marks field 13.
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     * @return The getTraceVersionAnswer.
     */
    public GetTraceVersionAnswer getGetTraceVersionAnswer() {
      if (getTraceVersionAnswerBuilder_ == null) {
        return getTraceVersionAnswer_ == null ? GetTraceVersionAnswer.getDefaultInstance() : getTraceVersionAnswer_;
      } else {
        return getTraceVersionAnswerBuilder_.getMessage();
      }
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     */
    public Builder setGetTraceVersionAnswer(GetTraceVersionAnswer value) {
      if (getTraceVersionAnswerBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        getTraceVersionAnswer_ = value;
      } else {
        getTraceVersionAnswerBuilder_.setMessage(value);
      }
      bitField0_ |= 0x00001000;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     */
    public Builder setGetTraceVersionAnswer(
        GetTraceVersionAnswer.Builder builderForValue) {
      if (getTraceVersionAnswerBuilder_ == null) {
        // Stores a snapshot built from builderForValue.
        getTraceVersionAnswer_ = builderForValue.build();
      } else {
        getTraceVersionAnswerBuilder_.setMessage(builderForValue.build());
      }
      bitField0_ |= 0x00001000;
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     */
    public Builder mergeGetTraceVersionAnswer(GetTraceVersionAnswer value) {
      if (getTraceVersionAnswerBuilder_ == null) {
        // Merges into an existing non-default value; otherwise value replaces field 13.
        if (((bitField0_ & 0x00001000) != 0) &&
          getTraceVersionAnswer_ != null &&
          getTraceVersionAnswer_ != GetTraceVersionAnswer.getDefaultInstance()) {
          getGetTraceVersionAnswerBuilder().mergeFrom(value);
        } else {
          getTraceVersionAnswer_ = value;
        }
      } else {
        getTraceVersionAnswerBuilder_.mergeFrom(value);
      }
      if (getTraceVersionAnswer_ != null) {
        bitField0_ |= 0x00001000;
        onChanged();
      }
      return this;
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     */
    public Builder clearGetTraceVersionAnswer() {
      // Clears bit 0x1000, drops the value and detaches any field builder.
      bitField0_ = (bitField0_ & ~0x00001000);
      getTraceVersionAnswer_ = null;
      if (getTraceVersionAnswerBuilder_ != null) {
        getTraceVersionAnswerBuilder_.dispose();
        getTraceVersionAnswerBuilder_ = null;
      }
      onChanged();
      return this;
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     */
    public GetTraceVersionAnswer.Builder getGetTraceVersionAnswerBuilder() {
      // Sets bit 0x1000 even if the returned builder is never edited.
      bitField0_ |= 0x00001000;
      onChanged();
      return getGetTraceVersionAnswerFieldBuilder().getBuilder();
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     */
    public GetTraceVersionAnswerOrBuilder getGetTraceVersionAnswerOrBuilder() {
      if (getTraceVersionAnswerBuilder_ != null) {
        return getTraceVersionAnswerBuilder_.getMessageOrBuilder();
      } else {
        return getTraceVersionAnswer_ == null ?
            GetTraceVersionAnswer.getDefaultInstance() : getTraceVersionAnswer_;
      }
    }
    /**
     * <code>optional .abla_proto.GetTraceVersionAnswer get_trace_version_answer = 13;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        GetTraceVersionAnswer, GetTraceVersionAnswer.Builder, GetTraceVersionAnswerOrBuilder>
        getGetTraceVersionAnswerFieldBuilder() {
      if (getTraceVersionAnswerBuilder_ == null) {
        // Lazily created from getGetTraceVersionAnswer(); the plain reference is nulled
        // afterwards.
        getTraceVersionAnswerBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            GetTraceVersionAnswer, GetTraceVersionAnswer.Builder, GetTraceVersionAnswerOrBuilder>(
                getGetTraceVersionAnswer(),
                getParentForChildren(),
                isClean());
        getTraceVersionAnswer_ = null;
      }
      return getTraceVersionAnswerBuilder_;
    }

    @Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Declared final and delegating unchanged; only the return type narrows to Builder for
      // chaining.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Merges rather than replaces; mergeFrom(TraceRemoteMessage) relies on it to combine unknown
      // fields.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:abla_proto.TraceRemoteMessage)
  }

  // @@protoc_insertion_point(class_scope:abla_proto.TraceRemoteMessage)
  private static final TraceRemoteMessage DEFAULT_INSTANCE;
  static {
    // Created once in the static initializer with all bits clear. toBuilder and
    // mergeFrom(TraceRemoteMessage) compare against this exact object.
    DEFAULT_INSTANCE = new TraceRemoteMessage();
  }

  public static TraceRemoteMessage getDefaultInstance() {
    // Shared empty instance; every presence bit is clear, so each getter returns its default.
    return DEFAULT_INSTANCE;
  }

  /**
   * Parser behind every static parseFrom; parser() and getParserForType() return this same object.
   */
  @Deprecated public static final com.google.protobuf.Parser<TraceRemoteMessage>
      PARSER = new com.google.protobuf.AbstractParser<TraceRemoteMessage>() {
    @Override
    public TraceRemoteMessage parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Each parse starts from a fresh empty builder, so no state carries over between calls.
      Builder builder = newBuilder();
      try {
        // mergeFrom does the reading. No completeness check happens here, so parsePartialFrom
        // still returns a message that lacks message_type.
        builder.mergeFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a protocol error, the fields read so far are built partially and attached to the
        // exception for callers that want them.
        throw e.setUnfinishedMessage(builder.buildPartial());
      } catch (com.google.protobuf.UninitializedMessageException e) {
        // An UninitializedMessageException is turned into a protocol error that carries the
        // partial message.
        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
      } catch (java.io.IOException e) {
        // Any other IOException is wrapped the same way, again with the partial result attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(e)
            .setUnfinishedMessage(builder.buildPartial());
      }
      // Uses buildPartial, not build, so required-field checks are left to the caller or to the
      // parseFrom entry points.
      return builder.buildPartial();
    }
  };

  public static com.google.protobuf.Parser<TraceRemoteMessage> parser() {
    // Returns the same PARSER instance used by the static parseFrom methods.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<TraceRemoteMessage> getParserForType() {
    // Instance-side access to the same PARSER.
    return PARSER;
  }

  @Override
  public TraceRemoteMessage getDefaultInstanceForType() {
    // Returns the shared empty instance, the same one as getDefaultInstance().
    return DEFAULT_INSTANCE;
  }

}
