/*
 * Holds two lists of nested Thrift structs, one of BrushUnitThrift and one of BrushWrongLogThrift,
 * and reads and writes them through Thrift's standard encoding (tagged fields ended by a stop
 * marker) or its tuple encoding (a bitset followed by bare values). read and write look up a
 * scheme factory in the static schemes map by the protocol's scheme class. They then hand off to a
 * nested scheme that walks each list and calls every element's own read or write. A list counts as
 * set only when it is non-null; copying, equality, hashing, ordering and both encodings all branch
 * on that rule. Java serialization is routed through the compact protocol rather than default
 * field serialization.
 */
package com.zalrotia.grapes.wordmodule.bean.sync;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class BrushSyncThrift implements Serializable, Cloneable, Comparable<BrushSyncThrift>, TBase<BrushSyncThrift, BrushSyncThrift._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("BrushSyncThrift");

  /**
   * These descriptors supply the name, wire type and id written in each field header by the
   * standard scheme; on reading, fields are matched by numeric id alone, so ids 1 and 2 must stay
   * stable while names could change.
   */
  private static final TField UNIT_LIST_FIELD_DESC = new TField("unitList", TType.LIST, (short)1);
  private static final TField WRONG_LOG_LIST_FIELD_DESC = new TField("wrongLogList", TType.LIST, (short)2);

  /**
   * Keyed by the class a protocol returns from getScheme(); only the standard and tuple schemes
   * are registered, so read and write work only with protocols that report one of these two.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new BrushSyncStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BrushSyncTupleSchemeFactory());
  }

  /**
   * Both fields are public and nullable; null is the sole marker of "unset", so there is no
   * separate isset bitfield to keep in sync.
   */
  public List<BrushUnitThrift> unitList;
  public List<BrushWrongLogThrift> wrongLogList;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    UNIT_LIST((short)1, "unitList"),
    WRONG_LOG_LIST((short)2, "wrongLogList");

    /**
     * Filled once in the static block below from every enum constant, so findByName costs one map
     * lookup.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any id other than 1 or 2 yields null; fieldForId relies on this to report unknown ids.
      switch(fieldId) {
        case 1: // UNIT_LIST
          return UNIT_LIST;
        case 2: // WRONG_LOG_LIST
          return WRONG_LOG_LIST;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Both fields use DEFAULT requirement, so neither is mandatory and validate has nothing to
   * enforce; the map is also registered globally so Thrift's metadata lookups can find it by
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.UNIT_LIST, new FieldMetaData("unitList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, BrushUnitThrift.class))));
    tmpMap.put(_Fields.WRONG_LOG_LIST, new FieldMetaData("wrongLogList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, BrushWrongLogThrift.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(BrushSyncThrift.class, metaDataMap);
  }

  public BrushSyncThrift() {
  }

  /**
   * Stores the given list references as they are, so later changes by the caller to those lists
   * show through this struct.
   */
  public BrushSyncThrift(
    List<BrushUnitThrift> unitList,
    List<BrushWrongLogThrift> wrongLogList)
  {
    this();
    this.unitList = unitList;
    this.wrongLogList = wrongLogList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BrushSyncThrift(BrushSyncThrift other) {
    // Each element is copied with its own copy constructor into a new ArrayList, so the copy
    // shares no lists or elements with other; an unset list stays null in the copy.
    if (other.isSetUnitList()) {
      List<BrushUnitThrift> __this__unitList = new ArrayList<BrushUnitThrift>(other.unitList.size());
      for (BrushUnitThrift other_element : other.unitList) {
        __this__unitList.add(new BrushUnitThrift(other_element));
      }
      this.unitList = __this__unitList;
    }
    if (other.isSetWrongLogList()) {
      List<BrushWrongLogThrift> __this__wrongLogList = new ArrayList<BrushWrongLogThrift>(other.wrongLogList.size());
      for (BrushWrongLogThrift other_element : other.wrongLogList) {
        __this__wrongLogList.add(new BrushWrongLogThrift(other_element));
      }
      this.wrongLogList = __this__wrongLogList;
    }
  }

  public BrushSyncThrift deepCopy() {
    return new BrushSyncThrift(this);
  }

  /**
   * Returns both fields to the unset state, the same state the no-argument constructor leaves.
   */
  @Override
  public void clear() {
    this.unitList = null;
    this.wrongLogList = null;
  }

  /**
   * Returns 0 both for an unset list and for an empty one; use isSetUnitList to tell them apart.
   */
  public int getUnitListSize() {
    return (this.unitList == null) ? 0 : this.unitList.size();
  }

  /**
   * Gives null, not an empty iterator, when the list is unset, so callers must check before
   * iterating.
   */
  public java.util.Iterator<BrushUnitThrift> getUnitListIterator() {
    return (this.unitList == null) ? null : this.unitList.iterator();
  }

  /**
   * Creates the list on first use, so adding one element also makes the field set.
   */
  public void addToUnitList(BrushUnitThrift elem) {
    if (this.unitList == null) {
      this.unitList = new ArrayList<BrushUnitThrift>();
    }
    this.unitList.add(elem);
  }

  public List<BrushUnitThrift> getUnitList() {
    return this.unitList;
  }

  /**
   * Returns this so calls can be chained; passing null is the same as unsetUnitList.
   */
  public BrushSyncThrift setUnitList(List<BrushUnitThrift> unitList) {
    this.unitList = unitList;
    return this;
  }

  public void unsetUnitList() {
    this.unitList = null;
  }

  /** Returns true if field unitList is set (has been assigned a value) and false otherwise */
  public boolean isSetUnitList() {
    return this.unitList != null;
  }

  /**
   * Passing true has no effect, because a list is set only by assigning it; the read methods
   * therefore assign the list first and call this afterwards.
   */
  public void setUnitListIsSet(boolean value) {
    if (!value) {
      this.unitList = null;
    }
  }

  public int getWrongLogListSize() {
    return (this.wrongLogList == null) ? 0 : this.wrongLogList.size();
  }

  public java.util.Iterator<BrushWrongLogThrift> getWrongLogListIterator() {
    return (this.wrongLogList == null) ? null : this.wrongLogList.iterator();
  }

  /**
   * Same lazy creation as addToUnitList: the first element allocates the list and marks the field
   * set.
   */
  public void addToWrongLogList(BrushWrongLogThrift elem) {
    if (this.wrongLogList == null) {
      this.wrongLogList = new ArrayList<BrushWrongLogThrift>();
    }
    this.wrongLogList.add(elem);
  }

  public List<BrushWrongLogThrift> getWrongLogList() {
    return this.wrongLogList;
  }

  public BrushSyncThrift setWrongLogList(List<BrushWrongLogThrift> wrongLogList) {
    this.wrongLogList = wrongLogList;
    return this;
  }

  public void unsetWrongLogList() {
    this.wrongLogList = null;
  }

  /** Returns true if field wrongLogList is set (has been assigned a value) and false otherwise */
  public boolean isSetWrongLogList() {
    return this.wrongLogList != null;
  }

  /**
   * As with setUnitListIsSet, only false changes anything, by clearing the list.
   */
  public void setWrongLogListIsSet(boolean value) {
    if (!value) {
      this.wrongLogList = null;
    }
  }

  /**
   * The value is cast without checking element types, so a list of the wrong element type is only
   * caught when an element is later used.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case UNIT_LIST:
      if (value == null) {
        unsetUnitList();
      } else {
        setUnitList((List<BrushUnitThrift>)value);
      }
      break;

    case WRONG_LOG_LIST:
      if (value == null) {
        unsetWrongLogList();
      } else {
        setWrongLogList((List<BrushWrongLogThrift>)value);
      }
      break;

    }
  }

  /**
   * Returns the live list reference or null; the trailing throw is reached only for a field
   * constant without a case here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case UNIT_LIST:
      return getUnitList();

    case WRONG_LOG_LIST:
      return getWrongLogList();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front instead of failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case UNIT_LIST:
      return isSetUnitList();
    case WRONG_LOG_LIST:
      return isSetWrongLogList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BrushSyncThrift)
      return this.equals((BrushSyncThrift)that);
    return false;
  }

  public boolean equals(BrushSyncThrift that) {
    if (that == null)
      return false;

    // Presence is compared before content, so an unset list never equals an empty one: null
    // against an empty ArrayList gives false here and true for the other side, and the method
    // returns false.
    boolean this_present_unitList = true && this.isSetUnitList();
    boolean that_present_unitList = true && that.isSetUnitList();
    if (this_present_unitList || that_present_unitList) {
      if (!(this_present_unitList && that_present_unitList))
        return false;
      // List.equals compares element by element in order, using each element's own equals.
      if (!this.unitList.equals(that.unitList))
        return false;
    }

    boolean this_present_wrongLogList = true && this.isSetWrongLogList();
    boolean that_present_wrongLogList = true && that.isSetWrongLogList();
    if (this_present_wrongLogList || that_present_wrongLogList) {
      if (!(this_present_wrongLogList && that_present_wrongLogList))
        return false;
      if (!this.wrongLogList.equals(that.wrongLogList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each presence flag goes into the hash along with the list, matching equals: two structs with
    // both lists unset both hash the list [false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_unitList = true && (isSetUnitList());
    list.add(present_unitList);
    if (present_unitList)
      list.add(unitList);

    boolean present_wrongLogList = true && (isSetWrongLogList());
    list.add(present_wrongLogList);
    if (present_wrongLogList)
      list.add(wrongLogList);

    return list.hashCode();
  }

  @Override
  public int compareTo(BrushSyncThrift other) {
    // Objects of different classes are ordered by class name; within this class, fields are
    // compared in id order and the first difference decides.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct with unitList unset sorts before one
    // where it is set, whatever the other's contents.
    lastComparison = Boolean.valueOf(isSetUnitList()).compareTo(other.isSetUnitList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUnitList()) {
      // Reached only when both lists are set, since unequal presence already returned above;
      // TBaseHelper then compares the two lists.
      lastComparison = TBaseHelper.compareTo(this.unitList, other.unitList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWrongLogList()).compareTo(other.isSetWrongLogList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWrongLogList()) {
      lastComparison = TBaseHelper.compareTo(this.wrongLogList, other.wrongLogList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol picks the encoding: the scheme class it reports selects the factory, and a
    // fresh scheme fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("BrushSyncThrift(");

    sb.append("unitList:");
    if (this.unitList == null) {
      sb.append("null");
    } else {
      sb.append(this.unitList);
    }
    sb.append(", ");
    sb.append("wrongLogList:");
    if (this.wrongLogList == null) {
      sb.append("null");
    } else {
      sb.append(this.wrongLogList);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  /**
   * Java serialization writes this struct as compact-protocol bytes on the object stream, and a
   * TException is wrapped in IOException to fit the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Rebuilds the fields from compact-protocol bytes on the stream, the mirror of writeObject; both
   * must use the same protocol or the bytes will not parse.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class BrushSyncStandardSchemeFactory implements SchemeFactory {
    public BrushSyncStandardScheme getScheme() {
      return new BrushSyncStandardScheme();
    }
  }

  private static class BrushSyncStandardScheme extends StandardScheme<BrushSyncThrift> {

    /**
     * Loops over field headers until the STOP marker; a known id with an unexpected type, or an
     * unknown id, is skipped rather than rejected, so data carrying extra fields still reads.
     */
    public void read(TProtocol iprot, BrushSyncThrift struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // UNIT_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list8 = iprot.readListBegin();
                // The list is presized from the count on the wire, and each element decodes itself
                // by reading from the same protocol in turn.
                struct.unitList = new ArrayList<BrushUnitThrift>(_list8.size);
                BrushUnitThrift _elem9;
                for (int _i10 = 0; _i10 < _list8.size; ++_i10)
                {
                  _elem9 = new BrushUnitThrift();
                  _elem9.read(iprot);
                  struct.unitList.add(_elem9);
                }
                iprot.readListEnd();
              }
              // Called after the list is assigned, since a true argument alone would not mark the
              // field set.
              struct.setUnitListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // WRONG_LOG_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList _list11 = iprot.readListBegin();
                struct.wrongLogList = new ArrayList<BrushWrongLogThrift>(_list11.size);
                BrushWrongLogThrift _elem12;
                for (int _i13 = 0; _i13 < _list11.size; ++_i13)
                {
                  _elem12 = new BrushWrongLogThrift();
                  _elem12.read(iprot);
                  struct.wrongLogList.add(_elem12);
                }
                iprot.readListEnd();
              }
              struct.setWrongLogListIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are consumed with skip so the next readFieldBegin starts at a real
            // header.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after all fields are read so checks would see the complete struct; with no required
      // fields it currently accepts anything.
      struct.validate();
    }

    /**
     * A null list is left out of the output entirely, while an empty list is written with a count
     * of 0, so unset and empty stay distinct after a round trip.
     */
    public void write(TProtocol oprot, BrushSyncThrift struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.unitList != null) {
        oprot.writeFieldBegin(UNIT_LIST_FIELD_DESC);
        {
          // The list header records element type STRUCT and the count, which the reader uses to
          // know how many elements follow.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.unitList.size()));
          for (BrushUnitThrift _iter14 : struct.unitList)
          {
            _iter14.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.wrongLogList != null) {
        oprot.writeFieldBegin(WRONG_LOG_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.wrongLogList.size()));
          for (BrushWrongLogThrift _iter15 : struct.wrongLogList)
          {
            _iter15.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would try to read
      // past the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BrushSyncTupleSchemeFactory implements SchemeFactory {
    public BrushSyncTupleScheme getScheme() {
      return new BrushSyncTupleScheme();
    }
  }

  private static class BrushSyncTupleScheme extends TupleScheme<BrushSyncThrift> {

    @Override
    public void write(TProtocol prot, BrushSyncThrift struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks unitList and bit 1 marks wrongLogList; writeBitSet is given a width of 2.
      // Unlike the standard scheme, no field ids or types are written, so reader and writer must
      // agree on field order.
      BitSet optionals = new BitSet();
      if (struct.isSetUnitList()) {
        optionals.set(0);
      }
      if (struct.isSetWrongLogList()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetUnitList()) {
        {
          // Example: with only wrongLogList set and three entries, the output is the bitset with
          // only bit 1 set, then the count 3, then the three elements back to back.
          oprot.writeI32(struct.unitList.size());
          for (BrushUnitThrift _iter16 : struct.unitList)
          {
            _iter16.write(oprot);
          }
        }
      }
      if (struct.isSetWrongLogList()) {
        {
          oprot.writeI32(struct.wrongLogList.size());
          for (BrushWrongLogThrift _iter17 : struct.wrongLogList)
          {
            _iter17.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, BrushSyncThrift struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read in exactly the order write used: the 2-bit set first, then each present list's
      // count and elements in field order.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // The TList is built only to carry the count read from the wire, since the tuple
          // encoding writes no list header.
          TList _list18 = new TList(TType.STRUCT, iprot.readI32());
          struct.unitList = new ArrayList<BrushUnitThrift>(_list18.size);
          BrushUnitThrift _elem19;
          for (int _i20 = 0; _i20 < _list18.size; ++_i20)
          {
            _elem19 = new BrushUnitThrift();
            _elem19.read(iprot);
            struct.unitList.add(_elem19);
          }
        }
        struct.setUnitListIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList _list21 = new TList(TType.STRUCT, iprot.readI32());
          struct.wrongLogList = new ArrayList<BrushWrongLogThrift>(_list21.size);
          BrushWrongLogThrift _elem22;
          for (int _i23 = 0; _i23 < _list21.size; ++_i23)
          {
            _elem22 = new BrushWrongLogThrift();
            _elem22.read(iprot);
            struct.wrongLogList.add(_elem22);
          }
        }
        // Marks the field after the list is filled, matching the order used for unitList above.
        struct.setWrongLogListIsSet(true);
      }
    }
  }

}
