/*
 * Holds one record of five numbers (three 64-bit ids, a 32-bit frequency and a 64-bit time) and
 * moves it to and from Thrift protocols. Each value is a public field, paired with a bit in one
 * shared byte that records whether it was assigned; setters, unsetters, clear and both readers
 * keep value and bit in step. read and write pick a scheme by the protocol's scheme class. The
 * standard scheme writes tagged fields and skips unknown or mistyped ones. The tuple scheme writes
 * a 5-bit presence mask, then only the assigned values. Java serialization goes through the
 * compact protocol, and static metadata describes each field for Thrift reflection.
 */
package com.zalrotia.grapes.wordmodule.bean.sync;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

@SuppressWarnings("all")
public class BrushUnitThrift implements Serializable, Cloneable, Comparable<BrushUnitThrift>, TBase<BrushUnitThrift, BrushUnitThrift._Fields> {
    /**
     * Struct name that the standard scheme passes to writeStructBegin.
     */
    private static final TStruct STRUCT_DESC = new TStruct("BrushUnitThrift");
    /**
     * Each descriptor pairs a wire name with a wire type and field id; the ids and types must
     * agree with _Fields and with the case labels and type checks in the standard read, or values
     * written by one side are skipped by the other.
     */
    private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
    private static final TField VOLUME_ID_FIELD_DESC = new TField("volumeId", TType.I64, (short)2);
    private static final TField UNIT_ID_FIELD_DESC = new TField("unitId", TType.I64, (short)3);
    private static final TField FREQUENCY_FIELD_DESC = new TField("frequency", TType.I32, (short)4);
    private static final TField LAST_TEST_TIME_FIELD_DESC = new TField("lastTestTime", TType.I64, (short)5);
    /**
     * Keyed by scheme class and filled once in the static block below; read and write look up
     * their encoder here on every call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();


    /**
     * Assigning these public fields directly does not touch the set-bits, so isSet stays false;
     * the tuple scheme then omits the value, while the standard scheme still writes it.
     */
    public long id;
    public long volumeId;
    public long unitId;
    public int frequency;
    public long lastTestTime;

    /**
     * Bit positions inside __isset_bitfield, one per field in id order; the accessors below pass
     * the same positions 0 to 4 as literals.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __VOLUMEID_ISSET_ID = 1;
    private static final int __UNITID_ISSET_ID = 2;
    private static final int __FREQUENCY_ISSET_ID = 3;
    private static final int __LASTTESTTIME_ISSET_ID = 4;
    /**
     * Shared presence mask. For example, with only id and frequency set, bits 0 and 3 are on,
     * giving 1 + 8 = 9; with all five set it is 31. A byte leaves room for three more fields.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Starts with every value 0 and every set-bit clear.
     */
    public BrushUnitThrift() {
    }

    /**
     * Assigns all five values and marks each one set, so the bitfield ends at 31.
     */
    public BrushUnitThrift(long id, long volumeId, long unitId, int frequency, long lastTestTime) {
        this();
        this.id = id;
        this.setIdIsSet(true);
        this.volumeId = volumeId;
        this.setVolumeIdIsSet(true);
        this.unitId = unitId;
        this.setUnitIdIsSet(true);
        this.frequency = frequency;
        this.setFrequencyIsSet(true);
        this.lastTestTime = lastTestTime;
        this.setLastTestTimeIsSet(true);
    }

    /**
     * Copies the bitfield together with the values so the copy reports the same set-state and
     * serializes the same; all fields are primitives, so the two objects share nothing afterwards.
     */
    public BrushUnitThrift(BrushUnitThrift other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        this.volumeId = other.volumeId;
        this.unitId = other.unitId;
        this.frequency = other.frequency;
        this.lastTestTime = other.lastTestTime;
    }

    public BrushUnitThrift deepCopy() {
        return new BrushUnitThrift(this);
    }

    /**
     * Returns the object to the state of the no-argument constructor: every flag clear and every
     * value zero.
     */
    public void clear() {
        this.setIdIsSet(false);
        this.id = 0L;
        this.setVolumeIdIsSet(false);
        this.volumeId = 0L;
        this.setUnitIdIsSet(false);
        this.unitId = 0L;
        this.setFrequencyIsSet(false);
        this.frequency = 0;
        this.setLastTestTimeIsSet(false);
        this.lastTestTime = 0L;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Marks the field set and returns this so calls chain; new
     * BrushUnitThrift().setId(7).setFrequency(2) leaves the bitfield at 9.
     */
    public BrushUnitThrift setId(long id) {
        this.id = id;
        this.setIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored value stays, so getId keeps returning the old
     * number.
     */
    public void unsetId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Passing false is the same as unsetId; passing true marks the current value as assigned
     * without changing it.
     */
    public void setIdIsSet(boolean _b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, _b);
    }

    public long getVolumeId() {
        return this.volumeId;
    }

    public BrushUnitThrift setVolumeId(long volumeId) {
        this.volumeId = volumeId;
        this.setVolumeIdIsSet(true);
        return this;
    }

    public void unsetVolumeId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetVolumeId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setVolumeIdIsSet(boolean _b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, _b);
    }

    public long getUnitId() {
        return this.unitId;
    }

    public BrushUnitThrift setUnitId(long unitId) {
        this.unitId = unitId;
        this.setUnitIdIsSet(true);
        return this;
    }

    public void unsetUnitId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetUnitId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setUnitIdIsSet(boolean _b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, _b);
    }

    public int getFrequency() {
        return this.frequency;
    }

    /**
     * frequency is the only 32-bit field; its wire type and the tuple scheme's writeI32/readI32
     * must stay int.
     */
    public BrushUnitThrift setFrequency(int frequency) {
        this.frequency = frequency;
        this.setFrequencyIsSet(true);
        return this;
    }

    public void unsetFrequency() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetFrequency() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setFrequencyIsSet(boolean _b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, _b);
    }

    public long getLastTestTime() {
        return this.lastTestTime;
    }

    public BrushUnitThrift setLastTestTime(long lastTestTime) {
        this.lastTestTime = lastTestTime;
        this.setLastTestTimeIsSet(true);
        return this;
    }

    public void unsetLastTestTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    public boolean isSetLastTestTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setLastTestTimeIsSet(boolean _b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, _b);
    }

    /**
     * Generic setter keyed by field constant. A null value clears the field's flag and leaves its
     * value; any other value is cast to the field's boxed type, so frequency needs an Integer and
     * the rest need a Long, and passing an Integer for ID throws ClassCastException. A null field
     * makes the enum switch throw NullPointerException.
     */
    public void setFieldValue(BrushUnitThrift._Fields field, Object value) {
        switch (field) {
            case ID:
                if (value == null) {
                    this.unsetId();
                } else {
                    this.setId((Long)value);
                }
                break;
            case VOLUME_ID:
                if (value == null) {
                    this.unsetVolumeId();
                } else {
                    this.setVolumeId((Long)value);
                }
                break;
            case UNIT_ID:
                if (value == null) {
                    this.unsetUnitId();
                } else {
                    this.setUnitId((Long)value);
                }
                break;
            case FREQUENCY:
                if (value == null) {
                    this.unsetFrequency();
                } else {
                    this.setFrequency((Integer)value);
                }
                break;
            case LAST_TEST_TIME:
                if (value == null) {
                    this.unsetLastTestTime();
                } else {
                    this.setLastTestTime((Long)value);
                }
        }

    }

    /**
     * Returns the stored value boxed, even when the field is unset, so an unset field reads as its
     * last value or 0. A null field throws NullPointerException from the switch; the default
     * branch is reached by none of the five constants.
     */
    public Object getFieldValue(BrushUnitThrift._Fields field) {
        switch (field) {
            case ID:
                return this.getId();
            case VOLUME_ID:
                return this.getVolumeId();
            case UNIT_ID:
                return this.getUnitId();
            case FREQUENCY:
                return this.getFrequency();
            case LAST_TEST_TIME:
                return this.getLastTestTime();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch, unlike
     * getFieldValue.
     */
    public boolean isSet(BrushUnitThrift._Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case ID:
                    return this.isSetId();
                case VOLUME_ID:
                    return this.isSetVolumeId();
                case UNIT_ID:
                    return this.isSetUnitId();
                case FREQUENCY:
                    return this.isSetFrequency();
                case LAST_TEST_TIME:
                    return this.isSetLastTestTime();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Any non-null object of this class, subclasses included, goes on to the typed comparison;
     * everything else is unequal.
     */
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        } else {
            return that instanceof BrushUnitThrift ? this.equals((BrushUnitThrift)that) : false;
        }
    }

    /**
     * Each presence pair is the constant true, so every block reduces to a plain value comparison
     * and the set-bits are never consulted. An object whose id was never set but holds 0 therefore
     * equals one where id was set to 0.
     */
    public boolean equals(BrushUnitThrift that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_id = true;
            boolean that_present_id = true;
            if (this_present_id || that_present_id) {
                if (!this_present_id || !that_present_id) {
                    return false;
                }

                if (this.id != that.id) {
                    return false;
                }
            }

            boolean this_present_volumeId = true;
            boolean that_present_volumeId = true;
            if (this_present_volumeId || that_present_volumeId) {
                if (!this_present_volumeId || !that_present_volumeId) {
                    return false;
                }

                if (this.volumeId != that.volumeId) {
                    return false;
                }
            }

            boolean this_present_unitId = true;
            boolean that_present_unitId = true;
            if (this_present_unitId || that_present_unitId) {
                if (!this_present_unitId || !that_present_unitId) {
                    return false;
                }

                if (this.unitId != that.unitId) {
                    return false;
                }
            }

            boolean this_present_frequency = true;
            boolean that_present_frequency = true;
            if (this_present_frequency || that_present_frequency) {
                if (!this_present_frequency || !that_present_frequency) {
                    return false;
                }

                if (this.frequency != that.frequency) {
                    return false;
                }
            }

            boolean this_present_lastTestTime = true;
            boolean that_present_lastTestTime = true;
            if (this_present_lastTestTime || that_present_lastTestTime) {
                if (!this_present_lastTestTime || !that_present_lastTestTime) {
                    return false;
                }

                if (this.lastTestTime != that.lastTestTime) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Builds a ten-element list alternating the constant true with each boxed value and returns
     * the list's hash. Like equals it ignores the set-bits, so equal objects always hash alike.
     */
    public int hashCode() {
        List<Object> list = new ArrayList<>();

        boolean present_id = true;
        list.add(present_id);
        list.add(this.id);
        boolean present_volumeId = true;
        list.add(present_volumeId);
        list.add(this.volumeId);
        boolean present_unitId = true;
        list.add(present_unitId);
        list.add(this.unitId);
        boolean present_frequency = true;
        list.add(present_frequency);
        list.add(this.frequency);
        boolean present_lastTestTime = true;
        list.add(present_lastTestTime);
        list.add(this.lastTestTime);

        return list.hashCode();
    }

    /**
     * Orders by fields in id order. For each field the set-flags are compared first, and since
     * false sorts before true, an unset field orders before a set one; values are compared only
     * when both are set. Example: A with id unset against B with id 5 returns -1 without looking
     * at any value. If both are unset, differing stored values are ignored and comparison moves
     * on. A null other throws NullPointerException from getClass.
     */
    public int compareTo(BrushUnitThrift other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetId()).compareTo(other.isSetId());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetId()) {
                    lastComparison = TBaseHelper.compareTo(this.id, other.id);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetVolumeId()).compareTo(other.isSetVolumeId());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetVolumeId()) {
                        lastComparison = TBaseHelper.compareTo(this.volumeId, other.volumeId);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetUnitId()).compareTo(other.isSetUnitId());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetUnitId()) {
                            lastComparison = TBaseHelper.compareTo(this.unitId, other.unitId);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetFrequency()).compareTo(other.isSetFrequency());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetFrequency()) {
                                lastComparison = TBaseHelper.compareTo(this.frequency, other.frequency);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetLastTestTime()).compareTo(other.isSetLastTestTime());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetLastTestTime()) {
                                    lastComparison = TBaseHelper.compareTo(this.lastTestTime, other.lastTestTime);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                return 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for ids outside 1 to 5.
     */
    public BrushUnitThrift._Fields fieldForId(int fieldId) {
        return BrushUnitThrift._Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol reports its scheme class and the matching factory supplies a fresh scheme. Only
     * StandardScheme and TupleScheme are registered, so a protocol naming any other class makes
     * the lookup return null and the call throw NullPointerException.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints all five stored values whatever their set-bits, in id order and separated by ", ",
     * such as BrushUnitThrift(id:1, volumeId:2, unitId:3, frequency:4, lastTestTime:5). The first
     * flag only decides where separators go.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("BrushUnitThrift(");
        boolean first = true;
        sb.append("id:");
        sb.append(this.id);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("volumeId:");
        sb.append(this.volumeId);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("unitId:");
        sb.append(this.unitId);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("frequency:");
        sb.append(this.frequency);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("lastTestTime:");
        sb.append(this.lastTestTime);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * Called by the standard scheme before writing and after reading; the empty body accepts every
     * state, which fits the metadata marking all five fields with DEFAULT requirement.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the compact-protocol encoding instead of default field
     * serialization. The compact protocol uses the standard scheme, so all five tagged fields are
     * written, and any TException comes back wrapped in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Starts with no flags set, so only the fields actually present in the stream end up
            // marked after the read.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Runs at class load, so both factories are in the map before any read or write can look
        // them up.
        schemes.put(StandardScheme.class, new BrushUnitThrift.BrushUnitThriftStandardSchemeFactory());
        schemes.put(TupleScheme.class, new BrushUnitThrift.BrushUnitThriftTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // The value types match the field descriptors.
        tmpMap.put(BrushUnitThrift._Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(BrushUnitThrift._Fields.VOLUME_ID, new FieldMetaData("volumeId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(BrushUnitThrift._Fields.UNIT_ID, new FieldMetaData("unitId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        tmpMap.put(BrushUnitThrift._Fields.FREQUENCY, new FieldMetaData("frequency", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32)));
        tmpMap.put(BrushUnitThrift._Fields.LAST_TEST_TIME, new FieldMetaData("lastTestTime", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I64)));
        // Wrapped read-only and registered under this class, so Thrift reflection can find the
        // field types by class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BrushUnitThrift.class, metaDataMap);
    }

    /**
     * Links each field's wire id to its name; ids are used when reading tagged fields and names by
     * findByName.
     */
    public static enum _Fields implements TFieldIdEnum {
        ID((short)1, "id"),
        VOLUME_ID((short)2, "volumeId"),
        UNIT_ID((short)3, "unitId"),
        FREQUENCY((short)4, "frequency"),
        LAST_TEST_TIME((short)5, "lastTestTime");

        /**
         * Filled in the enum's static block with each constant's field name, not its constant
         * name.
         */
        private static final Map<String, BrushUnitThrift._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Maps wire ids to constants; any other id, such as 0 or 6, yields null so callers can
         * treat the field as unknown.
         */
        public static BrushUnitThrift._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ID;
                case 2:
                    return VOLUME_ID;
                case 3:
                    return UNIT_ID;
                case 4:
                    return FREQUENCY;
                case 5:
                    return LAST_TEST_TIME;
                default:
                    return null;
            }
        }

        /**
         * Same lookup, but an unknown id throws; an id of 7 gives the message "Field 7 doesn't
         * exist!".
         */
        public static BrushUnitThrift._Fields findByThriftIdOrThrow(int fieldId) {
            BrushUnitThrift._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Matches the exact wire name, such as "volumeId"; "VOLUME_ID" or any other unknown string
         * returns null.
         */
        public static BrushUnitThrift._Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Enum static initializers run after all constants are built, so every one of the five
            // names is registered here.
            Iterator<BrushUnitThrift._Fields> iterator = EnumSet.allOf(BrushUnitThrift._Fields.class).iterator();

            while(iterator.hasNext()) {
                BrushUnitThrift._Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Supplies a new tuple scheme for each read or write call.
     */
    private static class BrushUnitThriftTupleSchemeFactory implements SchemeFactory {
        private BrushUnitThriftTupleSchemeFactory() {
        }

        public BrushUnitThrift.BrushUnitThriftTupleScheme getScheme() {
            return new BrushUnitThrift.BrushUnitThriftTupleScheme();
        }
    }

    private static class BrushUnitThriftTupleScheme extends TupleScheme<BrushUnitThrift> {
        private BrushUnitThriftTupleScheme() {
        }

        /**
         * Writes a presence mask with bit i set for field i, then only the set values in the same
         * id order, with no field ids or types. Example: with id and frequency set the mask is
         * bits 0 and 3, followed by id as I64 and frequency as I32. Because nothing in the stream
         * names a field, writer and reader must agree exactly on field order and types.
         */
        public void write(TProtocol prot, BrushUnitThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if (struct.isSetId()) {
                optionals.set(0);
            }

            if (struct.isSetVolumeId()) {
                optionals.set(1);
            }

            if (struct.isSetUnitId()) {
                optionals.set(2);
            }

            if (struct.isSetFrequency()) {
                optionals.set(3);
            }

            if (struct.isSetLastTestTime()) {
                optionals.set(4);
            }

            // Width 5 covers one bit per field and must equal the width passed to readBitSet in
            // read.
            oprot.writeBitSet(optionals, 5);
            if (struct.isSetId()) {
                oprot.writeI64(struct.id);
            }

            if (struct.isSetVolumeId()) {
                oprot.writeI64(struct.volumeId);
            }

            if (struct.isSetUnitId()) {
                oprot.writeI64(struct.unitId);
            }

            if (struct.isSetFrequency()) {
                oprot.writeI32(struct.frequency);
            }

            if (struct.isSetLastTestTime()) {
                oprot.writeI64(struct.lastTestTime);
            }
        }

        /**
         * Reads the 5-bit mask, then each value whose bit is on, in the writer's order. Fields
         * whose bit is off are left untouched in the struct, keeping any previous value and flag.
         */
        public void read(TProtocol prot, BrushUnitThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.id = iprot.readI64();
                struct.setIdIsSet(true);
            }

            if (incoming.get(1)) {
                struct.volumeId = iprot.readI64();
                struct.setVolumeIdIsSet(true);
            }

            if (incoming.get(2)) {
                struct.unitId = iprot.readI64();
                struct.setUnitIdIsSet(true);
            }

            if (incoming.get(3)) {
                struct.frequency = iprot.readI32();
                struct.setFrequencyIsSet(true);
            }

            if (incoming.get(4)) {
                struct.lastTestTime = iprot.readI64();
                struct.setLastTestTimeIsSet(true);
            }

        }
    }

    /**
     * Supplies a new standard scheme for each read or write call.
     */
    private static class BrushUnitThriftStandardSchemeFactory implements SchemeFactory {
        private BrushUnitThriftStandardSchemeFactory() {
        }

        public BrushUnitThrift.BrushUnitThriftStandardScheme getScheme() {
            return new BrushUnitThrift.BrushUnitThriftStandardScheme();
        }
    }

    private static class BrushUnitThriftStandardScheme extends StandardScheme<BrushUnitThrift> {
        private BrushUnitThriftStandardScheme() {
        }

        /**
         * Consumes field headers until STOP. The struct is not cleared first, so a field absent
         * from the stream keeps whatever value and flag it had before.
         */
        public void read(TProtocol iprot, BrushUnitThrift struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // STOP ends the struct. Reading stops here, and validate() runs only after all
                // fields are consumed.
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // Dispatch is by wire id. A known id with an unexpected type is skipped and its
                // flag stays clear, so a writer that changed a field's type reads as if the field
                // were missing.
                switch (schemeField.id) {
                    case 1:
                        // The type must match the one declared in ID_FIELD_DESC.
                        if (schemeField.type == TType.I64) {
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == TType.I64) {
                            struct.volumeId = iprot.readI64();
                            struct.setVolumeIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == TType.I64) {
                            struct.unitId = iprot.readI64();
                            struct.setUnitIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == TType.I32) {
                            struct.frequency = iprot.readI32();
                            struct.setFrequencyIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == TType.I64) {
                            struct.lastTestTime = iprot.readI64();
                            struct.setLastTestTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped, so records carrying fields beyond these five
                        // still parse.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes every field, read or skipped, before the next header is read.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes all five fields with their tags regardless of the set-bits, so an unset field
         * goes out with its stored value (0 after clear) and the reader then marks it set. Field
         * order follows the ids, though the reader accepts any order.
         */
        public void write(TProtocol oprot, BrushUnitThrift struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(BrushUnitThrift.STRUCT_DESC);
            oprot.writeFieldBegin(BrushUnitThrift.ID_FIELD_DESC);
            oprot.writeI64(struct.id);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BrushUnitThrift.VOLUME_ID_FIELD_DESC);
            oprot.writeI64(struct.volumeId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BrushUnitThrift.UNIT_ID_FIELD_DESC);
            oprot.writeI64(struct.unitId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BrushUnitThrift.FREQUENCY_FIELD_DESC);
            oprot.writeI32(struct.frequency);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BrushUnitThrift.LAST_TEST_TIME_FIELD_DESC);
            oprot.writeI64(struct.lastTestTime);
            oprot.writeFieldEnd();
            // The STOP marker is what ends the reader's loop; without it read keeps consuming
            // headers past the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
