/*
 * Defines the Protocol Buffers message FoundSignalParams, its nested Location message and the
 * LinkDirectionType enum, each message with an immutable class, a mutable Builder and a parser.
 * Values enter through Builder setters or through a Builder's mergeFrom, which reads wire tags one
 * by one. Each field has a presence bit in bitField0_, and buildPartial0 copies into a new message
 * only the fields whose bit is set. A built message writes itself with writeTo, caches its size
 * and hash, and compares by presence plus value. Every descriptor and reflective accessor table
 * used by the nested classes comes from the file descriptor built in the outer static block at the
 * end.
 */
package TraceRemoteNotifying;

/**
 * Holder class that is never instantiated; it owns the file descriptor, the two message
 * descriptors and their accessor tables, and nests the message, enum and read-view types.
 */
public final class FoundSignalParamsOuterClass {
  /**
   * Private so the holder cannot be instantiated; all of its members are static or nested types.
   */
  private FoundSignalParamsOuterClass() {}
  /**
   * Empty body: the file declares no extensions, so any registry passed in is left unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * Overload for the full registry type; it only widens the call to the lite overload.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // The cast picks the lite overload rather than recursing into this one, so both overloads end
    // in the same empty body.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view shared by FoundSignalParams and its Builder, so code that only reads fields can
   * accept either; each has method reports presence and each get method reports the value, which
   * is the field default when has is false (for example -1 for dev_id, 0 for modulation_id, the
   * empty string for the text fields).
   */
  public interface FoundSignalParamsOrBuilder
      extends com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required int64 protocol_version = 1;</code>
     */
    boolean hasProtocolVersion();
    /**
     * <code>required int64 protocol_version = 1;</code>
     */
    long getProtocolVersion();

    /**
     *
     *         Центральная частота ИИ в Гц
     *       
     *
     * <code>required int64 center_frequency_hz = 2;</code>
     */
    boolean hasCenterFrequencyHz();
    /**
     *
     *         Центральная частота ИИ в Гц
     *       
     *
     * <code>required int64 center_frequency_hz = 2;</code>
     */
    long getCenterFrequencyHz();

    /**
     * <code>required int64 bandwidth_hz = 3;</code>
     */
    boolean hasBandwidthHz();
    /**
     * <code>required int64 bandwidth_hz = 3;</code>
     */
    long getBandwidthHz();

    /**
     *
     *         время детектирования
     *       
     *
     * <code>optional string detection_time = 4;</code>
     */
    boolean hasDetectionTime();
    /**
     *
     *         время детектирования
     *       
     *
     * <code>optional string detection_time = 4;</code>
     */
    java.lang.String getDetectionTime();
    /**
     *
     *         время детектирования
     *       
     *
     * <code>optional string detection_time = 4;</code>
     */
    com.google.protobuf.ByteString
        getDetectionTimeBytes();

    /**
     *
     *         Имя системы ИИ
     *       
     *
     * <code>optional string system_name = 5;</code>
     */
    boolean hasSystemName();
    /**
     *
     *         Имя системы ИИ
     *       
     *
     * <code>optional string system_name = 5;</code>
     */
    java.lang.String getSystemName();
    /**
     *
     *         Имя системы ИИ
     *       
     *
     * <code>optional string system_name = 5;</code>
     */
    com.google.protobuf.ByteString
        getSystemNameBytes();

    /**
     * <code>optional int32 dev_id = 6 [default = -1];</code>
     */
    boolean hasDevId();
    /**
     * <code>optional int32 dev_id = 6 [default = -1];</code>
     */
    int getDevId();

    /**
     *
     *         Идентификатор системы ИИ
     *       
     *
     * <code>optional int32 system_id = 7 [default = -1];</code>
     */
    boolean hasSystemId();
    /**
     *
     *         Идентификатор системы ИИ
     *       
     *
     * <code>optional int32 system_id = 7 [default = -1];</code>
     */
    int getSystemId();

    /**
     *
     *         Идентификатор модуляции
     *       
     *
     * <code>optional int32 modulation_id = 8;</code>
     */
    boolean hasModulationId();
    /**
     *
     *         Идентификатор модуляции
     *       
     *
     * <code>optional int32 modulation_id = 8;</code>
     */
    int getModulationId();

    /**
     *
     *         Идентификатор режима работы
     *       
     *
     * <code>optional int32 systems_modes_id = 9;</code>
     */
    boolean hasSystemsModesId();
    /**
     *
     *         Идентификатор режима работы
     *       
     *
     * <code>optional int32 systems_modes_id = 9;</code>
     */
    int getSystemsModesId();

    /**
     *
     *         Идентификатор сети
     *       
     *
     * <code>optional int32 network_id = 10 [default = -1];</code>
     */
    boolean hasNetworkId();
    /**
     *
     *         Идентификатор сети
     *       
     *
     * <code>optional int32 network_id = 10 [default = -1];</code>
     */
    int getNetworkId();

    /**
     *
     *         Название режима ИИ
     *       
     *
     * <code>optional string system_mode_name = 11;</code>
     */
    boolean hasSystemModeName();
    /**
     *
     *         Название режима ИИ
     *       
     *
     * <code>optional string system_mode_name = 11;</code>
     */
    java.lang.String getSystemModeName();
    /**
     *
     *         Название режима ИИ
     *       
     *
     * <code>optional string system_mode_name = 11;</code>
     */
    com.google.protobuf.ByteString
        getSystemModeNameBytes();

    /**
     *
     *         Скорость символов, бод
     *       
     *
     * <code>optional double symbol_rate_bod = 12;</code>
     */
    boolean hasSymbolRateBod();
    /**
     *
     *         Скорость символов, бод
     *       
     *
     * <code>optional double symbol_rate_bod = 12;</code>
     */
    double getSymbolRateBod();

    /**
     *
     *         Время начала интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double start_time_sec = 13;</code>
     */
    boolean hasStartTimeSec();
    /**
     *
     *         Время начала интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double start_time_sec = 13;</code>
     */
    double getStartTimeSec();

    /**
     *
     *         Время конца интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double end_time_sec = 14;</code>
     */
    boolean hasEndTimeSec();
    /**
     *
     *         Время конца интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double end_time_sec = 14;</code>
     */
    double getEndTimeSec();

    /**
     *
     *         Средний сигнал/шум в дБ
     *       
     *
     * <code>optional double average_snr_db = 15;</code>
     */
    boolean hasAverageSnrDb();
    /**
     *
     *         Средний сигнал/шум в дБ
     *       
     *
     * <code>optional double average_snr_db = 15;</code>
     */
    double getAverageSnrDb();

    /**
     *
     *         Скважность
     *       
     *
     * <code>optional double duty_cycle = 16;</code>
     */
    boolean hasDutyCycle();
    /**
     *
     *         Скважность
     *       
     *
     * <code>optional double duty_cycle = 16;</code>
     */
    double getDutyCycle();

    /**
     * <code>optional double min_packet_period_sec = 17;</code>
     */
    boolean hasMinPacketPeriodSec();
    /**
     * <code>optional double min_packet_period_sec = 17;</code>
     */
    double getMinPacketPeriodSec();

    /**
     * <code>optional bool is_continuous = 18;</code>
     */
    boolean hasIsContinuous();
    /**
     * <code>optional bool is_continuous = 18;</code>
     */
    boolean getIsContinuous();

    /**
     * <code>optional double identification_prob = 19;</code>
     */
    boolean hasIdentificationProb();
    /**
     * <code>optional double identification_prob = 19;</code>
     */
    double getIdentificationProb();

    /**
     *
     *         Является ли сигнал инвертированным по спектру
     *       
     *
     * <code>optional bool is_spectrum_inversion = 20;</code>
     */
    boolean hasIsSpectrumInversion();
    /**
     *
     *         Является ли сигнал инвертированным по спектру
     *       
     *
     * <code>optional bool is_spectrum_inversion = 20;</code>
     */
    boolean getIsSpectrumInversion();

    /**
     *
     *         Комментарий
     *       
     *
     * <code>optional string comment_string = 21;</code>
     */
    boolean hasCommentString();
    /**
     *
     *         Комментарий
     *       
     *
     * <code>optional string comment_string = 21;</code>
     */
    java.lang.String getCommentString();
    /**
     *
     *         Комментарий
     *       
     *
     * <code>optional string comment_string = 21;</code>
     */
    com.google.protobuf.ByteString
        getCommentStringBytes();

    /**
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
     */
    boolean hasLocation();
    /**
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
     */
    FoundSignalParams.Location getLocation();
    /**
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
     */
    FoundSignalParams.LocationOrBuilder getLocationOrBuilder();

    /**
     *
     *         ID записи в иностранной БД
     *       
     *
     * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
     */
    boolean hasIdForeignDb();
    /**
     *
     *         ID записи в иностранной БД
     *       
     *
     * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
     */
    int getIdForeignDb();

    /**
     *
     *         Признак прямой, обратной или DMO связи
     *       
     *
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
     */
    boolean hasLinkDirection();
    /**
     *
     *         Признак прямой, обратной или DMO связи
     *       
     *
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
     */
    FoundSignalParams.LinkDirectionType getLinkDirection();

    /**
     *
     *         Признак сигнала КК
     *       
     *
     * <code>optional bool is_control_channel = 25;</code>
     */
    boolean hasIsControlChannel();
    /**
     *
     *         Признак сигнала КК
     *       
     *
     * <code>optional bool is_control_channel = 25;</code>
     */
    boolean getIsControlChannel();
  }
  /**
   * Protobuf type {@code TraceRemoteNotifying.FoundSignalParams}
   */
  public static final class FoundSignalParams extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:TraceRemoteNotifying.FoundSignalParams)
      FoundSignalParamsOrBuilder {
  /**
   * Fixed serialization version id for the message class.
   */
  private static final long serialVersionUID = 0L;
    // Use FoundSignalParams.newBuilder() to construct.
    private FoundSignalParams(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Constructor used by buildPartial; field initializers first give every field its default
      // (for example -1 for devId_ and networkId_), and buildPartial0 then overwrites only the
      // fields the builder marked present.
      super(builder);
    }
    /**
     * No-arg constructor for the shared default instance and for newInstance; it sets the same
     * defaults as the field initializers, so an empty message reads -1 for devId, systemId,
     * networkId and idForeignDb, 0 for linkDirection and the empty string for the four text
     * fields.
     */
    private FoundSignalParams() {
      detectionTime_ = "";
      systemName_ = "";
      devId_ = -1;
      systemId_ = -1;
      networkId_ = -1;
      systemModeName_ = "";
      commentString_ = "";
      idForeignDb_ = -1;
      linkDirection_ = 0;
    }

    /**
     * Called by the base class when it needs a fresh empty message; the parameter is not read.
     */
    @java.lang.Override
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new FoundSignalParams();
    }

    /**
     * Returns the descriptor that the outer static block took as message type 0 of the file;
     * reflection, text output and the accessor table all describe the 25 fields through it.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_descriptor;
    }

    /**
     * Reflective field access for this message and its Builder goes through this table.
     */
    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // On first use ensureFieldAccessorsInitialized binds the camel-case names listed in the
      // outer static block to the has, get and set methods of this class and its Builder, then
      // returns the same table on later calls.
      return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FoundSignalParams.class, FoundSignalParams.Builder.class);
    }

    /**
     *
     *       Признак прямого, обратного или DMO канала
     *     
     *
     * Protobuf enum {@code TraceRemoteNotifying.FoundSignalParams.LinkDirectionType}
     */
    public enum LinkDirectionType
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>kUnknownLinkDir = 0;</code>
       */
      kUnknownLinkDir(0),
      /**
       * <code>kLinkDL = 1;</code>
       */
      kLinkDL(1),
      /**
       * <code>kLinkUL = 2;</code>
       */
      kLinkUL(2),
      /**
       * <code>kDMO = 3;</code>
       */
      kDMO(3),
      /**
       * Ends the constant list; each constant keeps its wire number in value, and the declaration
       * order must match the descriptor's value order because getValueDescriptor and
       * valueOf(descriptor) index by ordinal.
       */
      ;

      /**
       * <code>kUnknownLinkDir = 0;</code>
       */
      public static final int kUnknownLinkDir_VALUE = 0;
      /**
       * <code>kLinkDL = 1;</code>
       */
      public static final int kLinkDL_VALUE = 1;
      /**
       * <code>kLinkUL = 2;</code>
       */
      public static final int kLinkUL_VALUE = 2;
      /**
       * <code>kDMO = 3;</code>
       */
      public static final int kDMO_VALUE = 3;


      /**
       * Returns the wire number rather than the ordinal; the Builder stores this number and
       * writeTo sends it, so renumbering a constant changes the bytes on the wire.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @java.lang.Deprecated
      public static LinkDirectionType valueOf(int value) {
        // Same result as forNumber, including null for numbers without a constant.
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static LinkDirectionType forNumber(int value) {
        // Maps a wire number to its constant and returns null, not an exception, for anything
        // outside 0 to 3; for example forNumber(3) gives kDMO while forNumber(4) gives null, which
        // the parser then keeps as an unknown field.
        switch (value) {
          case 0: return kUnknownLinkDir;
          case 1: return kLinkDL;
          case 2: return kLinkUL;
          case 3: return kDMO;
          default: return null;
        }
      }

      /**
       * Hands the number-to-constant lookup to library code that handles enums through the
       * EnumLiteMap interface.
       */
      public static com.google.protobuf.Internal.EnumLiteMap<LinkDirectionType>
          internalGetValueMap() {
        // The same map instance is returned on every call.
        return internalValueMap;
      }
      /**
       * Lookup object built once per class load and shared by all callers.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          LinkDirectionType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<LinkDirectionType>() {
              // Delegates to forNumber, so the map and the static method agree, including the null
              // result for unknown numbers.
              public LinkDirectionType findValueByNumber(int number) {
                return LinkDirectionType.forNumber(number);
              }
            };

      /**
       * Descriptor of this constant, found by position in the enum descriptor's value list.
       */
      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Uses ordinal(), so the position of each constant in the Java declaration must equal its
        // position in the descriptor; for kLinkUL both are 2.
        return getDescriptor().getValues().get(ordinal());
      }
      /**
       * Instance form of getDescriptor for code that only holds a constant.
       */
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      /**
       * Descriptor of the whole enum type.
       */
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // LinkDirectionType is enum type 0 among those nested in FoundSignalParams, so this index
        // depends on it being the first enum declared there.
        return FoundSignalParams.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * Cached copy of values(); Java's values() returns a new array on every call, and
       * valueOf(descriptor) needs only read access.
       */
      private static final LinkDirectionType[] VALUES = values();

      /**
       * Finds the constant for an enum value descriptor, the reverse of getValueDescriptor.
       */
      public static LinkDirectionType valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // A descriptor from any other enum type is rejected, since its index would point at an
        // unrelated constant here.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // The descriptor index equals the ordinal, so for example the descriptor of kDMO, index 3,
        // returns VALUES[3], which is kDMO.
        return VALUES[desc.getIndex()];
      }

      /**
       * Wire number of the constant, fixed at construction.
       */
      private final int value;

      /**
       * Each constant passes its number here, so kUnknownLinkDir holds 0 and kDMO holds 3.
       */
      private LinkDirectionType(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:TraceRemoteNotifying.FoundSignalParams.LinkDirectionType)
    }

    /**
     * Read view of Location shared by the message and its Builder; all six fields are optional, so
     * each get method returns 0 or the empty string when its has method is false.
     */
    public interface LocationOrBuilder extends
        // @@protoc_insertion_point(interface_extends:TraceRemoteNotifying.FoundSignalParams.Location)
        com.google.protobuf.MessageOrBuilder {

      /**
       * <code>optional string name = 1;</code>
       * @return Whether the name field is set.
       */
      boolean hasName();
      /**
       * <code>optional string name = 1;</code>
       * @return The name.
       */
      java.lang.String getName();
      /**
       * <code>optional string name = 1;</code>
       * @return The bytes for name.
       */
      com.google.protobuf.ByteString
          getNameBytes();

      /**
       * <code>optional double latitude = 2;</code>
       * @return Whether the latitude field is set.
       */
      boolean hasLatitude();
      /**
       * <code>optional double latitude = 2;</code>
       * @return The latitude.
       */
      double getLatitude();

      /**
       * <code>optional double longitude = 3;</code>
       * @return Whether the longitude field is set.
       */
      boolean hasLongitude();
      /**
       * <code>optional double longitude = 3;</code>
       * @return The longitude.
       */
      double getLongitude();

      /**
       * <code>optional double area_sector_start_grad = 4;</code>
       * @return Whether the areaSectorStartGrad field is set.
       */
      boolean hasAreaSectorStartGrad();
      /**
       * <code>optional double area_sector_start_grad = 4;</code>
       * @return The areaSectorStartGrad.
       */
      double getAreaSectorStartGrad();

      /**
       * <code>optional double area_sector_end_grad = 5;</code>
       * @return Whether the areaSectorEndGrad field is set.
       */
      boolean hasAreaSectorEndGrad();
      /**
       * <code>optional double area_sector_end_grad = 5;</code>
       * @return The areaSectorEndGrad.
       */
      double getAreaSectorEndGrad();

      /**
       * <code>optional double area_radius_m = 6;</code>
       * @return Whether the areaRadiusM field is set.
       */
      boolean hasAreaRadiusM();
      /**
       * <code>optional double area_radius_m = 6;</code>
       * @return The areaRadiusM.
       */
      double getAreaRadiusM();
    }

    /**
     *
     *     Географические координаты
     *   
     *
     * Protobuf type {@code TraceRemoteNotifying.FoundSignalParams.Location}
     */
    public static final class Location extends
        com.google.protobuf.GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:TraceRemoteNotifying.FoundSignalParams.Location)
        LocationOrBuilder {
    /**
     * Fixed serialization version id for the Location class.
     */
    private static final long serialVersionUID = 0L;
      // Use Location.newBuilder() to construct.
      private Location(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        // Constructor used by buildPartial; the four doubles start at 0 and name_ at the empty
        // string until buildPartial0 copies in the fields whose bits are set.
        super(builder);
      }
      /**
       * No-arg constructor for the default instance and newInstance; it leaves every field at its
       * default.
       */
      private Location() {
        name_ = "";
      }

      /**
       * Called by the base class when it needs a fresh empty Location; the parameter is not read.
       */
      @java.lang.Override
      @SuppressWarnings({"unused"})
      protected java.lang.Object newInstance(
          UnusedPrivateParameter unused) {
        return new Location();
      }

      /**
       * Returns nested type 0 of the FoundSignalParams descriptor, as chosen in the outer static
       * block.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_Location_descriptor;
      }

      /**
       * Reflective access for Location and its Builder goes through this table.
       */
      @java.lang.Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds the six camel-case names from the outer static block to the has, get and set
        // methods on first use, then returns the same table.
        return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_Location_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Location.class, Location.Builder.class);
      }

      /**
       * Presence bits, one per field: field n uses mask 1 shifted left by n minus 1, from 0x1 for
       * name up to 0x20 for area_radius_m.
       */
      private int bitField0_;
      /**
       * Wire field number of name; hashCode mixes it in so the same value in different fields
       * hashes differently.
       */
      public static final int NAME_FIELD_NUMBER = 1;
      /**
       * Holds either a String or the raw ByteString read from the wire; it is volatile, so
       * whichever form a getter caches here is seen whole by other threads reading the same
       * message.
       */
      @SuppressWarnings("serial")
      private volatile java.lang.Object name_ = "";
      /**
       *
       *       название области
       *     
       *
       * <code>optional string name = 1;</code>
       */
      @java.lang.Override
      public boolean hasName() {
        // True only when name was set or parsed; an explicitly set empty string still counts as
        // present.
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       *
       *       название области
       *     
       *
       * <code>optional string name = 1;</code>
       */
      @java.lang.Override
      public java.lang.String getName() {
        // The getter works on a local copy, so a concurrent swap of name_ between String and
        // ByteString cannot change the branch taken midway.
        java.lang.Object ref = name_;
        if (ref instanceof java.lang.String) {
          return (java.lang.String) ref;
        } else {
          com.google.protobuf.ByteString bs = 
              (com.google.protobuf.ByteString) ref;
          // The bytes are decoded every time until a valid decode is cached; invalid UTF-8 yields
          // replacement characters.
          java.lang.String s = bs.toStringUtf8();
          // The String replaces the bytes only when they are valid UTF-8, so invalid input keeps
          // its original bytes for re-serialization and is decoded again on each call.
          if (bs.isValidUtf8()) {
            name_ = s;
          }
          return s;
        }
      }
      /**
       *
       *       название области
       *     
       *
       * <code>optional string name = 1;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNameBytes() {
        // Gives the UTF-8 bytes of name, encoding a stored String once.
        java.lang.Object ref = name_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          // Caches the encoded bytes, so later calls and writeTo reuse them; name_ can thus switch
          // between its two forms without changing the value.
          name_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }

      /**
       * Wire field number of latitude, mixed into the hash.
       */
      public static final int LATITUDE_FIELD_NUMBER = 2;
      /**
       * Zero when absent; only hasLatitude can tell an absent latitude from an explicit 0.0.
       */
      private double latitude_ = 0D;
      /**
       * <code>optional double latitude = 2;</code>
       */
      @java.lang.Override
      public boolean hasLatitude() {
        // Bit 1 (mask 0x2) marks latitude as present.
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>optional double latitude = 2;</code>
       */
      @java.lang.Override
      public double getLatitude() {
        return latitude_;
      }

      /**
       * Wire field number of longitude.
       */
      public static final int LONGITUDE_FIELD_NUMBER = 3;
      /**
       * Zero when absent, like latitude.
       */
      private double longitude_ = 0D;
      /**
       * <code>optional double longitude = 3;</code>
       */
      @java.lang.Override
      public boolean hasLongitude() {
        // Bit 2 (mask 0x4) marks longitude as present.
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>optional double longitude = 3;</code>
       */
      @java.lang.Override
      public double getLongitude() {
        return longitude_;
      }

      /**
       * Wire field number of area_sector_start_grad.
       */
      public static final int AREA_SECTOR_START_GRAD_FIELD_NUMBER = 4;
      /**
       * Zero when absent; hasAreaSectorStartGrad tells an explicit 0 apart.
       */
      private double areaSectorStartGrad_ = 0D;
      /**
       *
       *       начальный сектор в градусах
       *     
       *
       * <code>optional double area_sector_start_grad = 4;</code>
       */
      @java.lang.Override
      public boolean hasAreaSectorStartGrad() {
        // Bit 3 (mask 0x8) marks the sector start as present.
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       *
       *       начальный сектор в градусах
       *     
       *
       * <code>optional double area_sector_start_grad = 4;</code>
       */
      @java.lang.Override
      public double getAreaSectorStartGrad() {
        return areaSectorStartGrad_;
      }

      /**
       * Wire field number of area_sector_end_grad.
       */
      public static final int AREA_SECTOR_END_GRAD_FIELD_NUMBER = 5;
      /**
       * Zero when absent; no check ties it to the start value.
       */
      private double areaSectorEndGrad_ = 0D;
      /**
       *
       *       конечный сектор в градусах
       *     
       *
       * <code>optional double area_sector_end_grad = 5;</code>
       */
      @java.lang.Override
      public boolean hasAreaSectorEndGrad() {
        // Bit 4 (mask 0x10) marks the sector end as present.
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       *
       *       конечный сектор в градусах
       *     
       *
       * <code>optional double area_sector_end_grad = 5;</code>
       */
      @java.lang.Override
      public double getAreaSectorEndGrad() {
        return areaSectorEndGrad_;
      }

      /**
       * Wire field number of area_radius_m.
       */
      public static final int AREA_RADIUS_M_FIELD_NUMBER = 6;
      /**
       * Zero when absent; any double, including negatives and NaN, can be stored.
       */
      private double areaRadiusM_ = 0D;
      /**
       * <code>optional double area_radius_m = 6;</code>
       */
      @java.lang.Override
      public boolean hasAreaRadiusM() {
        // Bit 5 (mask 0x20) marks the radius as present.
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional double area_radius_m = 6;</code>
       */
      @java.lang.Override
      public double getAreaRadiusM() {
        return areaRadiusM_;
      }

      /**
       * Cached result of isInitialized: -1 means not yet checked, 0 known false, 1 known true.
       */
      private byte memoizedIsInitialized = -1;
      @java.lang.Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Location has no required fields, so the first check always ends as true and is cached.
        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Writes only fields whose presence bit is set, in field-number order, so an absent latitude
       * writes nothing rather than a zero.
       */
      @java.lang.Override
      public void writeTo(com.google.protobuf.CodedOutputStream output)
                          throws java.io.IOException {
        if (((bitField0_ & 0x00000001) != 0)) {
          // writeString takes either form of name_, so no decode happens just to serialize.
          com.google.protobuf.GeneratedMessageV3.writeString(output, 1, name_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          // Each double costs a one-byte tag plus 8 fixed bytes; latitude's tag is 17, that is
          // field 2 shifted left three bits plus wire type 1.
          output.writeDouble(2, latitude_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          output.writeDouble(3, longitude_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          output.writeDouble(4, areaSectorStartGrad_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
          output.writeDouble(5, areaSectorEndGrad_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
          output.writeDouble(6, areaRadiusM_);
        }
        // Fields read from input but not known to this class are written back last, so they
        // survive a parse and write round trip.
        getUnknownFields().writeTo(output);
      }

      /**
       * Computes the encoded size once and keeps it, since a built message does not change.
       */
      @java.lang.Override
      public int getSerializedSize() {
        int size = memoizedSize;
        // memoizedSize holds -1 until the first computation.
        if (size != -1) return size;

        // Adds the same fields writeTo writes; for a Location with only latitude and longitude
        // set, each costs 1 tag byte plus 8, giving 18 plus the unknown fields' size.
        size = 0;
        if (((bitField0_ & 0x00000001) != 0)) {
          // computeStringSize counts the tag, the length prefix and the UTF-8 bytes; a name of
          // "abc" gives 1 + 1 + 3 = 5.
          size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, name_);
        }
        if (((bitField0_ & 0x00000002) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeDoubleSize(2, latitude_);
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeDoubleSize(3, longitude_);
        }
        if (((bitField0_ & 0x00000008) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeDoubleSize(4, areaSectorStartGrad_);
        }
        if (((bitField0_ & 0x00000010) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeDoubleSize(5, areaSectorEndGrad_);
        }
        if (((bitField0_ & 0x00000020) != 0)) {
          size += com.google.protobuf.CodedOutputStream
            .computeDoubleSize(6, areaRadiusM_);
        }
        // Unknown fields count toward the size because writeTo emits them too.
        size += getUnknownFields().getSerializedSize();
        // Caching here means later writes and parent size computations skip the walk.
        memoizedSize = size;
        return size;
      }

      /**
       * Two Locations are equal when every field has the same presence and, where present, the
       * same value, and their unknown fields match.
       */
      @java.lang.Override
      public boolean equals(final java.lang.Object obj) {
        if (obj == this) {
         return true;
        }
        // Any other object type falls back to the base class comparison.
        if (!(obj instanceof Location)) {
          return super.equals(obj);
        }
        Location other = (Location) obj;

        // Presence is compared before values, so an absent name and an explicitly set empty name
        // are not equal.
        if (hasName() != other.hasName()) return false;
        if (hasName()) {
          if (!getName()
              .equals(other.getName())) return false;
        }
        if (hasLatitude() != other.hasLatitude()) return false;
        if (hasLatitude()) {
          // Comparing raw bits makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike the ==
          // operator on doubles.
          if (java.lang.Double.doubleToLongBits(getLatitude())
              != java.lang.Double.doubleToLongBits(
                  other.getLatitude())) return false;
        }
        if (hasLongitude() != other.hasLongitude()) return false;
        if (hasLongitude()) {
          if (java.lang.Double.doubleToLongBits(getLongitude())
              != java.lang.Double.doubleToLongBits(
                  other.getLongitude())) return false;
        }
        if (hasAreaSectorStartGrad() != other.hasAreaSectorStartGrad()) return false;
        if (hasAreaSectorStartGrad()) {
          if (java.lang.Double.doubleToLongBits(getAreaSectorStartGrad())
              != java.lang.Double.doubleToLongBits(
                  other.getAreaSectorStartGrad())) return false;
        }
        if (hasAreaSectorEndGrad() != other.hasAreaSectorEndGrad()) return false;
        if (hasAreaSectorEndGrad()) {
          if (java.lang.Double.doubleToLongBits(getAreaSectorEndGrad())
              != java.lang.Double.doubleToLongBits(
                  other.getAreaSectorEndGrad())) return false;
        }
        if (hasAreaRadiusM() != other.hasAreaRadiusM()) return false;
        if (hasAreaRadiusM()) {
          if (java.lang.Double.doubleToLongBits(getAreaRadiusM())
              != java.lang.Double.doubleToLongBits(
                  other.getAreaRadiusM())) return false;
        }
        // Unknown fields take part, so two Locations parsed from inputs with different unknown
        // fields differ.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
      }

      /**
       * Hash consistent with equals: only present fields and unknown fields feed it.
       */
      @java.lang.Override
      public int hashCode() {
        // 0 means not yet computed, so a hash that truly comes out as 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
          return memoizedHashCode;
        }
        int hash = 41;
        // Mixing in the descriptor separates Locations from other message types with the same
        // field values.
        hash = (19 * hash) + getDescriptor().hashCode();
        if (hasName()) {
          // Each present field adds 37 times the running hash plus its field number, then 53 times
          // that plus the value's hash.
          hash = (37 * hash) + NAME_FIELD_NUMBER;
          hash = (53 * hash) + getName().hashCode();
        }
        if (hasLatitude()) {
          hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
          // Doubles are hashed through their raw bits, matching the bit comparison in equals.
          hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              java.lang.Double.doubleToLongBits(getLatitude()));
        }
        if (hasLongitude()) {
          hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
          hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              java.lang.Double.doubleToLongBits(getLongitude()));
        }
        if (hasAreaSectorStartGrad()) {
          hash = (37 * hash) + AREA_SECTOR_START_GRAD_FIELD_NUMBER;
          hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              java.lang.Double.doubleToLongBits(getAreaSectorStartGrad()));
        }
        if (hasAreaSectorEndGrad()) {
          hash = (37 * hash) + AREA_SECTOR_END_GRAD_FIELD_NUMBER;
          hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              java.lang.Double.doubleToLongBits(getAreaSectorEndGrad()));
        }
        if (hasAreaRadiusM()) {
          hash = (37 * hash) + AREA_RADIUS_M_FIELD_NUMBER;
          hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
              java.lang.Double.doubleToLongBits(getAreaRadiusM()));
        }
        // Unknown fields enter last with their own multiplier.
        hash = (29 * hash) + getUnknownFields().hashCode();
        // Cached because the message cannot change after it is built.
        memoizedHashCode = hash;
        return hash;
      }

      /**
       * Every parseFrom overload hands its input to PARSER; Location has no required fields, so
       * the parser's initialization check always passes.
       */
      public static Location parseFrom(
          java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Location parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Location parseFrom(
          com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Location parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static Location parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static Location parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      /**
       * parseWithIOException rethrows an I/O failure of the stream as the original IOException
       * rather than as InvalidProtocolBufferException.
       */
      public static Location parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static Location parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Reads a varint length prefix and then exactly that many bytes, so several messages can be
       * read one after another from one stream; the library returns null when the stream is
       * already at its end.
       */
      public static Location parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input);
      }

      public static Location parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }
      /**
       * Variant for a CodedInputStream the caller already holds.
       */
      public static Location parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input);
      }
      public static Location parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageV3
            .parseWithIOException(PARSER, input, extensionRegistry);
      }

      /**
       * Instance form of newBuilder for generic code that holds only a message.
       */
      @java.lang.Override
      public Builder newBuilderForType() { return newBuilder(); }
      public static Builder newBuilder() {
        // toBuilder on the default instance is a plain new Builder, so this starts with nothing
        // set.
        return DEFAULT_INSTANCE.toBuilder();
      }
      public static Builder newBuilder(Location prototype) {
        // Starts empty and merges prototype, copying its present fields and unknown fields.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }
      @java.lang.Override
      public Builder toBuilder() {
        // Skips the merge for the default instance, which has nothing set.
        return this == DEFAULT_INSTANCE
            ? new Builder() : new Builder().mergeFrom(this);
      }

      /**
       * Builder attached to parent, so edits to it notify the enclosing builder; the field builder
       * of FoundSignalParams.Builder creates its Location builder this way.
       */
      @java.lang.Override
      protected Builder newBuilderForType(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
      }
      /**
       *
       *     Географические координаты
       *   
       *
       * Protobuf type {@code TraceRemoteNotifying.FoundSignalParams.Location}
       */
      public static final class Builder extends
          com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
          // @@protoc_insertion_point(builder_implements:TraceRemoteNotifying.FoundSignalParams.Location)
          LocationOrBuilder {
        /**
         * Same descriptor as Location.getDescriptor, reachable from the Builder class.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
            getDescriptor() {
          return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_Location_descriptor;
        }

        @java.lang.Override
        protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
          // Shares the Location accessor table, bound to both Location and its Builder.
          return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_Location_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                  Location.class, Location.Builder.class);
        }

        // Construct using TraceRemoteNotifying.FoundSignalParamsOuterClass.FoundSignalParams.Location.newBuilder()
        private Builder() {

        }

        /**
         * Records parent so onChanged calls propagate up to the builder that owns this one.
         */
        private Builder(
            com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
          super(parent);

        }
        /**
         * Resets every field to its default and clears all presence bits; super.clear also drops
         * unknown fields.
         */
        @java.lang.Override
        public Builder clear() {
          super.clear();
          bitField0_ = 0;
          name_ = "";
          latitude_ = 0D;
          longitude_ = 0D;
          areaSectorStartGrad_ = 0D;
          areaSectorEndGrad_ = 0D;
          areaRadiusM_ = 0D;
          return this;
        }

        /**
         * Instance form of the descriptor lookup used by reflective code.
         */
        @java.lang.Override
        public com.google.protobuf.Descriptors.Descriptor
            getDescriptorForType() {
          return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_Location_descriptor;
        }

        /**
         * The shared empty Location.
         */
        @java.lang.Override
        public Location getDefaultInstanceForType() {
          return Location.getDefaultInstance();
        }

        /**
         * Location has no required fields, so the check never throws and build returns the same as
         * buildPartial.
         */
        @java.lang.Override
        public Location build() {
          Location result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        @java.lang.Override
        public Location buildPartial() {
          // The new message starts at defaults; the copy below fills it.
          Location result = new Location(this);
          // Skips the copy when no bit is set, leaving the message equal to the default instance
          // in value.
          if (bitField0_ != 0) { buildPartial0(result); }
          // Lets the base class update its change-tracking state now that this builder's content
          // has been captured.
          onBuilt();
          return result;
        }

        /**
         * Copies each field whose presence bit is set and gathers the same bits, so the message's
         * has methods match the builder's.
         */
        private void buildPartial0(Location result) {
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) != 0)) {
            // Copies the raw object, so a ByteString from parsing stays undecoded in the message.
            result.name_ = name_;
            to_bitField0_ |= 0x00000001;
          }
          if (((from_bitField0_ & 0x00000002) != 0)) {
            result.latitude_ = latitude_;
            to_bitField0_ |= 0x00000002;
          }
          if (((from_bitField0_ & 0x00000004) != 0)) {
            result.longitude_ = longitude_;
            to_bitField0_ |= 0x00000004;
          }
          if (((from_bitField0_ & 0x00000008) != 0)) {
            result.areaSectorStartGrad_ = areaSectorStartGrad_;
            to_bitField0_ |= 0x00000008;
          }
          if (((from_bitField0_ & 0x00000010) != 0)) {
            result.areaSectorEndGrad_ = areaSectorEndGrad_;
            to_bitField0_ |= 0x00000010;
          }
          if (((from_bitField0_ & 0x00000020) != 0)) {
            result.areaRadiusM_ = areaRadiusM_;
            to_bitField0_ |= 0x00000020;
          }
          // ORs the gathered bits into the message; unset fields keep the message's defaults.
          result.bitField0_ |= to_bitField0_;
        }

        @java.lang.Override
        public Builder clone() {
          // Copies this builder's fields into a new one through the base class.
          return super.clone();
        }
        @java.lang.Override
        public Builder setField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          // Reflective setters, clearers and list operations defer to the base class, which
          // reaches the typed methods through the accessor table, so presence bits stay in step.
          return super.setField(field, value);
        }
        @java.lang.Override
        public Builder clearField(
            com.google.protobuf.Descriptors.FieldDescriptor field) {
          return super.clearField(field);
        }
        @java.lang.Override
        public Builder clearOneof(
            com.google.protobuf.Descriptors.OneofDescriptor oneof) {
          return super.clearOneof(oneof);
        }
        @java.lang.Override
        public Builder setRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            int index, java.lang.Object value) {
          return super.setRepeatedField(field, index, value);
        }
        @java.lang.Override
        public Builder addRepeatedField(
            com.google.protobuf.Descriptors.FieldDescriptor field,
            java.lang.Object value) {
          return super.addRepeatedField(field, value);
        }
        @java.lang.Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
          // A Location takes the typed merge; any other message is merged reflectively by field
          // descriptor.
          if (other instanceof Location) {
            return mergeFrom((Location)other);
          } else {
            super.mergeFrom(other);
            return this;
          }
        }

        public Builder mergeFrom(Location other) {
          // The default instance has nothing set, so merging it is skipped.
          if (other == Location.getDefaultInstance()) return this;
          // Fields present in other overwrite the current value; fields absent in other leave this
          // builder untouched.
          if (other.hasName()) {
            // Takes the raw object without decoding or encoding, so a ByteString name stays a
            // ByteString.
            name_ = other.name_;
            bitField0_ |= 0x00000001;
            onChanged();
          }
          if (other.hasLatitude()) {
            // The setters set the presence bit and call onChanged, so each merged double is marked
            // present.
            setLatitude(other.getLatitude());
          }
          if (other.hasLongitude()) {
            setLongitude(other.getLongitude());
          }
          if (other.hasAreaSectorStartGrad()) {
            setAreaSectorStartGrad(other.getAreaSectorStartGrad());
          }
          if (other.hasAreaSectorEndGrad()) {
            setAreaSectorEndGrad(other.getAreaSectorEndGrad());
          }
          if (other.hasAreaRadiusM()) {
            setAreaRadiusM(other.getAreaRadiusM());
          }
          // Unknown fields of other are merged in, not replaced.
          this.mergeUnknownFields(other.getUnknownFields());
          // Notifies any parent builder once more after the whole merge.
          onChanged();
          return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
          // No required fields, so a Location builder is always ready to build.
          return true;
        }

        @java.lang.Override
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
            // Reads tag after tag until the end of input or an end-group tag.
            while (!done) {
              // readTag returns 0 at the end of the input, which the first case handles.
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                // Tag 10 is field 1 with wire type 2 (1 shifted left three bits plus 2); name is
                // stored as raw bytes and decoded only when getName is called.
                case 10: {
                  name_ = input.readBytes();
                  bitField0_ |= 0x00000001;
                  break;
                } // case 10
                // Tag 17 is field 2 with wire type 1, an 8-byte double; a repeated occurrence
                // overwrites the earlier value, so the last one wins.
                case 17: {
                  latitude_ = input.readDouble();
                  bitField0_ |= 0x00000002;
                  break;
                } // case 17
                // Tag 25 is field 3 with wire type 1.
                case 25: {
                  longitude_ = input.readDouble();
                  bitField0_ |= 0x00000004;
                  break;
                } // case 25
                // Tag 33 is field 4 with wire type 1.
                case 33: {
                  areaSectorStartGrad_ = input.readDouble();
                  bitField0_ |= 0x00000008;
                  break;
                } // case 33
                // Tag 41 is field 5 with wire type 1.
                case 41: {
                  areaSectorEndGrad_ = input.readDouble();
                  bitField0_ |= 0x00000010;
                  break;
                } // case 41
                // Tag 49 is field 6 with wire type 1.
                case 49: {
                  areaRadiusM_ = input.readDouble();
                  bitField0_ |= 0x00000020;
                  break;
                } // case 49
                // Any other tag, including a known field sent with another wire type such as
                // latitude as a varint (tag 16), is kept in the unknown fields.
                default: {
                  // parseUnknownField returns false for an end-group tag, which ends this
                  // message's loop.
                  if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                    done = true; // was an endgroup tag
                  }
                  break;
                } // default:
              } // switch (tag)
            } // while (!done)
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // If the parse error wraps an I/O failure, the original IOException is thrown instead.
            throw e.unwrapIOException();
          } finally {
            // Runs even on failure, so fields read before the error stay in the builder and the
            // parent learns of the change.
            onChanged();
          } // finally
          return this;
        }
        /**
         * Presence bits of the builder, with the same masks as the message.
         */
        private int bitField0_;

        /**
         * Holds a String or a ByteString like the message field.
         */
        private java.lang.Object name_ = "";
        /**
         *
         *       название области
         *     
         *
         * <code>optional string name = 1;</code>
         */
        public boolean hasName() {
          // True once name was set, merged or parsed, even to an empty string.
          return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         *
         *       название области
         *     
         *
         * <code>optional string name = 1;</code>
         */
        public java.lang.String getName() {
          // Same decode-and-cache rule as Location.getName: bytes are replaced by the String only
          // when they are valid UTF-8.
          java.lang.Object ref = name_;
          if (!(ref instanceof java.lang.String)) {
            com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
            java.lang.String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
              name_ = s;
            }
            return s;
          } else {
            return (java.lang.String) ref;
          }
        }
        /**
         *
         *       название области
         *     
         *
         * <code>optional string name = 1;</code>
         */
        public com.google.protobuf.ByteString
            getNameBytes() {
          // Encodes a stored String once and caches the bytes in name_.
          java.lang.Object ref = name_;
          if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                    (java.lang.String) ref);
            name_ = b;
            return b;
          } else {
            return (com.google.protobuf.ByteString) ref;
          }
        }
        /**
         *
         *       название области
         *     
         *
         * <code>optional string name = 1;</code>
         */
        public Builder setName(
            java.lang.String value) {
          // Null is rejected; an empty string is accepted and marks name as present.
          if (value == null) { throw new NullPointerException(); }
          name_ = value;
          bitField0_ |= 0x00000001;
          onChanged();
          return this;
        }
        /**
         *
         *       название области
         *     
         *
         * <code>optional string name = 1;</code>
         */
        public Builder clearName() {
          // Takes the value from the default instance, the empty string, and clears the presence
          // bit.
          name_ = getDefaultInstance().getName();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
          return this;
        }
        /**
         *
         *       название области
         *     
         *
         * <code>optional string name = 1;</code>
         */
        public Builder setNameBytes(
            com.google.protobuf.ByteString value) {
          // Stores the bytes without a UTF-8 check; getName later decodes invalid bytes with
          // replacement characters.
          if (value == null) { throw new NullPointerException(); }
          name_ = value;
          bitField0_ |= 0x00000001;
          onChanged();
          return this;
        }

        /**
         * Builder copy of latitude; 0 until set.
         */
        private double latitude_ ;
        /**
         * <code>optional double latitude = 2;</code>
         */
        public boolean hasLatitude() {
          return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional double latitude = 2;</code>
         */
        public double getLatitude() {
          return latitude_;
        }
        /**
         * <code>optional double latitude = 2;</code>
         */
        public Builder setLatitude(double value) {

          // Any double is accepted, including NaN and infinities.
          latitude_ = value;
          bitField0_ |= 0x00000002;
          onChanged();
          return this;
        }
        /**
         * <code>optional double latitude = 2;</code>
         */
        public Builder clearLatitude() {
          // Clears the bit first and then resets the value to 0.
          bitField0_ = (bitField0_ & ~0x00000002);
          latitude_ = 0D;
          onChanged();
          return this;
        }

        /**
         * Builder copy of longitude; 0 until set.
         */
        private double longitude_ ;
        /**
         * <code>optional double longitude = 3;</code>
         */
        public boolean hasLongitude() {
          return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional double longitude = 3;</code>
         */
        public double getLongitude() {
          return longitude_;
        }
        /**
         * <code>optional double longitude = 3;</code>
         */
        public Builder setLongitude(double value) {

          // Any double is accepted; no range check is made.
          longitude_ = value;
          bitField0_ |= 0x00000004;
          onChanged();
          return this;
        }
        /**
         * <code>optional double longitude = 3;</code>
         */
        public Builder clearLongitude() {
          // Makes longitude absent again with value 0.
          bitField0_ = (bitField0_ & ~0x00000004);
          longitude_ = 0D;
          onChanged();
          return this;
        }

        /**
         * Builder copy of the sector start; 0 until set.
         */
        private double areaSectorStartGrad_ ;
        /**
         *
         *       начальный сектор в градусах
         *     
         *
         * <code>optional double area_sector_start_grad = 4;</code>
         */
        public boolean hasAreaSectorStartGrad() {
          return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         *
         *       начальный сектор в градусах
         *     
         *
         * <code>optional double area_sector_start_grad = 4;</code>
         */
        public double getAreaSectorStartGrad() {
          return areaSectorStartGrad_;
        }
        /**
         *
         *       начальный сектор в градусах
         *     
         *
         * <code>optional double area_sector_start_grad = 4;</code>
         */
        public Builder setAreaSectorStartGrad(double value) {

          // Accepts any double, with no check against the sector end.
          areaSectorStartGrad_ = value;
          bitField0_ |= 0x00000008;
          onChanged();
          return this;
        }
        /**
         *
         *       начальный сектор в градусах
         *     
         *
         * <code>optional double area_sector_start_grad = 4;</code>
         */
        public Builder clearAreaSectorStartGrad() {
          // Makes the sector start absent again with value 0.
          bitField0_ = (bitField0_ & ~0x00000008);
          areaSectorStartGrad_ = 0D;
          onChanged();
          return this;
        }

        /**
         * Builder copy of the sector end; 0 until set.
         */
        private double areaSectorEndGrad_ ;
        /**
         *
         *       конечный сектор в градусах
         *     
         *
         * <code>optional double area_sector_end_grad = 5;</code>
         */
        public boolean hasAreaSectorEndGrad() {
          return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         *
         *       конечный сектор в градусах
         *     
         *
         * <code>optional double area_sector_end_grad = 5;</code>
         */
        public double getAreaSectorEndGrad() {
          return areaSectorEndGrad_;
        }
        /**
         *
         *       конечный сектор в градусах
         *     
         *
         * <code>optional double area_sector_end_grad = 5;</code>
         */
        public Builder setAreaSectorEndGrad(double value) {

          // Accepts any double, with no check against the sector start.
          areaSectorEndGrad_ = value;
          bitField0_ |= 0x00000010;
          onChanged();
          return this;
        }
        /**
         *
         *       конечный сектор в градусах
         *     
         *
         * <code>optional double area_sector_end_grad = 5;</code>
         */
        public Builder clearAreaSectorEndGrad() {
          // Makes the sector end absent again with value 0.
          bitField0_ = (bitField0_ & ~0x00000010);
          areaSectorEndGrad_ = 0D;
          onChanged();
          return this;
        }

        /**
         * Builder copy of the radius; 0 until set.
         */
        private double areaRadiusM_ ;
        /**
         * <code>optional double area_radius_m = 6;</code>
         */
        public boolean hasAreaRadiusM() {
          return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <code>optional double area_radius_m = 6;</code>
         */
        public double getAreaRadiusM() {
          return areaRadiusM_;
        }
        /**
         * <code>optional double area_radius_m = 6;</code>
         */
        public Builder setAreaRadiusM(double value) {

          // Accepts any double, negative values included.
          areaRadiusM_ = value;
          bitField0_ |= 0x00000020;
          onChanged();
          return this;
        }
        /**
         * <code>optional double area_radius_m = 6;</code>
         */
        public Builder clearAreaRadiusM() {
          // Makes the radius absent again with value 0.
          bitField0_ = (bitField0_ & ~0x00000020);
          areaRadiusM_ = 0D;
          onChanged();
          return this;
        }
        /**
         * Narrows the return type to this Builder so calls can be chained; the work is done by the
         * base class.
         */
        @java.lang.Override
        public final Builder setUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.setUnknownFields(unknownFields);
        }

        /**
         * Merges rather than replaces the unknown fields held by the builder.
         */
        @java.lang.Override
        public final Builder mergeUnknownFields(
            final com.google.protobuf.UnknownFieldSet unknownFields) {
          return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:TraceRemoteNotifying.FoundSignalParams.Location)
      }

      // @@protoc_insertion_point(class_scope:TraceRemoteNotifying.FoundSignalParams.Location)
      private static final Location DEFAULT_INSTANCE;
      static {
        // Shared empty Location returned by getDefaultInstance and by
        // FoundSignalParams.getLocation when no location is set; nothing in this code modifies it.
        DEFAULT_INSTANCE = new Location();
      }

      /**
       * Always the same instance, so callers can compare against it with ==, as mergeFrom does.
       */
      public static Location getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      /**
       * Parser used by every parseFrom overload; the public field is deprecated in favour of
       * parser().
       */
      @java.lang.Deprecated public static final com.google.protobuf.Parser<Location>
          PARSER = new com.google.protobuf.AbstractParser<Location>() {
        @java.lang.Override
        public Location parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          // Each parse gets a fresh builder.
          Builder builder = newBuilder();
          try {
            // Reads all fields through the Builder's stream merge.
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // The exception carries the fields read before the failure.
            throw e.setUnfinishedMessage(builder.buildPartial());
          } catch (com.google.protobuf.UninitializedMessageException e) {
            // A missing-field error is turned into a parse error that carries the partial message.
            throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
          } catch (java.io.IOException e) {
            // Any other I/O failure is wrapped the same way.
            throw new com.google.protobuf.InvalidProtocolBufferException(e)
                .setUnfinishedMessage(builder.buildPartial());
          }
          // buildPartial does not check required fields; for Location there are none.
          return builder.buildPartial();
        }
      };

      /**
       * Preferred access to the parser.
       */
      public static com.google.protobuf.Parser<Location> parser() {
        return PARSER;
      }

      @java.lang.Override
      public com.google.protobuf.Parser<Location> getParserForType() {
        return PARSER;
      }

      /**
       * The shared empty Location, as returned by getDefaultInstance.
       */
      @java.lang.Override
      public Location getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
      }

    }
    /**
     * 25 presence bits: field n uses mask 1 shifted left by n minus 1, from 0x1 for
     * protocol_version to 0x01000000 for is_control_channel.
     */
    private int bitField0_;
    /**
     * Wire field number of protocol_version, also mixed into the hash.
     */
    public static final int PROTOCOL_VERSION_FIELD_NUMBER = 1;
    /**
     * 0 when absent; the field is required, so a message built with build() always has it present.
     */
    private long protocolVersion_ = 0L;
    /**
     * <code>required int64 protocol_version = 1;</code>
     */
    @java.lang.Override
    public boolean hasProtocolVersion() {
      // Required field: isInitialized, build and the parser's entry points fail when this bit is
      // unset.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required int64 protocol_version = 1;</code>
     */
    @java.lang.Override
    public long getProtocolVersion() {
      return protocolVersion_;
    }

    /**
     * Wire field number of center_frequency_hz.
     */
    public static final int CENTER_FREQUENCY_HZ_FIELD_NUMBER = 2;
    /**
     * Stored as a 64-bit value and written as an int64 varint.
     */
    private long centerFrequencyHz_ = 0L;
    /**
     *
     *         Центральная частота ИИ в Гц
     *       
     *
     * <code>required int64 center_frequency_hz = 2;</code>
     */
    @java.lang.Override
    public boolean hasCenterFrequencyHz() {
      // Second required field, checked after protocol_version.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     *
     *         Центральная частота ИИ в Гц
     *       
     *
     * <code>required int64 center_frequency_hz = 2;</code>
     */
    @java.lang.Override
    public long getCenterFrequencyHz() {
      return centerFrequencyHz_;
    }

    /**
     * Wire field number of bandwidth_hz.
     */
    public static final int BANDWIDTH_HZ_FIELD_NUMBER = 3;
    /**
     * 0 when absent; required like the two fields before it.
     */
    private long bandwidthHz_ = 0L;
    /**
     * <code>required int64 bandwidth_hz = 3;</code>
     */
    @java.lang.Override
    public boolean hasBandwidthHz() {
      // Third required field, checked last by isInitialized.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>required int64 bandwidth_hz = 3;</code>
     */
    @java.lang.Override
    public long getBandwidthHz() {
      return bandwidthHz_;
    }

    /**
     * Wire field number of detection_time.
     */
    public static final int DETECTION_TIME_FIELD_NUMBER = 4;
    /**
     * Holds a String or the raw ByteString from parsing; volatile, so the form a getter caches is
     * seen whole by other threads.
     */
    @SuppressWarnings("serial")
    private volatile java.lang.Object detectionTime_ = "";
    /**
     *
     *         время детектирования
     *       
     *
     * <code>optional string detection_time = 4;</code>
     */
    @java.lang.Override
    public boolean hasDetectionTime() {
      // Bit 3 (mask 0x8) marks detection_time as present.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     *
     *         время детектирования
     *       
     *
     * <code>optional string detection_time = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getDetectionTime() {
      // Decodes stored bytes as UTF-8, caching the String only when the bytes are valid.
      java.lang.Object ref = detectionTime_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          detectionTime_ = s;
        }
        return s;
      }
    }
    /**
     *
     *         время детектирования
     *       
     *
     * <code>optional string detection_time = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getDetectionTimeBytes() {
      // Encodes a stored String once and caches the resulting bytes for writeTo and size
      // computation.
      java.lang.Object ref = detectionTime_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        detectionTime_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Wire field number of system_name.
     */
    public static final int SYSTEM_NAME_FIELD_NUMBER = 5;
    /**
     * Same String-or-ByteString storage as detectionTime_.
     */
    @SuppressWarnings("serial")
    private volatile java.lang.Object systemName_ = "";
    /**
     *
     *         Имя системы ИИ
     *       
     *
     * <code>optional string system_name = 5;</code>
     */
    @java.lang.Override
    public boolean hasSystemName() {
      // Bit 4 (mask 0x10) marks system_name as present.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     *
     *         Имя системы ИИ
     *       
     *
     * <code>optional string system_name = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getSystemName() {
      // Same decode-and-cache rule as getDetectionTime.
      java.lang.Object ref = systemName_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          systemName_ = s;
        }
        return s;
      }
    }
    /**
     *
     *         Имя системы ИИ
     *       
     *
     * <code>optional string system_name = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSystemNameBytes() {
      // Same encode-and-cache rule as getDetectionTimeBytes.
      java.lang.Object ref = systemName_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        systemName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    /**
     * Wire field number of dev_id.
     */
    public static final int DEV_ID_FIELD_NUMBER = 6;
    /**
     * Default -1, so getDevId returns -1 when absent; only hasDevId tells an absent value from an
     * explicit -1.
     */
    private int devId_ = -1;
    /**
     * <code>optional int32 dev_id = 6 [default = -1];</code>
     */
    @java.lang.Override
    public boolean hasDevId() {
      // Bit 5 (mask 0x20) marks dev_id as present.
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional int32 dev_id = 6 [default = -1];</code>
     */
    @java.lang.Override
    public int getDevId() {
      return devId_;
    }

    /**
     * Wire field number of system_id.
     */
    public static final int SYSTEM_ID_FIELD_NUMBER = 7;
    /**
     * Default -1, so an absent system_id reads as -1.
     */
    private int systemId_ = -1;
    /**
     *
     *         Идентификатор системы ИИ
     *       
     *
     * <code>optional int32 system_id = 7 [default = -1];</code>
     */
    @java.lang.Override
    public boolean hasSystemId() {
      // Bit 6 (mask 0x40) marks system_id as present.
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     *
     *         Идентификатор системы ИИ
     *       
     *
     * <code>optional int32 system_id = 7 [default = -1];</code>
     */
    @java.lang.Override
    public int getSystemId() {
      return systemId_;
    }

    /**
     * Wire field number of modulation_id.
     */
    public static final int MODULATION_ID_FIELD_NUMBER = 8;
    /**
     * Default 0, unlike the -1 default of the other identifiers.
     */
    private int modulationId_ = 0;
    /**
     *
     *         Идентификатор модуляции
     *       
     *
     * <code>optional int32 modulation_id = 8;</code>
     */
    @java.lang.Override
    public boolean hasModulationId() {
      // Bit 7 (mask 0x80) marks modulation_id as present.
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     *
     *         Идентификатор модуляции
     *       
     *
     * <code>optional int32 modulation_id = 8;</code>
     */
    @java.lang.Override
    public int getModulationId() {
      return modulationId_;
    }

    /**
     * Wire field number of systems_modes_id.
     */
    public static final int SYSTEMS_MODES_ID_FIELD_NUMBER = 9;
    /**
     * Default 0 when absent.
     */
    private int systemsModesId_ = 0;
    /**
     *
     *         Идентификатор режима работы
     *       
     *
     * <code>optional int32 systems_modes_id = 9;</code>
     */
    @java.lang.Override
    public boolean hasSystemsModesId() {
      // Bit 8 (mask 0x100) marks systems_modes_id as present.
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     *
     *         Идентификатор режима работы
     *       
     *
     * <code>optional int32 systems_modes_id = 9;</code>
     */
    @java.lang.Override
    public int getSystemsModesId() {
      return systemsModesId_;
    }

    /**
     * Wire field number of network_id.
     */
    public static final int NETWORK_ID_FIELD_NUMBER = 10;
    /**
     * Default -1 when absent.
     */
    private int networkId_ = -1;
    /**
     *
     *         Идентификатор сети
     *       
     *
     * <code>optional int32 network_id = 10 [default = -1];</code>
     */
    @java.lang.Override
    public boolean hasNetworkId() {
      // Bit 9 (mask 0x200) marks network_id as present.
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     *
     *         Идентификатор сети
     *       
     *
     * <code>optional int32 network_id = 10 [default = -1];</code>
     */
    @java.lang.Override
    public int getNetworkId() {
      return networkId_;
    }

    /**
     * Wire field number of system_mode_name.
     */
    public static final int SYSTEM_MODE_NAME_FIELD_NUMBER = 11;
    /**
     * Same String-or-ByteString storage as the other text fields.
     */
    @SuppressWarnings("serial")
    private volatile java.lang.Object systemModeName_ = "";
    /**
     *
     *         Название режима ИИ
     *       
     *
     * <code>optional string system_mode_name = 11;</code>
     */
    @java.lang.Override
    public boolean hasSystemModeName() {
      // Bit 10 (mask 0x400) marks system_mode_name as present.
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     *
     *         Название режима ИИ
     *       
     *
     * <code>optional string system_mode_name = 11;</code>
     */
    @java.lang.Override
    public java.lang.String getSystemModeName() {
      // Same decode-and-cache rule as getDetectionTime.
      java.lang.Object ref = systemModeName_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          systemModeName_ = s;
        }
        return s;
      }
    }
    /**
     *
     *         Название режима ИИ
     *       
     *
     * <code>optional string system_mode_name = 11;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSystemModeNameBytes() {
      // Same encode-and-cache rule as getDetectionTimeBytes.
      java.lang.Object ref = systemModeName_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        systemModeName_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int SYMBOL_RATE_BOD_FIELD_NUMBER = 12;
    /**
     * Stored as a double and written as 8 fixed bytes; 0 when absent.
     */
    private double symbolRateBod_ = 0D;
    /**
     *
     *         Скорость символов, бод
     *       
     *
     * <code>optional double symbol_rate_bod = 12;</code>
     */
    @java.lang.Override
    public boolean hasSymbolRateBod() {
      // Bit 11 (mask 0x800) marks symbol_rate_bod as present.
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     *
     *         Скорость символов, бод
     *       
     *
     * <code>optional double symbol_rate_bod = 12;</code>
     */
    @java.lang.Override
    public double getSymbolRateBod() {
      return symbolRateBod_;
    }

    public static final int START_TIME_SEC_FIELD_NUMBER = 13;
    /**
     * 0 when absent; nothing here ties it to endTimeSec_.
     */
    private double startTimeSec_ = 0D;
    /**
     *
     *         Время начала интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double start_time_sec = 13;</code>
     */
    @java.lang.Override
    public boolean hasStartTimeSec() {
      // Bit 12 (mask 0x1000) marks start_time_sec as present.
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     *
     *         Время начала интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double start_time_sec = 13;</code>
     */
    @java.lang.Override
    public double getStartTimeSec() {
      return startTimeSec_;
    }

    public static final int END_TIME_SEC_FIELD_NUMBER = 14;
    /**
     * 0 when absent; no ordering against startTimeSec_ is enforced.
     */
    private double endTimeSec_ = 0D;
    /**
     *
     *         Время конца интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double end_time_sec = 14;</code>
     */
    @java.lang.Override
    public boolean hasEndTimeSec() {
      // Bit 13 (mask 0x2000) marks end_time_sec as present.
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     *
     *         Время конца интересующего интервала сигнала, в секундах
     *       
     *
     * <code>optional double end_time_sec = 14;</code>
     */
    @java.lang.Override
    public double getEndTimeSec() {
      return endTimeSec_;
    }

    public static final int AVERAGE_SNR_DB_FIELD_NUMBER = 15;
    /**
     * 0 when absent; negative values are stored as given.
     */
    private double averageSnrDb_ = 0D;
    /**
     *
     *         Средний сигнал/шум в дБ
     *       
     *
     * <code>optional double average_snr_db = 15;</code>
     */
    @java.lang.Override
    public boolean hasAverageSnrDb() {
      // Bit 14 (mask 0x4000) marks average_snr_db as present.
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     *
     *         Средний сигнал/шум в дБ
     *       
     *
     * <code>optional double average_snr_db = 15;</code>
     */
    @java.lang.Override
    public double getAverageSnrDb() {
      return averageSnrDb_;
    }

    public static final int DUTY_CYCLE_FIELD_NUMBER = 16;
    /**
     * 0 when absent; no range is enforced.
     */
    private double dutyCycle_ = 0D;
    /**
     *
     *         Скважность
     *       
     *
     * <code>optional double duty_cycle = 16;</code>
     */
    @java.lang.Override
    public boolean hasDutyCycle() {
      // Bit 15 (mask 0x8000) marks duty_cycle as present.
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     *
     *         Скважность
     *       
     *
     * <code>optional double duty_cycle = 16;</code>
     */
    @java.lang.Override
    public double getDutyCycle() {
      return dutyCycle_;
    }

    public static final int MIN_PACKET_PERIOD_SEC_FIELD_NUMBER = 17;
    /**
     * 0 when absent.
     */
    private double minPacketPeriodSec_ = 0D;
    /**
     * <code>optional double min_packet_period_sec = 17;</code>
     */
    @java.lang.Override
    public boolean hasMinPacketPeriodSec() {
      // Bit 16 (mask 0x10000) marks min_packet_period_sec as present.
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional double min_packet_period_sec = 17;</code>
     */
    @java.lang.Override
    public double getMinPacketPeriodSec() {
      return minPacketPeriodSec_;
    }

    public static final int IS_CONTINUOUS_FIELD_NUMBER = 18;
    /**
     * false when absent; hasIsContinuous tells an explicit false apart.
     */
    private boolean isContinuous_ = false;
    /**
     * <code>optional bool is_continuous = 18;</code>
     */
    @java.lang.Override
    public boolean hasIsContinuous() {
      // Bit 17 (mask 0x20000) marks is_continuous as present.
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <code>optional bool is_continuous = 18;</code>
     */
    @java.lang.Override
    public boolean getIsContinuous() {
      return isContinuous_;
    }

    public static final int IDENTIFICATION_PROB_FIELD_NUMBER = 19;
    /**
     * 0 when absent; no range is enforced.
     */
    private double identificationProb_ = 0D;
    /**
     * <code>optional double identification_prob = 19;</code>
     */
    @java.lang.Override
    public boolean hasIdentificationProb() {
      // Bit 18 (mask 0x40000) marks identification_prob as present.
      return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <code>optional double identification_prob = 19;</code>
     */
    @java.lang.Override
    public double getIdentificationProb() {
      return identificationProb_;
    }

    public static final int IS_SPECTRUM_INVERSION_FIELD_NUMBER = 20;
    /**
     * false when absent.
     */
    private boolean isSpectrumInversion_ = false;
    /**
     *
     *         Является ли сигнал инвертированным по спектру
     *       
     *
     * <code>optional bool is_spectrum_inversion = 20;</code>
     */
    @java.lang.Override
    public boolean hasIsSpectrumInversion() {
      // Bit 19 (mask 0x80000) marks is_spectrum_inversion as present.
      return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     *
     *         Является ли сигнал инвертированным по спектру
     *       
     *
     * <code>optional bool is_spectrum_inversion = 20;</code>
     */
    @java.lang.Override
    public boolean getIsSpectrumInversion() {
      return isSpectrumInversion_;
    }

    public static final int COMMENT_STRING_FIELD_NUMBER = 21;
    /**
     * Same String-or-ByteString storage as the other text fields.
     */
    @SuppressWarnings("serial")
    private volatile java.lang.Object commentString_ = "";
    /**
     *
     *         Комментарий
     *       
     *
     * <code>optional string comment_string = 21;</code>
     */
    @java.lang.Override
    public boolean hasCommentString() {
      // Bit 20 (mask 0x100000) marks comment_string as present.
      return ((bitField0_ & 0x00100000) != 0);
    }
    /**
     *
     *         Комментарий
     *       
     *
     * <code>optional string comment_string = 21;</code>
     */
    @java.lang.Override
    public java.lang.String getCommentString() {
      // Same decode-and-cache rule as getDetectionTime.
      java.lang.Object ref = commentString_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          commentString_ = s;
        }
        return s;
      }
    }
    /**
     *
     *         Комментарий
     *       
     *
     * <code>optional string comment_string = 21;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getCommentStringBytes() {
      // Same encode-and-cache rule as getDetectionTimeBytes.
      java.lang.Object ref = commentString_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        commentString_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int LOCATION_FIELD_NUMBER = 22;
    /**
     * null until a location is built in; the getters substitute the shared default Location, so
     * callers never see null and must use hasLocation to tell absent from empty.
     */
    private FoundSignalParams.Location location_;
    /**
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
     */
    @java.lang.Override
    public boolean hasLocation() {
      // Bit 21 (mask 0x200000) marks location as present.
      return ((bitField0_ & 0x00200000) != 0);
    }
    /**
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
     */
    @java.lang.Override
    public FoundSignalParams.Location getLocation() {
      // Returns the shared empty Location when none is stored, so chained reads such as
      // getLocation().getLatitude() give 0 instead of failing.
      return location_ == null ? FoundSignalParams.Location.getDefaultInstance() : location_;
    }
    /**
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
     */
    @java.lang.Override
    public FoundSignalParams.LocationOrBuilder getLocationOrBuilder() {
      // Same substitution as getLocation; the message holds no nested builder, so the view is
      // always a built Location.
      return location_ == null ? FoundSignalParams.Location.getDefaultInstance() : location_;
    }

    public static final int ID_FOREIGN_DB_FIELD_NUMBER = 23;
    /**
     * Default -1 when absent.
     */
    private int idForeignDb_ = -1;
    /**
     *
     *         ID записи в иностранной БД
     *       
     *
     * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
     */
    @java.lang.Override
    public boolean hasIdForeignDb() {
      // Bit 22 (mask 0x400000) marks id_foreign_db as present.
      return ((bitField0_ & 0x00400000) != 0);
    }
    /**
     *
     *         ID записи в иностранной БД
     *       
     *
     * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
     */
    @java.lang.Override
    public int getIdForeignDb() {
      return idForeignDb_;
    }

    public static final int LINK_DIRECTION_FIELD_NUMBER = 24;
    /**
     * Stored as the wire number rather than the constant; parsing stores only numbers 0 to 3 here
     * and keeps any other number among the unknown fields.
     */
    private int linkDirection_ = 0;
    /**
     *
     *         Признак прямой, обратной или DMO связи
     *       
     *
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
     */
    @java.lang.Override
    public boolean hasLinkDirection() {
      // Bit 23 (mask 0x800000) marks link_direction as present.
      return ((bitField0_ & 0x00800000) != 0);
    }
    /**
     *
     *         Признак прямой, обратной или DMO связи
     *       
     *
     * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
     */
    @java.lang.Override
    public FoundSignalParams.LinkDirectionType getLinkDirection() {
      // forNumber returns null for a number without a constant.
      FoundSignalParams.LinkDirectionType result = FoundSignalParams.LinkDirectionType.forNumber(linkDirection_);
      // Falls back to kUnknownLinkDir, which is also what an absent field reads as, since the
      // default number is 0.
      return result == null ? FoundSignalParams.LinkDirectionType.kUnknownLinkDir : result;
    }

    public static final int IS_CONTROL_CHANNEL_FIELD_NUMBER = 25;
    /**
     * false when absent.
     */
    private boolean isControlChannel_ = false;
    /**
     *
     *         Признак сигнала КК
     *       
     *
     * <code>optional bool is_control_channel = 25;</code>
     */
    @java.lang.Override
    public boolean hasIsControlChannel() {
      // Bit 24 (mask 0x1000000) marks is_control_channel as present.
      return ((bitField0_ & 0x01000000) != 0);
    }
    /**
     *
     *         Признак сигнала КК
     *       
     *
     * <code>optional bool is_control_channel = 25;</code>
     */
    @java.lang.Override
    public boolean getIsControlChannel() {
      return isControlChannel_;
    }

    /**
     * Cached result: -1 not checked yet, 0 known false, 1 known true.
     */
    private byte memoizedIsInitialized = -1;
    @java.lang.Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Checks the three required fields in order and caches the first failure; a message with
      // protocol_version and bandwidth_hz but no center_frequency_hz fails at the second check and
      // stays cached as 0.
      if (!hasProtocolVersion()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCenterFrequencyHz()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBandwidthHz()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // All three required fields are present, so the true result is cached.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes present fields in field-number order followed by unknown fields; it does not check
     * required fields itself, so a message from buildPartial can be written without them.
     */
    @java.lang.Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        // int64 values go out as varints, so a negative value takes 10 bytes.
        output.writeInt64(1, protocolVersion_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        output.writeInt64(2, centerFrequencyHz_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeInt64(3, bandwidthHz_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // writeString takes either the String or the cached ByteString form.
        com.google.protobuf.GeneratedMessageV3.writeString(output, 4, detectionTime_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 5, systemName_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        // int32 values are sign-extended, so an explicit devId of -1 costs a one-byte tag plus a
        // 10-byte varint.
        output.writeInt32(6, devId_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeInt32(7, systemId_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        output.writeInt32(8, modulationId_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeInt32(9, systemsModesId_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        output.writeInt32(10, networkId_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 11, systemModeName_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        // Doubles go out as 8 fixed bytes after their tag.
        output.writeDouble(12, symbolRateBod_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        output.writeDouble(13, startTimeSec_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        output.writeDouble(14, endTimeSec_);
      }
      if (((bitField0_ & 0x00004000) != 0)) {
        output.writeDouble(15, averageSnrDb_);
      }
      if (((bitField0_ & 0x00008000) != 0)) {
        // Fields 16 and above have tags of 128 or more, which need two varint bytes; duty_cycle's
        // tag is 16 shifted left three bits plus 1, that is 129.
        output.writeDouble(16, dutyCycle_);
      }
      if (((bitField0_ & 0x00010000) != 0)) {
        output.writeDouble(17, minPacketPeriodSec_);
      }
      if (((bitField0_ & 0x00020000) != 0)) {
        // A bool is a one-byte varint, 0 or 1, after its two-byte tag.
        output.writeBool(18, isContinuous_);
      }
      if (((bitField0_ & 0x00040000) != 0)) {
        output.writeDouble(19, identificationProb_);
      }
      if (((bitField0_ & 0x00080000) != 0)) {
        output.writeBool(20, isSpectrumInversion_);
      }
      if (((bitField0_ & 0x00100000) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 21, commentString_);
      }
      if (((bitField0_ & 0x00200000) != 0)) {
        // Writes a length prefix and then the nested Location's own fields; getLocation is used,
        // so the default instance is written if the bit is set but no value is stored.
        output.writeMessage(22, getLocation());
      }
      if (((bitField0_ & 0x00400000) != 0)) {
        output.writeInt32(23, idForeignDb_);
      }
      if (((bitField0_ & 0x00800000) != 0)) {
        // Writes the stored number directly; only numbers 0 to 3 are stored here.
        output.writeEnum(24, linkDirection_);
      }
      if (((bitField0_ & 0x01000000) != 0)) {
        output.writeBool(25, isControlChannel_);
      }
      // Unknown fields, including link_direction numbers that had no constant, are written last
      // and so kept across a round trip.
      getUnknownFields().writeTo(output);
    }

    /**
     * Computes the encoded size once and keeps it, since a built message does not change.
     */
    @java.lang.Override
    public int getSerializedSize() {
      int size = memoizedSize;
      // memoizedSize holds -1 until the first computation.
      if (size != -1) return size;

      size = 0;
      // Sums tag plus value size for each present field; with only the three required fields set
      // to 1, 1000000 and 200000 the total is (1+1) + (1+3) + (1+3) = 10 bytes plus unknown
      // fields.
      if (((bitField0_ & 0x00000001) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(1, protocolVersion_);
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(2, centerFrequencyHz_);
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(3, bandwidthHz_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // Counts the tag, the length prefix and the UTF-8 bytes of the text.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, detectionTime_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, systemName_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        // An int32 of -1 counts as 10 value bytes, matching the sign-extended form writeTo emits.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, devId_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, systemId_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(8, modulationId_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(9, systemsModesId_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(10, networkId_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(11, systemModeName_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        // Each double field counts 1 tag byte plus 8 fixed bytes, or 2 plus 8 from field 16 on.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(12, symbolRateBod_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(13, startTimeSec_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(14, endTimeSec_);
      }
      if (((bitField0_ & 0x00004000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(15, averageSnrDb_);
      }
      if (((bitField0_ & 0x00008000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(16, dutyCycle_);
      }
      if (((bitField0_ & 0x00010000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(17, minPacketPeriodSec_);
      }
      if (((bitField0_ & 0x00020000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(18, isContinuous_);
      }
      if (((bitField0_ & 0x00040000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(19, identificationProb_);
      }
      if (((bitField0_ & 0x00080000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(20, isSpectrumInversion_);
      }
      if (((bitField0_ & 0x00100000) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(21, commentString_);
      }
      if (((bitField0_ & 0x00200000) != 0)) {
        // Counts the two-byte tag 178, the length prefix and the nested size; a Location holding
        // only latitude adds 2 + 1 + 9 = 12 bytes.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(22, getLocation());
      }
      if (((bitField0_ & 0x00400000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(23, idForeignDb_);
      }
      if (((bitField0_ & 0x00800000) != 0)) {
        // The enum counts like an int32 of its stored number.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(24, linkDirection_);
      }
      if (((bitField0_ & 0x01000000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(25, isControlChannel_);
      }
      // Unknown fields count toward the size because writeTo emits them.
      size += getUnknownFields().getSerializedSize();
      // Cached so later writes and parent size computations skip the walk.
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal when every field has the same presence and, where present, the same
     * value, and their unknown fields match.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object obj) {
      if (obj == this) {
       return true;
      }
      // Any other object type falls back to the base class comparison.
      if (!(obj instanceof FoundSignalParams)) {
        return super.equals(obj);
      }
      FoundSignalParams other = (FoundSignalParams) obj;

      // Presence is compared before values, so an absent dev_id and an explicit -1 are not equal
      // even though both read as -1.
      if (hasProtocolVersion() != other.hasProtocolVersion()) return false;
      if (hasProtocolVersion()) {
        if (getProtocolVersion()
            != other.getProtocolVersion()) return false;
      }
      if (hasCenterFrequencyHz() != other.hasCenterFrequencyHz()) return false;
      if (hasCenterFrequencyHz()) {
        if (getCenterFrequencyHz()
            != other.getCenterFrequencyHz()) return false;
      }
      if (hasBandwidthHz() != other.hasBandwidthHz()) return false;
      if (hasBandwidthHz()) {
        if (getBandwidthHz()
            != other.getBandwidthHz()) return false;
      }
      if (hasDetectionTime() != other.hasDetectionTime()) return false;
      if (hasDetectionTime()) {
        // Text fields compare as decoded Strings, so a ByteString form and a String form of the
        // same text are equal.
        if (!getDetectionTime()
            .equals(other.getDetectionTime())) return false;
      }
      if (hasSystemName() != other.hasSystemName()) return false;
      if (hasSystemName()) {
        if (!getSystemName()
            .equals(other.getSystemName())) return false;
      }
      if (hasDevId() != other.hasDevId()) return false;
      if (hasDevId()) {
        if (getDevId()
            != other.getDevId()) return false;
      }
      if (hasSystemId() != other.hasSystemId()) return false;
      if (hasSystemId()) {
        if (getSystemId()
            != other.getSystemId()) return false;
      }
      if (hasModulationId() != other.hasModulationId()) return false;
      if (hasModulationId()) {
        if (getModulationId()
            != other.getModulationId()) return false;
      }
      if (hasSystemsModesId() != other.hasSystemsModesId()) return false;
      if (hasSystemsModesId()) {
        if (getSystemsModesId()
            != other.getSystemsModesId()) return false;
      }
      if (hasNetworkId() != other.hasNetworkId()) return false;
      if (hasNetworkId()) {
        if (getNetworkId()
            != other.getNetworkId()) return false;
      }
      if (hasSystemModeName() != other.hasSystemModeName()) return false;
      if (hasSystemModeName()) {
        if (!getSystemModeName()
            .equals(other.getSystemModeName())) return false;
      }
      if (hasSymbolRateBod() != other.hasSymbolRateBod()) return false;
      if (hasSymbolRateBod()) {
        // Raw-bit comparison makes NaN equal to NaN and keeps 0.0 and -0.0 apart.
        if (java.lang.Double.doubleToLongBits(getSymbolRateBod())
            != java.lang.Double.doubleToLongBits(
                other.getSymbolRateBod())) return false;
      }
      if (hasStartTimeSec() != other.hasStartTimeSec()) return false;
      if (hasStartTimeSec()) {
        if (java.lang.Double.doubleToLongBits(getStartTimeSec())
            != java.lang.Double.doubleToLongBits(
                other.getStartTimeSec())) return false;
      }
      if (hasEndTimeSec() != other.hasEndTimeSec()) return false;
      if (hasEndTimeSec()) {
        if (java.lang.Double.doubleToLongBits(getEndTimeSec())
            != java.lang.Double.doubleToLongBits(
                other.getEndTimeSec())) return false;
      }
      if (hasAverageSnrDb() != other.hasAverageSnrDb()) return false;
      if (hasAverageSnrDb()) {
        if (java.lang.Double.doubleToLongBits(getAverageSnrDb())
            != java.lang.Double.doubleToLongBits(
                other.getAverageSnrDb())) return false;
      }
      if (hasDutyCycle() != other.hasDutyCycle()) return false;
      if (hasDutyCycle()) {
        if (java.lang.Double.doubleToLongBits(getDutyCycle())
            != java.lang.Double.doubleToLongBits(
                other.getDutyCycle())) return false;
      }
      if (hasMinPacketPeriodSec() != other.hasMinPacketPeriodSec()) return false;
      if (hasMinPacketPeriodSec()) {
        if (java.lang.Double.doubleToLongBits(getMinPacketPeriodSec())
            != java.lang.Double.doubleToLongBits(
                other.getMinPacketPeriodSec())) return false;
      }
      if (hasIsContinuous() != other.hasIsContinuous()) return false;
      if (hasIsContinuous()) {
        if (getIsContinuous()
            != other.getIsContinuous()) return false;
      }
      if (hasIdentificationProb() != other.hasIdentificationProb()) return false;
      if (hasIdentificationProb()) {
        if (java.lang.Double.doubleToLongBits(getIdentificationProb())
            != java.lang.Double.doubleToLongBits(
                other.getIdentificationProb())) return false;
      }
      if (hasIsSpectrumInversion() != other.hasIsSpectrumInversion()) return false;
      if (hasIsSpectrumInversion()) {
        if (getIsSpectrumInversion()
            != other.getIsSpectrumInversion()) return false;
      }
      if (hasCommentString() != other.hasCommentString()) return false;
      if (hasCommentString()) {
        if (!getCommentString()
            .equals(other.getCommentString())) return false;
      }
      if (hasLocation() != other.hasLocation()) return false;
      if (hasLocation()) {
        // Nested Locations compare with Location.equals, field by field.
        if (!getLocation()
            .equals(other.getLocation())) return false;
      }
      if (hasIdForeignDb() != other.hasIdForeignDb()) return false;
      if (hasIdForeignDb()) {
        if (getIdForeignDb()
            != other.getIdForeignDb()) return false;
      }
      if (hasLinkDirection() != other.hasLinkDirection()) return false;
      if (hasLinkDirection()) {
        // Compares the stored numbers directly rather than through getLinkDirection.
        if (linkDirection_ != other.linkDirection_) return false;
      }
      if (hasIsControlChannel() != other.hasIsControlChannel()) return false;
      if (hasIsControlChannel()) {
        if (getIsControlChannel()
            != other.getIsControlChannel()) return false;
      }
      // Unknown fields take part, so differing unknown content makes messages unequal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    /**
     * Hash consistent with equals: only present fields and unknown fields feed it.
     */
    @java.lang.Override
    public int hashCode() {
      // 0 means not yet computed, so a hash that truly is 0 is recomputed on each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      // Mixing in the descriptor separates this type from others with the same values.
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasProtocolVersion()) {
        // Each present field adds 37 times the running hash plus its field number, then 53 times
        // that plus the value's hash; with devId 7 the steps are 37*hash + 6 and then 53*hash + 7.
        hash = (37 * hash) + PROTOCOL_VERSION_FIELD_NUMBER;
        // hashLong folds the upper 32 bits into the lower ones, so for example 5 hashes to 5.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getProtocolVersion());
      }
      if (hasCenterFrequencyHz()) {
        hash = (37 * hash) + CENTER_FREQUENCY_HZ_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getCenterFrequencyHz());
      }
      if (hasBandwidthHz()) {
        hash = (37 * hash) + BANDWIDTH_HZ_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            getBandwidthHz());
      }
      if (hasDetectionTime()) {
        hash = (37 * hash) + DETECTION_TIME_FIELD_NUMBER;
        // Text fields hash as decoded Strings, matching equals.
        hash = (53 * hash) + getDetectionTime().hashCode();
      }
      if (hasSystemName()) {
        hash = (37 * hash) + SYSTEM_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getSystemName().hashCode();
      }
      if (hasDevId()) {
        hash = (37 * hash) + DEV_ID_FIELD_NUMBER;
        // int fields are added as they are.
        hash = (53 * hash) + getDevId();
      }
      if (hasSystemId()) {
        hash = (37 * hash) + SYSTEM_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSystemId();
      }
      if (hasModulationId()) {
        hash = (37 * hash) + MODULATION_ID_FIELD_NUMBER;
        hash = (53 * hash) + getModulationId();
      }
      if (hasSystemsModesId()) {
        hash = (37 * hash) + SYSTEMS_MODES_ID_FIELD_NUMBER;
        hash = (53 * hash) + getSystemsModesId();
      }
      if (hasNetworkId()) {
        hash = (37 * hash) + NETWORK_ID_FIELD_NUMBER;
        hash = (53 * hash) + getNetworkId();
      }
      if (hasSystemModeName()) {
        hash = (37 * hash) + SYSTEM_MODE_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getSystemModeName().hashCode();
      }
      if (hasSymbolRateBod()) {
        hash = (37 * hash) + SYMBOL_RATE_BOD_FIELD_NUMBER;
        // Doubles hash through their raw bits, matching equals.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getSymbolRateBod()));
      }
      if (hasStartTimeSec()) {
        hash = (37 * hash) + START_TIME_SEC_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getStartTimeSec()));
      }
      if (hasEndTimeSec()) {
        hash = (37 * hash) + END_TIME_SEC_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getEndTimeSec()));
      }
      if (hasAverageSnrDb()) {
        hash = (37 * hash) + AVERAGE_SNR_DB_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getAverageSnrDb()));
      }
      if (hasDutyCycle()) {
        hash = (37 * hash) + DUTY_CYCLE_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getDutyCycle()));
      }
      if (hasMinPacketPeriodSec()) {
        hash = (37 * hash) + MIN_PACKET_PERIOD_SEC_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getMinPacketPeriodSec()));
      }
      if (hasIsContinuous()) {
        hash = (37 * hash) + IS_CONTINUOUS_FIELD_NUMBER;
        // hashBoolean gives 1231 for true and 1237 for false, as Boolean.hashCode does.
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getIsContinuous());
      }
      if (hasIdentificationProb()) {
        hash = (37 * hash) + IDENTIFICATION_PROB_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getIdentificationProb()));
      }
      if (hasIsSpectrumInversion()) {
        hash = (37 * hash) + IS_SPECTRUM_INVERSION_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getIsSpectrumInversion());
      }
      if (hasCommentString()) {
        hash = (37 * hash) + COMMENT_STRING_FIELD_NUMBER;
        hash = (53 * hash) + getCommentString().hashCode();
      }
      if (hasLocation()) {
        hash = (37 * hash) + LOCATION_FIELD_NUMBER;
        // The nested Location adds its own cached hash.
        hash = (53 * hash) + getLocation().hashCode();
      }
      if (hasIdForeignDb()) {
        hash = (37 * hash) + ID_FOREIGN_DB_FIELD_NUMBER;
        hash = (53 * hash) + getIdForeignDb();
      }
      if (hasLinkDirection()) {
        hash = (37 * hash) + LINK_DIRECTION_FIELD_NUMBER;
        // The raw enum number is added, matching the comparison in equals.
        hash = (53 * hash) + linkDirection_;
      }
      if (hasIsControlChannel()) {
        hash = (37 * hash) + IS_CONTROL_CHANNEL_FIELD_NUMBER;
        hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
            getIsControlChannel());
      }
      // Unknown fields enter last with their own multiplier.
      hash = (29 * hash) + getUnknownFields().hashCode();
      // Cached because a built message does not change.
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload hands its input to PARSER; the parser's entry points then reject a
     * message missing any of the three required fields with InvalidProtocolBufferException
     * carrying the partial message.
     */
    public static FoundSignalParams parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FoundSignalParams parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FoundSignalParams parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FoundSignalParams parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FoundSignalParams parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FoundSignalParams parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException rethrows an I/O failure of the stream as the original IOException.
     */
    public static FoundSignalParams parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FoundSignalParams parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so messages can be read back
     * to back from one stream; the library returns null when the stream is already at its end.
     */
    public static FoundSignalParams parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }

    public static FoundSignalParams parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Variant for a CodedInputStream the caller already holds.
     */
    public static FoundSignalParams parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FoundSignalParams parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Instance form of newBuilder for generic code that holds only a message.
     */
    @java.lang.Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // toBuilder on the default instance is a plain new Builder, so nothing is set, not even the
      // required fields.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FoundSignalParams prototype) {
      // Starts empty and merges prototype, copying its present fields, its location and its
      // unknown fields.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @java.lang.Override
    public Builder toBuilder() {
      // Skips the merge for the default instance, which has nothing set.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      // Builder attached to parent, so its changes notify the enclosing builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code TraceRemoteNotifying.FoundSignalParams}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:TraceRemoteNotifying.FoundSignalParams)
        FoundSignalParamsOrBuilder {
      /**
       * Same descriptor as FoundSignalParams.getDescriptor, reachable from the Builder class.
       */
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_descriptor;
      }

      @java.lang.Override
      protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Shares the message's accessor table, bound to both classes.
        return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FoundSignalParams.class, FoundSignalParams.Builder.class);
      }

      // Construct using TraceRemoteNotifying.FoundSignalParamsOuterClass.FoundSignalParams.newBuilder()
      private Builder() {
        // Creates the nested location builder up front only when the library flag asks for it.
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        // Records parent so onChanged calls propagate to the owning builder.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // With the library's alwaysUseFieldBuilders flag set, location is always held through a
        // field builder instead of a plain value.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getLocationFieldBuilder();
        }
      }
      /**
       * Resets every field to its default and clears all presence bits; super.clear also drops
       * unknown fields.
       */
      @java.lang.Override
      public Builder clear() {
        super.clear();
        bitField0_ = 0;
        protocolVersion_ = 0L;
        centerFrequencyHz_ = 0L;
        bandwidthHz_ = 0L;
        detectionTime_ = "";
        systemName_ = "";
        // Restores the -1 defaults, not 0, for the identifier fields that declare them.
        devId_ = -1;
        systemId_ = -1;
        modulationId_ = 0;
        systemsModesId_ = 0;
        networkId_ = -1;
        systemModeName_ = "";
        symbolRateBod_ = 0D;
        startTimeSec_ = 0D;
        endTimeSec_ = 0D;
        averageSnrDb_ = 0D;
        dutyCycle_ = 0D;
        minPacketPeriodSec_ = 0D;
        isContinuous_ = false;
        identificationProb_ = 0D;
        isSpectrumInversion_ = false;
        commentString_ = "";
        // Dropping both the stored value and the nested field builder makes the next location
        // access start from the default instance.
        location_ = null;
        if (locationBuilder_ != null) {
          // Disposing detaches the nested builder from this parent, so later edits to it no longer
          // reach this builder.
          locationBuilder_.dispose();
          locationBuilder_ = null;
        }
        idForeignDb_ = -1;
        linkDirection_ = 0;
        isControlChannel_ = false;
        return this;
      }

      /**
       * Instance form of the descriptor lookup used by reflective code.
       */
      @java.lang.Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return FoundSignalParamsOuterClass.internal_static_TraceRemoteNotifying_FoundSignalParams_descriptor;
      }

      /**
       * The shared empty message.
       */
      @java.lang.Override
      public FoundSignalParams getDefaultInstanceForType() {
        return FoundSignalParams.getDefaultInstance();
      }

      /**
       * Fails with UninitializedMessageException, naming the missing fields, when any of the three
       * required fields is unset.
       */
      @java.lang.Override
      public FoundSignalParams build() {
        FoundSignalParams result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Builds without checking required fields, so the result can lack them; the parser relies on
       * this to attach partial messages to errors.
       */
      @java.lang.Override
      public FoundSignalParams buildPartial() {
        FoundSignalParams result = new FoundSignalParams(this);
        // Skips the copy when no bit is set, leaving the message at its defaults.
        if (bitField0_ != 0) { buildPartial0(result); }
        // Lets the base class update its change-tracking state now that the builder's content has
        // been captured.
        onBuilt();
        return result;
      }

      /**
       * Copies each field whose presence bit is set and gathers the same bits, so the message's
       * has methods match the builder's.
       */
      private void buildPartial0(FoundSignalParams result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          result.protocolVersion_ = protocolVersion_;
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.centerFrequencyHz_ = centerFrequencyHz_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000004) != 0)) {
          result.bandwidthHz_ = bandwidthHz_;
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          // Copies the raw String or ByteString without converting it.
          result.detectionTime_ = detectionTime_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.systemName_ = systemName_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.devId_ = devId_;
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.systemId_ = systemId_;
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.modulationId_ = modulationId_;
          to_bitField0_ |= 0x00000080;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.systemsModesId_ = systemsModesId_;
          to_bitField0_ |= 0x00000100;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.networkId_ = networkId_;
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.systemModeName_ = systemModeName_;
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.symbolRateBod_ = symbolRateBod_;
          to_bitField0_ |= 0x00000800;
        }
        if (((from_bitField0_ & 0x00001000) != 0)) {
          result.startTimeSec_ = startTimeSec_;
          to_bitField0_ |= 0x00001000;
        }
        if (((from_bitField0_ & 0x00002000) != 0)) {
          result.endTimeSec_ = endTimeSec_;
          to_bitField0_ |= 0x00002000;
        }
        if (((from_bitField0_ & 0x00004000) != 0)) {
          result.averageSnrDb_ = averageSnrDb_;
          to_bitField0_ |= 0x00004000;
        }
        if (((from_bitField0_ & 0x00008000) != 0)) {
          result.dutyCycle_ = dutyCycle_;
          to_bitField0_ |= 0x00008000;
        }
        if (((from_bitField0_ & 0x00010000) != 0)) {
          result.minPacketPeriodSec_ = minPacketPeriodSec_;
          to_bitField0_ |= 0x00010000;
        }
        if (((from_bitField0_ & 0x00020000) != 0)) {
          result.isContinuous_ = isContinuous_;
          to_bitField0_ |= 0x00020000;
        }
        if (((from_bitField0_ & 0x00040000) != 0)) {
          result.identificationProb_ = identificationProb_;
          to_bitField0_ |= 0x00040000;
        }
        if (((from_bitField0_ & 0x00080000) != 0)) {
          result.isSpectrumInversion_ = isSpectrumInversion_;
          to_bitField0_ |= 0x00080000;
        }
        if (((from_bitField0_ & 0x00100000) != 0)) {
          result.commentString_ = commentString_;
          to_bitField0_ |= 0x00100000;
        }
        if (((from_bitField0_ & 0x00200000) != 0)) {
          // When location is held through a field builder, that builder is built now; otherwise
          // the stored Location is shared as it is.
          result.location_ = locationBuilder_ == null
              ? location_
              : locationBuilder_.build();
          to_bitField0_ |= 0x00200000;
        }
        if (((from_bitField0_ & 0x00400000) != 0)) {
          result.idForeignDb_ = idForeignDb_;
          to_bitField0_ |= 0x00400000;
        }
        if (((from_bitField0_ & 0x00800000) != 0)) {
          result.linkDirection_ = linkDirection_;
          to_bitField0_ |= 0x00800000;
        }
        if (((from_bitField0_ & 0x01000000) != 0)) {
          result.isControlChannel_ = isControlChannel_;
          to_bitField0_ |= 0x01000000;
        }
        // ORs the gathered bits into the message; unset fields keep the message's defaults.
        result.bitField0_ |= to_bitField0_;
      }

      @java.lang.Override
      public Builder clone() {
        // Copies this builder's fields into a new one through the base class.
        return super.clone();
      }
      @java.lang.Override
      public Builder setField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        // Reflective setters, clearers and list operations defer to the base class, which reaches
        // the typed methods through the accessor table, so presence bits stay in step.
        return super.setField(field, value);
      }
      @java.lang.Override
      public Builder clearField(
          com.google.protobuf.Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @java.lang.Override
      public Builder clearOneof(
          com.google.protobuf.Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @java.lang.Override
      public Builder setRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          int index, java.lang.Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @java.lang.Override
      public Builder addRepeatedField(
          com.google.protobuf.Descriptors.FieldDescriptor field,
          java.lang.Object value) {
        return super.addRepeatedField(field, value);
      }
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.Message other) {
        // A FoundSignalParams takes the typed merge; any other message is merged reflectively by
        // field descriptor.
        if (other instanceof FoundSignalParams) {
          return mergeFrom((FoundSignalParams)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(FoundSignalParams other) {
        // The default instance has nothing set, so merging it is skipped.
        if (other == FoundSignalParams.getDefaultInstance()) return this;
        // Fields present in other overwrite the current value; fields absent in other leave this
        // builder untouched.
        if (other.hasProtocolVersion()) {
          // The setters set the presence bit and call onChanged for each merged field.
          setProtocolVersion(other.getProtocolVersion());
        }
        if (other.hasCenterFrequencyHz()) {
          setCenterFrequencyHz(other.getCenterFrequencyHz());
        }
        if (other.hasBandwidthHz()) {
          setBandwidthHz(other.getBandwidthHz());
        }
        if (other.hasDetectionTime()) {
          // Text fields copy the raw object, avoiding a UTF-8 decode or encode.
          detectionTime_ = other.detectionTime_;
          bitField0_ |= 0x00000008;
          onChanged();
        }
        if (other.hasSystemName()) {
          systemName_ = other.systemName_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        if (other.hasDevId()) {
          setDevId(other.getDevId());
        }
        if (other.hasSystemId()) {
          setSystemId(other.getSystemId());
        }
        if (other.hasModulationId()) {
          setModulationId(other.getModulationId());
        }
        if (other.hasSystemsModesId()) {
          setSystemsModesId(other.getSystemsModesId());
        }
        if (other.hasNetworkId()) {
          setNetworkId(other.getNetworkId());
        }
        if (other.hasSystemModeName()) {
          systemModeName_ = other.systemModeName_;
          bitField0_ |= 0x00000400;
          onChanged();
        }
        if (other.hasSymbolRateBod()) {
          setSymbolRateBod(other.getSymbolRateBod());
        }
        if (other.hasStartTimeSec()) {
          setStartTimeSec(other.getStartTimeSec());
        }
        if (other.hasEndTimeSec()) {
          setEndTimeSec(other.getEndTimeSec());
        }
        if (other.hasAverageSnrDb()) {
          setAverageSnrDb(other.getAverageSnrDb());
        }
        if (other.hasDutyCycle()) {
          setDutyCycle(other.getDutyCycle());
        }
        if (other.hasMinPacketPeriodSec()) {
          setMinPacketPeriodSec(other.getMinPacketPeriodSec());
        }
        if (other.hasIsContinuous()) {
          setIsContinuous(other.getIsContinuous());
        }
        if (other.hasIdentificationProb()) {
          setIdentificationProb(other.getIdentificationProb());
        }
        if (other.hasIsSpectrumInversion()) {
          setIsSpectrumInversion(other.getIsSpectrumInversion());
        }
        if (other.hasCommentString()) {
          commentString_ = other.commentString_;
          bitField0_ |= 0x00100000;
          onChanged();
        }
        if (other.hasLocation()) {
          // location is merged field by field rather than replaced; a held latitude of 10 merged
          // with an incoming longitude of 20 leaves both set.
          mergeLocation(other.getLocation());
        }
        if (other.hasIdForeignDb()) {
          setIdForeignDb(other.getIdForeignDb());
        }
        if (other.hasLinkDirection()) {
          // getLinkDirection on other returns a constant, and the setter stores its number.
          setLinkDirection(other.getLinkDirection());
        }
        if (other.hasIsControlChannel()) {
          setIsControlChannel(other.getIsControlChannel());
        }
        // Unknown fields of other are merged in, not replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        // Notifies any parent builder once more after the whole merge.
        onChanged();
        return this;
      }

      /**
       * Not cached, because the builder can still change between calls.
       */
      @java.lang.Override
      public final boolean isInitialized() {
        // Checks the same three required fields as the message, in the same order.
        if (!hasProtocolVersion()) {
          return false;
        }
        if (!hasCenterFrequencyHz()) {
          return false;
        }
        if (!hasBandwidthHz()) {
          return false;
        }
        return true;
      }

      @java.lang.Override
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
          // Reads tag after tag until the end of input or an end-group tag.
          while (!done) {
            // readTag returns 0 at the end of the input, which the first case handles.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 8 is field 1 with wire type 0, a varint; a repeated occurrence overwrites the
              // earlier value, so the last one wins.
              case 8: {
                protocolVersion_ = input.readInt64();
                bitField0_ |= 0x00000001;
                break;
              } // case 8
              case 16: {
                centerFrequencyHz_ = input.readInt64();
                bitField0_ |= 0x00000002;
                break;
              } // case 16
              case 24: {
                bandwidthHz_ = input.readInt64();
                bitField0_ |= 0x00000004;
                break;
              } // case 24
              // Tag 34 is field 4 with wire type 2; the text is kept as raw bytes and decoded only
              // when read.
              case 34: {
                detectionTime_ = input.readBytes();
                bitField0_ |= 0x00000008;
                break;
              } // case 34
              case 42: {
                systemName_ = input.readBytes();
                bitField0_ |= 0x00000010;
                break;
              } // case 42
              // Tag 48 is field 6 with wire type 0; a sign-extended 10-byte varint reads back as
              // -1.
              case 48: {
                devId_ = input.readInt32();
                bitField0_ |= 0x00000020;
                break;
              } // case 48
              case 56: {
                systemId_ = input.readInt32();
                bitField0_ |= 0x00000040;
                break;
              } // case 56
              case 64: {
                modulationId_ = input.readInt32();
                bitField0_ |= 0x00000080;
                break;
              } // case 64
              case 72: {
                systemsModesId_ = input.readInt32();
                bitField0_ |= 0x00000100;
                break;
              } // case 72
              case 80: {
                networkId_ = input.readInt32();
                bitField0_ |= 0x00000200;
                break;
              } // case 80
              case 90: {
                systemModeName_ = input.readBytes();
                bitField0_ |= 0x00000400;
                break;
              } // case 90
              // Tag 97 is field 12 with wire type 1, an 8-byte double.
              case 97: {
                symbolRateBod_ = input.readDouble();
                bitField0_ |= 0x00000800;
                break;
              } // case 97
              case 105: {
                startTimeSec_ = input.readDouble();
                bitField0_ |= 0x00001000;
                break;
              } // case 105
              case 113: {
                endTimeSec_ = input.readDouble();
                bitField0_ |= 0x00002000;
                break;
              } // case 113
              case 121: {
                averageSnrDb_ = input.readDouble();
                bitField0_ |= 0x00004000;
                break;
              } // case 121
              // Tag 129 is field 16 with wire type 1; tags from field 16 on take two bytes on the
              // wire.
              case 129: {
                dutyCycle_ = input.readDouble();
                bitField0_ |= 0x00008000;
                break;
              } // case 129
              case 137: {
                minPacketPeriodSec_ = input.readDouble();
                bitField0_ |= 0x00010000;
                break;
              } // case 137
              // Tag 144 is field 18 with wire type 0; readBool treats any nonzero varint as true.
              case 144: {
                isContinuous_ = input.readBool();
                bitField0_ |= 0x00020000;
                break;
              } // case 144
              case 153: {
                identificationProb_ = input.readDouble();
                bitField0_ |= 0x00040000;
                break;
              } // case 153
              case 160: {
                isSpectrumInversion_ = input.readBool();
                bitField0_ |= 0x00080000;
                break;
              } // case 160
              case 170: {
                commentString_ = input.readBytes();
                bitField0_ |= 0x00100000;
                break;
              } // case 170
              // Tag 178 is field 22 with wire type 2; the nested bytes are read into the location
              // field builder, so a second occurrence merges into the first instead of replacing
              // it.
              case 178: {
                input.readMessage(
                    getLocationFieldBuilder().getBuilder(),
                    extensionRegistry);
                // The bit is set after the nested read, so a nested parse failure leaves location
                // marked absent.
                bitField0_ |= 0x00200000;
                break;
              } // case 178
              case 184: {
                idForeignDb_ = input.readInt32();
                bitField0_ |= 0x00400000;
                break;
              } // case 184
              // Tag 192 is field 24 with wire type 0.
              case 192: {
                int tmpRaw = input.readEnum();
                  FoundSignalParams.LinkDirectionType tmpValue =
                      FoundSignalParams.LinkDirectionType.forNumber(tmpRaw);
                  // A number without a constant, for example 7, is not stored; the presence bit
                  // stays unset, so hasLinkDirection stays false.
                  if (tmpValue == null) {
                    // The number is kept among the unknown fields under field 24, so writeTo still
                    // emits it.
                    mergeUnknownVarintField(24, tmpRaw);
                  } else {
                    linkDirection_ = tmpRaw;
                    bitField0_ |= 0x00800000;
                  }
                break;
              } // case 192
              case 200: {
                isControlChannel_ = input.readBool();
                bitField0_ |= 0x01000000;
                break;
              } // case 200
              // Any other tag, including a known field sent with an unexpected wire type, is kept
              // in the unknown fields.
              default: {
                // parseUnknownField returns false for an end-group tag, which ends this message's
                // loop.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // If the parse error wraps an I/O failure, the original IOException is thrown instead.
          throw e.unwrapIOException();
        } finally {
          // Runs even on failure, so fields read before the error stay in the builder and the
          // parent learns of the change.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Presence bits of the builder, with the same masks as the message.
       */
      private int bitField0_;

      /**
       * Builder copy of protocol_version; 0 until set.
       */
      private long protocolVersion_ ;
      /**
       * <code>required int64 protocol_version = 1;</code>
       */
      public boolean hasProtocolVersion() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>required int64 protocol_version = 1;</code>
       */
      public long getProtocolVersion() {
        return protocolVersion_;
      }
      /**
       * <code>required int64 protocol_version = 1;</code>
       */
      public Builder setProtocolVersion(long value) {

        // Any long is accepted; setting it satisfies the first required-field check.
        protocolVersion_ = value;
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>required int64 protocol_version = 1;</code>
       */
      public Builder clearProtocolVersion() {
        // Clearing makes the builder fail build() again until the field is set.
        bitField0_ = (bitField0_ & ~0x00000001);
        protocolVersion_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Builder copy of center_frequency_hz; 0 until set.
       */
      private long centerFrequencyHz_ ;
      /**
       *
       *         Центральная частота ИИ в Гц
       *       
       *
       * <code>required int64 center_frequency_hz = 2;</code>
       */
      public boolean hasCenterFrequencyHz() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       *
       *         Центральная частота ИИ в Гц
       *       
       *
       * <code>required int64 center_frequency_hz = 2;</code>
       */
      public long getCenterFrequencyHz() {
        return centerFrequencyHz_;
      }
      /**
       *
       *         Центральная частота ИИ в Гц
       *       
       *
       * <code>required int64 center_frequency_hz = 2;</code>
       */
      public Builder setCenterFrequencyHz(long value) {

        // Any long is accepted, negative values included.
        centerFrequencyHz_ = value;
        bitField0_ |= 0x00000002;
        onChanged();
        return this;
      }
      /**
       *
       *         Центральная частота ИИ в Гц
       *       
       *
       * <code>required int64 center_frequency_hz = 2;</code>
       */
      public Builder clearCenterFrequencyHz() {
        // Clearing a required field makes build() fail again.
        bitField0_ = (bitField0_ & ~0x00000002);
        centerFrequencyHz_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Builder copy of bandwidth_hz; 0 until set.
       */
      private long bandwidthHz_ ;
      /**
       * <code>required int64 bandwidth_hz = 3;</code>
       */
      public boolean hasBandwidthHz() {
        return ((bitField0_ & 0x00000004) != 0);
      }
      /**
       * <code>required int64 bandwidth_hz = 3;</code>
       */
      public long getBandwidthHz() {
        return bandwidthHz_;
      }
      /**
       * <code>required int64 bandwidth_hz = 3;</code>
       */
      public Builder setBandwidthHz(long value) {

        // Any long is accepted; setting it satisfies the last required-field check.
        bandwidthHz_ = value;
        bitField0_ |= 0x00000004;
        onChanged();
        return this;
      }
      /**
       * <code>required int64 bandwidth_hz = 3;</code>
       */
      public Builder clearBandwidthHz() {
        // Clearing a required field makes build() fail again.
        bitField0_ = (bitField0_ & ~0x00000004);
        bandwidthHz_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Holds a String or a ByteString like the message field.
       */
      private java.lang.Object detectionTime_ = "";
      /**
       *
       *         время детектирования
       *       
       *
       * <code>optional string detection_time = 4;</code>
       */
      public boolean hasDetectionTime() {
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       *
       *         время детектирования
       *       
       *
       * <code>optional string detection_time = 4;</code>
       */
      public java.lang.String getDetectionTime() {
        // Decodes stored bytes as UTF-8, caching the String only when the bytes are valid.
        java.lang.Object ref = detectionTime_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            detectionTime_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       *
       *         время детектирования
       *       
       *
       * <code>optional string detection_time = 4;</code>
       */
      public com.google.protobuf.ByteString
          getDetectionTimeBytes() {
        // Encodes a stored String once and caches the bytes.
        java.lang.Object ref = detectionTime_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          detectionTime_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       *
       *         время детектирования
       *       
       *
       * <code>optional string detection_time = 4;</code>
       */
      public Builder setDetectionTime(
          java.lang.String value) {
        // Null is rejected; an empty string is accepted and marks the field present.
        if (value == null) { throw new NullPointerException(); }
        detectionTime_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       *
       *         время детектирования
       *       
       *
       * <code>optional string detection_time = 4;</code>
       */
      public Builder clearDetectionTime() {
        // Takes the default value, the empty string, from the default instance and clears the bit.
        detectionTime_ = getDefaultInstance().getDetectionTime();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }
      /**
       *
       *         время детектирования
       *       
       *
       * <code>optional string detection_time = 4;</code>
       */
      public Builder setDetectionTimeBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without a UTF-8 check; invalid bytes decode later with replacement
        // characters.
        if (value == null) { throw new NullPointerException(); }
        detectionTime_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }

      /**
       * Holds a String or a ByteString like the message field.
       */
      private java.lang.Object systemName_ = "";
      /**
       *
       *         Имя системы ИИ
       *       
       *
       * <code>optional string system_name = 5;</code>
       */
      public boolean hasSystemName() {
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       *
       *         Имя системы ИИ
       *       
       *
       * <code>optional string system_name = 5;</code>
       */
      public java.lang.String getSystemName() {
        // Same decode-and-cache rule as getDetectionTime.
        java.lang.Object ref = systemName_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            systemName_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       *
       *         Имя системы ИИ
       *       
       *
       * <code>optional string system_name = 5;</code>
       */
      public com.google.protobuf.ByteString
          getSystemNameBytes() {
        // Same encode-and-cache rule as getDetectionTimeBytes.
        java.lang.Object ref = systemName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          systemName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       *
       *         Имя системы ИИ
       *       
       *
       * <code>optional string system_name = 5;</code>
       */
      public Builder setSystemName(
          java.lang.String value) {
        // Null is rejected; an empty string marks the field present.
        if (value == null) { throw new NullPointerException(); }
        systemName_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       *
       *         Имя системы ИИ
       *       
       *
       * <code>optional string system_name = 5;</code>
       */
      public Builder clearSystemName() {
        // Resets to the default instance's empty value and clears the bit.
        systemName_ = getDefaultInstance().getSystemName();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       *
       *         Имя системы ИИ
       *       
       *
       * <code>optional string system_name = 5;</code>
       */
      public Builder setSystemNameBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without a UTF-8 check.
        if (value == null) { throw new NullPointerException(); }
        systemName_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      /**
       * Starts at -1 to match the message default.
       */
      private int devId_ = -1;
      /**
       * <code>optional int32 dev_id = 6 [default = -1];</code>
       */
      public boolean hasDevId() {
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional int32 dev_id = 6 [default = -1];</code>
       */
      public int getDevId() {
        return devId_;
      }
      /**
       * <code>optional int32 dev_id = 6 [default = -1];</code>
       */
      public Builder setDevId(int value) {

        // Any int is accepted; setting -1 explicitly still marks the field present.
        devId_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 dev_id = 6 [default = -1];</code>
       */
      public Builder clearDevId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        // Clearing resets to -1, not 0.
        devId_ = -1;
        onChanged();
        return this;
      }

      /**
       * Starts at -1 to match the message default.
       */
      private int systemId_ = -1;
      /**
       *
       *         Идентификатор системы ИИ
       *       
       *
       * <code>optional int32 system_id = 7 [default = -1];</code>
       */
      public boolean hasSystemId() {
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       *
       *         Идентификатор системы ИИ
       *       
       *
       * <code>optional int32 system_id = 7 [default = -1];</code>
       */
      public int getSystemId() {
        return systemId_;
      }
      /**
       *
       *         Идентификатор системы ИИ
       *       
       *
       * <code>optional int32 system_id = 7 [default = -1];</code>
       */
      public Builder setSystemId(int value) {

        // Any int is accepted; setting -1 still marks the field present.
        systemId_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       *
       *         Идентификатор системы ИИ
       *       
       *
       * <code>optional int32 system_id = 7 [default = -1];</code>
       */
      public Builder clearSystemId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        // Clearing resets to -1, not 0.
        systemId_ = -1;
        onChanged();
        return this;
      }

      /**
       * Starts at 0, the message default for this field.
       */
      private int modulationId_ ;
      /**
       *
       *         Идентификатор модуляции
       *       
       *
       * <code>optional int32 modulation_id = 8;</code>
       */
      public boolean hasModulationId() {
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       *
       *         Идентификатор модуляции
       *       
       *
       * <code>optional int32 modulation_id = 8;</code>
       */
      public int getModulationId() {
        return modulationId_;
      }
      /**
       *
       *         Идентификатор модуляции
       *       
       *
       * <code>optional int32 modulation_id = 8;</code>
       */
      public Builder setModulationId(int value) {

        // Any int is accepted.
        modulationId_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       *
       *         Идентификатор модуляции
       *       
       *
       * <code>optional int32 modulation_id = 8;</code>
       */
      public Builder clearModulationId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Clearing resets to 0.
        modulationId_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at 0, the message default for this field.
       */
      private int systemsModesId_ ;
      /**
       *
       *         Идентификатор режима работы
       *       
       *
       * <code>optional int32 systems_modes_id = 9;</code>
       */
      public boolean hasSystemsModesId() {
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       *
       *         Идентификатор режима работы
       *       
       *
       * <code>optional int32 systems_modes_id = 9;</code>
       */
      public int getSystemsModesId() {
        return systemsModesId_;
      }
      /**
       *
       *         Идентификатор режима работы
       *       
       *
       * <code>optional int32 systems_modes_id = 9;</code>
       */
      public Builder setSystemsModesId(int value) {

        // Any int is accepted.
        systemsModesId_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       *
       *         Идентификатор режима работы
       *       
       *
       * <code>optional int32 systems_modes_id = 9;</code>
       */
      public Builder clearSystemsModesId() {
        bitField0_ = (bitField0_ & ~0x00000100);
        // Clearing resets to 0.
        systemsModesId_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts at -1 to match the message default.
       */
      private int networkId_ = -1;
      /**
       *
       *         Идентификатор сети
       *       
       *
       * <code>optional int32 network_id = 10 [default = -1];</code>
       */
      public boolean hasNetworkId() {
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       *
       *         Идентификатор сети
       *       
       *
       * <code>optional int32 network_id = 10 [default = -1];</code>
       */
      public int getNetworkId() {
        return networkId_;
      }
      /**
       *
       *         Идентификатор сети
       *       
       *
       * <code>optional int32 network_id = 10 [default = -1];</code>
       */
      public Builder setNetworkId(int value) {

        // Any int is accepted; setting -1 still marks the field present.
        networkId_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      /**
       *
       *         Идентификатор сети
       *       
       *
       * <code>optional int32 network_id = 10 [default = -1];</code>
       */
      public Builder clearNetworkId() {
        bitField0_ = (bitField0_ & ~0x00000200);
        // Clearing resets to -1, not 0.
        networkId_ = -1;
        onChanged();
        return this;
      }

      /**
       * Holds a String or a ByteString like the message field.
       */
      private java.lang.Object systemModeName_ = "";
      /**
       *
       *         Название режима ИИ
       *       
       *
       * <code>optional string system_mode_name = 11;</code>
       */
      public boolean hasSystemModeName() {
        return ((bitField0_ & 0x00000400) != 0);
      }
      /**
       *
       *         Название режима ИИ
       *       
       *
       * <code>optional string system_mode_name = 11;</code>
       */
      public java.lang.String getSystemModeName() {
        // Same decode-and-cache rule as getDetectionTime.
        java.lang.Object ref = systemModeName_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            systemModeName_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       *
       *         Название режима ИИ
       *       
       *
       * <code>optional string system_mode_name = 11;</code>
       */
      public com.google.protobuf.ByteString
          getSystemModeNameBytes() {
        // Same encode-and-cache rule as getDetectionTimeBytes.
        java.lang.Object ref = systemModeName_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          systemModeName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       *
       *         Название режима ИИ
       *       
       *
       * <code>optional string system_mode_name = 11;</code>
       */
      public Builder setSystemModeName(
          java.lang.String value) {
        // Null is rejected; an empty string marks the field present.
        if (value == null) { throw new NullPointerException(); }
        systemModeName_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       *
       *         Название режима ИИ
       *       
       *
       * <code>optional string system_mode_name = 11;</code>
       */
      public Builder clearSystemModeName() {
        // Resets to the default instance's empty value and clears the bit.
        systemModeName_ = getDefaultInstance().getSystemModeName();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }
      /**
       *
       *         Название режима ИИ
       *       
       *
       * <code>optional string system_mode_name = 11;</code>
       */
      public Builder setSystemModeNameBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without a UTF-8 check.
        if (value == null) { throw new NullPointerException(); }
        systemModeName_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }

      /**
       * Builder copy of symbol_rate_bod; 0 until set.
       */
      private double symbolRateBod_ ;
      /**
       *
       *         Скорость символов, бод
       *       
       *
       * <code>optional double symbol_rate_bod = 12;</code>
       */
      public boolean hasSymbolRateBod() {
        return ((bitField0_ & 0x00000800) != 0);
      }
      /**
       *
       *         Скорость символов, бод
       *       
       *
       * <code>optional double symbol_rate_bod = 12;</code>
       */
      public double getSymbolRateBod() {
        return symbolRateBod_;
      }
      /**
       *
       *         Скорость символов, бод
       *       
       *
       * <code>optional double symbol_rate_bod = 12;</code>
       */
      public Builder setSymbolRateBod(double value) {

        // Any double is accepted, including NaN.
        symbolRateBod_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      /**
       *
       *         Скорость символов, бод
       *       
       *
       * <code>optional double symbol_rate_bod = 12;</code>
       */
      public Builder clearSymbolRateBod() {
        // Makes the field absent again with value 0.
        bitField0_ = (bitField0_ & ~0x00000800);
        symbolRateBod_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of start_time_sec; 0 until set.
       */
      private double startTimeSec_ ;
      /**
       *
       *         Время начала интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double start_time_sec = 13;</code>
       */
      public boolean hasStartTimeSec() {
        return ((bitField0_ & 0x00001000) != 0);
      }
      /**
       *
       *         Время начала интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double start_time_sec = 13;</code>
       */
      public double getStartTimeSec() {
        return startTimeSec_;
      }
      /**
       *
       *         Время начала интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double start_time_sec = 13;</code>
       */
      public Builder setStartTimeSec(double value) {

        // Any double is accepted, with no check against end_time_sec.
        startTimeSec_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       *
       *         Время начала интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double start_time_sec = 13;</code>
       */
      public Builder clearStartTimeSec() {
        // Makes the field absent again with value 0.
        bitField0_ = (bitField0_ & ~0x00001000);
        startTimeSec_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of end_time_sec; 0 until set.
       */
      private double endTimeSec_ ;
      /**
       *
       *         Время конца интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double end_time_sec = 14;</code>
       */
      public boolean hasEndTimeSec() {
        return ((bitField0_ & 0x00002000) != 0);
      }
      /**
       *
       *         Время конца интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double end_time_sec = 14;</code>
       */
      public double getEndTimeSec() {
        return endTimeSec_;
      }
      /**
       *
       *         Время конца интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double end_time_sec = 14;</code>
       */
      public Builder setEndTimeSec(double value) {

        // Any double is accepted, with no check against start_time_sec.
        endTimeSec_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       *
       *         Время конца интересующего интервала сигнала, в секундах
       *       
       *
       * <code>optional double end_time_sec = 14;</code>
       */
      public Builder clearEndTimeSec() {
        // Makes the field absent again with value 0.
        bitField0_ = (bitField0_ & ~0x00002000);
        endTimeSec_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of average_snr_db; 0 until set.
       */
      private double averageSnrDb_ ;
      /**
       *
       *         Средний сигнал/шум в дБ
       *       
       *
       * <code>optional double average_snr_db = 15;</code>
       */
      public boolean hasAverageSnrDb() {
        return ((bitField0_ & 0x00004000) != 0);
      }
      /**
       *
       *         Средний сигнал/шум в дБ
       *       
       *
       * <code>optional double average_snr_db = 15;</code>
       */
      public double getAverageSnrDb() {
        return averageSnrDb_;
      }
      /**
       *
       *         Средний сигнал/шум в дБ
       *       
       *
       * <code>optional double average_snr_db = 15;</code>
       */
      public Builder setAverageSnrDb(double value) {

        // Any double is accepted, negative values included.
        averageSnrDb_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       *
       *         Средний сигнал/шум в дБ
       *       
       *
       * <code>optional double average_snr_db = 15;</code>
       */
      public Builder clearAverageSnrDb() {
        // Makes the field absent again with value 0.
        bitField0_ = (bitField0_ & ~0x00004000);
        averageSnrDb_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of duty_cycle; 0 until set.
       */
      private double dutyCycle_ ;
      /**
       *
       *         Скважность
       *       
       *
       * <code>optional double duty_cycle = 16;</code>
       */
      public boolean hasDutyCycle() {
        return ((bitField0_ & 0x00008000) != 0);
      }
      /**
       *
       *         Скважность
       *       
       *
       * <code>optional double duty_cycle = 16;</code>
       */
      public double getDutyCycle() {
        return dutyCycle_;
      }
      /**
       *
       *         Скважность
       *       
       *
       * <code>optional double duty_cycle = 16;</code>
       */
      public Builder setDutyCycle(double value) {

        // Any double is accepted; no range is enforced.
        dutyCycle_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }
      /**
       *
       *         Скважность
       *       
       *
       * <code>optional double duty_cycle = 16;</code>
       */
      public Builder clearDutyCycle() {
        // Makes the field absent again with value 0.
        bitField0_ = (bitField0_ & ~0x00008000);
        dutyCycle_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of min_packet_period_sec; 0 until set.
       */
      private double minPacketPeriodSec_ ;
      /**
       * <code>optional double min_packet_period_sec = 17;</code>
       */
      public boolean hasMinPacketPeriodSec() {
        return ((bitField0_ & 0x00010000) != 0);
      }
      /**
       * <code>optional double min_packet_period_sec = 17;</code>
       */
      public double getMinPacketPeriodSec() {
        return minPacketPeriodSec_;
      }
      /**
       * <code>optional double min_packet_period_sec = 17;</code>
       */
      public Builder setMinPacketPeriodSec(double value) {

        // Any double is accepted.
        minPacketPeriodSec_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }
      /**
       * <code>optional double min_packet_period_sec = 17;</code>
       */
      public Builder clearMinPacketPeriodSec() {
        // Makes the field absent again with value 0.
        bitField0_ = (bitField0_ & ~0x00010000);
        minPacketPeriodSec_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of is_continuous; false until set.
       */
      private boolean isContinuous_ ;
      /**
       * <code>optional bool is_continuous = 18;</code>
       */
      public boolean hasIsContinuous() {
        return ((bitField0_ & 0x00020000) != 0);
      }
      /**
       * <code>optional bool is_continuous = 18;</code>
       */
      public boolean getIsContinuous() {
        return isContinuous_;
      }
      /**
       * <code>optional bool is_continuous = 18;</code>
       */
      public Builder setIsContinuous(boolean value) {

        // Setting false still marks the field present.
        isContinuous_ = value;
        bitField0_ |= 0x00020000;
        onChanged();
        return this;
      }
      /**
       * <code>optional bool is_continuous = 18;</code>
       */
      public Builder clearIsContinuous() {
        // Makes the field absent again with value false.
        bitField0_ = (bitField0_ & ~0x00020000);
        isContinuous_ = false;
        onChanged();
        return this;
      }

      /**
       * Builder copy of identification_prob; 0 until set.
       */
      private double identificationProb_ ;
      /**
       * <code>optional double identification_prob = 19;</code>
       */
      public boolean hasIdentificationProb() {
        return ((bitField0_ & 0x00040000) != 0);
      }
      /**
       * <code>optional double identification_prob = 19;</code>
       */
      public double getIdentificationProb() {
        return identificationProb_;
      }
      /**
       * <code>optional double identification_prob = 19;</code>
       */
      public Builder setIdentificationProb(double value) {

        // Any double is accepted; no range is enforced.
        identificationProb_ = value;
        bitField0_ |= 0x00040000;
        onChanged();
        return this;
      }
      /**
       * <code>optional double identification_prob = 19;</code>
       */
      public Builder clearIdentificationProb() {
        // Makes the field absent again with value 0.
        bitField0_ = (bitField0_ & ~0x00040000);
        identificationProb_ = 0D;
        onChanged();
        return this;
      }

      /**
       * Builder copy of is_spectrum_inversion; false until set.
       */
      private boolean isSpectrumInversion_ ;
      /**
       *
       *         Является ли сигнал инвертированным по спектру
       *       
       *
       * <code>optional bool is_spectrum_inversion = 20;</code>
       */
      public boolean hasIsSpectrumInversion() {
        return ((bitField0_ & 0x00080000) != 0);
      }
      /**
       *
       *         Является ли сигнал инвертированным по спектру
       *       
       *
       * <code>optional bool is_spectrum_inversion = 20;</code>
       */
      public boolean getIsSpectrumInversion() {
        return isSpectrumInversion_;
      }
      /**
       *
       *         Является ли сигнал инвертированным по спектру
       *       
       *
       * <code>optional bool is_spectrum_inversion = 20;</code>
       */
      public Builder setIsSpectrumInversion(boolean value) {

        // Setting false still marks the field present.
        isSpectrumInversion_ = value;
        bitField0_ |= 0x00080000;
        onChanged();
        return this;
      }
      /**
       *
       *         Является ли сигнал инвертированным по спектру
       *       
       *
       * <code>optional bool is_spectrum_inversion = 20;</code>
       */
      public Builder clearIsSpectrumInversion() {
        // Makes the field absent again with value false.
        bitField0_ = (bitField0_ & ~0x00080000);
        isSpectrumInversion_ = false;
        onChanged();
        return this;
      }

      /**
       * Holds a String or a ByteString like the message field.
       */
      private java.lang.Object commentString_ = "";
      /**
       *
       *         Комментарий
       *       
       *
       * <code>optional string comment_string = 21;</code>
       */
      public boolean hasCommentString() {
        return ((bitField0_ & 0x00100000) != 0);
      }
      /**
       *
       *         Комментарий
       *       
       *
       * <code>optional string comment_string = 21;</code>
       */
      public java.lang.String getCommentString() {
        // Same decode-and-cache rule as getDetectionTime.
        java.lang.Object ref = commentString_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            commentString_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       *
       *         Комментарий
       *       
       *
       * <code>optional string comment_string = 21;</code>
       */
      public com.google.protobuf.ByteString
          getCommentStringBytes() {
        // Same encode-and-cache rule as getDetectionTimeBytes.
        java.lang.Object ref = commentString_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          commentString_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       *
       *         Комментарий
       *       
       *
       * <code>optional string comment_string = 21;</code>
       */
      public Builder setCommentString(
          java.lang.String value) {
        // Null is rejected; an empty string marks the field present.
        if (value == null) { throw new NullPointerException(); }
        commentString_ = value;
        bitField0_ |= 0x00100000;
        onChanged();
        return this;
      }
      /**
       *
       *         Комментарий
       *       
       *
       * <code>optional string comment_string = 21;</code>
       */
      public Builder clearCommentString() {
        // Resets to the default instance's empty value and clears the bit.
        commentString_ = getDefaultInstance().getCommentString();
        bitField0_ = (bitField0_ & ~0x00100000);
        onChanged();
        return this;
      }
      /**
       *
       *         Комментарий
       *       
       *
       * <code>optional string comment_string = 21;</code>
       */
      public Builder setCommentStringBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes without a UTF-8 check.
        if (value == null) { throw new NullPointerException(); }
        commentString_ = value;
        bitField0_ |= 0x00100000;
        onChanged();
        return this;
      }

      /**
       * Plain holder of location, used until a nested field builder is created; after that it
       * stays null and locationBuilder_ holds the value.
       */
      private FoundSignalParams.Location location_;
      /**
       * Nested field builder, created lazily by getLocationFieldBuilder; while it exists, every
       * location read and write goes through it.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          FoundSignalParams.Location, FoundSignalParams.Location.Builder, FoundSignalParams.LocationOrBuilder> locationBuilder_;
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public boolean hasLocation() {
        // Bit 21 (mask 0x200000) marks location as present.
        return ((bitField0_ & 0x00200000) != 0);
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public FoundSignalParams.Location getLocation() {
        // Reads from the plain holder, or from the nested builder once one exists.
        if (locationBuilder_ == null) {
          // Substitutes the shared empty Location when nothing is stored.
          return location_ == null ? FoundSignalParams.Location.getDefaultInstance() : location_;
        } else {
          // getMessage builds the nested builder's current state into a Location.
          return locationBuilder_.getMessage();
        }
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public Builder setLocation(FoundSignalParams.Location value) {
        // Replaces the location entirely rather than merging.
        if (locationBuilder_ == null) {
          // In plain mode a null value is rejected here before anything changes.
          if (value == null) {
            throw new NullPointerException();
          }
          location_ = value;
        } else {
          locationBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00200000;
        onChanged();
        return this;
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public Builder setLocation(
          FoundSignalParams.Location.Builder builderForValue) {
        // Builds builderForValue now, so later changes to that builder do not affect this field.
        if (locationBuilder_ == null) {
          location_ = builderForValue.build();
        } else {
          locationBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00200000;
        onChanged();
        return this;
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public Builder mergeLocation(FoundSignalParams.Location value) {
        // Merges value into the current location field by field, or adopts it as the new value
        // when nothing is held yet.
        if (locationBuilder_ == null) {
          // Merging needs an existing non-default value; otherwise value is taken as it is.
          if (((bitField0_ & 0x00200000) != 0) &&
            location_ != null &&
            location_ != FoundSignalParams.Location.getDefaultInstance()) {
            // getLocationBuilder switches to nested-builder mode and sets the presence bit, so the
            // merged result is held there.
            getLocationBuilder().mergeFrom(value);
          } else {
            // Adopts value directly without copying it.
            location_ = value;
          }
        } else {
          // In nested-builder mode the merge goes straight into the nested builder.
          locationBuilder_.mergeFrom(value);
        }
        // In plain mode a non-null stored value marks location present and notifies listeners.
        if (location_ != null) {
          bitField0_ |= 0x00200000;
          onChanged();
        }
        return this;
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public Builder clearLocation() {
        // Clears the bit and drops both the plain value and the nested builder.
        bitField0_ = (bitField0_ & ~0x00200000);
        location_ = null;
        if (locationBuilder_ != null) {
          // Disposing detaches the nested builder, so edits through a builder handed out earlier
          // no longer reach this one.
          locationBuilder_.dispose();
          locationBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public FoundSignalParams.Location.Builder getLocationBuilder() {
        // Marks location present right away, even if the caller never changes anything, so an
        // empty Location is then written.
        bitField0_ |= 0x00200000;
        onChanged();
        // Returns the live nested builder, whose later edits show up in this builder.
        return getLocationFieldBuilder().getBuilder();
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      public FoundSignalParams.LocationOrBuilder getLocationOrBuilder() {
        // In nested-builder mode this returns a live view of the builder, not a snapshot.
        if (locationBuilder_ != null) {
          return locationBuilder_.getMessageOrBuilder();
        } else {
          return location_ == null ?
              FoundSignalParams.Location.getDefaultInstance() : location_;
        }
      }
      /**
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.Location location = 22;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          FoundSignalParams.Location, FoundSignalParams.Location.Builder, FoundSignalParams.LocationOrBuilder>
          getLocationFieldBuilder() {
        // Created at most once, until clear or clearLocation disposes it.
        if (locationBuilder_ == null) {
          // The nested builder starts from the current location, or the default if none is held,
          // attached to this builder and given its current clean state.
          locationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              FoundSignalParams.Location, FoundSignalParams.Location.Builder, FoundSignalParams.LocationOrBuilder>(
                  getLocation(),
                  getParentForChildren(),
                  isClean());
          // From here the nested builder is the only holder of the value, so location_ must stay
          // null for getLocation to read the right one.
          location_ = null;
        }
        return locationBuilder_;
      }

      /**
       * Starts at -1 to match the message default.
       */
      private int idForeignDb_ = -1;
      /**
       *
       *         ID записи в иностранной БД
       *       
       *
       * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
       */
      public boolean hasIdForeignDb() {
        return ((bitField0_ & 0x00400000) != 0);
      }
      /**
       *
       *         ID записи в иностранной БД
       *       
       *
       * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
       */
      public int getIdForeignDb() {
        return idForeignDb_;
      }
      /**
       *
       *         ID записи в иностранной БД
       *       
       *
       * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
       */
      public Builder setIdForeignDb(int value) {

        // Any int is accepted; setting -1 still marks the field present.
        idForeignDb_ = value;
        bitField0_ |= 0x00400000;
        onChanged();
        return this;
      }
      /**
       *
       *         ID записи в иностранной БД
       *       
       *
       * <code>optional int32 id_foreign_db = 23 [default = -1];</code>
       */
      public Builder clearIdForeignDb() {
        bitField0_ = (bitField0_ & ~0x00400000);
        // Clearing resets to -1, not 0.
        idForeignDb_ = -1;
        onChanged();
        return this;
      }

      /**
       * Holds the wire number, starting at 0 like the message.
       */
      private int linkDirection_ = 0;
      /**
       *
       *         Признак прямой, обратной или DMO связи
       *       
       *
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
       */
      public boolean hasLinkDirection() {
        return ((bitField0_ & 0x00800000) != 0);
      }
      /**
       *
       *         Признак прямой, обратной или DMO связи
       *       
       *
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
       */
      public FoundSignalParams.LinkDirectionType getLinkDirection() {
        // A stored number without a constant reads as kUnknownLinkDir.
        FoundSignalParams.LinkDirectionType result = FoundSignalParams.LinkDirectionType.forNumber(linkDirection_);
        return result == null ? FoundSignalParams.LinkDirectionType.kUnknownLinkDir : result;
      }
      /**
       *
       *         Признак прямой, обратной или DMO связи
       *       
       *
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
       */
      public Builder setLinkDirection(FoundSignalParams.LinkDirectionType value) {
        // Null is rejected; only a constant can be set this way, so the stored number is always 0
        // to 3.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00800000;
        // Stores the constant's wire number, for example 2 for kLinkUL.
        linkDirection_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       *
       *         Признак прямой, обратной или DMO связи
       *       
       *
       * <code>optional .TraceRemoteNotifying.FoundSignalParams.LinkDirectionType link_direction = 24;</code>
       */
      public Builder clearLinkDirection() {
        bitField0_ = (bitField0_ & ~0x00800000);
        // Resets to 0, the number of kUnknownLinkDir.
        linkDirection_ = 0;
        onChanged();
        return this;
      }

      /**
       * Builder copy of is_control_channel; false until set.
       */
      private boolean isControlChannel_ ;
      /**
       *
       *         Признак сигнала КК
       *       
       *
       * <code>optional bool is_control_channel = 25;</code>
       */
      public boolean hasIsControlChannel() {
        return ((bitField0_ & 0x01000000) != 0);
      }
      /**
       *
       *         Признак сигнала КК
       *       
       *
       * <code>optional bool is_control_channel = 25;</code>
       */
      public boolean getIsControlChannel() {
        return isControlChannel_;
      }
      /**
       *
       *         Признак сигнала КК
       *       
       *
       * <code>optional bool is_control_channel = 25;</code>
       */
      public Builder setIsControlChannel(boolean value) {

        // Setting false still marks the field present.
        isControlChannel_ = value;
        bitField0_ |= 0x01000000;
        onChanged();
        return this;
      }
      /**
       *
       *         Признак сигнала КК
       *       
       *
       * <code>optional bool is_control_channel = 25;</code>
       */
      public Builder clearIsControlChannel() {
        // Makes the field absent again with value false.
        bitField0_ = (bitField0_ & ~0x01000000);
        isControlChannel_ = false;
        onChanged();
        return this;
      }
      /**
       * Narrows the return type to this Builder so calls can be chained; the work is done by the
       * base class.
       */
      @java.lang.Override
      public final Builder setUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * Merges rather than replaces the unknown fields held by the builder.
       */
      @java.lang.Override
      public final Builder mergeUnknownFields(
          final com.google.protobuf.UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:TraceRemoteNotifying.FoundSignalParams)
    }

    // @@protoc_insertion_point(class_scope:TraceRemoteNotifying.FoundSignalParams)
    private static final FoundSignalParams DEFAULT_INSTANCE;
    static {
      // Shared empty message with no field present, so it fails isInitialized; newBuilder and
      // getLocation-style defaults start from it.
      DEFAULT_INSTANCE = new FoundSignalParams();
    }

    /**
     * Always the same instance, so mergeFrom can test for it with ==.
     */
    public static FoundSignalParams getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser used by every parseFrom overload; the public field is deprecated in favour of
     * parser().
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<FoundSignalParams>
        PARSER = new com.google.protobuf.AbstractParser<FoundSignalParams>() {
      @java.lang.Override
      public FoundSignalParams parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Each parse gets a fresh builder.
        Builder builder = newBuilder();
        try {
          // Reads all fields through the Builder's stream merge.
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The exception carries the fields read before the failure.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          // A missing-field error is turned into a parse error that carries the partial message.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          // Any other I/O failure is wrapped the same way.
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // buildPartial skips the required-field check; the AbstractParser entry points that call
        // this method apply it afterwards.
        return builder.buildPartial();
      }
    };

    /**
     * Preferred access to the parser.
     */
    public static com.google.protobuf.Parser<FoundSignalParams> parser() {
      return PARSER;
    }

    @java.lang.Override
    public com.google.protobuf.Parser<FoundSignalParams> getParserForType() {
      return PARSER;
    }

    /**
     * The shared empty message, as returned by getDefaultInstance.
     */
    @java.lang.Override
    public FoundSignalParams getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor of FoundSignalParams, assigned once in the static block below.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_TraceRemoteNotifying_FoundSignalParams_descriptor;
  /**
   * Reflective accessor table for FoundSignalParams, bound lazily to the classes on first use.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_TraceRemoteNotifying_FoundSignalParams_fieldAccessorTable;
  /**
   * Descriptor of the nested Location type, assigned in the static block below.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_TraceRemoteNotifying_FoundSignalParams_Location_descriptor;
  /**
   * Reflective accessor table for Location.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_TraceRemoteNotifying_FoundSignalParams_Location_fieldAccessorTable;

  /**
   * File descriptor from which every message and enum descriptor here is taken.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Assigned once in the static block; all descriptor lookups depend on it.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor, split into concatenated string chunks; the call below parses it,
    // and its field numbers, types and defaults must stay in step with the tags, masks and
    // accessor names in this file.
    java.lang.String[] descriptorData = {
      "\n\031found_signal_params.proto\022\024TraceRemoteN" +
      "otifying\"\311\007\n\021FoundSignalParams\022\030\n\020protoc" +
      "ol_version\030\001 \002(\003\022\033\n\023center_frequency_hz\030" +
      "\002 \002(\003\022\024\n\014bandwidth_hz\030\003 \002(\003\022\026\n\016detection" +
      "_time\030\004 \001(\t\022\023\n\013system_name\030\005 \001(\t\022\022\n\006dev_" +
      "id\030\006 \001(\005:\002-1\022\025\n\tsystem_id\030\007 \001(\005:\002-1\022\025\n\rmo" +
      "dulation_id\030\010 \001(\005\022\030\n\020systems_modes_id\030\t " +
      "\001(\005\022\026\n\nnetwork_id\030\n \001(\005:\002-1\022\030\n\020system_mo" +
      "de_name\030\013 \001(\t\022\027\n\017symbol_rate_bod\030\014 \001(\001\022\026" +
      "\n\016start_time_sec\030\r \001(\001\022\024\n\014end_time_sec\030\016" +
      " \001(\001\022\026\n\016average_snr_db\030\017 \001(\001\022\022\n\nduty_cyc" +
      "le\030\020 \001(\001\022\035\n\025min_packet_period_sec\030\021 \001(\001\022" +
      "\025\n\ris_continuous\030\022 \001(\010\022\033\n\023identification" +
      "_prob\030\023 \001(\001\022\035\n\025is_spectrum_inversion\030\024 \001" +
      "(\010\022\026\n\016comment_string\030\025 \001(\t\022B\n\blocation\030\026" +
      " \001(\0132\060.TraceRemoteNotifying.FoundSignalP" +
      "arams.Location\022\031\n\rid_foreign_db\030\027 \001(\005:\002-" +
      "1\022Q\n\016link_direction\030\030 \001(\01629.TraceRemoteN" +
      "otifying.FoundSignalParams.LinkDirectionT" +
      "ype\022\032\n\022is_control_channel\030\031 \001(\010\032\222\001\n\010Loca" +
      "tion\022\014\n\004name\030\001 \001(\t\022\020\n\010latitude\030\002 \001(\001\022\021\n\t" +
      "longitude\030\003 \001(\001\022\036\n\026area_sector_start_grad" +
      "\030\004 \001(\001\022\034\n\024area_sector_end_grad\030\005 \001(\001\022\025\n\r" +
      "area_radius_m\030\006 \001(\001\"L\n\021LinkDirectionType" +
      "\022\023\n\017kUnknownLinkDir\020\000\022\013\n\007kLinkDL\020\001\022\013\n\007kL" +
      "inkUL\020\002\022\010\n\004kDMO\020\003"
    };
    // Builds the file descriptor from the serialized data, with an empty dependency list since the
    // file imports no other files.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        });
    // FoundSignalParams is message type 0 of the file.
    internal_static_TraceRemoteNotifying_FoundSignalParams_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // One camel-case name per field in field-number order, from ProtocolVersion for field 1 to
    // IsControlChannel for field 25; each name is joined with has, get, set and clear to find
    // methods.
    internal_static_TraceRemoteNotifying_FoundSignalParams_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_TraceRemoteNotifying_FoundSignalParams_descriptor,
        new java.lang.String[] { "ProtocolVersion", "CenterFrequencyHz", "BandwidthHz", "DetectionTime", "SystemName", "DevId", "SystemId", "ModulationId", "SystemsModesId", "NetworkId", "SystemModeName", "SymbolRateBod", "StartTimeSec", "EndTimeSec", "AverageSnrDb", "DutyCycle", "MinPacketPeriodSec", "IsContinuous", "IdentificationProb", "IsSpectrumInversion", "CommentString", "Location", "IdForeignDb", "LinkDirection", "IsControlChannel", });
    // Location is nested type 0 of FoundSignalParams.
    internal_static_TraceRemoteNotifying_FoundSignalParams_Location_descriptor =
      internal_static_TraceRemoteNotifying_FoundSignalParams_descriptor.getNestedTypes().get(0);
    // The six names follow Location's field numbers 1 to 6, from Name to AreaRadiusM.
    internal_static_TraceRemoteNotifying_FoundSignalParams_Location_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_TraceRemoteNotifying_FoundSignalParams_Location_descriptor,
        new java.lang.String[] { "Name", "Latitude", "Longitude", "AreaSectorStartGrad", "AreaSectorEndGrad", "AreaRadiusM", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
