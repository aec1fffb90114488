/*
 * Bundles three lists (catalogue entries, training logs and answer records) and converts them to
 * and from Thrift wire form. Each list counts as set exactly when it is non-null, and that null
 * check drives copying, equality, hashing, ordering and both encodings. The read and write methods
 * look up a StandardScheme or TupleScheme object by the protocol's scheme class. The standard form
 * writes tagged fields that a reader can skip, while the tuple form writes a three-bit presence
 * mask and then only the set lists, in id order. Java serialization goes through the same read and
 * write using the compact protocol, and SyncField, metaDataMap and the field descriptors must all
 * agree on the ids 1, 2 and 3.
 */
package com.zalrotia.grapes.listenmodule.bean.answer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * 同步给服务器的对象
 */
public class TrainSyncTf implements Serializable, Cloneable, Comparable, TBase {
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme; its name is the same
     * one toString prints.
     */
    private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("LiTrainSyncTf");

    /**
     * 目录信息
     */
    public List<TrainCatalogue> catalogueList;
    /**
     * 训练日志
     */
    public List<LiTrainLogTf> logList;
    /**
     * 作答日志,返回给服务器的是模考结果
     */
    public List<ListenAnswer> examMockList;

    /**
     * Casts the argument to TrainSyncTf, so passing any other type throws ClassCastException; the
     * actual ordering is done by compareToValue.
     */
    @Override
    public int compareTo(Object o) {
        return compareToValue((TrainSyncTf) o);
    }

    /**
     * Delegates to copy(), so element handling is the same as in the copy constructor.
     */
    @Override
    public TBase deepCopy() {
        return copy();
    }

    @Override
    public TFieldIdEnum fieldForId(int thriftId) {
        return fieldForThriftId(thriftId);
    }

    /**
     * Like isSet and setFieldValue below, this casts the generic field id to SyncField, so an id
     * enum belonging to another struct throws ClassCastException.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum field) {
        return getField((SyncField) field);
    }

    @Override
    public boolean isSet(TFieldIdEnum field) {
        return isSetField((SyncField) field);
    }

    @Override
    public void setFieldValue(TFieldIdEnum field, Object value) {
        setField((SyncField) field, value);
    }

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum SyncField implements TFieldIdEnum {
        /**
         * 目录信息
         */
        CATALOGUE_LIST((short)1, "catalogueList"),
        /**
         * 训练日志
         */
        LOG_LIST((short)2, "logList"),
        /**
         * 答题结果
         */
        EXAM_MOCK_LIST((short)3, "examMockList");

        /**
         * Maps each constant's field name, such as "logList", to that constant; it is filled once
         * in the static block below and read only by findByName.
         */
        private static final Map<String, SyncField> byName = new HashMap<String, SyncField>();

        static {
            for (SyncField field : EnumSet.allOf(SyncField.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the field constant that matches fieldId, or null if its not found.
         */
        public static SyncField findByThriftId(int fieldId) {
            // The accepted ids are the Thrift field ids 1 to 3; any other id, including 0 or an id
            // a peer with more fields may send, returns null.
            switch (fieldId) {
                case 1: // CATALOGUE_LIST
                    return CATALOGUE_LIST;
                case 2: // LOG_LIST
                    return LOG_LIST;
                case 3: // EXAM_MOCK_LIST
                    return EXAM_MOCK_LIST;
                default:
                    return null;
            }
        }

        /**
         * Find the field constant that matches fieldId, throwing an exception if it is not found.
         */
        public static SyncField findByThriftIdOrThrow(int fieldId) {
            // Used where an unknown id is an error rather than something to be skipped.
            SyncField fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Find the field constant that matches name, or null if its not found.
         */
        public static SyncField findByName(String name) {
            // Matches the exact, case-sensitive names given to the constants; an unknown name
            // yields null.
            return byName.get(name);
        }

        /**
         * Wire field id: getThriftFieldId returns it as a short, while the lookup methods take an
         * int.
         */
        private final short thriftId;
        private final String fieldName;

        SyncField(short thriftId, String fieldName) {
            this.thriftId = thriftId;
            this.fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return thriftId;
        }

        public String getFieldName() {
            return fieldName;
        }
    }

    /**
     * Read-only map from each field to its Thrift type description: each field is a list of
     * structs with the default requirement, so none is required when reading.
     */
    public static final Map<TrainSyncTf.SyncField, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        Map<TrainSyncTf.SyncField, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<TrainSyncTf.SyncField, org.apache.thrift.meta_data.FieldMetaData>(TrainSyncTf.SyncField.class);
        tmpMap.put(TrainSyncTf.SyncField.CATALOGUE_LIST, new org.apache.thrift.meta_data.FieldMetaData(
                "catalogueList", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TrainCatalogue.class))));
        tmpMap.put(TrainSyncTf.SyncField.LOG_LIST, new org.apache.thrift.meta_data.FieldMetaData(
                "logList", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, LiTrainLogTf.class))));
        tmpMap.put(TrainSyncTf.SyncField.EXAM_MOCK_LIST, new org.apache.thrift.meta_data.FieldMetaData(
                "examMockList", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST,
                        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT, "LiMockTf"))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in Thrift's global per-class metadata registry when the class is
        // loaded.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(TrainSyncTf.class, metaDataMap);
    }

    /**
     * Field headers for the standard scheme; ids 1, 2 and 3 must match SyncField and the read
     * switch, or a written field will be skipped on read.
     */
    private static final org.apache.thrift.protocol.TField CATALOGUE_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("catalogueList", org.apache.thrift.protocol.TType.LIST, (short)1);
    private static final org.apache.thrift.protocol.TField LOG_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("logList", org.apache.thrift.protocol.TType.LIST, (short)2);
    private static final org.apache.thrift.protocol.TField EXAM_MOCK_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("examMockList", org.apache.thrift.protocol.TType.LIST, (short)3);

    /**
     * Keyed by the scheme class that a protocol reports through getScheme(); read and write use it
     * to pick the standard or tuple encoder.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new TrainSyncStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TrainSyncTupleSchemeFactory());
    }


    /**
     * Leaves all three lists null, which means all are unset.
     */
    public TrainSyncTf() {
    }

    /**
     * Stores the given lists by reference, so later changes to them are visible through this
     * struct; a null argument leaves that field unset.
     */
    public TrainSyncTf(
            List<TrainCatalogue> catalogueList,
            List<LiTrainLogTf> logList,
            List<ListenAnswer> examMockList)
    {
        this();
        this.catalogueList = catalogueList;
        this.logList = logList;
        this.examMockList = examMockList;

    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TrainSyncTf(TrainSyncTf other) {
        // Null lists in other stay null here. Catalogue and log elements are copied through their
        // copy constructors, while examMockList gets a new list holding the same ListenAnswer
        // objects, so a change to one of those answers is visible from both structs.
        if (other.isSetCatalogueList()) {
            // Sized to the source list to avoid regrowth; other.catalogueList is known to be
            // non-null inside this branch.
            List<TrainCatalogue> __this__catalogueList = new ArrayList<TrainCatalogue>(other.catalogueList.size());
            for (TrainCatalogue other_element : other.catalogueList) {
                __this__catalogueList.add(new TrainCatalogue(other_element));
            }
            this.catalogueList = __this__catalogueList;
        }
        if (other.isSetLogList()) {
            List<LiTrainLogTf> __this__logList = new ArrayList<LiTrainLogTf>(other.logList.size());
            for (LiTrainLogTf other_element : other.logList) {
                __this__logList.add(new LiTrainLogTf(other_element));
            }
            this.logList = __this__logList;
        }
        if (other.isSetExamMockList()) {
            List<ListenAnswer> __this__examMockList = new ArrayList<ListenAnswer>(other.examMockList.size());
            for (ListenAnswer other_element : other.examMockList) {
                __this__examMockList.add(other_element);
            }
            this.examMockList = __this__examMockList;
        }
    }

    public TrainSyncTf copy() {
        return new TrainSyncTf(this);
    }

    /**
     * Returns every field to unset; afterwards all size getters return 0 and all iterator getters
     * return null.
     */
    @Override
    public void clear() {
        this.catalogueList = null;
        this.logList = null;
        this.examMockList = null;
    }

    public int getCatalogueListSize() {
        // Treats an unset list as empty: null gives 0, the same result as a set but empty list.
        return (this.catalogueList == null) ? 0 : this.catalogueList.size();
    }

    public java.util.Iterator<TrainCatalogue> getCatalogueListIterator() {
        // Unlike the size getter, an unset list gives null rather than an empty iterator, so
        // callers must check for null before iterating.
        return (this.catalogueList == null) ? null : this.catalogueList.iterator();
    }

    public void addToCatalogueList(TrainCatalogue elem) {
        // Creates the list on the first add, which also marks the field as set.
        if (this.catalogueList == null) {
            this.catalogueList = new ArrayList<TrainCatalogue>();
        }
        this.catalogueList.add(elem);
    }

    /**
     * 目录信息
     */
    public List<TrainCatalogue> getCatalogueList() {
        // Returns the live list, not a copy; changes made through it change this struct.
        return this.catalogueList;
    }

    public TrainSyncTf setCatalogueList(List<TrainCatalogue> catalogueList) {
        // Keeps the caller's list by reference, and passing null unsets the field. It returns this
        // so that setters can be chained.
        this.catalogueList = catalogueList;
        return this;
    }

    public void unsetCatalogueList() {
        this.catalogueList = null;
    }

    /**
     * Returns true if field catalogueList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCatalogueList() {
        return this.catalogueList != null;
    }

    /**
     * Only false has an effect (it clears the list). True does nothing, because a field counts as
     * set only through a non-null list; the schemes call it with true right after assigning the
     * list.
     */
    public void setCatalogueListIsSet(boolean value) {
        if (!value) {
            this.catalogueList = null;
        }
    }

    public int getLogListSize() {
        return (this.logList == null) ? 0 : this.logList.size();
    }

    public java.util.Iterator<LiTrainLogTf> getLogListIterator() {
        return (this.logList == null) ? null : this.logList.iterator();
    }

    public void addToLogList(LiTrainLogTf elem) {
        // Same lazy creation as addToCatalogueList: the first element both creates the list and
        // marks the field as set.
        if (this.logList == null) {
            this.logList = new ArrayList<LiTrainLogTf>();
        }
        this.logList.add(elem);
    }

    /**
     * 训练日志
     */
    public List<LiTrainLogTf> getLogList() {
        return this.logList;
    }

    public TrainSyncTf setLogList(List<LiTrainLogTf> logList) {
        this.logList = logList;
        return this;
    }

    public void unsetLogList() {
        this.logList = null;
    }

    /**
     * Returns true if field logList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetLogList() {
        return this.logList != null;
    }

    public void setLogListIsSet(boolean value) {
        if (!value) {
            this.logList = null;
        }
    }

    public int getExamMockListSize() {
        return (this.examMockList == null) ? 0 : this.examMockList.size();
    }

    public java.util.Iterator<ListenAnswer> getExamMockListIterator() {
        return (this.examMockList == null) ? null : this.examMockList.iterator();
    }

    public void addToExamMockList(ListenAnswer elem) {
        if (this.examMockList == null) {
            this.examMockList = new ArrayList<ListenAnswer>();
        }
        this.examMockList.add(elem);
    }

    /**
     * 作答日志,返回给服务器的是模考结果
     */
    public List<ListenAnswer> getExamMockList() {
        return this.examMockList;
    }

    public TrainSyncTf setExamMockList(List<ListenAnswer> examMockList) {
        this.examMockList = examMockList;
        return this;
    }

    public void unsetExamMockList() {
        this.examMockList = null;
    }

    /**
     * Returns true if field examMockList is set (has been assigned a value) and false otherwise
     */
    public boolean isSetExamMockList() {
        return this.examMockList != null;
    }

    public void setExamMockListIsSet(boolean value) {
        if (!value) {
            this.examMockList = null;
        }
    }

    /**
     * A null value unsets the field. Any other value is cast unchecked to the field's list type,
     * so a list with the wrong element type is only detected later, when an element is taken out.
     * A null field throws NullPointerException at the switch.
     */
    public void setField(SyncField field, Object value) {
        switch (field) {
            case CATALOGUE_LIST:
                if (value == null) {
                    unsetCatalogueList();
                } else {
                    setCatalogueList((List<TrainCatalogue>)value);
                }
                break;

            case LOG_LIST:
                if (value == null) {
                    unsetLogList();
                } else {
                    setLogList((List<LiTrainLogTf>)value);
                }
                break;

            case EXAM_MOCK_LIST:
                if (value == null) {
                    unsetExamMockList();
                } else {
                    setExamMockList((List<ListenAnswer>)value);
                }
                break;

        }
    }

    /**
     * Returns the live list, or null when the field is unset. No SyncField constant reaches the
     * trailing throw, and a null field fails at the switch with NullPointerException.
     */
    public Object getField(SyncField field) {
        switch (field) {
            case CATALOGUE_LIST:
                return getCatalogueList();

            case LOG_LIST:
                return getLogList();

            case EXAM_MOCK_LIST:
                return getExamMockList();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSetField(SyncField field) {
        // Rejects null explicitly, unlike setField and getField.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case CATALOGUE_LIST:
                return isSetCatalogueList();
            case LOG_LIST:
                return isSetLogList();
            case EXAM_MOCK_LIST:
                return isSetExamMockList();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Only TrainSyncTf instances, including subclasses, can be equal; null and every other
        // type compare unequal.
        if (that == null)
            return false;
        if (that instanceof TrainSyncTf)
            return this.equalsTo((TrainSyncTf)that);
        return false;

    }

    public boolean equalsTo(TrainSyncTf that) {
        if (that == null)
            return false;

        // For each field: both unset counts as equal, exactly one set makes the structs unequal,
        // and both set defers to List.equals. For example, a null logList against an empty logList
        // is unequal, even though both report size 0.
        boolean this_present_catalogueList = true && this.isSetCatalogueList();
        boolean that_present_catalogueList = true && that.isSetCatalogueList();
        if (this_present_catalogueList || that_present_catalogueList) {
            if (!(this_present_catalogueList && that_present_catalogueList))
                return false;
            if (!this.catalogueList.equals(that.catalogueList))
                return false;
        }

        boolean this_present_logList = true && this.isSetLogList();
        boolean that_present_logList = true && that.isSetLogList();
        if (this_present_logList || that_present_logList) {
            if (!(this_present_logList && that_present_logList))
                return false;
            if (!this.logList.equals(that.logList))
                return false;
        }

        boolean this_present_examMockList = true && this.isSetExamMockList();
        boolean that_present_examMockList = true && that.isSetExamMockList();
        if (this_present_examMockList || that_present_examMockList) {
            if (!(this_present_examMockList && that_present_examMockList))
                return false;
            if (!this.examMockList.equals(that.examMockList))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a presence flag for each field, followed by the list when it is present, then
        // hashes that list. Unset and set-but-empty fields therefore hash differently, matching
        // equalsTo; with all three fields unset, the hashed list is [false, false, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_catalogueList = true && (isSetCatalogueList());
        list.add(present_catalogueList);
        if (present_catalogueList)
            list.add(catalogueList);

        boolean present_logList = true && (isSetLogList());
        list.add(present_logList);
        if (present_logList)
            list.add(logList);

        boolean present_examMockList = true && (isSetExamMockList());
        list.add(present_examMockList);
        if (present_examMockList)
            list.add(examMockList);

        return list.hashCode();
    }

    public int compareToValue(TrainSyncTf other) {
        // Instances of different classes are ordered by class name; instances of the same class
        // are compared field by field in id order. A null argument throws NullPointerException at
        // getClass.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean ordering puts false before true, so a struct with catalogueList unset sorts
        // before one where it is set: unset against set gives a negative result.
        lastComparison = Boolean.valueOf(isSetCatalogueList()).compareTo(other.isSetCatalogueList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Lists are compared only when both are set, and the first field that differs decides the
        // result.
        if (isSetCatalogueList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.catalogueList, other.catalogueList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLogList()).compareTo(other.isSetLogList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLogList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.logList, other.logList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetExamMockList()).compareTo(other.isSetExamMockList());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetExamMockList()) {
            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.examMockList, other.examMockList);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;

    }

    public SyncField fieldForThriftId(int fieldId) {
        return SyncField.findByThriftId(fieldId);
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
        // Chooses the scheme from the protocol's scheme class. Only the lists present in the input
        // are assigned, so fields absent from the input keep whatever value this object already
        // had.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
        // Writes with the matching scheme; unset fields are left out in both forms.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Output looks like LiTrainSyncTf(catalogueList:null, logList:[...], examMockList:null),
        // with each set list printed through its own toString.
        StringBuilder sb = new StringBuilder("LiTrainSyncTf(");

        sb.append("catalogueList:");
        if (this.catalogueList == null) {
            sb.append("null");
        } else {
            sb.append(this.catalogueList);
        }
        sb.append(", ");
        sb.append("logList:");
        if (this.logList == null) {
            sb.append("null");
        } else {
            sb.append(this.logList);
        }
        sb.append(", ");
        sb.append("examMockList:");
        if (this.examMockList == null) {
            sb.append("null");
        } else {
            sb.append(this.examMockList);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so validation accepts every state; both schemes still call it, before
     * writing and after reading.
     */
    public void validate() throws org.apache.thrift.TException {
    }

    /**
     * Java serialization of this object writes the Thrift compact encoding onto the stream and
     * wraps any TException in an IOException.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Reverse of writeObject. The constructors of this class do not run during deserialization, so
     * the fields start null and only the lists present in the stream are filled.
     */
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
        } catch (org.apache.thrift.TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Creates a new scheme object on every call.
     */
    private static class TrainSyncStandardSchemeFactory implements SchemeFactory {
        public TrainSyncStandardScheme getScheme() {
            return new TrainSyncStandardScheme();
        }
    }

    private static class TrainSyncStandardScheme extends StandardScheme<TrainSyncTf> {

        /**
         * Reads field headers until STOP. A known id with the expected LIST type fills that list;
         * a known id with another type, or an unknown id, is skipped whole, so data from peers
         * with a different field set still parses.
         */
        public void read(org.apache.thrift.protocol.TProtocol iprot, TrainSyncTf struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // CATALOGUE_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList _list0 = iprot.readListBegin();
                                // Preallocates the list with the element count declared on the
                                // wire, then reads that many TrainCatalogue structs in order.
                                struct.catalogueList = new ArrayList<TrainCatalogue>(_list0.size);
                                TrainCatalogue _elem1;
                                for (int _i2 = 0; _i2 < _list0.size; ++_i2) {
                                    _elem1 = new TrainCatalogue();
                                    _elem1.read(iprot);
                                    struct.catalogueList.add(_elem1);
                                }
                                iprot.readListEnd();
                            }
                            // Has no effect for true; the field is already set by the assignment
                            // above.
                            struct.setCatalogueListIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // LOG_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList _list3 = iprot.readListBegin();
                                struct.logList = new ArrayList<LiTrainLogTf>(_list3.size);
                                LiTrainLogTf _elem4;
                                for (int _i5 = 0; _i5 < _list3.size; ++_i5) {
                                    _elem4 = new LiTrainLogTf();
                                    _elem4.read(iprot);
                                    struct.logList.add(_elem4);
                                }
                                iprot.readListEnd();
                            }
                            struct.setLogListIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // EXAM_MOCK_LIST
                        if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
                            {
                                org.apache.thrift.protocol.TList _list6 = iprot.readListBegin();
                                struct.examMockList = new ArrayList<ListenAnswer>(_list6.size);
                                ListenAnswer _elem7;
                                for (int _i8 = 0; _i8 < _list6.size; ++_i8) {
                                    _elem7 = new ListenAnswer();
                                    _elem7.read(iprot);
                                    struct.examMockList.add(_elem7);
                                }
                                iprot.readListEnd();
                            }
                            struct.setExamMockListIsSet(true);
                        } else {
                            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Each field, including a skipped one, is closed before the next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            struct.validate();
        }

        public void write(org.apache.thrift.protocol.TProtocol oprot, TrainSyncTf struct) throws org.apache.thrift.TException {
            // Validation runs before anything is written, so a failure leaves the output
            // untouched.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Null lists are left out entirely. A set but empty list is written as a header with
            // count 0, and the reader turns it back into an empty, set list.
            if (struct.catalogueList != null) {
                oprot.writeFieldBegin(CATALOGUE_LIST_FIELD_DESC);
                {
                    // The list header carries element type STRUCT and the element count; each
                    // element then writes itself.
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.catalogueList.size()));
                    for (TrainCatalogue _iter9 : struct.catalogueList)
                    {
                        _iter9.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.logList != null) {
                oprot.writeFieldBegin(LOG_LIST_FIELD_DESC);
                {
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.logList.size()));
                    for (LiTrainLogTf _iter10 : struct.logList)
                    {
                        _iter10.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.examMockList != null) {
                oprot.writeFieldBegin(EXAM_MOCK_LIST_FIELD_DESC);
                {
                    oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.examMockList.size()));
                    for (ListenAnswer _iter11 : struct.examMockList)
                    {
                        _iter11.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the field loop in read; without it, the reader would go on
            // treating the following bytes as field headers.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TrainSyncTupleSchemeFactory implements SchemeFactory {
        public TrainSyncTupleScheme getScheme() {
            return new TrainSyncTupleScheme();
        }
    }

    private static class TrainSyncTupleScheme extends TupleScheme<TrainSyncTf> {

        @Override
        public void write(org.apache.thrift.protocol.TProtocol prot, TrainSyncTf struct) throws org.apache.thrift.TException {
            // Requires a TTupleProtocol; the cast fails for any other protocol.
            org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Bit i marks the field with id i+1 as present. For example, when only logList is set
            // the mask is {1}, and it is written as three bits ahead of the data.
            java.util.BitSet optionals = new java.util.BitSet();
            if (struct.isSetCatalogueList()) {
                optionals.set(0);
            }
            if (struct.isSetLogList()) {
                optionals.set(1);
            }
            if (struct.isSetExamMockList()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetCatalogueList()) {
                {
                    // No field headers or element types are written, only each set list's count
                    // and elements, in the fixed order catalogue, log, answers; the reader depends
                    // on that same order.
                    oprot.writeI32(struct.catalogueList.size());
                    for (TrainCatalogue _iter12 : struct.catalogueList)
                    {
                        _iter12.write(oprot);
                    }
                }
            }
            if (struct.isSetLogList()) {
                {
                    oprot.writeI32(struct.logList.size());
                    for (LiTrainLogTf _iter13 : struct.logList)
                    {
                        _iter13.write(oprot);
                    }
                }
            }
            if (struct.isSetExamMockList()) {
                {
                    oprot.writeI32(struct.examMockList.size());
                    for (ListenAnswer _iter14 : struct.examMockList)
                    {
                        _iter14.write(oprot);
                    }
                }
            }
        }

        @Override
        public void read(org.apache.thrift.protocol.TProtocol prot, TrainSyncTf struct) throws org.apache.thrift.TException {
            org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
            // Reads the same three-bit mask. Only fields whose bit is set are read, and their data
            // must arrive in the order the writer used.
            java.util.BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                {
                    // Rebuilds a list header from the bare count. The element type is fixed to
                    // STRUCT because the tuple form does not carry it.
                    org.apache.thrift.protocol.TList _list15 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.catalogueList = new ArrayList<TrainCatalogue>(_list15.size);
                    TrainCatalogue _elem16;
                    for (int _i17 = 0; _i17 < _list15.size; ++_i17) {
                        _elem16 = new TrainCatalogue();
                        _elem16.read(iprot);
                        struct.catalogueList.add(_elem16);
                    }
                }
                struct.setCatalogueListIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    org.apache.thrift.protocol.TList _list18 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.logList = new ArrayList<LiTrainLogTf>(_list18.size);
                    LiTrainLogTf _elem19;
                    for (int _i20 = 0; _i20 < _list18.size; ++_i20) {
                        _elem19 = new LiTrainLogTf();
                        _elem19.read(iprot);
                        struct.logList.add(_elem19);
                    }
                }
                struct.setLogListIsSet(true);
            }
            if (incoming.get(2)) {
                {
                    org.apache.thrift.protocol.TList _list21 = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                    struct.examMockList = new ArrayList<ListenAnswer>(_list21.size);
                    ListenAnswer _elem22;
                    for (int _i23 = 0; _i23 < _list21.size; ++_i23) {
                        _elem22 = new ListenAnswer();
                        _elem22.read(iprot);
                        struct.examMockList.add(_elem22);
                    }
                }
                struct.setExamMockListIsSet(true);
            }
        }
    }

}
