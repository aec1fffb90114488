/*
 * Holds one optional list of StudyRecordThrift entries and moves it through Apache Thrift
 * protocols. read and write look up a scheme factory in a static map keyed by the protocol's
 * scheme class. The standard scheme writes tagged fields ended by a STOP marker. The tuple scheme
 * writes a one-bit presence mask, then the count and the elements. The list counts as present only
 * while it is non-null, so unset, clear and setRecordListIsSet(false) all just null it, and Java
 * serialization reuses the same encoding through the compact protocol.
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

/**
 * Equality, hashing and ordering all look first at whether the list is present and only then at
 * its contents, so the three stay consistent with each other.
 */
public class StudyRecordSyncThrift implements Serializable, Cloneable, Comparable<StudyRecordSyncThrift>, TBase<StudyRecordSyncThrift, StudyRecordSyncThrift._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("StudyRecordSyncThrift");
    /**
     * Field id 1 and type LIST must match _Fields, the metadata and the read switch. Changing
     * them breaks compatibility with existing encoded data.
     */
    private static final TField RECORD_LIST_FIELD_DESC = new TField("recordList", TType.LIST, (short)1);
    /**
     * Filled once in the static block below with the StandardScheme and TupleScheme classes as
     * keys; read and write pick their codec from it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    /**
     * Null means unset. An empty list counts as set, and the standard scheme writes it as a list
     * field with zero elements.
     */
    public List<StudyRecordThrift> recordList;
    /**
     * Built from an EnumMap in the static block and wrapped unmodifiable, so callers can read the
     * field metadata but not change it.
     */
    public static final Map<StudyRecordSyncThrift._Fields, FieldMetaData> metaDataMap;

    public StudyRecordSyncThrift() {
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list are seen by this
     * struct.
     */
    public StudyRecordSyncThrift(List<StudyRecordThrift> recordList) {
        this();
        this.recordList = recordList;
    }

    /**
     * Copies each element with the StudyRecordThrift copy constructor into a new ArrayList of the
     * same size, so the copy shares no records with the source. If the source list is unset, this
     * copy's list stays null.
     */
    public StudyRecordSyncThrift(StudyRecordSyncThrift other) {
        if(other.isSetRecordList()) {
            List<StudyRecordThrift> __this__recordList = new ArrayList(other.recordList.size());
            Iterator iterator = other.recordList.iterator();

            while(iterator.hasNext()) {
                StudyRecordThrift other_element = (StudyRecordThrift)iterator.next();
                __this__recordList.add(new StudyRecordThrift(other_element));
            }

            this.recordList = __this__recordList;
        }

    }

    public StudyRecordSyncThrift deepCopy() {
        return new StudyRecordSyncThrift(this);
    }

    public void clear() {
        this.recordList = null;
    }

    /**
     * Gives 0 both for an unset list and for an empty one; use isSetRecordList to tell the two
     * apart.
     */
    public int getRecordListSize() {
        return this.recordList == null?0:this.recordList.size();
    }

    /**
     * Gives null rather than an empty iterator when the list is unset, so callers must check
     * before looping.
     */
    public Iterator<StudyRecordThrift> getRecordListIterator() {
        return this.recordList == null?null:this.recordList.iterator();
    }

    /**
     * Creates the list on the first add, which also marks the field as set.
     */
    public void addToRecordList(StudyRecordThrift elem) {
        if(this.recordList == null) {
            this.recordList = new ArrayList();
        }

        this.recordList.add(elem);
    }

    public List<StudyRecordThrift> getRecordList() {
        return this.recordList;
    }

    public StudyRecordSyncThrift setRecordList(List<StudyRecordThrift> recordList) {
        this.recordList = recordList;
        return this;
    }

    public void unsetRecordList() {
        this.recordList = null;
    }

    public boolean isSetRecordList() {
        return this.recordList != null;
    }

    /**
     * Passing true changes nothing, because presence comes only from a non-null list; it takes
     * effect only after the list has been assigned.
     */
    public void setRecordListIsSet(boolean value) {
        if(!value) {
            this.recordList = null;
        }

    }

    /**
     * A null value unsets the field; any other value is cast to List without checking its element
     * type.
     */
    public void setFieldValue(StudyRecordSyncThrift._Fields field, Object value) {
        switch(field) {
            case RECORD_LIST:
                if(value == null) {
                    this.unsetRecordList();
                } else {
                    this.setRecordList((List)value);
                }
                return;
            default:
        }
    }

    /**
     * Gives the live list, or null when unset; the default branch throws because RECORD_LIST is
     * the only constant.
     */
    public Object getFieldValue(StudyRecordSyncThrift._Fields field) {
        switch(field) {
            case RECORD_LIST:
                return this.getRecordList();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Rejects a null field with IllegalArgumentException before the switch is reached.
     */
    public boolean isSet(StudyRecordSyncThrift._Fields field) {
        if(field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case RECORD_LIST:
                    return this.isSetRecordList();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof StudyRecordSyncThrift?this.equals((StudyRecordSyncThrift)that):false);
    }

    /**
     * Two unset lists are equal. An unset list and a set one are not; for example null versus an
     * empty list gives false. When both are set, List.equals compares the elements pairwise in
     * order.
     */
    public boolean equals(StudyRecordSyncThrift that) {
        if(that == null) {
            return false;
        } else {
            boolean this_present_recordList = this.isSetRecordList();
            boolean that_present_recordList = that.isSetRecordList();
            if(this_present_recordList || that_present_recordList) {
                if(!this_present_recordList || !that_present_recordList) {
                    return false;
                }

                if(!this.recordList.equals(that.recordList)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Hashes the presence flag together with the list, so objects that equals treats as equal get
     * the same hash. For example, any two unset instances both hash the single-element list
     * [false].
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_recordList = this.isSetRecordList();
        list.add(Boolean.valueOf(present_recordList));
        if(present_recordList) {
            list.add(this.recordList);
        }

        return list.hashCode();
    }

    /**
     * A different runtime class is ordered by class name. Otherwise the presence flag decides
     * first: Boolean false sorts before true, so an unset list sorts before a set one. Two set
     * lists are then compared through TBaseHelper.
     */
    public int compareTo(StudyRecordSyncThrift other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetRecordList()).compareTo(Boolean.valueOf(other.isSetRecordList()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetRecordList()) {
                    lastComparison = TBaseHelper.compareTo(this.recordList, other.recordList);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                return 0;
            }
        }
    }

    /**
     * Gives null for any id other than 1.
     */
    public StudyRecordSyncThrift._Fields fieldForId(int fieldId) {
        return StudyRecordSyncThrift._Fields.findByThriftId(fieldId);
    }

    /**
     * Uses the codec that matches the protocol's scheme class, as registered in the static block.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("StudyRecordSyncThrift(");
        sb.append("recordList:");
        if(this.recordList == null) {
            sb.append("null");
        } else {
            sb.append(this.recordList);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, since the single field has the default requirement; both schemes still call
     * it, so a later rule placed here would run on every read and write.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding to the object stream instead of the
     * default field dump, and any TException is wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Fills this instance from compact-protocol bytes, the mirror of writeObject.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Both factories must be registered before any read or write, which the class initializer
        // guarantees.
        schemes.put(StandardScheme.class, new StudyRecordSyncThrift.StandardSchemeFactory());
        schemes.put(TupleScheme.class, new StudyRecordSyncThrift.TupleSchemeFactory());
        EnumMap tmpMap = new EnumMap(StudyRecordSyncThrift._Fields.class);
        // With the default requirement the field may be absent, and validate checks nothing for
        // it.
        tmpMap.put(StudyRecordSyncThrift._Fields.RECORD_LIST, new FieldMetaData("recordList", TFieldRequirementType.DEFAULT, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, StudyRecordThrift.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally so Thrift's FieldMetaData lookup can find it by struct
        // class.
        FieldMetaData.addStructMetaDataMap(StudyRecordSyncThrift.class, metaDataMap);
    }

    private static class StudyRecordSyncTupleScheme extends TupleScheme<StudyRecordSyncThrift> {
        private StudyRecordSyncTupleScheme() {
        }

        /**
         * No field ids go on the wire, so reader and writer must agree on the field order. For a
         * two-record list the output is bit 0 set, then 2, then the two records, each in tuple
         * form. An unset list produces only the cleared bit.
         */
        public void write(TProtocol prot, StudyRecordSyncThrift struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetRecordList()) {
                optionals.set(0);
            }

            oprot.writeBitSet(optionals, 1);
            if(struct.isSetRecordList()) {
                oprot.writeI32(struct.recordList.size());
                Iterator iterator = struct.recordList.iterator();

                while(iterator.hasNext()) {
                    StudyRecordThrift element = (StudyRecordThrift)iterator.next();
                    element.write(oprot);
                }
            }

        }

        public void read(TProtocol prot, StudyRecordSyncThrift struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                // Only the count is read; the element type is assumed to be STRUCT, because the
                // tuple format does not send it.
                TList list = new TList(TType.STRUCT, iprot.readI32());
                struct.recordList = new ArrayList(list.size);

                for(int i = 0; i < list.size; ++i) {
                    StudyRecordThrift element = new StudyRecordThrift();
                    element.read(iprot);
                    struct.recordList.add(element);
                }

                // Changes nothing here, since the list was already assigned above.
                struct.setRecordListIsSet(true);
            }

        }
    }

    private static class TupleSchemeFactory implements SchemeFactory {
        private TupleSchemeFactory() {
        }

        public StudyRecordSyncThrift.StudyRecordSyncTupleScheme getScheme() {
            return new StudyRecordSyncThrift.StudyRecordSyncTupleScheme();
        }
    }

    private static class StudyRecordSyncStandardScheme extends StandardScheme<StudyRecordSyncThrift> {
        private StudyRecordSyncStandardScheme() {
        }

        /**
         * Reads fields until STOP. Unknown ids, and field 1 with a type other than LIST, are
         * skipped, so newer or mismatched data does not break the read. A stream that lacks field
         * 1 leaves whatever list this instance already held.
         */
        public void read(TProtocol iprot, StudyRecordSyncThrift struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // STOP ends the struct. Validation runs only after all fields are read.
                if(schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == TType.LIST) {
                            TList list = iprot.readListBegin();
                            // Replaces any existing list rather than appending to it; the capacity
                            // comes from the count sent on the wire.
                            struct.recordList = new ArrayList(list.size);

                            for(int i = 0; i < list.size; ++i) {
                                StudyRecordThrift element = new StudyRecordThrift();
                                element.read(iprot);
                                struct.recordList.add(element);
                            }

                            iprot.readListEnd();
                            struct.setRecordListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * An unset list is left out entirely, and only STOP is written. A set empty list still
         * produces field 1 with a count of 0.
         */
        public void write(TProtocol oprot, StudyRecordSyncThrift struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(StudyRecordSyncThrift.STRUCT_DESC);
            if(struct.recordList != null) {
                oprot.writeFieldBegin(StudyRecordSyncThrift.RECORD_LIST_FIELD_DESC);
                oprot.writeListBegin(new TList(TType.STRUCT, struct.recordList.size()));
                Iterator iterator = struct.recordList.iterator();

                while(iterator.hasNext()) {
                    StudyRecordThrift element = (StudyRecordThrift)iterator.next();
                    element.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class StandardSchemeFactory implements SchemeFactory {
        private StandardSchemeFactory() {
        }

        public StudyRecordSyncThrift.StudyRecordSyncStandardScheme getScheme() {
            return new StudyRecordSyncThrift.StudyRecordSyncStandardScheme();
        }
    }

    /**
     * Maps the single field between its Thrift id 1 and its name recordList, which the schemes and
     * the reflective accessors rely on.
     */
    public static enum _Fields implements TFieldIdEnum {
        RECORD_LIST((short)1, "recordList");

        private static final Map<String, StudyRecordSyncThrift._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Gives null for an unknown id instead of throwing; findByThriftIdOrThrow is the strict
         * form.
         */
        public static StudyRecordSyncThrift._Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return RECORD_LIST;
                default:
                    return null;
            }
        }

        /**
         * Throws IllegalArgumentException naming the id, for example "Field 7 doesn't exist!".
         */
        public static StudyRecordSyncThrift._Fields findByThriftIdOrThrow(int fieldId) {
            StudyRecordSyncThrift._Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * The lookup matches the exact name recordList and gives null for any other string.
         */
        public static StudyRecordSyncThrift._Fields findByName(String name) {
            return (StudyRecordSyncThrift._Fields)byName.get(name);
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
            // Runs once when the enum is initialized and fills byName from every constant, so
            // findByName needs no linear search.
            StudyRecordSyncThrift._Fields[] values = EnumSet.allOf(StudyRecordSyncThrift._Fields.class).toArray(new StudyRecordSyncThrift._Fields[0]);
            int count = values.length;

            for(int i = 0; i < count; ++i) {
                StudyRecordSyncThrift._Fields field = values[i];
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
