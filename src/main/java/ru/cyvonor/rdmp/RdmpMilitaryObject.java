/*
 * Defines the Rdmp.MilitaryObject protocol buffer message for Java. The message holds a required
 * id and format, optional numeric codes, classifier strings, sizes and an angle, a contour of
 * points, and a list of nested MilitaryObject children. Values are assembled in
 * MilitaryObject.Builder, whose setters and wire parser record presence in a private bit mask.
 * buildPartial then freezes the repeated lists and translates that mask into the message's own
 * mask, which is laid out differently. The built message serializes, sizes, compares and hashes
 * itself from those presence bits, and caches its size, hash and initialization state. The static
 * block at the end builds the descriptor and reflection table that getDescriptor and
 * internalGetFieldAccessorTable hand out.
 */
package ru.cyvonor.rdmp;

/**
 * Holder with no instances of its own. It carries the MilitaryObject type, its builder and the
 * static descriptor state they read, so any descriptor lookup from the nested types reads fields
 * of this holder and triggers its static block.
 */
public final class RdmpMilitaryObject {
  /**
   * Private, so the holder is never instantiated; every member is used statically.
   */
  private RdmpMilitaryObject() {}
  /**
   * No extensions are declared for this message type, so the body adds nothing and the registry is
   * left as passed.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    // ExtensionRegistry is a subtype of ExtensionRegistryLite, so the full-registry overload just
    // forwards through the cast to the lite one.
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Read view shared by MilitaryObject and MilitaryObject.Builder, so methods such as
   * getChildrenOrBuilderList can hand out built children and builders in progress through one
   * type. Each singular field pairs a has-method with its getter, because a getter alone cannot
   * tell an unset field from one set to its default. Repeated fields offer list, index and count
   * access instead.
   */
  public interface MilitaryObjectOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Rdmp.MilitaryObject)
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required .Rdmp.Uuid id = 1;</code>
     * @return Whether the id field is set.
     */
    boolean hasId();
    /**
     * <code>required .Rdmp.Uuid id = 1;</code>
     * @return The id.
     */
    RdmpUavIdentity.Uuid getId();
    /**
     * <code>required .Rdmp.Uuid id = 1;</code>
     */
    RdmpUavIdentity.UuidOrBuilder getIdOrBuilder();

    /**
     * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
     * @return Whether the format field is set.
     */
    boolean hasFormat();
    /**
     * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
     * @return The format.
     */
    MilitaryObject.Format getFormat();

    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    java.util.List<RdmpGeoData.Point>
        getContourList();
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    RdmpGeoData.Point getContour(int index);
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    int getContourCount();
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    java.util.List<? extends RdmpGeoData.PointOrBuilder>
        getContourOrBuilderList();
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    RdmpGeoData.PointOrBuilder getContourOrBuilder(
        int index);

    /**
     * <code>optional uint32 country = 4;</code>
     * @return Whether the country field is set.
     */
    boolean hasCountry();
    /**
     * <code>optional uint32 country = 4;</code>
     * @return The country.
     */
    int getCountry();

    /**
     * <code>optional string countryClassifier = 15;</code>
     * @return Whether the countryClassifier field is set.
     */
    boolean hasCountryClassifier();
    /**
     * <code>optional string countryClassifier = 15;</code>
     * @return The countryClassifier.
     */
    java.lang.String getCountryClassifier();
    /**
     * <code>optional string countryClassifier = 15;</code>
     * @return The bytes for countryClassifier.
     */
    com.google.protobuf.ByteString
        getCountryClassifierBytes();

    /**
     * <code>optional uint32 action = 5;</code>
     * @return Whether the action field is set.
     */
    boolean hasAction();
    /**
     * <code>optional uint32 action = 5;</code>
     * @return The action.
     */
    int getAction();

    /**
     * <code>optional string actionClassifier = 14;</code>
     * @return Whether the actionClassifier field is set.
     */
    boolean hasActionClassifier();
    /**
     * <code>optional string actionClassifier = 14;</code>
     * @return The actionClassifier.
     */
    java.lang.String getActionClassifier();
    /**
     * <code>optional string actionClassifier = 14;</code>
     * @return The bytes for actionClassifier.
     */
    com.google.protobuf.ByteString
        getActionClassifierBytes();

    /**
     * <code>optional uint32 covered = 6;</code>
     * @return Whether the covered field is set.
     */
    boolean hasCovered();
    /**
     * <code>optional uint32 covered = 6;</code>
     * @return The covered.
     */
    int getCovered();

    /**
     * <code>optional string coveredClassifier = 16;</code>
     * @return Whether the coveredClassifier field is set.
     */
    boolean hasCoveredClassifier();
    /**
     * <code>optional string coveredClassifier = 16;</code>
     * @return The coveredClassifier.
     */
    java.lang.String getCoveredClassifier();
    /**
     * <code>optional string coveredClassifier = 16;</code>
     * @return The bytes for coveredClassifier.
     */
    com.google.protobuf.ByteString
        getCoveredClassifierBytes();

    /**
     * <code>optional uint32 type = 7;</code>
     * @return Whether the type field is set.
     */
    boolean hasType();
    /**
     * <code>optional uint32 type = 7;</code>
     * @return The type.
     */
    int getType();

    /**
     * <code>optional string typeClassifier = 17;</code>
     * @return Whether the typeClassifier field is set.
     */
    boolean hasTypeClassifier();
    /**
     * <code>optional string typeClassifier = 17;</code>
     * @return The typeClassifier.
     */
    java.lang.String getTypeClassifier();
    /**
     * <code>optional string typeClassifier = 17;</code>
     * @return The bytes for typeClassifier.
     */
    com.google.protobuf.ByteString
        getTypeClassifierBytes();

    /**
     * <code>optional string objectClass = 18;</code>
     * @return Whether the objectClass field is set.
     */
    boolean hasObjectClass();
    /**
     * <code>optional string objectClass = 18;</code>
     * @return The objectClass.
     */
    java.lang.String getObjectClass();
    /**
     * <code>optional string objectClass = 18;</code>
     * @return The bytes for objectClass.
     */
    com.google.protobuf.ByteString
        getObjectClassBytes();

    /**
     * <code>optional string objectClassClassifier = 19;</code>
     * @return Whether the objectClassClassifier field is set.
     */
    boolean hasObjectClassClassifier();
    /**
     * <code>optional string objectClassClassifier = 19;</code>
     * @return The objectClassClassifier.
     */
    java.lang.String getObjectClassClassifier();
    /**
     * <code>optional string objectClassClassifier = 19;</code>
     * @return The bytes for objectClassClassifier.
     */
    com.google.protobuf.ByteString
        getObjectClassClassifierBytes();

    /**
     * <code>optional string description = 8;</code>
     * @return Whether the description field is set.
     */
    boolean hasDescription();
    /**
     * <code>optional string description = 8;</code>
     * @return The description.
     */
    java.lang.String getDescription();
    /**
     * <code>optional string description = 8;</code>
     * @return The bytes for description.
     */
    com.google.protobuf.ByteString
        getDescriptionBytes();

    /**
     * <code>optional uint32 nature = 9;</code>
     * @return Whether the nature field is set.
     */
    boolean hasNature();
    /**
     * <code>optional uint32 nature = 9;</code>
     * @return The nature.
     */
    int getNature();

    /**
     * <code>optional string natureClassifier = 13;</code>
     * @return Whether the natureClassifier field is set.
     */
    boolean hasNatureClassifier();
    /**
     * <code>optional string natureClassifier = 13;</code>
     * @return The natureClassifier.
     */
    java.lang.String getNatureClassifier();
    /**
     * <code>optional string natureClassifier = 13;</code>
     * @return The bytes for natureClassifier.
     */
    com.google.protobuf.ByteString
        getNatureClassifierBytes();

    /**
     * <code>optional uint32 front = 10;</code>
     * @return Whether the front field is set.
     */
    boolean hasFront();
    /**
     * <code>optional uint32 front = 10;</code>
     * @return The front.
     */
    int getFront();

    /**
     * <code>optional uint32 depth = 11;</code>
     * @return Whether the depth field is set.
     */
    boolean hasDepth();
    /**
     * <code>optional uint32 depth = 11;</code>
     * @return The depth.
     */
    int getDepth();

    /**
     * <code>optional uint32 count = 12;</code>
     * @return Whether the count field is set.
     */
    boolean hasCount();
    /**
     * <code>optional uint32 count = 12;</code>
     * @return The count.
     */
    int getCount();

    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    java.util.List<MilitaryObject> 
        getChildrenList();
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    MilitaryObject getChildren(int index);
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    int getChildrenCount();
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    java.util.List<? extends MilitaryObjectOrBuilder> 
        getChildrenOrBuilderList();
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    MilitaryObjectOrBuilder getChildrenOrBuilder(
        int index);

    /**
     * <code>optional string nrob = 21;</code>
     * @return Whether the nrob field is set.
     */
    boolean hasNrob();
    /**
     * <code>optional string nrob = 21;</code>
     * @return The nrob.
     */
    java.lang.String getNrob();
    /**
     * <code>optional string nrob = 21;</code>
     * @return The bytes for nrob.
     */
    com.google.protobuf.ByteString
        getNrobBytes();

    /**
     * <code>optional double frontAngle = 22;</code>
     * @return Whether the frontAngle field is set.
     */
    boolean hasFrontAngle();
    /**
     * <code>optional double frontAngle = 22;</code>
     * @return The frontAngle.
     */
    double getFrontAngle();
  }
  /**
   * Protobuf type {@code Rdmp.MilitaryObject}
   */
  public  static final class MilitaryObject extends
      com.google.protobuf.GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:Rdmp.MilitaryObject)
      MilitaryObjectOrBuilder {
  /**
   * Fixed serial version, so Java serialization does not derive one from the class layout.
   */
  private static final long serialVersionUID = 0L;
    // Use MilitaryObject.newBuilder() to construct.
    private MilitaryObject(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
      // Called from Builder.buildPartial. The superclass takes over the builder's unknown fields,
      // and buildPartialRepeatedFields and buildPartial0 copy in the field values and presence
      // bits afterwards.
      super(builder);
    }
    /**
     * Blank instance used for DEFAULT_INSTANCE and newInstance. format_ starts at 1, the Point
     * number, so getFormat reads Point while hasFormat is still false; both lists start as the
     * shared immutable empty list.
     */
    private MilitaryObject() {
      format_ = 1;
      contour_ = java.util.Collections.emptyList();
      countryClassifier_ = "";
      actionClassifier_ = "";
      coveredClassifier_ = "";
      typeClassifier_ = "";
      objectClass_ = "";
      objectClassClassifier_ = "";
      description_ = "";
      natureClassifier_ = "";
      children_ = java.util.Collections.emptyList();
      nrob_ = "";
    }

    /**
     * Hook through which the protobuf runtime asks for a fresh blank instance; the parameter only
     * selects this overload and is never read.
     */
    @SuppressWarnings({"unused"})
    protected java.lang.Object newInstance(
        UnusedPrivateParameter unused) {
      return new MilitaryObject();
    }

    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // Reads the static field filled by the outer class's static block, so the descriptor is
      // complete once that block has run.
      return RdmpMilitaryObject.internal_static_Rdmp_MilitaryObject_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the field names listed in the static block to the
      // accessor methods of this class and the Builder on first use, then returns the same table
      // afterwards. Descriptor-based getField and setField calls go through this table.
      return RdmpMilitaryObject.internal_static_Rdmp_MilitaryObject_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MilitaryObject.class, MilitaryObject.Builder.class);
    }

    /**
     * Protobuf enum {@code Rdmp.MilitaryObject.Format}
     */
    public enum Format
        implements com.google.protobuf.ProtocolMessageEnum {
      /**
       * <code>Point = 1;</code>
       */
      Point(1),
      /**
       * <code>Linear = 2;</code>
       */
      Linear(2),
      /**
       * <code>Areal = 3;</code>
       */
      Areal(3),
      /**
       * <code>Group = 4;</code>
       */
      Group(4),
      /**
       * The constants must stay in the same order as the values in the enum descriptor.
       * getValueDescriptor looks values up by ordinal and valueOf(EnumValueDescriptor) indexes
       * VALUES by descriptor index, so reordering the constants would pair each with the wrong
       * descriptor.
       */
      ;

      /**
       * <code>Point = 1;</code>
       */
      public static final int Point_VALUE = 1;
      /**
       * <code>Linear = 2;</code>
       */
      public static final int Linear_VALUE = 2;
      /**
       * <code>Areal = 3;</code>
       */
      public static final int Areal_VALUE = 3;
      /**
       * <code>Group = 4;</code>
       */
      public static final int Group_VALUE = 4;


      /**
       * Returns the wire number, not the ordinal: Linear gives 2 although its ordinal is 1.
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
      public static Format valueOf(int value) {
        // Only an alias for forNumber, with the same null result for unknown numbers.
        return forNumber(value);
      }

      /**
       * @param value The numeric wire value of the corresponding enum entry.
       * @return The enum associated with the given numeric wire value.
       */
      public static Format forNumber(int value) {
        // Maps a wire number to a constant. Any number outside 1 to 4, including 0 and negatives,
        // yields null instead of throwing, and each caller picks its own fallback: getFormat reads
        // Point, while the wire parser keeps the raw number as an unknown field.
        switch (value) {
          case 1: return Point;
          case 2: return Linear;
          case 3: return Areal;
          case 4: return Group;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Format>
          internalGetValueMap() {
        // Lets the runtime resolve numbers to constants through the single shared map below.
        return internalValueMap;
      }
      /**
       * Stateless lookup object created once and shared; findValueByNumber delegates to forNumber
       * and so also returns null for numbers it does not know.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Format> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Format>() {
              public Format findValueByNumber(int number) {
                return Format.forNumber(number);
              }
            };

      public final com.google.protobuf.Descriptors.EnumValueDescriptor
          getValueDescriptor() {
        // Indexes the descriptor's value list by ordinal, which relies on the constant order noted
        // above: Areal has ordinal 2 and picks the third value descriptor.
        return getDescriptor().getValues().get(ordinal());
      }
      public final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptorForType() {
        return getDescriptor();
      }
      public static final com.google.protobuf.Descriptors.EnumDescriptor
          getDescriptor() {
        // Takes the nested enum at index 0 of the MilitaryObject descriptor, so this depends on
        // the outer static block having built that descriptor.
        return RdmpMilitaryObject.MilitaryObject.getDescriptor().getEnumTypes().get(0);
      }

      /**
       * values() returns a new array on each call, so one copy is kept for valueOf to index.
       */
      private static final Format[] VALUES = values();

      public static Format valueOf(
          com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects a value descriptor from any other enum type, because its index would otherwise
        // select an unrelated constant.
        if (desc.getType() != getDescriptor()) {
          throw new java.lang.IllegalArgumentException(
            "EnumValueDescriptor is not for this type.");
        }
        // The descriptor index is the value's position in the enum declaration, which matches the
        // constant order, so index 3 yields Group.
        return VALUES[desc.getIndex()];
      }

      /**
       * The wire number given to each constant; it stays fixed whatever the declaration order.
       */
      private final int value;

      private Format(int value) {
        this.value = value;
      }

      // @@protoc_insertion_point(enum_scope:Rdmp.MilitaryObject.Format)
    }

    /**
     * Presence mask of the built message. Bit 0x1 marks id, 0x2 marks format, and 0x4 up to
     * 0x80000 mark the remaining singular fields in declaration order, from country to frontAngle.
     * Repeated fields have no bit and count as present when non-empty. The Builder keeps a
     * differently laid out mask, and buildPartial0 translates between the two.
     */
    private int bitField0_;
    /**
     * Field numbers as declared for the wire format. hashCode mixes them in, so the same value
     * held in different fields hashes differently.
     */
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Null until a builder copies an id in; readers below substitute the Uuid default instance.
     */
    private RdmpUavIdentity.Uuid id_;
    /**
     * <code>required .Rdmp.Uuid id = 1;</code>
     * @return Whether the id field is set.
     */
    public boolean hasId() {
      // Only the bit decides presence: a message whose id was set to an empty Uuid still answers
      // true here.
      return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required .Rdmp.Uuid id = 1;</code>
     * @return The id.
     */
    public RdmpUavIdentity.Uuid getId() {
      // Never returns null, so a caller that skips hasId gets an empty Uuid rather than an
      // exception when the id is missing.
      return id_ == null ? RdmpUavIdentity.Uuid.getDefaultInstance() : id_;
    }
    /**
     * <code>required .Rdmp.Uuid id = 1;</code>
     */
    public RdmpUavIdentity.UuidOrBuilder getIdOrBuilder() {
      // A built message has no nested builder, so the read view is the same object getId returns.
      return id_ == null ? RdmpUavIdentity.Uuid.getDefaultInstance() : id_;
    }

    public static final int FORMAT_FIELD_NUMBER = 2;
    /**
     * Holds the raw wire number of the format. The builder only stores numbers that setFormat or
     * the parser accepted, or its initial 1, so the value stays within 1 to 4.
     */
    private int format_ = 1;
    /**
     * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
     * @return Whether the format field is set.
     */
    public boolean hasFormat() {
      // Bit 0x2 is the same in the message and the builder, so buildPartial0 copies it without
      // shifting.
      return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
     * @return The format.
     */
    public Format getFormat() {
      // Converts the stored number back to a constant. The fallback to Point covers a number
      // forNumber does not know; an unset field reads as Point through the initial value 1.
      Format result = Format.forNumber(format_);
      return result == null ? Format.Point : result;
    }

    public static final int CONTOUR_FIELD_NUMBER = 3;
    /**
     * Fixed at construction. It is one of four lists: the shared empty list, a list wrapped
     * unmodifiable by buildPartialRepeatedFields, a list built by the contour field builder, or
     * another message's frozen list shared during mergeFrom. Nothing in this class changes it
     * afterwards.
     */
    private java.util.List<RdmpGeoData.Point> contour_;
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    public java.util.List<RdmpGeoData.Point> getContourList() {
      // Returns the stored list directly, without copying or wrapping again, so repeated calls
      // return the same object.
      return contour_;
    }
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    public java.util.List<? extends RdmpGeoData.PointOrBuilder> 
        getContourOrBuilderList() {
      // The same list object seen through the read-only interface; each Point already implements
      // PointOrBuilder, so no conversion is needed.
      return contour_;
    }
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    public int getContourCount() {
      // Zero for a message with no contour; writeTo, getSerializedSize and hashCode then skip
      // field 3 entirely.
      return contour_.size();
    }
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    public RdmpGeoData.Point getContour(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getContourCount() minus one, as
      // List.get does.
      return contour_.get(index);
    }
    /**
     * <code>repeated .Rdmp.Point contour = 3;</code>
     */
    public RdmpGeoData.PointOrBuilder getContourOrBuilder(
        int index) {
      return contour_.get(index);
    }

    public static final int COUNTRY_FIELD_NUMBER = 4;
    /**
     * Holds an unsigned 32-bit value in a signed int, so values above 2147483647 read as negative
     * numbers; for example, 4294967295 is stored as -1.
     */
    private int country_;
    /**
     * <code>optional uint32 country = 4;</code>
     * @return Whether the country field is set.
     */
    public boolean hasCountry() {
      // Message bit 0x4 marks country. The builder keeps country at 0x8, because its own bit 0x4
      // tracks whether its contour list is private, so buildPartial0 shifts the bit down one
      // place.
      return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional uint32 country = 4;</code>
     * @return The country.
     */
    public int getCountry() {
      // Returns 0 when unset, the same as an explicit 0; hasCountry is the only way to tell them
      // apart.
      return country_;
    }

    public static final int COUNTRYCLASSIFIER_FIELD_NUMBER = 15;
    /**
     * Holds either a String or the raw UTF-8 ByteString read from the wire, and switches between
     * the two as the getters below convert and cache. Because the field is volatile, a conversion
     * cached by one thread is visible to other threads reading the same message.
     */
    private volatile java.lang.Object countryClassifier_ = "";
    /**
     * <code>optional string countryClassifier = 15;</code>
     * @return Whether the countryClassifier field is set.
     */
    public boolean hasCountryClassifier() {
      // Message bit 0x8; the builder uses 0x10 for the same field.
      return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string countryClassifier = 15;</code>
     * @return The countryClassifier.
     */
    public java.lang.String getCountryClassifier() {
      // A cached String is returned directly; otherwise the stored bytes are decoded on this call.
      java.lang.Object ref = countryClassifier_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        // Only valid UTF-8 is cached. For invalid bytes, the decoded text, with replacement
        // characters, is rebuilt on every call while the original bytes stay stored, so writeTo
        // and getCountryClassifierBytes still return the exact input.
        if (bs.isValidUtf8()) {
          countryClassifier_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string countryClassifier = 15;</code>
     * @return The bytes for countryClassifier.
     */
    public com.google.protobuf.ByteString
        getCountryClassifierBytes() {
      java.lang.Object ref = countryClassifier_;
      if (ref instanceof java.lang.String) {
        // Encodes the cached String once and stores the bytes in its place. The field flips back
        // to a String on the next getCountryClassifier call; both forms describe the same text.
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        countryClassifier_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int ACTION_FIELD_NUMBER = 5;
    /**
     * Unsigned 32-bit code stored as a signed int, like country. It is read from tag 40, which is
     * field 5 shifted left by 3 with wire type 0.
     */
    private int action_;
    /**
     * <code>optional uint32 action = 5;</code>
     * @return Whether the action field is set.
     */
    public boolean hasAction() {
      // Message bit 0x10; the builder uses 0x20 for the same field.
      return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional uint32 action = 5;</code>
     * @return The action.
     */
    public int getAction() {
      // Returns zero when unset; check hasAction first.
      return action_;
    }

    public static final int ACTIONCLASSIFIER_FIELD_NUMBER = 14;
    /**
     * Same String-or-ByteString scheme as countryClassifier. After parsing, it holds the bytes
     * read under tag 114 until a getter converts them.
     */
    private volatile java.lang.Object actionClassifier_ = "";
    /**
     * <code>optional string actionClassifier = 14;</code>
     * @return Whether the actionClassifier field is set.
     */
    public boolean hasActionClassifier() {
      // Message bit 0x20; builder bit 0x40.
      return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional string actionClassifier = 14;</code>
     * @return The actionClassifier.
     */
    public java.lang.String getActionClassifier() {
      // Decodes lazily exactly as getCountryClassifier does, caching only valid UTF-8.
      java.lang.Object ref = actionClassifier_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          actionClassifier_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string actionClassifier = 14;</code>
     * @return The bytes for actionClassifier.
     */
    public com.google.protobuf.ByteString
        getActionClassifierBytes() {
      // Stores the encoded bytes in place of the String, so later calls here return the same
      // ByteString without encoding again.
      java.lang.Object ref = actionClassifier_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        actionClassifier_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int COVERED_FIELD_NUMBER = 6;
    /**
     * Unsigned 32-bit value kept in an int; tag 48 on the wire.
     */
    private int covered_;
    /**
     * <code>optional uint32 covered = 6;</code>
     * @return Whether the covered field is set.
     */
    public boolean hasCovered() {
      // Message bit 0x40; builder bit 0x80.
      return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional uint32 covered = 6;</code>
     * @return The covered.
     */
    public int getCovered() {
      // Returns the stored int as is, so a wire value of 3000000000 reads as -1294967296.
      return covered_;
    }

    public static final int COVEREDCLASSIFIER_FIELD_NUMBER = 16;
    /**
     * String-or-bytes holder for field 16. Its tag, 130, takes two bytes, so each occurrence costs
     * one byte more than fields 1 to 15.
     */
    private volatile java.lang.Object coveredClassifier_ = "";
    /**
     * <code>optional string coveredClassifier = 16;</code>
     * @return Whether the coveredClassifier field is set.
     */
    public boolean hasCoveredClassifier() {
      // Message bit 0x80; builder bit 0x100.
      return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional string coveredClassifier = 16;</code>
     * @return The coveredClassifier.
     */
    public java.lang.String getCoveredClassifier() {
      // Lazy decoding with the same valid-UTF-8 caching rule as getCountryClassifier.
      java.lang.Object ref = coveredClassifier_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          coveredClassifier_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string coveredClassifier = 16;</code>
     * @return The bytes for coveredClassifier.
     */
    public com.google.protobuf.ByteString
        getCoveredClassifierBytes() {
      // Converts and caches in the other direction, leaving the field holding bytes.
      java.lang.Object ref = coveredClassifier_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        coveredClassifier_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int TYPE_FIELD_NUMBER = 7;
    /**
     * Unsigned 32-bit type code read from tag 56; 0 when unset.
     */
    private int type_;
    /**
     * <code>optional uint32 type = 7;</code>
     * @return Whether the type field is set.
     */
    public boolean hasType() {
      // Message bit 0x100; builder bit 0x200.
      return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional uint32 type = 7;</code>
     * @return The type.
     */
    public int getType() {
      // No range check on read; see country for how large unsigned values appear.
      return type_;
    }

    public static final int TYPECLASSIFIER_FIELD_NUMBER = 17;
    /**
     * String-or-bytes holder for field 17, tag 138.
     */
    private volatile java.lang.Object typeClassifier_ = "";
    /**
     * <code>optional string typeClassifier = 17;</code>
     * @return Whether the typeClassifier field is set.
     */
    public boolean hasTypeClassifier() {
      // Message bit 0x200; builder bit 0x400.
      return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional string typeClassifier = 17;</code>
     * @return The typeClassifier.
     */
    public java.lang.String getTypeClassifier() {
      // Decodes on demand. The first call after parsing pays for the UTF-8 check, and later calls
      // hit the cached String if the bytes were valid.
      java.lang.Object ref = typeClassifier_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          typeClassifier_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string typeClassifier = 17;</code>
     * @return The bytes for typeClassifier.
     */
    public com.google.protobuf.ByteString
        getTypeClassifierBytes() {
      // Stores the encoded bytes back, so repeated byte reads share one ByteString.
      java.lang.Object ref = typeClassifier_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        typeClassifier_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int OBJECTCLASS_FIELD_NUMBER = 18;
    /**
     * String-or-bytes holder for field 18, tag 146.
     */
    private volatile java.lang.Object objectClass_ = "";
    /**
     * <code>optional string objectClass = 18;</code>
     * @return Whether the objectClass field is set.
     */
    public boolean hasObjectClass() {
      // Message bit 0x400; builder bit 0x800.
      return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional string objectClass = 18;</code>
     * @return The objectClass.
     */
    public java.lang.String getObjectClass() {
      // Same conversion as the other string getters; nothing here checks the text against any set
      // of allowed values.
      java.lang.Object ref = objectClass_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          objectClass_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string objectClass = 18;</code>
     * @return The bytes for objectClass.
     */
    public com.google.protobuf.ByteString
        getObjectClassBytes() {
      // The byte form is cached in place of the String.
      java.lang.Object ref = objectClass_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        objectClass_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int OBJECTCLASSCLASSIFIER_FIELD_NUMBER = 19;
    /**
     * String-or-bytes holder for field 19, tag 154.
     */
    private volatile java.lang.Object objectClassClassifier_ = "";
    /**
     * <code>optional string objectClassClassifier = 19;</code>
     * @return Whether the objectClassClassifier field is set.
     */
    public boolean hasObjectClassClassifier() {
      // Message bit 0x800; builder bit 0x1000.
      return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional string objectClassClassifier = 19;</code>
     * @return The objectClassClassifier.
     */
    public java.lang.String getObjectClassClassifier() {
      // Lazy UTF-8 decode, cached only when the bytes are valid.
      java.lang.Object ref = objectClassClassifier_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          objectClassClassifier_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string objectClassClassifier = 19;</code>
     * @return The bytes for objectClassClassifier.
     */
    public com.google.protobuf.ByteString
        getObjectClassClassifierBytes() {
      // Encodes once and keeps the bytes.
      java.lang.Object ref = objectClassClassifier_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        objectClassClassifier_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 8;
    /**
     * String-or-bytes holder for field 8. Its tag, 66, is written before the classifier fields 13
     * to 19, even though its bit 0x1000 is higher than most of theirs.
     */
    private volatile java.lang.Object description_ = "";
    /**
     * <code>optional string description = 8;</code>
     * @return Whether the description field is set.
     */
    public boolean hasDescription() {
      // Message bit 0x1000; builder bit 0x2000.
      return ((bitField0_ & 0x00001000) != 0);
    }
    /**
     * <code>optional string description = 8;</code>
     * @return The description.
     */
    public java.lang.String getDescription() {
      // Decodes on demand. Invalid UTF-8 is not cached, so such a description is rebuilt on each
      // call.
      java.lang.Object ref = description_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          description_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string description = 8;</code>
     * @return The bytes for description.
     */
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
      // Keeps the encoded bytes for later byte reads.
      java.lang.Object ref = description_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        description_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int NATURE_FIELD_NUMBER = 9;
    /**
     * Unsigned 32-bit code from tag 72.
     */
    private int nature_;
    /**
     * <code>optional uint32 nature = 9;</code>
     * @return Whether the nature field is set.
     */
    public boolean hasNature() {
      // Message bit 0x2000; builder bit 0x4000.
      return ((bitField0_ & 0x00002000) != 0);
    }
    /**
     * <code>optional uint32 nature = 9;</code>
     * @return The nature.
     */
    public int getNature() {
      // Returns zero when unset.
      return nature_;
    }

    public static final int NATURECLASSIFIER_FIELD_NUMBER = 13;
    /**
     * String-or-bytes holder for field 13, tag 106.
     */
    private volatile java.lang.Object natureClassifier_ = "";
    /**
     * <code>optional string natureClassifier = 13;</code>
     * @return Whether the natureClassifier field is set.
     */
    public boolean hasNatureClassifier() {
      // Message bit 0x4000; builder bit 0x8000.
      return ((bitField0_ & 0x00004000) != 0);
    }
    /**
     * <code>optional string natureClassifier = 13;</code>
     * @return The natureClassifier.
     */
    public java.lang.String getNatureClassifier() {
      // Same lazy decode and cache rule as the other string fields.
      java.lang.Object ref = natureClassifier_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          natureClassifier_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string natureClassifier = 13;</code>
     * @return The bytes for natureClassifier.
     */
    public com.google.protobuf.ByteString
        getNatureClassifierBytes() {
      // Caches the byte form.
      java.lang.Object ref = natureClassifier_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        natureClassifier_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int FRONT_FIELD_NUMBER = 10;
    /**
     * Unsigned 32-bit value from tag 80; no unit or range is enforced here.
     */
    private int front_;
    /**
     * <code>optional uint32 front = 10;</code>
     * @return Whether the front field is set.
     */
    public boolean hasFront() {
      // Message bit 0x8000; builder bit 0x10000.
      return ((bitField0_ & 0x00008000) != 0);
    }
    /**
     * <code>optional uint32 front = 10;</code>
     * @return The front.
     */
    public int getFront() {
      return front_;
    }

    public static final int DEPTH_FIELD_NUMBER = 11;
    /**
     * Unsigned 32-bit value from tag 88.
     */
    private int depth_;
    /**
     * <code>optional uint32 depth = 11;</code>
     * @return Whether the depth field is set.
     */
    public boolean hasDepth() {
      // Message bit 0x10000; builder bit 0x20000.
      return ((bitField0_ & 0x00010000) != 0);
    }
    /**
     * <code>optional uint32 depth = 11;</code>
     * @return The depth.
     */
    public int getDepth() {
      return depth_;
    }

    public static final int COUNT_FIELD_NUMBER = 12;
    /**
     * Unsigned 32-bit value from tag 96.
     */
    private int count_;
    /**
     * <code>optional uint32 count = 12;</code>
     * @return Whether the count field is set.
     */
    public boolean hasCount() {
      // Message bit 0x20000; builder bit 0x40000. The builder's next bit, 0x80000, tracks children
      // list ownership instead of a field.
      return ((bitField0_ & 0x00020000) != 0);
    }
    /**
     * <code>optional uint32 count = 12;</code>
     * @return The count.
     */
    public int getCount() {
      return count_;
    }

    public static final int CHILDREN_FIELD_NUMBER = 20;
    /**
     * Nested MilitaryObject messages of the same type, so objects can form trees of any depth.
     * isInitialized, equals, hashCode, writeTo and getSerializedSize all recurse into them.
     */
    private java.util.List<MilitaryObject> children_;
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    public java.util.List<MilitaryObject> getChildrenList() {
      // Returns the stored list itself; like contour, it never changes after construction.
      return children_;
    }
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    public java.util.List<? extends MilitaryObjectOrBuilder> 
        getChildrenOrBuilderList() {
      return children_;
    }
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    public int getChildrenCount() {
      // Zero when there are no children, in which case field 20 is left out of the output and the
      // hash.
      return children_.size();
    }
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    public MilitaryObject getChildren(int index) {
      // Throws IndexOutOfBoundsException outside 0 to getChildrenCount() minus one.
      return children_.get(index);
    }
    /**
     * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
     */
    public MilitaryObjectOrBuilder getChildrenOrBuilder(
        int index) {
      return children_.get(index);
    }

    public static final int NROB_FIELD_NUMBER = 21;
    /**
     * String-or-bytes holder for field 21, tag 170.
     */
    private volatile java.lang.Object nrob_ = "";
    /**
     * <code>optional string nrob = 21;</code>
     * @return Whether the nrob field is set.
     */
    public boolean hasNrob() {
      // Message bit 0x40000, while the builder uses 0x100000. That is a two-place shift, because
      // the builder's children ownership bit sits between count and nrob.
      return ((bitField0_ & 0x00040000) != 0);
    }
    /**
     * <code>optional string nrob = 21;</code>
     * @return The nrob.
     */
    public java.lang.String getNrob() {
      // Same lazy UTF-8 conversion as the other string getters.
      java.lang.Object ref = nrob_;
      if (ref instanceof java.lang.String) {
        return (java.lang.String) ref;
      } else {
        com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          nrob_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string nrob = 21;</code>
     * @return The bytes for nrob.
     */
    public com.google.protobuf.ByteString
        getNrobBytes() {
      // Caches the encoded form.
      java.lang.Object ref = nrob_;
      if (ref instanceof java.lang.String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        nrob_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public static final int FRONTANGLE_FIELD_NUMBER = 22;
    /**
     * Read and written as a 64-bit IEEE double, so NaN and negative zero come back as they were
     * written.
     */
    private double frontAngle_;
    /**
     * <code>optional double frontAngle = 22;</code>
     * @return Whether the frontAngle field is set.
     */
    public boolean hasFrontAngle() {
      // Message bit 0x80000; builder bit 0x200000.
      return ((bitField0_ & 0x00080000) != 0);
    }
    /**
     * <code>optional double frontAngle = 22;</code>
     * @return The frontAngle.
     */
    public double getFrontAngle() {
      // Returns 0.0 when unset.
      return frontAngle_;
    }

    /**
     * Cache of isInitialized for this immutable message: -1 means not yet computed, 0 false, 1
     * true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Required id and format are checked first. If either is missing, this message is
      // uninitialized, and so is any message that holds it as a child.
      if (!hasId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFormat()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // The nested Uuid must satisfy its own required fields too.
      if (!getId().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Each contour point is checked against its own required fields.
      for (int i = 0; i < getContourCount(); i++) {
        if (!getContour(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Recurses into the children; each child visited caches its own answer, and the root caches
      // the answer for the whole tree.
      for (int i = 0; i < getChildrenCount(); i++) {
        if (!getChildren(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      // Reached only when every check passed.
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes the set fields in field-number order, not bit order, followed by unknown fields.
     * Required fields are not checked here; build and the parse entry points do that.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (((bitField0_ & 0x00000001) != 0)) {
        output.writeMessage(1, getId());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Writes the raw number stored in format_; for example, Areal becomes the varint 3 after
        // tag 16.
        output.writeEnum(2, format_);
      }
      // Each point is written as its own tag 26 record with a length prefix, in list order.
      for (int i = 0; i < contour_.size(); i++) {
        output.writeMessage(3, contour_.get(i));
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        output.writeUInt32(4, country_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        output.writeUInt32(5, action_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        output.writeUInt32(6, covered_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        output.writeUInt32(7, type_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        // writeString takes the field's Object as is and writes either the String or the cached
        // bytes, so no conversion is stored back here.
        com.google.protobuf.GeneratedMessageV3.writeString(output, 8, description_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        output.writeUInt32(9, nature_);
      }
      if (((bitField0_ & 0x00008000) != 0)) {
        output.writeUInt32(10, front_);
      }
      if (((bitField0_ & 0x00010000) != 0)) {
        output.writeUInt32(11, depth_);
      }
      if (((bitField0_ & 0x00020000) != 0)) {
        output.writeUInt32(12, count_);
      }
      // Field 13 comes after field 12, although its bit 0x4000 is below count's 0x20000: the
      // checks follow field numbers, not bit positions.
      if (((bitField0_ & 0x00004000) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 13, natureClassifier_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 14, actionClassifier_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 15, countryClassifier_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 16, coveredClassifier_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 17, typeClassifier_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 18, objectClass_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 19, objectClassClassifier_);
      }
      // Children are written recursively under tag 162, each with its own length prefix.
      for (int i = 0; i < children_.size(); i++) {
        output.writeMessage(20, children_.get(i));
      }
      if (((bitField0_ & 0x00040000) != 0)) {
        com.google.protobuf.GeneratedMessageV3.writeString(output, 21, nrob_);
      }
      if (((bitField0_ & 0x00080000) != 0)) {
        // Always 8 bytes after the tag, whatever the value.
        output.writeDouble(22, frontAngle_);
      }
      // Unknown fields kept from parsing, such as an unrecognised format number, are written last,
      // so they survive a parse-and-write round trip.
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first call; the message is immutable, so the first result
      // is reused.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) != 0)) {
        // computeMessageSize adds the tag, a length varint and the nested size; a nested message
        // of 16 bytes costs 1 + 1 + 16 = 18.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, getId());
      }
      if (((bitField0_ & 0x00000002) != 0)) {
        // Format numbers 1 to 4 fit in one varint byte, so with the one-byte tag this always adds
        // 2.
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(2, format_);
      }
      for (int i = 0; i < contour_.size(); i++) {
        // The same tag-plus-length-plus-body rule applies to each point; a 20-byte point adds 22.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(3, contour_.get(i));
      }
      if (((bitField0_ & 0x00000004) != 0)) {
        // For example, country 300 costs 1 tag byte plus 2 varint bytes, 3 in all. A stored -1,
        // meaning 4294967295, costs 1 plus 5.
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(4, country_);
      }
      if (((bitField0_ & 0x00000010) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(5, action_);
      }
      if (((bitField0_ & 0x00000040) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(6, covered_);
      }
      if (((bitField0_ & 0x00000100) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(7, type_);
      }
      if (((bitField0_ & 0x00001000) != 0)) {
        // computeStringSize handles both stored forms: tag 66 takes 1 byte, then come a length
        // varint and the UTF-8 bytes, so "abc" adds 5.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, description_);
      }
      if (((bitField0_ & 0x00002000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(9, nature_);
      }
      if (((bitField0_ & 0x00008000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(10, front_);
      }
      if (((bitField0_ & 0x00010000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(11, depth_);
      }
      if (((bitField0_ & 0x00020000) != 0)) {
        size += com.google.protobuf.CodedOutputStream
          .computeUInt32Size(12, count_);
      }
      if (((bitField0_ & 0x00004000) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(13, natureClassifier_);
      }
      if (((bitField0_ & 0x00000020) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(14, actionClassifier_);
      }
      if (((bitField0_ & 0x00000008) != 0)) {
        // Field 15's tag, 122, still fits in one byte, so countryClassifier "ab" costs 1 + 1 + 2 =
        // 4.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(15, countryClassifier_);
      }
      if (((bitField0_ & 0x00000080) != 0)) {
        // Field 16's tag, 130, is the first two-byte tag here, so coveredClassifier "ab" costs 2 +
        // 1 + 2 = 5.
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(16, coveredClassifier_);
      }
      if (((bitField0_ & 0x00000200) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(17, typeClassifier_);
      }
      if (((bitField0_ & 0x00000400) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(18, objectClass_);
      }
      if (((bitField0_ & 0x00000800) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(19, objectClassClassifier_);
      }
      for (int i = 0; i < children_.size(); i++) {
        // Recursive: each child's getSerializedSize is computed and cached in that child.
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(20, children_.get(i));
      }
      if (((bitField0_ & 0x00040000) != 0)) {
        size += com.google.protobuf.GeneratedMessageV3.computeStringSize(21, nrob_);
      }
      if (((bitField0_ & 0x00080000) != 0)) {
        // Always 2 tag bytes plus 8 value bytes, 10 in all.
        size += com.google.protobuf.CodedOutputStream
          .computeDoubleSize(22, frontAngle_);
      }
      // Unknown fields count toward the size because writeTo emits them.
      size += getUnknownFields().getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Equality covers both presence and values. A field set to its default differs from the same
     * field unset; for example, country set to 0 is not equal to no country.
     */
    @Override
    public boolean equals(final Object obj) {
      // Same-reference shortcut.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof MilitaryObject)) {
        // Any other message type is left to the superclass comparison rather than rejected
        // outright.
        return super.equals(obj);
      }
      MilitaryObject other = (MilitaryObject) obj;

      // Presence must agree before values are compared.
      if (hasId() != other.hasId()) return false;
      if (hasId()) {
        // The Uuid comparison is delegated to that type's own equals.
        if (!getId()
            .equals(other.getId())) return false;
      }
      if (hasFormat() != other.hasFormat()) return false;
      if (hasFormat()) {
        // Compares raw numbers, which is the same as comparing constants, since only known numbers
        // are stored.
        if (format_ != other.format_) return false;
      }
      // Lists compare element by element in order, so the same points in a different order are not
      // equal. Two empty lists are equal, matching writeTo, which emits nothing for either.
      if (!getContourList()
          .equals(other.getContourList())) return false;
      if (hasCountry() != other.hasCountry()) return false;
      if (hasCountry()) {
        if (getCountry()
            != other.getCountry()) return false;
      }
      if (hasCountryClassifier() != other.hasCountryClassifier()) return false;
      if (hasCountryClassifier()) {
        // Compares decoded strings, so a field stored as a String equals one stored as bytes
        // holding the same valid UTF-8 text.
        if (!getCountryClassifier()
            .equals(other.getCountryClassifier())) return false;
      }
      if (hasAction() != other.hasAction()) return false;
      if (hasAction()) {
        if (getAction()
            != other.getAction()) return false;
      }
      if (hasActionClassifier() != other.hasActionClassifier()) return false;
      if (hasActionClassifier()) {
        if (!getActionClassifier()
            .equals(other.getActionClassifier())) return false;
      }
      if (hasCovered() != other.hasCovered()) return false;
      if (hasCovered()) {
        if (getCovered()
            != other.getCovered()) return false;
      }
      if (hasCoveredClassifier() != other.hasCoveredClassifier()) return false;
      if (hasCoveredClassifier()) {
        if (!getCoveredClassifier()
            .equals(other.getCoveredClassifier())) return false;
      }
      if (hasType() != other.hasType()) return false;
      if (hasType()) {
        if (getType()
            != other.getType()) return false;
      }
      if (hasTypeClassifier() != other.hasTypeClassifier()) return false;
      if (hasTypeClassifier()) {
        if (!getTypeClassifier()
            .equals(other.getTypeClassifier())) return false;
      }
      if (hasObjectClass() != other.hasObjectClass()) return false;
      if (hasObjectClass()) {
        if (!getObjectClass()
            .equals(other.getObjectClass())) return false;
      }
      if (hasObjectClassClassifier() != other.hasObjectClassClassifier()) return false;
      if (hasObjectClassClassifier()) {
        if (!getObjectClassClassifier()
            .equals(other.getObjectClassClassifier())) return false;
      }
      if (hasDescription() != other.hasDescription()) return false;
      if (hasDescription()) {
        if (!getDescription()
            .equals(other.getDescription())) return false;
      }
      if (hasNature() != other.hasNature()) return false;
      if (hasNature()) {
        if (getNature()
            != other.getNature()) return false;
      }
      if (hasNatureClassifier() != other.hasNatureClassifier()) return false;
      if (hasNatureClassifier()) {
        if (!getNatureClassifier()
            .equals(other.getNatureClassifier())) return false;
      }
      if (hasFront() != other.hasFront()) return false;
      if (hasFront()) {
        if (getFront()
            != other.getFront()) return false;
      }
      if (hasDepth() != other.hasDepth()) return false;
      if (hasDepth()) {
        if (getDepth()
            != other.getDepth()) return false;
      }
      if (hasCount() != other.hasCount()) return false;
      if (hasCount()) {
        if (getCount()
            != other.getCount()) return false;
      }
      // Child lists compare recursively, each child through its own equals.
      if (!getChildrenList()
          .equals(other.getChildrenList())) return false;
      if (hasNrob() != other.hasNrob()) return false;
      if (hasNrob()) {
        if (!getNrob()
            .equals(other.getNrob())) return false;
      }
      if (hasFrontAngle() != other.hasFrontAngle()) return false;
      if (hasFrontAngle()) {
        // Compares bit patterns rather than using ==, so NaN equals NaN while 0.0 and -0.0 differ;
        // hashCode uses the same bits.
        if (java.lang.Double.doubleToLongBits(getFrontAngle())
            != java.lang.Double.doubleToLongBits(
                other.getFrontAngle())) return false;
      }
      // Unknown fields must match too, so two messages that differ only in an unrecognised field
      // are unequal.
      if (!getUnknownFields().equals(other.getUnknownFields())) return false;
      return true;
    }

    /**
     * The hash is built from the same presence-gated fields as equals, so equal messages hash the
     * same.
     */
    @Override
    public int hashCode() {
      // 0 means not yet computed. A message whose hash happens to come out as 0 is recomputed on
      // every call, with the same result.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts at 41. Mixing in the descriptor hash next, 19 * 41 + d = 779 + d, separates
      // messages of different types whose fields match.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (hasId()) {
        // Mixes in the field number before the value, so country 5 and action 5 lead to different
        // hashes.
        hash = (37 * hash) + ID_FIELD_NUMBER;
        hash = (53 * hash) + getId().hashCode();
      }
      if (hasFormat()) {
        hash = (37 * hash) + FORMAT_FIELD_NUMBER;
        // Adds the raw format number, for example 3 for Areal.
        hash = (53 * hash) + format_;
      }
      // Only a non-empty list contributes, matching equals, where two empty lists are equal.
      if (getContourCount() > 0) {
        hash = (37 * hash) + CONTOUR_FIELD_NUMBER;
        hash = (53 * hash) + getContourList().hashCode();
      }
      if (hasCountry()) {
        hash = (37 * hash) + COUNTRY_FIELD_NUMBER;
        hash = (53 * hash) + getCountry();
      }
      if (hasCountryClassifier()) {
        hash = (37 * hash) + COUNTRYCLASSIFIER_FIELD_NUMBER;
        hash = (53 * hash) + getCountryClassifier().hashCode();
      }
      if (hasAction()) {
        hash = (37 * hash) + ACTION_FIELD_NUMBER;
        hash = (53 * hash) + getAction();
      }
      if (hasActionClassifier()) {
        hash = (37 * hash) + ACTIONCLASSIFIER_FIELD_NUMBER;
        hash = (53 * hash) + getActionClassifier().hashCode();
      }
      if (hasCovered()) {
        hash = (37 * hash) + COVERED_FIELD_NUMBER;
        hash = (53 * hash) + getCovered();
      }
      if (hasCoveredClassifier()) {
        hash = (37 * hash) + COVEREDCLASSIFIER_FIELD_NUMBER;
        hash = (53 * hash) + getCoveredClassifier().hashCode();
      }
      if (hasType()) {
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType();
      }
      if (hasTypeClassifier()) {
        hash = (37 * hash) + TYPECLASSIFIER_FIELD_NUMBER;
        hash = (53 * hash) + getTypeClassifier().hashCode();
      }
      if (hasObjectClass()) {
        hash = (37 * hash) + OBJECTCLASS_FIELD_NUMBER;
        hash = (53 * hash) + getObjectClass().hashCode();
      }
      if (hasObjectClassClassifier()) {
        hash = (37 * hash) + OBJECTCLASSCLASSIFIER_FIELD_NUMBER;
        hash = (53 * hash) + getObjectClassClassifier().hashCode();
      }
      if (hasDescription()) {
        hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
        hash = (53 * hash) + getDescription().hashCode();
      }
      if (hasNature()) {
        hash = (37 * hash) + NATURE_FIELD_NUMBER;
        hash = (53 * hash) + getNature();
      }
      if (hasNatureClassifier()) {
        hash = (37 * hash) + NATURECLASSIFIER_FIELD_NUMBER;
        hash = (53 * hash) + getNatureClassifier().hashCode();
      }
      if (hasFront()) {
        hash = (37 * hash) + FRONT_FIELD_NUMBER;
        hash = (53 * hash) + getFront();
      }
      if (hasDepth()) {
        hash = (37 * hash) + DEPTH_FIELD_NUMBER;
        hash = (53 * hash) + getDepth();
      }
      if (hasCount()) {
        hash = (37 * hash) + COUNT_FIELD_NUMBER;
        hash = (53 * hash) + getCount();
      }
      if (getChildrenCount() > 0) {
        hash = (37 * hash) + CHILDREN_FIELD_NUMBER;
        hash = (53 * hash) + getChildrenList().hashCode();
      }
      if (hasNrob()) {
        hash = (37 * hash) + NROB_FIELD_NUMBER;
        hash = (53 * hash) + getNrob().hashCode();
      }
      if (hasFrontAngle()) {
        hash = (37 * hash) + FRONTANGLE_FIELD_NUMBER;
        // Hashes the same bit pattern that equals compares, folding the 64 bits into an int with
        // hashLong.
        hash = (53 * hash) + com.google.protobuf.Internal.hashLong(
            java.lang.Double.doubleToLongBits(getFrontAngle()));
      }
      // Unknown fields are mixed in last, with their own multiplier.
      hash = (29 * hash) + getUnknownFields().hashCode();
      // Cached for later calls, since the message does not change after construction.
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * The byte-oriented overloads throw InvalidProtocolBufferException for malformed bytes.
     * Through AbstractParser, they also throw it for a result missing id, format or a nested
     * required field.
     */
    public static MilitaryObject parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * The registry is passed through to nested message parsing.
     */
    public static MilitaryObject parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MilitaryObject parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MilitaryObject parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static MilitaryObject parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static MilitaryObject parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream overloads go through parseWithIOException, which rethrows an IOException from the
     * stream itself unchanged instead of wrapping it.
     */
    public static MilitaryObject parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MilitaryObject parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another on one stream. Returns null when the stream is already at its end.
     */
    public static MilitaryObject parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static MilitaryObject parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Parses from the caller's CodedInputStream, starting at its current position.
     */
    public static MilitaryObject parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static MilitaryObject parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Gives a fresh empty builder, the same as newBuilder().
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // The default instance's toBuilder takes the empty-builder branch, so this is a plain new
      // Builder.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(MilitaryObject prototype) {
      // Starts empty and merges the prototype. Singular fields are copied, and the prototype's
      // lists are shared until the builder changes them.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Skips the merge for the default instance, where it would add nothing.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Used for nested builders. The parent is told through onChanged when this builder changes,
      // so a containing builder sees edits made through getChildrenBuilder and similar methods.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Rdmp.MilitaryObject}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Rdmp.MilitaryObject)
        MilitaryObjectOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        // The same descriptor as the message class, taken from the outer class's static field.
        return RdmpMilitaryObject.internal_static_Rdmp_MilitaryObject_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Returns the same table as the message class.
        return RdmpMilitaryObject.internal_static_Rdmp_MilitaryObject_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                MilitaryObject.class, MilitaryObject.Builder.class);
      }

      // Construct using RdmpMilitaryObject.MilitaryObject.newBuilder()
      private Builder() {
        // Plain builder with no parent to notify.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // Registers the parent, so changes are reported upward.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the library flag alwaysUseFieldBuilders is on, the id, contour and children field
        // builders are created at once, so later accesses take the field-builder branch of each
        // accessor.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getIdFieldBuilder();
          getContourFieldBuilder();
          getChildrenFieldBuilder();
        }
      }
      /**
       * Resets every field to its initial state and returns this for chaining.
       */
      @Override
      public Builder clear() {
        super.clear();
        // Drops every presence bit at once, including the two list-ownership bits.
        bitField0_ = 0;
        id_ = null;
        // The id field builder is disposed and dropped, returning id to plain-field mode.
        if (idBuilder_ != null) {
          idBuilder_.dispose();
          idBuilder_ = null;
        }
        // format_ goes back to 1, the Point number.
        format_ = 1;
        // In field-builder mode, the contour builder is emptied but kept, so contour stays in that
        // mode; otherwise the shared empty list is restored.
        if (contourBuilder_ == null) {
          contour_ = java.util.Collections.emptyList();
        } else {
          contour_ = null;
          contourBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        country_ = 0;
        countryClassifier_ = "";
        action_ = 0;
        actionClassifier_ = "";
        covered_ = 0;
        coveredClassifier_ = "";
        type_ = 0;
        typeClassifier_ = "";
        objectClass_ = "";
        objectClassClassifier_ = "";
        description_ = "";
        nature_ = 0;
        natureClassifier_ = "";
        front_ = 0;
        depth_ = 0;
        count_ = 0;
        // Same rule for children as for contour above.
        if (childrenBuilder_ == null) {
          children_ = java.util.Collections.emptyList();
        } else {
          children_ = null;
          childrenBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00080000);
        nrob_ = "";
        frontAngle_ = 0D;
        return this;
      }

      @Override
      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return RdmpMilitaryObject.internal_static_Rdmp_MilitaryObject_descriptor;
      }

      @Override
      public MilitaryObject getDefaultInstanceForType() {
        return MilitaryObject.getDefaultInstance();
      }

      @Override
      public MilitaryObject build() {
        // Builds without checks, then throws UninitializedMessageException if id or format is
        // missing or any nested Uuid, point or child is incomplete.
        MilitaryObject result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public MilitaryObject buildPartial() {
        // The constructor takes the unknown fields; the field values are filled in below.
        MilitaryObject result = new MilitaryObject(this);
        // Repeated fields go first. This hands the lists over to the message and clears the
        // builder's ownership bits.
        buildPartialRepeatedFields(result);
        // Skips the per-field copy when no bit is set at all, as for a builder that holds only
        // lists.
        if (bitField0_ != 0) { buildPartial0(result); }
        // Lets the library record that a message was built from the current state.
        onBuilt();
        return result;
      }

      private void buildPartialRepeatedFields(MilitaryObject result) {
        // In plain-list mode, when the builder owns a private ArrayList (bit 0x4), the list is
        // wrapped unmodifiable and the bit cleared. A later add on the builder then copies first
        // and never touches the list the message now holds.
        if (contourBuilder_ == null) {
          if (((bitField0_ & 0x00000004) != 0)) {
            contour_ = java.util.Collections.unmodifiableList(contour_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          // Without the bit, the list is already shared or immutable and is passed on as it is.
          result.contour_ = contour_;
        } else {
          // In field-builder mode, the list is built from the nested builders.
          result.contour_ = contourBuilder_.build();
        }
        if (childrenBuilder_ == null) {
          // The same hand-over for children, using ownership bit 0x80000.
          if (((bitField0_ & 0x00080000) != 0)) {
            children_ = java.util.Collections.unmodifiableList(children_);
            bitField0_ = (bitField0_ & ~0x00080000);
          }
          result.children_ = children_;
        } else {
          result.children_ = childrenBuilder_.build();
        }
      }

      /**
       * Copies each set singular field and translates its builder bit to the message layout. For
       * example, builder bits 0x1 | 0x8 | 0x200000 (id, country, frontAngle) become message bits
       * 0x1 | 0x4 | 0x80000. The ownership bits 0x4 and 0x80000 are never copied.
       */
      private void buildPartial0(MilitaryObject result) {
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) != 0)) {
          // Takes the id from the field builder when one exists, since id_ is then null.
          result.id_ = idBuilder_ == null
              ? id_
              : idBuilder_.build();
          to_bitField0_ |= 0x00000001;
        }
        if (((from_bitField0_ & 0x00000002) != 0)) {
          result.format_ = format_;
          to_bitField0_ |= 0x00000002;
        }
        if (((from_bitField0_ & 0x00000008) != 0)) {
          result.country_ = country_;
          // Country moves from builder bit 0x8 down to message bit 0x4.
          to_bitField0_ |= 0x00000004;
        }
        if (((from_bitField0_ & 0x00000010) != 0)) {
          result.countryClassifier_ = countryClassifier_;
          to_bitField0_ |= 0x00000008;
        }
        if (((from_bitField0_ & 0x00000020) != 0)) {
          result.action_ = action_;
          to_bitField0_ |= 0x00000010;
        }
        if (((from_bitField0_ & 0x00000040) != 0)) {
          result.actionClassifier_ = actionClassifier_;
          to_bitField0_ |= 0x00000020;
        }
        if (((from_bitField0_ & 0x00000080) != 0)) {
          result.covered_ = covered_;
          to_bitField0_ |= 0x00000040;
        }
        if (((from_bitField0_ & 0x00000100) != 0)) {
          result.coveredClassifier_ = coveredClassifier_;
          to_bitField0_ |= 0x00000080;
        }
        if (((from_bitField0_ & 0x00000200) != 0)) {
          result.type_ = type_;
          to_bitField0_ |= 0x00000100;
        }
        if (((from_bitField0_ & 0x00000400) != 0)) {
          result.typeClassifier_ = typeClassifier_;
          to_bitField0_ |= 0x00000200;
        }
        if (((from_bitField0_ & 0x00000800) != 0)) {
          result.objectClass_ = objectClass_;
          to_bitField0_ |= 0x00000400;
        }
        if (((from_bitField0_ & 0x00001000) != 0)) {
          result.objectClassClassifier_ = objectClassClassifier_;
          to_bitField0_ |= 0x00000800;
        }
        if (((from_bitField0_ & 0x00002000) != 0)) {
          result.description_ = description_;
          to_bitField0_ |= 0x00001000;
        }
        if (((from_bitField0_ & 0x00004000) != 0)) {
          result.nature_ = nature_;
          to_bitField0_ |= 0x00002000;
        }
        if (((from_bitField0_ & 0x00008000) != 0)) {
          result.natureClassifier_ = natureClassifier_;
          to_bitField0_ |= 0x00004000;
        }
        if (((from_bitField0_ & 0x00010000) != 0)) {
          result.front_ = front_;
          to_bitField0_ |= 0x00008000;
        }
        if (((from_bitField0_ & 0x00020000) != 0)) {
          result.depth_ = depth_;
          to_bitField0_ |= 0x00010000;
        }
        if (((from_bitField0_ & 0x00040000) != 0)) {
          result.count_ = count_;
          to_bitField0_ |= 0x00020000;
        }
        // nrob moves from 0x100000 to 0x40000, two places, past the children ownership bit.
        if (((from_bitField0_ & 0x00100000) != 0)) {
          result.nrob_ = nrob_;
          to_bitField0_ |= 0x00040000;
        }
        if (((from_bitField0_ & 0x00200000) != 0)) {
          result.frontAngle_ = frontAngle_;
          // frontAngle moves from 0x200000 to 0x80000.
          to_bitField0_ |= 0x00080000;
        }
        // ORs into the result, which starts with no bits set.
        result.bitField0_ |= to_bitField0_;
      }

      @Override
      public Builder clone() {
        // Narrows the return type to Builder; the copy itself is done by the superclass.
        return super.clone();
      }
      /**
       * This override and the ones after it only narrow the return type to Builder for chaining;
       * the superclass's descriptor-based logic does the work.
       */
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
        // A MilitaryObject takes the typed merge below; any other message goes through the
        // superclass's descriptor-based merge.
        if (other instanceof MilitaryObject) {
          return mergeFrom((MilitaryObject)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merges other into this builder. Singular fields set in other overwrite these, id is merged
       * recursively, repeated fields are appended, and unknown fields are merged. For example, a
       * contour of [A] merged with [B, C] gives [A, B, C].
       */
      public Builder mergeFrom(MilitaryObject other) {
        // There is nothing to merge from the default instance.
        if (other == MilitaryObject.getDefaultInstance()) return this;
        if (other.hasId()) {
          // Merges the Uuid field by field rather than replacing it; see mergeId.
          mergeId(other.getId());
        }
        if (other.hasFormat()) {
          setFormat(other.getFormat());
        }
        if (contourBuilder_ == null) {
          // An empty list in other changes nothing and fires no change notification.
          if (!other.contour_.isEmpty()) {
            if (contour_.isEmpty()) {
              // When this builder's list is empty, other's immutable list is shared rather than
              // copied. The ownership bit is cleared, so the next change copies the list first.
              contour_ = other.contour_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              // Otherwise the list is made private and other's points are appended.
              ensureContourIsMutable();
              contour_.addAll(other.contour_);
            }
            onChanged();
          }
        } else {
          if (!other.contour_.isEmpty()) {
            // An empty field builder is thrown away and the shared list adopted instead, returning
            // to plain-list mode unless the library flag forces a field builder again.
            if (contourBuilder_.isEmpty()) {
              contourBuilder_.dispose();
              contourBuilder_ = null;
              contour_ = other.contour_;
              bitField0_ = (bitField0_ & ~0x00000004);
              contourBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getContourFieldBuilder() : null;
            } else {
              // A non-empty field builder gets other's points added as new entries.
              contourBuilder_.addAllMessages(other.contour_);
            }
          }
        }
        if (other.hasCountry()) {
          setCountry(other.getCountry());
        }
        if (other.hasCountryClassifier()) {
          // Copies the raw stored object, String or bytes, so no UTF-8 conversion happens during a
          // merge; the bit set is the builder's 0x10.
          countryClassifier_ = other.countryClassifier_;
          bitField0_ |= 0x00000010;
          onChanged();
        }
        if (other.hasAction()) {
          setAction(other.getAction());
        }
        if (other.hasActionClassifier()) {
          // Raw copy as above, builder bit 0x40.
          actionClassifier_ = other.actionClassifier_;
          bitField0_ |= 0x00000040;
          onChanged();
        }
        if (other.hasCovered()) {
          setCovered(other.getCovered());
        }
        if (other.hasCoveredClassifier()) {
          // Raw copy, builder bit 0x100.
          coveredClassifier_ = other.coveredClassifier_;
          bitField0_ |= 0x00000100;
          onChanged();
        }
        if (other.hasType()) {
          setType(other.getType());
        }
        if (other.hasTypeClassifier()) {
          // Raw copy, builder bit 0x400.
          typeClassifier_ = other.typeClassifier_;
          bitField0_ |= 0x00000400;
          onChanged();
        }
        if (other.hasObjectClass()) {
          // Raw copy, builder bit 0x800.
          objectClass_ = other.objectClass_;
          bitField0_ |= 0x00000800;
          onChanged();
        }
        if (other.hasObjectClassClassifier()) {
          // Raw copy, builder bit 0x1000.
          objectClassClassifier_ = other.objectClassClassifier_;
          bitField0_ |= 0x00001000;
          onChanged();
        }
        if (other.hasDescription()) {
          // Raw copy, builder bit 0x2000.
          description_ = other.description_;
          bitField0_ |= 0x00002000;
          onChanged();
        }
        if (other.hasNature()) {
          setNature(other.getNature());
        }
        if (other.hasNatureClassifier()) {
          // Raw copy, builder bit 0x8000.
          natureClassifier_ = other.natureClassifier_;
          bitField0_ |= 0x00008000;
          onChanged();
        }
        if (other.hasFront()) {
          setFront(other.getFront());
        }
        if (other.hasDepth()) {
          setDepth(other.getDepth());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        // Children follow the same share-or-append rules as contour, using ownership bit 0x80000.
        // Merged children are appended as new entries, not merged into existing ones.
        if (childrenBuilder_ == null) {
          if (!other.children_.isEmpty()) {
            if (children_.isEmpty()) {
              children_ = other.children_;
              bitField0_ = (bitField0_ & ~0x00080000);
            } else {
              ensureChildrenIsMutable();
              children_.addAll(other.children_);
            }
            onChanged();
          }
        } else {
          if (!other.children_.isEmpty()) {
            if (childrenBuilder_.isEmpty()) {
              childrenBuilder_.dispose();
              childrenBuilder_ = null;
              children_ = other.children_;
              bitField0_ = (bitField0_ & ~0x00080000);
              childrenBuilder_ = 
                com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getChildrenFieldBuilder() : null;
            } else {
              childrenBuilder_.addAllMessages(other.children_);
            }
          }
        }
        if (other.hasNrob()) {
          // Raw copy, builder bit 0x100000.
          nrob_ = other.nrob_;
          bitField0_ |= 0x00100000;
          onChanged();
        }
        if (other.hasFrontAngle()) {
          setFrontAngle(other.getFrontAngle());
        }
        // Unknown fields from other are merged into this builder's own.
        this.mergeUnknownFields(other.getUnknownFields());
        // Notifies a parent builder, if any, once for the whole merge.
        onChanged();
        return this;
      }

      /**
       * Same checks as the message's isInitialized, but recomputed on each call, because the
       * builder can still change.
       */
      @Override
      public final boolean isInitialized() {
        if (!hasId()) {
          return false;
        }
        if (!hasFormat()) {
          return false;
        }
        // getId may read from the field builder here, so a partly filled nested builder is checked
        // as well.
        if (!getId().isInitialized()) {
          return false;
        }
        for (int i = 0; i < getContourCount(); i++) {
          if (!getContour(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getChildrenCount(); i++) {
          if (!getChildren(i).isInitialized()) {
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
        // A null registry fails immediately instead of at the first nested message.
        if (extensionRegistry == null) {
          throw new NullPointerException();
        }
        try {
          boolean done = false;
          while (!done) {
            // Each tag is the field number shifted left by 3, with the wire type in the low bits:
            // 10 is field 1 as a length-delimited record, and 16 is field 2 as a varint.
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 at the end of the input, which ends the loop.
              case 0:
                done = true;
                break;
              case 10: {
                // Reads into the id field builder, switching id to field-builder mode. A second id
                // record on the wire merges into the first rather than replacing it.
                input.readMessage(
                    getIdFieldBuilder().getBuilder(),
                    extensionRegistry);
                bitField0_ |= 0x00000001;
                break;
              } // case 10
              case 16: {
                // Reads the enum as a raw varint before validating it.
                int tmpRaw = input.readEnum();
                Format tmpValue =
                    Format.forNumber(tmpRaw);
                if (tmpValue == null) {
                  // An unknown number, for example 7, is kept among the unknown fields and written
                  // again by writeTo, while format stays unset.
                  mergeUnknownVarintField(2, tmpRaw);
                } else {
                  format_ = tmpRaw;
                  // Only known numbers set format_ and builder bit 0x2.
                  bitField0_ |= 0x00000002;
                }
                break;
              } // case 16
              case 26: {
                // Tag 26, field 3. Each record is parsed into a complete point and appended, so
                // points keep their wire order.
                RdmpGeoData.Point m =
                    input.readMessage(
                        RdmpGeoData.Point.PARSER,
                        extensionRegistry);
                if (contourBuilder_ == null) {
                  ensureContourIsMutable();
                  contour_.add(m);
                } else {
                  contourBuilder_.addMessage(m);
                }
                break;
              } // case 26
              case 32: {
                // Tag 32, field 4, as a varint; the uint32 keeps its bit pattern in the int.
                // Builder bit 0x8.
                country_ = input.readUInt32();
                bitField0_ |= 0x00000008;
                break;
              } // case 32
              case 40: {
                // Tag 40, field 5; builder bit 0x20.
                action_ = input.readUInt32();
                bitField0_ |= 0x00000020;
                break;
              } // case 40
              case 48: {
                // Tag 48, field 6; builder bit 0x80.
                covered_ = input.readUInt32();
                bitField0_ |= 0x00000080;
                break;
              } // case 48
              case 56: {
                // Tag 56, field 7; builder bit 0x200.
                type_ = input.readUInt32();
                bitField0_ |= 0x00000200;
                break;
              } // case 56
              case 66: {
                // Tag 66, field 8. The bytes are kept raw and decoded only when a getter asks, so
                // invalid UTF-8 does not fail the parse.
                description_ = input.readBytes();
                bitField0_ |= 0x00002000;
                break;
              } // case 66
              case 72: {
                // Tag 72, field 9; builder bit 0x4000.
                nature_ = input.readUInt32();
                bitField0_ |= 0x00004000;
                break;
              } // case 72
              case 80: {
                // Tag 80, field 10; builder bit 0x10000.
                front_ = input.readUInt32();
                bitField0_ |= 0x00010000;
                break;
              } // case 80
              case 88: {
                // Tag 88, field 11; builder bit 0x20000.
                depth_ = input.readUInt32();
                bitField0_ |= 0x00020000;
                break;
              } // case 88
              case 96: {
                // Tag 96, field 12; builder bit 0x40000.
                count_ = input.readUInt32();
                bitField0_ |= 0x00040000;
                break;
              } // case 96
              case 106: {
                // Tag 106, field 13, kept as raw bytes; builder bit 0x8000.
                natureClassifier_ = input.readBytes();
                bitField0_ |= 0x00008000;
                break;
              } // case 106
              case 114: {
                // Tag 114, field 14, kept as raw bytes; builder bit 0x40.
                actionClassifier_ = input.readBytes();
                bitField0_ |= 0x00000040;
                break;
              } // case 114
              case 122: {
                // Tag 122, field 15, kept as raw bytes; builder bit 0x10.
                countryClassifier_ = input.readBytes();
                bitField0_ |= 0x00000010;
                break;
              } // case 122
              case 130: {
                // Tag 130, field 16, the first two-byte tag; builder bit 0x100.
                coveredClassifier_ = input.readBytes();
                bitField0_ |= 0x00000100;
                break;
              } // case 130
              case 138: {
                // Tag 138, field 17; builder bit 0x400.
                typeClassifier_ = input.readBytes();
                bitField0_ |= 0x00000400;
                break;
              } // case 138
              case 146: {
                // Tag 146, field 18; builder bit 0x800.
                objectClass_ = input.readBytes();
                bitField0_ |= 0x00000800;
                break;
              } // case 146
              case 154: {
                // Tag 154, field 19; builder bit 0x1000.
                objectClassClassifier_ = input.readBytes();
                bitField0_ |= 0x00001000;
                break;
              } // case 154
              case 162: {
                // Tag 162, field 20. Each child is parsed recursively through the same PARSER, so
                // nesting depth is bounded by the input stream's recursion limit.
                MilitaryObject m =
                    input.readMessage(
                        MilitaryObject.PARSER,
                        extensionRegistry);
                if (childrenBuilder_ == null) {
                  ensureChildrenIsMutable();
                  children_.add(m);
                } else {
                  childrenBuilder_.addMessage(m);
                }
                break;
              } // case 162
              case 170: {
                // Tag 170, field 21; builder bit 0x100000.
                nrob_ = input.readBytes();
                bitField0_ |= 0x00100000;
                break;
              } // case 170
              case 177: {
                // Tag 177 is field 22 with wire type 1, a fixed 64-bit value: 22 * 8 + 1 = 177.
                // Builder bit 0x200000.
                frontAngle_ = input.readDouble();
                bitField0_ |= 0x00200000;
                break;
              } // case 177
              default: {
                // Any other tag, including a known field sent with an unexpected wire type, is
                // stored as an unknown field. A false result marks an end-group tag and stops the
                // loop.
                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                  done = true; // was an endgroup tag
                }
                break;
              } // default:
            } // switch (tag)
          } // while (!done)
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // An exception that only wraps an IOException from the stream is rethrown as that
          // IOException.
          throw e.unwrapIOException();
        } finally {
          // Runs after a failure too, so a parent builder is told about the fields read before the
          // error. Those fields stay in this builder, which PARSER then builds partially.
          onChanged();
        } // finally
        return this;
      }
      /**
       * Builder presence mask, laid out differently from the message's mask. Bit 0x1 is id, 0x2
       * format, 0x4 contour list owned, 0x8 to 0x40000 the singular fields from country to count,
       * 0x80000 children list owned, 0x100000 nrob and 0x200000 frontAngle. An ownership bit means
       * the list is a private ArrayList that may be changed in place.
       */
      private int bitField0_;

      private RdmpUavIdentity.Uuid id_;
      /**
       * Once this field builder exists, it alone holds the id and id_ stays null, until clear or
       * clearId drops it.
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          RdmpUavIdentity.Uuid, RdmpUavIdentity.Uuid.Builder, RdmpUavIdentity.UuidOrBuilder> idBuilder_;
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       * @return Whether the id field is set.
       */
      public boolean hasId() {
        // Bit 0x1 is the same in both layouts.
        return ((bitField0_ & 0x00000001) != 0);
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       * @return The id.
       */
      public RdmpUavIdentity.Uuid getId() {
        // Reads from whichever holder is live; the field builder's getMessage builds the current
        // nested state.
        if (idBuilder_ == null) {
          return id_ == null ? RdmpUavIdentity.Uuid.getDefaultInstance() : id_;
        } else {
          return idBuilder_.getMessage();
        }
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       */
      public Builder setId(RdmpUavIdentity.Uuid value) {
        // In plain mode a null value fails here; in field-builder mode the value goes to
        // setMessage.
        if (idBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          id_ = value;
        } else {
          idBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       */
      public Builder setId(
          RdmpUavIdentity.Uuid.Builder builderForValue) {
        if (idBuilder_ == null) {
          // Builds the given builder now, so later changes to it do not reach this field.
          id_ = builderForValue.build();
        } else {
          idBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000001;
        onChanged();
        return this;
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       */
      public Builder mergeId(RdmpUavIdentity.Uuid value) {
        // Merges into the current id when one is set and is not the default instance: fields set
        // in value overwrite, and unset ones keep their old values. Otherwise value simply
        // replaces it; with no id yet, mergeId(u) stores u itself.
        if (idBuilder_ == null) {
          if (((bitField0_ & 0x00000001) != 0) &&
            id_ != null &&
            id_ != RdmpUavIdentity.Uuid.getDefaultInstance()) {
            // getIdBuilder switches id into field-builder mode and sets the presence bit before
            // merging.
            getIdBuilder().mergeFrom(value);
          } else {
            id_ = value;
          }
        } else {
          idBuilder_.mergeFrom(value);
        }
        if (id_ != null) {
          bitField0_ |= 0x00000001;
          onChanged();
        }
        return this;
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       */
      public Builder clearId() {
        // Clears the bit, drops the value and disposes any field builder, returning id to plain
        // mode.
        bitField0_ = (bitField0_ & ~0x00000001);
        id_ = null;
        if (idBuilder_ != null) {
          idBuilder_.dispose();
          idBuilder_ = null;
        }
        onChanged();
        return this;
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       */
      public RdmpUavIdentity.Uuid.Builder getIdBuilder() {
        // Marks id present as soon as the builder is requested, even if nothing is set on it, so
        // the built message has an id, possibly an incomplete one.
        bitField0_ |= 0x00000001;
        onChanged();
        return getIdFieldBuilder().getBuilder();
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       */
      public RdmpUavIdentity.UuidOrBuilder getIdOrBuilder() {
        // Returns the live nested builder's view when one exists, so callers see edits not yet
        // built.
        if (idBuilder_ != null) {
          return idBuilder_.getMessageOrBuilder();
        } else {
          return id_ == null ?
              RdmpUavIdentity.Uuid.getDefaultInstance() : id_;
        }
      }
      /**
       * <code>required .Rdmp.Uuid id = 1;</code>
       */
      private com.google.protobuf.SingleFieldBuilderV3<
          RdmpUavIdentity.Uuid, RdmpUavIdentity.Uuid.Builder, RdmpUavIdentity.UuidOrBuilder> 
          getIdFieldBuilder() {
        // Created on first need, seeded with the current id, the parent for change notifications
        // and the clean state.
        if (idBuilder_ == null) {
          idBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
              RdmpUavIdentity.Uuid, RdmpUavIdentity.Uuid.Builder, RdmpUavIdentity.UuidOrBuilder>(
                  getId(),
                  getParentForChildren(),
                  isClean());
          // From here on, idBuilder_ owns the value and id_ stays null.
          id_ = null;
        }
        return idBuilder_;
      }

      /**
       * Starts at 1, the Point number, matching the message's reading when format is unset.
       */
      private int format_ = 1;
      /**
       * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
       * @return Whether the format field is set.
       */
      public boolean hasFormat() {
        // Bit 0x2 is the same in both layouts.
        return ((bitField0_ & 0x00000002) != 0);
      }
      /**
       * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
       * @return The format.
       */
      public Format getFormat() {
        Format result = Format.forNumber(format_);
        return result == null ? Format.Point : result;
      }
      /**
       * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
       * @param value The format to set.
       * @return This builder for chaining.
       */
      public Builder setFormat(Format value) {
        // Null is rejected, so only real constants are stored and format_ stays a known number.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        // Stores the wire number, for example 4 for Group.
        format_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>required .Rdmp.MilitaryObject.Format format = 2;</code>
       * @return This builder for chaining.
       */
      public Builder clearFormat() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Back to 1, so getFormat reads Point again while hasFormat is false.
        format_ = 1;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list; bit 0x4 records whether it has been replaced by
       * a private ArrayList.
       */
      private java.util.List<RdmpGeoData.Point> contour_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write. Without bit 0x4, the current list, which may be shared with a built message
       * or another message, is copied into a new ArrayList before any change. Once the bit is set,
       * further calls do nothing.
       */
      private void ensureContourIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          contour_ = new java.util.ArrayList<RdmpGeoData.Point>(contour_);
          bitField0_ |= 0x00000004;
         }
      }

      /**
       * Once created, this is the only holder of the contour and contour_ stays null; every
       * accessor checks it first.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          RdmpGeoData.Point, RdmpGeoData.Point.Builder, RdmpGeoData.PointOrBuilder> contourBuilder_;

      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public java.util.List<RdmpGeoData.Point> getContourList() {
        if (contourBuilder_ == null) {
          // A read-only view of the current list object. A later copy-on-write replaces contour_,
          // and an earlier view keeps showing the old list.
          return java.util.Collections.unmodifiableList(contour_);
        } else {
          // In field-builder mode, the list comes from the nested builders.
          return contourBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public int getContourCount() {
        if (contourBuilder_ == null) {
          // Reads from whichever holder is live.
          return contour_.size();
        } else {
          return contourBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public RdmpGeoData.Point getContour(int index) {
        if (contourBuilder_ == null) {
          return contour_.get(index);
        } else {
          return contourBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder setContour(
          int index, RdmpGeoData.Point value) {
        if (contourBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContourIsMutable();
          // Replaces in place; an index outside the current size throws IndexOutOfBoundsException.
          contour_.set(index, value);
          onChanged();
        } else {
          contourBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder setContour(
          int index, RdmpGeoData.Point.Builder builderForValue) {
        if (contourBuilder_ == null) {
          ensureContourIsMutable();
          // Builds the given builder now, so later edits to it are not seen.
          contour_.set(index, builderForValue.build());
          onChanged();
        } else {
          contourBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder addContour(RdmpGeoData.Point value) {
        if (contourBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContourIsMutable();
          // Appends after the copy-on-write check; null is rejected in plain mode.
          contour_.add(value);
          onChanged();
        } else {
          contourBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder addContour(
          int index, RdmpGeoData.Point value) {
        if (contourBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContourIsMutable();
          // Inserts at index and shifts later points up; index may equal the size to append.
          contour_.add(index, value);
          onChanged();
        } else {
          contourBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder addContour(
          RdmpGeoData.Point.Builder builderForValue) {
        if (contourBuilder_ == null) {
          ensureContourIsMutable();
          // Appends a snapshot of the given builder.
          contour_.add(builderForValue.build());
          onChanged();
        } else {
          contourBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder addContour(
          int index, RdmpGeoData.Point.Builder builderForValue) {
        if (contourBuilder_ == null) {
          ensureContourIsMutable();
          // Inserts a snapshot of the given builder at index.
          contour_.add(index, builderForValue.build());
          onChanged();
        } else {
          contourBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder addAllContour(
          Iterable<? extends RdmpGeoData.Point> values) {
        if (contourBuilder_ == null) {
          ensureContourIsMutable();
          // Makes the list private, then lets the library helper append every element of values.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, contour_);
          onChanged();
        } else {
          contourBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder clearContour() {
        if (contourBuilder_ == null) {
          // Plain mode restores the shared empty list and clears the ownership bit; field-builder
          // mode empties the nested builder and keeps it.
          contour_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          contourBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public Builder removeContour(int index) {
        if (contourBuilder_ == null) {
          ensureContourIsMutable();
          // Removes the point and shifts later points down; an out-of-range index throws.
          contour_.remove(index);
          onChanged();
        } else {
          contourBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public RdmpGeoData.Point.Builder getContourBuilder(
          int index) {
        // Switches contour into field-builder mode and returns the live nested builder at that
        // index; edits to it show up in later builds.
        return getContourFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public RdmpGeoData.PointOrBuilder getContourOrBuilder(
          int index) {
        if (contourBuilder_ == null) {
          // In plain mode, returns the stored point itself.
          return contour_.get(index);  } else {
          return contourBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public java.util.List<? extends RdmpGeoData.PointOrBuilder> 
           getContourOrBuilderList() {
        if (contourBuilder_ != null) {
          // Field-builder mode exposes builders and messages together through the read-only
          // interface.
          return contourBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(contour_);
        }
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public RdmpGeoData.Point.Builder addContourBuilder() {
        // Appends a new, empty point builder and returns it; edits to it show up in later builds.
        return getContourFieldBuilder().addBuilder(
            RdmpGeoData.Point.getDefaultInstance());
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public RdmpGeoData.Point.Builder addContourBuilder(
          int index) {
        // Inserts an empty point builder at index.
        return getContourFieldBuilder().addBuilder(
            index, RdmpGeoData.Point.getDefaultInstance());
      }
      /**
       * <code>repeated .Rdmp.Point contour = 3;</code>
       */
      public java.util.List<RdmpGeoData.Point.Builder> 
           getContourBuilderList() {
        // Returns the list of nested builders, switching to field-builder mode if needed.
        return getContourFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          RdmpGeoData.Point, RdmpGeoData.Point.Builder, RdmpGeoData.PointOrBuilder> 
          getContourFieldBuilder() {
        if (contourBuilder_ == null) {
          // Seeds the field builder with the current list. Bit 0x4 tells it whether that list is
          // private to this builder or must be copied before it changes.
          contourBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              RdmpGeoData.Point, RdmpGeoData.Point.Builder, RdmpGeoData.PointOrBuilder>(
                  contour_,
                  ((bitField0_ & 0x00000004) != 0),
                  getParentForChildren(),
                  isClean());
          // From here on, contourBuilder_ is the only holder and contour_ stays null.
          contour_ = null;
        }
        return contourBuilder_;
      }

      /**
       * The same unsigned-in-signed storage as the message field.
       */
      private int country_ ;
      /**
       * <code>optional uint32 country = 4;</code>
       * @return Whether the country field is set.
       */
      public boolean hasCountry() {
        // Builder bit 0x8, moved to 0x4 in the built message.
        return ((bitField0_ & 0x00000008) != 0);
      }
      /**
       * <code>optional uint32 country = 4;</code>
       * @return The country.
       */
      public int getCountry() {
        return country_;
      }
      /**
       * <code>optional uint32 country = 4;</code>
       * @param value The country to set.
       * @return This builder for chaining.
       */
      public Builder setCountry(int value) {

        // No range check: every int is accepted, and a negative one is written as a large uint32;
        // for example, -1 becomes 4294967295.
        country_ = value;
        bitField0_ |= 0x00000008;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 country = 4;</code>
       * @return This builder for chaining.
       */
      public Builder clearCountry() {
        // Clears the bit and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00000008);
        country_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object countryClassifier_ = "";
      /**
       * <code>optional string countryClassifier = 15;</code>
       * @return Whether the countryClassifier field is set.
       */
      public boolean hasCountryClassifier() {
        // Builder bit 0x10, moved to 0x8 in the built message.
        return ((bitField0_ & 0x00000010) != 0);
      }
      /**
       * <code>optional string countryClassifier = 15;</code>
       * @return The countryClassifier.
       */
      public java.lang.String getCountryClassifier() {
        java.lang.Object ref = countryClassifier_;
        // Decodes stored bytes, caching the String only for valid UTF-8.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            countryClassifier_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string countryClassifier = 15;</code>
       * @return The bytes for countryClassifier.
       */
      public com.google.protobuf.ByteString
          getCountryClassifierBytes() {
        java.lang.Object ref = countryClassifier_;
        if (ref instanceof String) {
          // Encodes a String and caches the bytes in its place.
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          countryClassifier_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string countryClassifier = 15;</code>
       * @param value The countryClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setCountryClassifier(
          java.lang.String value) {
        // Null is rejected; any other String sets the bit, even one equal to the default.
        if (value == null) { throw new NullPointerException(); }
        countryClassifier_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }
      /**
       * <code>optional string countryClassifier = 15;</code>
       * @return This builder for chaining.
       */
      public Builder clearCountryClassifier() {
        // Resets to the default instance's value and clears the bit.
        countryClassifier_ = getDefaultInstance().getCountryClassifier();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }
      /**
       * <code>optional string countryClassifier = 15;</code>
       * @param value The bytes for countryClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setCountryClassifierBytes(
          com.google.protobuf.ByteString value) {
        // The bytes are stored without a UTF-8 check. Invalid bytes are written out unchanged, and
        // the String getters decode them without caching.
        if (value == null) { throw new NullPointerException(); }
        countryClassifier_ = value;
        bitField0_ |= 0x00000010;
        onChanged();
        return this;
      }

      private int action_ ;
      /**
       * <code>optional uint32 action = 5;</code>
       * @return Whether the action field is set.
       */
      public boolean hasAction() {
        // Builder bit 0x20; message bit 0x10.
        return ((bitField0_ & 0x00000020) != 0);
      }
      /**
       * <code>optional uint32 action = 5;</code>
       * @return The action.
       */
      public int getAction() {
        return action_;
      }
      /**
       * <code>optional uint32 action = 5;</code>
       * @param value The action to set.
       * @return This builder for chaining.
       */
      public Builder setAction(int value) {

        // Accepts any int, with no range check.
        action_ = value;
        bitField0_ |= 0x00000020;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 action = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearAction() {
        // Clears bit 0x20 and resets the value to 0.
        bitField0_ = (bitField0_ & ~0x00000020);
        action_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object actionClassifier_ = "";
      /**
       * <code>optional string actionClassifier = 14;</code>
       * @return Whether the actionClassifier field is set.
       */
      public boolean hasActionClassifier() {
        // Builder bit 0x40; message bit 0x20.
        return ((bitField0_ & 0x00000040) != 0);
      }
      /**
       * <code>optional string actionClassifier = 14;</code>
       * @return The actionClassifier.
       */
      public java.lang.String getActionClassifier() {
        java.lang.Object ref = actionClassifier_;
        // Same lazy decode as getCountryClassifier in this builder.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            actionClassifier_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string actionClassifier = 14;</code>
       * @return The bytes for actionClassifier.
       */
      public com.google.protobuf.ByteString
          getActionClassifierBytes() {
        java.lang.Object ref = actionClassifier_;
        // Caches the byte form.
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          actionClassifier_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string actionClassifier = 14;</code>
       * @param value The actionClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setActionClassifier(
          java.lang.String value) {
        // Rejects null; sets bit 0x40.
        if (value == null) { throw new NullPointerException(); }
        actionClassifier_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }
      /**
       * <code>optional string actionClassifier = 14;</code>
       * @return This builder for chaining.
       */
      public Builder clearActionClassifier() {
        // Resets to the default instance's value.
        actionClassifier_ = getDefaultInstance().getActionClassifier();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
        return this;
      }
      /**
       * <code>optional string actionClassifier = 14;</code>
       * @param value The bytes for actionClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setActionClassifierBytes(
          com.google.protobuf.ByteString value) {
        // Stores the bytes unchecked, as setCountryClassifierBytes does.
        if (value == null) { throw new NullPointerException(); }
        actionClassifier_ = value;
        bitField0_ |= 0x00000040;
        onChanged();
        return this;
      }

      private int covered_ ;
      /**
       * <code>optional uint32 covered = 6;</code>
       * @return Whether the covered field is set.
       */
      public boolean hasCovered() {
        // Builder bit 0x80; message bit 0x40.
        return ((bitField0_ & 0x00000080) != 0);
      }
      /**
       * <code>optional uint32 covered = 6;</code>
       * @return The covered.
       */
      public int getCovered() {
        return covered_;
      }
      /**
       * <code>optional uint32 covered = 6;</code>
       * @param value The covered to set.
       * @return This builder for chaining.
       */
      public Builder setCovered(int value) {

        // Accepts any int, stored as an unsigned bit pattern.
        covered_ = value;
        bitField0_ |= 0x00000080;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 covered = 6;</code>
       * @return This builder for chaining.
       */
      public Builder clearCovered() {
        // Clears bit 0x80 and zeroes the value.
        bitField0_ = (bitField0_ & ~0x00000080);
        covered_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object coveredClassifier_ = "";
      /**
       * <code>optional string coveredClassifier = 16;</code>
       * @return Whether the coveredClassifier field is set.
       */
      public boolean hasCoveredClassifier() {
        // Builder bit 0x100; message bit 0x80.
        return ((bitField0_ & 0x00000100) != 0);
      }
      /**
       * <code>optional string coveredClassifier = 16;</code>
       * @return The coveredClassifier.
       */
      public java.lang.String getCoveredClassifier() {
        java.lang.Object ref = coveredClassifier_;
        // Decodes, caching only valid UTF-8.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            coveredClassifier_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string coveredClassifier = 16;</code>
       * @return The bytes for coveredClassifier.
       */
      public com.google.protobuf.ByteString
          getCoveredClassifierBytes() {
        java.lang.Object ref = coveredClassifier_;
        // Caches the encoded bytes.
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          coveredClassifier_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string coveredClassifier = 16;</code>
       * @param value The coveredClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setCoveredClassifier(
          java.lang.String value) {
        // Rejects null; sets bit 0x100.
        if (value == null) { throw new NullPointerException(); }
        coveredClassifier_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }
      /**
       * <code>optional string coveredClassifier = 16;</code>
       * @return This builder for chaining.
       */
      public Builder clearCoveredClassifier() {
        // Back to the default instance's value.
        coveredClassifier_ = getDefaultInstance().getCoveredClassifier();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }
      /**
       * <code>optional string coveredClassifier = 16;</code>
       * @param value The bytes for coveredClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setCoveredClassifierBytes(
          com.google.protobuf.ByteString value) {
        // Bytes are stored without UTF-8 validation.
        if (value == null) { throw new NullPointerException(); }
        coveredClassifier_ = value;
        bitField0_ |= 0x00000100;
        onChanged();
        return this;
      }

      private int type_ ;
      /**
       * <code>optional uint32 type = 7;</code>
       * @return Whether the type field is set.
       */
      public boolean hasType() {
        // Builder bit 0x200; message bit 0x100.
        return ((bitField0_ & 0x00000200) != 0);
      }
      /**
       * <code>optional uint32 type = 7;</code>
       * @return The type.
       */
      public int getType() {
        return type_;
      }
      /**
       * <code>optional uint32 type = 7;</code>
       * @param value The type to set.
       * @return This builder for chaining.
       */
      public Builder setType(int value) {

        // Accepts any int.
        type_ = value;
        bitField0_ |= 0x00000200;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 type = 7;</code>
       * @return This builder for chaining.
       */
      public Builder clearType() {
        // Clears bit 0x200 and zeroes the value.
        bitField0_ = (bitField0_ & ~0x00000200);
        type_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object typeClassifier_ = "";
      /**
       * <code>optional string typeClassifier = 17;</code>
       * @return Whether the typeClassifier field is set.
       */
      public boolean hasTypeClassifier() {
        // Builder bit 0x400; message bit 0x200.
        return ((bitField0_ & 0x00000400) != 0);
      }
      /**
       * <code>optional string typeClassifier = 17;</code>
       * @return The typeClassifier.
       */
      public java.lang.String getTypeClassifier() {
        java.lang.Object ref = typeClassifier_;
        // Lazy decode, caching only valid text.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            typeClassifier_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string typeClassifier = 17;</code>
       * @return The bytes for typeClassifier.
       */
      public com.google.protobuf.ByteString
          getTypeClassifierBytes() {
        java.lang.Object ref = typeClassifier_;
        // Caches the bytes.
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          typeClassifier_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string typeClassifier = 17;</code>
       * @param value The typeClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setTypeClassifier(
          java.lang.String value) {
        // Rejects null; sets bit 0x400.
        if (value == null) { throw new NullPointerException(); }
        typeClassifier_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }
      /**
       * <code>optional string typeClassifier = 17;</code>
       * @return This builder for chaining.
       */
      public Builder clearTypeClassifier() {
        // Back to the default instance's value.
        typeClassifier_ = getDefaultInstance().getTypeClassifier();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }
      /**
       * <code>optional string typeClassifier = 17;</code>
       * @param value The bytes for typeClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setTypeClassifierBytes(
          com.google.protobuf.ByteString value) {
        // Unchecked bytes, as for the other classifier setters.
        if (value == null) { throw new NullPointerException(); }
        typeClassifier_ = value;
        bitField0_ |= 0x00000400;
        onChanged();
        return this;
      }

      private java.lang.Object objectClass_ = "";
      /**
       * <code>optional string objectClass = 18;</code>
       * @return Whether the objectClass field is set.
       */
      public boolean hasObjectClass() {
        // Builder bit 0x800; message bit 0x400.
        return ((bitField0_ & 0x00000800) != 0);
      }
      /**
       * <code>optional string objectClass = 18;</code>
       * @return The objectClass.
       */
      public java.lang.String getObjectClass() {
        java.lang.Object ref = objectClass_;
        // Lazy decode, caching only valid text.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            objectClass_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string objectClass = 18;</code>
       * @return The bytes for objectClass.
       */
      public com.google.protobuf.ByteString
          getObjectClassBytes() {
        java.lang.Object ref = objectClass_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          objectClass_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string objectClass = 18;</code>
       * @param value The objectClass to set.
       * @return This builder for chaining.
       */
      public Builder setObjectClass(
          java.lang.String value) {
        // Rejects null; the text's content is not checked.
        if (value == null) { throw new NullPointerException(); }
        objectClass_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }
      /**
       * <code>optional string objectClass = 18;</code>
       * @return This builder for chaining.
       */
      public Builder clearObjectClass() {
        // Back to the default instance's value.
        objectClass_ = getDefaultInstance().getObjectClass();
        bitField0_ = (bitField0_ & ~0x00000800);
        onChanged();
        return this;
      }
      /**
       * <code>optional string objectClass = 18;</code>
       * @param value The bytes for objectClass to set.
       * @return This builder for chaining.
       */
      public Builder setObjectClassBytes(
          com.google.protobuf.ByteString value) {
        // Bytes are stored without a UTF-8 check.
        if (value == null) { throw new NullPointerException(); }
        objectClass_ = value;
        bitField0_ |= 0x00000800;
        onChanged();
        return this;
      }

      private java.lang.Object objectClassClassifier_ = "";
      /**
       * <code>optional string objectClassClassifier = 19;</code>
       * @return Whether the objectClassClassifier field is set.
       */
      public boolean hasObjectClassClassifier() {
        // Builder bit 0x1000; message bit 0x800.
        return ((bitField0_ & 0x00001000) != 0);
      }
      /**
       * <code>optional string objectClassClassifier = 19;</code>
       * @return The objectClassClassifier.
       */
      public java.lang.String getObjectClassClassifier() {
        java.lang.Object ref = objectClassClassifier_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            objectClassClassifier_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string objectClassClassifier = 19;</code>
       * @return The bytes for objectClassClassifier.
       */
      public com.google.protobuf.ByteString
          getObjectClassClassifierBytes() {
        java.lang.Object ref = objectClassClassifier_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          objectClassClassifier_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string objectClassClassifier = 19;</code>
       * @param value The objectClassClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setObjectClassClassifier(
          java.lang.String value) {
        // Rejects null; sets bit 0x1000.
        if (value == null) { throw new NullPointerException(); }
        objectClassClassifier_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }
      /**
       * <code>optional string objectClassClassifier = 19;</code>
       * @return This builder for chaining.
       */
      public Builder clearObjectClassClassifier() {
        // Back to the default instance's value.
        objectClassClassifier_ = getDefaultInstance().getObjectClassClassifier();
        bitField0_ = (bitField0_ & ~0x00001000);
        onChanged();
        return this;
      }
      /**
       * <code>optional string objectClassClassifier = 19;</code>
       * @param value The bytes for objectClassClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setObjectClassClassifierBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        objectClassClassifier_ = value;
        bitField0_ |= 0x00001000;
        onChanged();
        return this;
      }

      private java.lang.Object description_ = "";
      /**
       * <code>optional string description = 8;</code>
       * @return Whether the description field is set.
       */
      public boolean hasDescription() {
        // Builder bit 0x2000; message bit 0x1000.
        return ((bitField0_ & 0x00002000) != 0);
      }
      /**
       * <code>optional string description = 8;</code>
       * @return The description.
       */
      public java.lang.String getDescription() {
        java.lang.Object ref = description_;
        // Lazy decode, caching only valid text.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            description_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string description = 8;</code>
       * @return The bytes for description.
       */
      public com.google.protobuf.ByteString
          getDescriptionBytes() {
        java.lang.Object ref = description_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          description_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string description = 8;</code>
       * @param value The description to set.
       * @return This builder for chaining.
       */
      public Builder setDescription(
          java.lang.String value) {
        // Rejects null and sets bit 0x2000; no length limit is applied.
        if (value == null) { throw new NullPointerException(); }
        description_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }
      /**
       * <code>optional string description = 8;</code>
       * @return This builder for chaining.
       */
      public Builder clearDescription() {
        // Back to the default instance's value.
        description_ = getDefaultInstance().getDescription();
        bitField0_ = (bitField0_ & ~0x00002000);
        onChanged();
        return this;
      }
      /**
       * <code>optional string description = 8;</code>
       * @param value The bytes for description to set.
       * @return This builder for chaining.
       */
      public Builder setDescriptionBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        description_ = value;
        bitField0_ |= 0x00002000;
        onChanged();
        return this;
      }

      private int nature_ ;
      /**
       * <code>optional uint32 nature = 9;</code>
       * @return Whether the nature field is set.
       */
      public boolean hasNature() {
        // Builder bit 0x4000; message bit 0x2000.
        return ((bitField0_ & 0x00004000) != 0);
      }
      /**
       * <code>optional uint32 nature = 9;</code>
       * @return The nature.
       */
      public int getNature() {
        return nature_;
      }
      /**
       * <code>optional uint32 nature = 9;</code>
       * @param value The nature to set.
       * @return This builder for chaining.
       */
      public Builder setNature(int value) {

        // Accepts any int.
        nature_ = value;
        bitField0_ |= 0x00004000;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 nature = 9;</code>
       * @return This builder for chaining.
       */
      public Builder clearNature() {
        bitField0_ = (bitField0_ & ~0x00004000);
        nature_ = 0;
        onChanged();
        return this;
      }

      private java.lang.Object natureClassifier_ = "";
      /**
       * <code>optional string natureClassifier = 13;</code>
       * @return Whether the natureClassifier field is set.
       */
      public boolean hasNatureClassifier() {
        // Builder bit 0x8000; message bit 0x4000.
        return ((bitField0_ & 0x00008000) != 0);
      }
      /**
       * <code>optional string natureClassifier = 13;</code>
       * @return The natureClassifier.
       */
      public java.lang.String getNatureClassifier() {
        java.lang.Object ref = natureClassifier_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            natureClassifier_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string natureClassifier = 13;</code>
       * @return The bytes for natureClassifier.
       */
      public com.google.protobuf.ByteString
          getNatureClassifierBytes() {
        java.lang.Object ref = natureClassifier_;
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          natureClassifier_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string natureClassifier = 13;</code>
       * @param value The natureClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setNatureClassifier(
          java.lang.String value) {
        // Rejects null; sets bit 0x8000.
        if (value == null) { throw new NullPointerException(); }
        natureClassifier_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }
      /**
       * <code>optional string natureClassifier = 13;</code>
       * @return This builder for chaining.
       */
      public Builder clearNatureClassifier() {
        natureClassifier_ = getDefaultInstance().getNatureClassifier();
        bitField0_ = (bitField0_ & ~0x00008000);
        onChanged();
        return this;
      }
      /**
       * <code>optional string natureClassifier = 13;</code>
       * @param value The bytes for natureClassifier to set.
       * @return This builder for chaining.
       */
      public Builder setNatureClassifierBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) { throw new NullPointerException(); }
        natureClassifier_ = value;
        bitField0_ |= 0x00008000;
        onChanged();
        return this;
      }

      private int front_ ;
      /**
       * <code>optional uint32 front = 10;</code>
       * @return Whether the front field is set.
       */
      public boolean hasFront() {
        // Builder bit 0x10000; message bit 0x8000.
        return ((bitField0_ & 0x00010000) != 0);
      }
      /**
       * <code>optional uint32 front = 10;</code>
       * @return The front.
       */
      public int getFront() {
        return front_;
      }
      /**
       * <code>optional uint32 front = 10;</code>
       * @param value The front to set.
       * @return This builder for chaining.
       */
      public Builder setFront(int value) {

        // Accepts any int, with no range check.
        front_ = value;
        bitField0_ |= 0x00010000;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 front = 10;</code>
       * @return This builder for chaining.
       */
      public Builder clearFront() {
        bitField0_ = (bitField0_ & ~0x00010000);
        front_ = 0;
        onChanged();
        return this;
      }

      private int depth_ ;
      /**
       * <code>optional uint32 depth = 11;</code>
       * @return Whether the depth field is set.
       */
      public boolean hasDepth() {
        // Builder bit 0x20000; message bit 0x10000.
        return ((bitField0_ & 0x00020000) != 0);
      }
      /**
       * <code>optional uint32 depth = 11;</code>
       * @return The depth.
       */
      public int getDepth() {
        return depth_;
      }
      /**
       * <code>optional uint32 depth = 11;</code>
       * @param value The depth to set.
       * @return This builder for chaining.
       */
      public Builder setDepth(int value) {

        // Accepts any int.
        depth_ = value;
        bitField0_ |= 0x00020000;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 depth = 11;</code>
       * @return This builder for chaining.
       */
      public Builder clearDepth() {
        bitField0_ = (bitField0_ & ~0x00020000);
        depth_ = 0;
        onChanged();
        return this;
      }

      private int count_ ;
      /**
       * <code>optional uint32 count = 12;</code>
       * @return Whether the count field is set.
       */
      public boolean hasCount() {
        // Builder bit 0x40000; message bit 0x20000. The next builder bit belongs to children
        // ownership.
        return ((bitField0_ & 0x00040000) != 0);
      }
      /**
       * <code>optional uint32 count = 12;</code>
       * @return The count.
       */
      public int getCount() {
        return count_;
      }
      /**
       * <code>optional uint32 count = 12;</code>
       * @param value The count to set.
       * @return This builder for chaining.
       */
      public Builder setCount(int value) {

        // Accepts any int.
        count_ = value;
        bitField0_ |= 0x00040000;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 count = 12;</code>
       * @return This builder for chaining.
       */
      public Builder clearCount() {
        bitField0_ = (bitField0_ & ~0x00040000);
        count_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared empty list; bit 0x80000 marks a private ArrayList.
       */
      private java.util.List<MilitaryObject> children_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write, like ensureContourIsMutable, using bit 0x80000.
       */
      private void ensureChildrenIsMutable() {
        if (!((bitField0_ & 0x00080000) != 0)) {
          children_ = new java.util.ArrayList<MilitaryObject>(children_);
          bitField0_ |= 0x00080000;
         }
      }

      /**
       * Once created, this is the sole holder of the children and children_ stays null.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          MilitaryObject, MilitaryObject.Builder, MilitaryObjectOrBuilder> childrenBuilder_;

      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public java.util.List<MilitaryObject> getChildrenList() {
        if (childrenBuilder_ == null) {
          // A read-only view of the current list object.
          return java.util.Collections.unmodifiableList(children_);
        } else {
          return childrenBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public int getChildrenCount() {
        if (childrenBuilder_ == null) {
          return children_.size();
        } else {
          return childrenBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public MilitaryObject getChildren(int index) {
        if (childrenBuilder_ == null) {
          return children_.get(index);
        } else {
          return childrenBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder setChildren(
          int index, MilitaryObject value) {
        if (childrenBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureChildrenIsMutable();
          // Replaces the child at index; an out-of-range index throws.
          children_.set(index, value);
          onChanged();
        } else {
          childrenBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder setChildren(
          int index, MilitaryObject.Builder builderForValue) {
        if (childrenBuilder_ == null) {
          ensureChildrenIsMutable();
          children_.set(index, builderForValue.build());
          onChanged();
        } else {
          childrenBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder addChildren(MilitaryObject value) {
        if (childrenBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureChildrenIsMutable();
          // Appends after copy-on-write; null is rejected.
          children_.add(value);
          onChanged();
        } else {
          childrenBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder addChildren(
          int index, MilitaryObject value) {
        if (childrenBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureChildrenIsMutable();
          // Inserts at index and shifts later children up.
          children_.add(index, value);
          onChanged();
        } else {
          childrenBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder addChildren(
          MilitaryObject.Builder builderForValue) {
        if (childrenBuilder_ == null) {
          ensureChildrenIsMutable();
          // Appends a built snapshot of the given builder.
          children_.add(builderForValue.build());
          onChanged();
        } else {
          childrenBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder addChildren(
          int index, MilitaryObject.Builder builderForValue) {
        if (childrenBuilder_ == null) {
          ensureChildrenIsMutable();
          children_.add(index, builderForValue.build());
          onChanged();
        } else {
          childrenBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder addAllChildren(
          Iterable<? extends MilitaryObject> values) {
        if (childrenBuilder_ == null) {
          ensureChildrenIsMutable();
          // Appends all values into the now-private list.
          com.google.protobuf.AbstractMessageLite.Builder.addAll(
              values, children_);
          onChanged();
        } else {
          childrenBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder clearChildren() {
        if (childrenBuilder_ == null) {
          // Plain mode restores the shared empty list; field-builder mode empties the nested
          // builder.
          children_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00080000);
          onChanged();
        } else {
          childrenBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public Builder removeChildren(int index) {
        if (childrenBuilder_ == null) {
          ensureChildrenIsMutable();
          // Removes the child and shifts later children down.
          children_.remove(index);
          onChanged();
        } else {
          childrenBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public MilitaryObject.Builder getChildrenBuilder(
          int index) {
        // Returns a live nested builder for the child, switching to field-builder mode; edits to
        // it appear in later builds of this builder.
        return getChildrenFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public MilitaryObjectOrBuilder getChildrenOrBuilder(
          int index) {
        if (childrenBuilder_ == null) {
          // In plain mode, returns the stored child itself.
          return children_.get(index);  } else {
          return childrenBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public java.util.List<? extends MilitaryObjectOrBuilder> 
           getChildrenOrBuilderList() {
        if (childrenBuilder_ != null) {
          // Field-builder mode view that mixes built children and builders.
          return childrenBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(children_);
        }
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public MilitaryObject.Builder addChildrenBuilder() {
        // Appends an empty child builder and returns it. Since the child is itself a
        // MilitaryObject builder, nested trees can be built in place.
        return getChildrenFieldBuilder().addBuilder(
            MilitaryObject.getDefaultInstance());
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public MilitaryObject.Builder addChildrenBuilder(
          int index) {
        // Inserts an empty child builder at index.
        return getChildrenFieldBuilder().addBuilder(
            index, MilitaryObject.getDefaultInstance());
      }
      /**
       * <code>repeated .Rdmp.MilitaryObject children = 20;</code>
       */
      public java.util.List<MilitaryObject.Builder> 
           getChildrenBuilderList() {
        // Returns the nested builders, switching to field-builder mode if needed.
        return getChildrenFieldBuilder().getBuilderList();
      }
      private com.google.protobuf.RepeatedFieldBuilderV3<
          MilitaryObject, MilitaryObject.Builder, MilitaryObjectOrBuilder> 
          getChildrenFieldBuilder() {
        if (childrenBuilder_ == null) {
          // Seeds the field builder with the current list and ownership bit 0x80000.
          childrenBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
              MilitaryObject, MilitaryObject.Builder, MilitaryObjectOrBuilder>(
                  children_,
                  ((bitField0_ & 0x00080000) != 0),
                  getParentForChildren(),
                  isClean());
          // children_ stays null from here on.
          children_ = null;
        }
        return childrenBuilder_;
      }

      private java.lang.Object nrob_ = "";
      /**
       * <code>optional string nrob = 21;</code>
       * @return Whether the nrob field is set.
       */
      public boolean hasNrob() {
        // Builder bit 0x100000; message bit 0x40000.
        return ((bitField0_ & 0x00100000) != 0);
      }
      /**
       * <code>optional string nrob = 21;</code>
       * @return The nrob.
       */
      public java.lang.String getNrob() {
        java.lang.Object ref = nrob_;
        // Lazy decode, caching only valid text.
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            nrob_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * <code>optional string nrob = 21;</code>
       * @return The bytes for nrob.
       */
      public com.google.protobuf.ByteString
          getNrobBytes() {
        java.lang.Object ref = nrob_;
        // Caches the bytes.
        if (ref instanceof String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          nrob_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * <code>optional string nrob = 21;</code>
       * @param value The nrob to set.
       * @return This builder for chaining.
       */
      public Builder setNrob(
          java.lang.String value) {
        // Rejects null; sets bit 0x100000.
        if (value == null) { throw new NullPointerException(); }
        nrob_ = value;
        bitField0_ |= 0x00100000;
        onChanged();
        return this;
      }
      /**
       * <code>optional string nrob = 21;</code>
       * @return This builder for chaining.
       */
      public Builder clearNrob() {
        // Back to the default instance's value.
        nrob_ = getDefaultInstance().getNrob();
        bitField0_ = (bitField0_ & ~0x00100000);
        onChanged();
        return this;
      }
      /**
       * <code>optional string nrob = 21;</code>
       * @param value The bytes for nrob to set.
       * @return This builder for chaining.
       */
      public Builder setNrobBytes(
          com.google.protobuf.ByteString value) {
        // Bytes are stored without UTF-8 validation.
        if (value == null) { throw new NullPointerException(); }
        nrob_ = value;
        bitField0_ |= 0x00100000;
        onChanged();
        return this;
      }

      private double frontAngle_ ;
      /**
       * <code>optional double frontAngle = 22;</code>
       * @return Whether the frontAngle field is set.
       */
      public boolean hasFrontAngle() {
        // Builder bit 0x200000; message bit 0x80000.
        return ((bitField0_ & 0x00200000) != 0);
      }
      /**
       * <code>optional double frontAngle = 22;</code>
       * @return The frontAngle.
       */
      public double getFrontAngle() {
        return frontAngle_;
      }
      /**
       * <code>optional double frontAngle = 22;</code>
       * @param value The frontAngle to set.
       * @return This builder for chaining.
       */
      public Builder setFrontAngle(double value) {

        // Any double, including NaN and infinities, is stored as is.
        frontAngle_ = value;
        bitField0_ |= 0x00200000;
        onChanged();
        return this;
      }
      /**
       * <code>optional double frontAngle = 22;</code>
       * @return This builder for chaining.
       */
      public Builder clearFrontAngle() {
        bitField0_ = (bitField0_ & ~0x00200000);
        // Clears the bit and resets the value to 0.0.
        frontAngle_ = 0D;
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:Rdmp.MilitaryObject)
    }

    // @@protoc_insertion_point(class_scope:Rdmp.MilitaryObject)
    private static final MilitaryObject DEFAULT_INSTANCE;
    static {
      // Built once, when the class is initialized, with the blank constructor: every field is
      // unset, format reads Point and the lists are empty.
      DEFAULT_INSTANCE = new MilitaryObject();
    }

    public static MilitaryObject getDefaultInstance() {
      // Shared immutable instance; newBuilder starts from it, and getDefaultInstanceForType
      // returns it.
      return DEFAULT_INSTANCE;
    }

    /**
     * Single shared parser. parsePartialFrom fills a fresh builder and returns buildPartial
     * without the required-field check; the public parse entry points apply that check on top.
     */
    @Deprecated
    public static final com.google.protobuf.Parser<MilitaryObject>
        PARSER = new com.google.protobuf.AbstractParser<MilitaryObject>() {
      @Override
      public MilitaryObject parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Creates a new builder per call, so the shared parser keeps no state between calls.
        Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // On malformed input, the exception carries whatever was parsed so far, built partially.
          throw e.setUnfinishedMessage(builder.buildPartial());
        } catch (com.google.protobuf.UninitializedMessageException e) {
          // Converts an uninitialized-message error into the parse exception type, keeping the
          // partial result.
          throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
        } catch (java.io.IOException e) {
          // Wraps any other IOException the same way.
          throw new com.google.protobuf.InvalidProtocolBufferException(e)
              .setUnfinishedMessage(builder.buildPartial());
        }
        // No required-field check here.
        return builder.buildPartial();
      }
    };

    public static com.google.protobuf.Parser<MilitaryObject> parser() {
      // Returns the same shared PARSER.
      return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<MilitaryObject> getParserForType() {
      // Lets generic code reach this type's parser through an instance.
      return PARSER;
    }

    @Override
    public MilitaryObject getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Descriptor of the message, filled once by the static block below.
   */
  private static final com.google.protobuf.Descriptors.Descriptor
    internal_static_Rdmp_MilitaryObject_descriptor;
  /**
   * Reflection table paired with that descriptor and made ready on first use.
   */
  private static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_Rdmp_MilitaryObject_fieldAccessorTable;

  /**
   * File-level descriptor from which the message and enum descriptors are looked up.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized descriptor for the whole file, held as an escaped string literal split into
    // pieces; it is only handed to the library below.
    String[] descriptorData = {
      "\n\024MilitaryObject.proto\022\004Rdmp\032\rGeoData.pro" +
      "to\032\021UavIdentity.proto\"\274\004\n\016MilitaryObject" +
      "\022\026\n\002id\030\001 \002(\0132\n.Rdmp.Uuid\022+\n\006format\030\002 \002(\016" +
      "2\033.Rdmp.MilitaryObject.Format\022\034\n\007contour" +
      "\030\003 \003(\0132\013.Rdmp.Point\022\017\n\007country\030\004 \001(\r\022\031\n\021" +
      "countryClassifier\030\017 \001(\t\022\016\n\006action\030\005 \001(\r\022" +
      "\030\n\020actionClassifier\030\016 \001(\t\022\017\n\007covered\030\006 \001" +
      "(\r\022\031\n\021coveredClassifier\030\020 \001(\t\022\014\n\004type\030\007 " +
      "\001(\r\022\026\n\016typeClassifier\030\021 \001(\t\022\023\n\013objectCla" +
      "ss\030\022 \001(\t\022\035\n\025objectClassClassifier\030\023 \001(\t\022\023" +
      "\n\013description\030\010 \001(\t\022\016\n\006nature\030\t \001(\r\022\030\n\020n" +
      "atureClassifier\030\r \001(\t\022\r\n\005front\030\n \001(\r\022\r\n\005" +
      "depth\030\013 \001(\r\022\r\n\005count\030\014 \001(\r\022&\n\010children\030\024" +
      " \003(\0132\024.Rdmp.MilitaryObject\022\014\n\004nrob\030\025 \001(\t\022" +
      "\022\n\nfrontAngle\030\026 \001(\001\"5\n\006Format\022\t\n\005Point\020\001" +
      "\022\n\n\006Linear\020\002\022\t\n\005Areal\020\003\022\t\n\005Group\020\004B!\n\013ru." +
      "stc.rdmpB\022RdmpMilitaryObject"
    };
    // Builds the file descriptor from that data, resolving references against the RdmpGeoData and
    // RdmpUavIdentity descriptors, which are therefore loaded first.
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          RdmpGeoData.getDescriptor(),
          RdmpUavIdentity.getDescriptor(),
        });
    // MilitaryObject is taken as the first message type of the file.
    internal_static_Rdmp_MilitaryObject_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Pairs the descriptor with camel-case field names in declaration order. The table matches
    // each name to a field by position and uses it to find that field's accessor methods, so a new
    // field needs its name added here at the matching position.
    internal_static_Rdmp_MilitaryObject_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_Rdmp_MilitaryObject_descriptor,
        new String[] { "Id", "Format", "Contour", "Country", "CountryClassifier", "Action", "ActionClassifier", "Covered", "CoveredClassifier", "Type", "TypeClassifier", "ObjectClass", "ObjectClassClassifier", "Description", "Nature", "NatureClassifier", "Front", "Depth", "Count", "Children", "Nrob", "FrontAngle", });
    RdmpGeoData.getDescriptor();
    RdmpUavIdentity.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
