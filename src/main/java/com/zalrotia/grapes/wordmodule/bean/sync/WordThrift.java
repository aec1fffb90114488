/*
 * Holds a record of ten numeric fields, three Java ints sent as Thrift I32 and seven longs sent as
 * I64, and moves it through Apache Thrift protocols and Java serialization. Each public value is
 * paired with one bit in a shared short bitfield that records whether it was assigned. Setters,
 * the all-arguments constructor and both readers set bits, while unset methods and clear remove
 * them. The _Fields enum and metaDataMap give lookup by id or name. read and write pick a codec
 * from the static schemes map: field-tagged standard, or tuple with a presence mask.
 */
package com.zalrotia.grapes.wordmodule.bean.sync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;

/**
 * Implements the library struct contract, so generic Thrift code can copy, clear, inspect and
 * serialize it through the TBase methods below; equals, hashCode, compareTo and toString all walk
 * the same ten fields in id order, and Java serialization is routed into the compact protocol by
 * writeObject and readObject.
 */
public class WordThrift implements org.apache.thrift.TBase<WordThrift, WordThrift._Fields>, java.io.Serializable, Cloneable, Comparable<WordThrift> {
/**
 * Struct descriptor that the standard writer passes to writeStructBegin; protocols that record
 * struct names emit this name.
 */
private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("WordThrift");

/**
 * Each descriptor pairs the wire name, the Thrift type and the numeric id, and the standard writer
 * emits it before the value. The ids here must stay in step with _Fields, findByThriftId and the
 * case labels in the standard reader, or a written field is read back into a different member or
 * skipped.
 */
private static final org.apache.thrift.protocol.TField WORD_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("wordId", org.apache.thrift.protocol.TType.I64, (short)1);
/**
 * fm, oldFm and fmLevel are the only I32 descriptors; every other field is I64, so changing a Java
 * field type also means changing the matching writeI32/readI32 or writeI64/readI64 calls in both
 * codecs and the type checks in the standard reader.
 */
private static final org.apache.thrift.protocol.TField FM_FIELD_DESC = new org.apache.thrift.protocol.TField("fm", org.apache.thrift.protocol.TType.I32, (short)2);
private static final org.apache.thrift.protocol.TField OLD_FM_FIELD_DESC = new org.apache.thrift.protocol.TField("oldFm", org.apache.thrift.protocol.TType.I32, (short)3);
private static final org.apache.thrift.protocol.TField LAST_TEST_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("lastTestTime", org.apache.thrift.protocol.TType.I64, (short)4);
private static final org.apache.thrift.protocol.TField NEXT_TEST_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("nextTestTime", org.apache.thrift.protocol.TType.I64, (short)5);
private static final org.apache.thrift.protocol.TField TIME_FORGET_FIELD_DESC = new org.apache.thrift.protocol.TField("timeForget", org.apache.thrift.protocol.TType.I64, (short)6);
private static final org.apache.thrift.protocol.TField FM_LEVEL_FIELD_DESC = new org.apache.thrift.protocol.TField("fmLevel", org.apache.thrift.protocol.TType.I32, (short)7);
private static final org.apache.thrift.protocol.TField CATEGORY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("categoryId", org.apache.thrift.protocol.TType.I64, (short)8);
private static final org.apache.thrift.protocol.TField CATEGORY_PARENT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("categoryParentId", org.apache.thrift.protocol.TType.I64, (short)9);
private static final org.apache.thrift.protocol.TField UNFAMILIAR_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("unfamiliarTime", org.apache.thrift.protocol.TType.I64, (short)10);

/**
 * Maps a protocol's scheme class to the factory that builds this struct's codec. read and write
 * look it up with the protocol's getScheme() result, so a protocol reporting a class missing from
 * this map makes get return null and the chained getScheme() call throw NullPointerException.
 */
private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<>();
static {
  // Field-tagged codec: id and type go before each value, which lets the reader skip unknown or
  // mistyped fields.
  schemes.put(org.apache.thrift.scheme.StandardScheme.class, new WordThriftStandardSchemeFactory());
  // Positional codec for tuple protocols: a 10-bit presence mask followed by only the assigned
  // values, with no field tags, so both sides must agree on field order.
  schemes.put(org.apache.thrift.scheme.TupleScheme.class, new WordThriftTupleSchemeFactory());
}

    /**
     * The values are public and may be assigned directly, but direct assignment does not touch
     * __isset_bitfield: after w.wordId = 5 on a fresh instance isSetWordId() is still false and
     * the tuple writer leaves the value out, whereas setWordId(5) updates both. wordId is I64,
     * Thrift id 1, isset bit 0.
     */
    public long wordId;
    /**
     * I32, Thrift id 2, isset bit 1.
     */
    public int fm;
    /**
     * I32, Thrift id 3, isset bit 2.
     */
    public int oldFm;
    /**
     * I64, Thrift id 4, isset bit 3.
     */
    public long lastTestTime;
    /**
     * I64, Thrift id 5, isset bit 4.
     */
    public long nextTestTime;
    /**
     * I64, Thrift id 6, isset bit 5.
     */
    public long timeForget;
    /**
     * I32, Thrift id 7, isset bit 6.
     */
    public int fmLevel;
    /**
     * I64, Thrift id 8, isset bit 7.
     */
    public long categoryId;
    /**
     * I64, Thrift id 9, isset bit 8.
     */
    public long categoryParentId;
    /**
     * I64, Thrift id 10, isset bit 9.
     */
    public long unfamiliarTime;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id and wire name used by the descriptors above. Declaration
     * order matches ids 1 to 10, the isset bits 0 to 9 and the tuple mask positions, and it is
     * also the order in which the EnumMap behind metaDataMap iterates.
     */
    WORD_ID((short)1, "wordId"),
    FM((short)2, "fm"),
    OLD_FM((short)3, "oldFm"),
    LAST_TEST_TIME((short)4, "lastTestTime"),
    NEXT_TEST_TIME((short)5, "nextTestTime"),
    TIME_FORGET((short)6, "timeForget"),
    FM_LEVEL((short)7, "fmLevel"),
    CATEGORY_ID((short)8, "categoryId"),
    CATEGORY_PARENT_ID((short)9, "categoryParentId"),
    UNFAMILIAR_TIME((short)10, "unfamiliarTime");

    /**
     * Name-to-constant index filled once by the static block below. Matching is exact and
     * case-sensitive: findByName("wordId") yields WORD_ID, while "WORD_ID" or "wordid" yields
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<>();

    static {
        // Runs during enum class initialisation after all constants exist, so every constant is
        // registered before any caller can reach findByName.
        for (_Fields field : EnumSet.allOf(_Fields.class)) {
            byName.put(field.getFieldName(), field);
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
        // Ids 1 through 10 map one-to-one onto the constants; any other value, such as 0, a
        // negative id or 11, returns null instead of throwing.
        switch(fieldId) {
            case 1: // WORD_ID
                return WORD_ID;
            case 2: // FM
                return FM;
            case 3: // OLD_FM
                return OLD_FM;
            case 4: // LAST_TEST_TIME
                return LAST_TEST_TIME;
            case 5: // NEXT_TEST_TIME
                return NEXT_TEST_TIME;
            case 6: // TIME_FORGET
                return TIME_FORGET;
            case 7: // FM_LEVEL
                return FM_LEVEL;
            case 8: // CATEGORY_ID
                return CATEGORY_ID;
            case 9: // CATEGORY_PARENT_ID
                return CATEGORY_PARENT_ID;
            case 10: // UNFAMILIAR_TIME
                return UNFAMILIAR_TIME;
            default:
                return null;
        }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
        // Turns the null result into an exception; for fieldId 11 the message reads "Field 11
        // doesn't exist!".
        _Fields fields = findByThriftId(fieldId);
        if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
        // Unknown names and null both return null, since HashMap.get accepts a null key and no
        // null key is stored.
        return byName.get(name);
    }

    /**
     * Fixed per constant by the constructor; getThriftFieldId and getFieldName expose them to
     * library code working through TFieldIdEnum.
     */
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

    // isset id assignments
    private static final int __WORDID_ISSET_ID = 0;
    private static final int __FM_ISSET_ID = 1;
    private static final int __OLDFM_ISSET_ID = 2;
    private static final int __LASTTESTTIME_ISSET_ID = 3;
    private static final int __NEXTTESTTIME_ISSET_ID = 4;
    private static final int __TIMEFORGET_ISSET_ID = 5;
    private static final int __FMLEVEL_ISSET_ID = 6;
    private static final int __CATEGORYID_ISSET_ID = 7;
    private static final int __CATEGORYPARENTID_ISSET_ID = 8;
    private static final int __UNFAMILIARTIME_ISSET_ID = 9;
    /**
     * One bit per field, numbered 0 to 9 by the __*_ISSET_ID constants, so ten of the sixteen bits
     * in a short are used. It starts at 0, so a new instance reports every field as unset. After
     * setWordId and setFm the value is 3 (bits 0 and 1); setting categoryParentId alone gives 256
     * (bit 8).
     */
    private short __isset_bitfield = 0;
/**
 * Read-only description of every field for reflective library use, built once when the class
 * loads.
 */
public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps entries in _Fields declaration order, so iterating metaDataMap visits
        // ids 1 to 10 in sequence.
        Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        // Every field is registered with the DEFAULT requirement and a plain I64 or I32 value
        // type; none is marked required, which matches the empty validate method.
        tmpMap.put(_Fields.WORD_ID, new org.apache.thrift.meta_data.FieldMetaData("wordId", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.FM, new org.apache.thrift.meta_data.FieldMetaData("fm", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.OLD_FM, new org.apache.thrift.meta_data.FieldMetaData("oldFm", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.LAST_TEST_TIME, new org.apache.thrift.meta_data.FieldMetaData("lastTestTime", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.NEXT_TEST_TIME, new org.apache.thrift.meta_data.FieldMetaData("nextTestTime", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.TIME_FORGET, new org.apache.thrift.meta_data.FieldMetaData("timeForget", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.FM_LEVEL, new org.apache.thrift.meta_data.FieldMetaData("fmLevel", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
        tmpMap.put(_Fields.CATEGORY_ID, new org.apache.thrift.meta_data.FieldMetaData("categoryId", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.CATEGORY_PARENT_ID, new org.apache.thrift.meta_data.FieldMetaData("categoryParentId", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        tmpMap.put(_Fields.UNFAMILIAR_TIME, new org.apache.thrift.meta_data.FieldMetaData("unfamiliarTime", org.apache.thrift.TFieldRequirementType.DEFAULT,
                new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
        // Wrapped unmodifiable so callers can read the shared map but not change it; a put on it
        // throws UnsupportedOperationException.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map in the library's global metadata registry under WordThrift.class, so
        // FieldMetaData lookups by class can find these descriptions.
        org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(WordThrift.class, metaDataMap);
    }

/**
 * Leaves every value at 0 and every isset bit clear. Readers add bits only for fields they
 * actually read, so decoding into an instance made here leaves absent fields unset.
 */
public WordThrift() {
    }

/**
 * Assigns every field and marks each one as set, so both codecs write an instance built here in
 * full; passing 0 still counts as set, unlike a field left at 0 by the no-arg constructor.
 */
public WordThrift(
long wordId,
int fm,
int oldFm,
long lastTestTime,
long nextTestTime,
long timeForget,
int fmLevel,
long categoryId,
long categoryParentId,
long unfamiliarTime)
{
    // Delegates to the empty constructor first, so anything added there also runs for this
    // constructor.
    this();
    this.wordId = wordId;
    // Each assignment is followed by its flag update; skipping one would leave that field reported
    // as unset and dropped by the tuple writer.
    setWordIdIsSet(true);
    this.fm = fm;
    setFmIsSet(true);
    this.oldFm = oldFm;
    setOldFmIsSet(true);
    this.lastTestTime = lastTestTime;
    setLastTestTimeIsSet(true);
    this.nextTestTime = nextTestTime;
    setNextTestTimeIsSet(true);
    this.timeForget = timeForget;
    setTimeForgetIsSet(true);
    this.fmLevel = fmLevel;
    setFmLevelIsSet(true);
    this.categoryId = categoryId;
    setCategoryIdIsSet(true);
    this.categoryParentId = categoryParentId;
    setCategoryParentIdIsSet(true);
    this.unfamiliarTime = unfamiliarTime;
    setUnfamiliarTimeIsSet(true);
}

/**
 * Performs a deep copy on <i>other</i>.
 */
public WordThrift(WordThrift other) {
    // Copies the bitfield and every value. All fields are primitives, so the copy shares no state
    // with other, and later changes to either leave the other unchanged.
    __isset_bitfield = other.__isset_bitfield;
    this.wordId = other.wordId;
    this.fm = other.fm;
    this.oldFm = other.oldFm;
    this.lastTestTime = other.lastTestTime;
    this.nextTestTime = other.nextTestTime;
    this.timeForget = other.timeForget;
    this.fmLevel = other.fmLevel;
    this.categoryId = other.categoryId;
    this.categoryParentId = other.categoryParentId;
    this.unfamiliarTime = other.unfamiliarTime;
}

/**
 * Returns an independent instance through the copy constructor, including the isset state.
 */
public WordThrift deepCopy() {
    return new WordThrift(this);
    }

    /**
     * Returns the instance to the no-arg constructor state: every bit cleared and every value
     * zeroed. Unlike the unset methods, which only clear a bit, this also overwrites the values,
     * so getters read 0 afterwards.
     */
    @Override
public void clear() {
    setWordIdIsSet(false);
    this.wordId = 0;
    setFmIsSet(false);
    this.fm = 0;
    setOldFmIsSet(false);
    this.oldFm = 0;
    setLastTestTimeIsSet(false);
    this.lastTestTime = 0;
    setNextTestTimeIsSet(false);
    this.nextTestTime = 0;
    setTimeForgetIsSet(false);
    this.timeForget = 0;
    setFmLevelIsSet(false);
    this.fmLevel = 0;
    setCategoryIdIsSet(false);
    this.categoryId = 0;
    setCategoryParentIdIsSet(false);
    this.categoryParentId = 0;
    setUnfamiliarTimeIsSet(false);
    this.unfamiliarTime = 0;
}

/**
 * Returns the stored value whether or not the field is set; a fresh instance returns 0 here, and
 * only isSetWordId() tells that apart from an assigned 0.
 */
public long getWordId() {
    return this.wordId;
    }

    /**
     * Stores the value and sets bit 0, then returns this so calls can be chained, as in new
     * WordThrift().setWordId(7).setFm(2).
     */
    public WordThrift setWordId(long wordId) {
    this.wordId = wordId;
    setWordIdIsSet(true);
    return this;
    }

    /**
     * Clears only bit 0. wordId keeps its old value, so getWordId still returns it and the
     * standard writer still emits it, while the tuple writer leaves it out.
     */
    public void unsetWordId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __WORDID_ISSET_ID);
    }

    /** Returns true if field wordId is set (has been assigned a value) and false otherwise */
    public boolean isSetWordId() {
    return EncodingUtils.testBit(__isset_bitfield, __WORDID_ISSET_ID);
    }

    /**
     * Sets or clears bit 0 without touching wordId; readers call it right after assigning the
     * public field directly.
     */
    public void setWordIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __WORDID_ISSET_ID, value);
    }

/**
 * fm is tracked by isset bit 1. Its getter, setter, unset and flag methods follow the wordId
 * pattern, and setFm on a fresh instance leaves the bitfield at 2.
 */
public int getFm() {
    return this.fm;
    }

    public WordThrift setFm(int fm) {
    this.fm = fm;
    setFmIsSet(true);
    return this;
    }

    /**
     * Clears bit 1 only; the fm value survives, and toString and the standard writer still show
     * it.
     */
    public void unsetFm() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FM_ISSET_ID);
    }

    /** Returns true if field fm is set (has been assigned a value) and false otherwise */
    public boolean isSetFm() {
    return EncodingUtils.testBit(__isset_bitfield, __FM_ISSET_ID);
    }

    public void setFmIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FM_ISSET_ID, value);
    }

/**
 * oldFm is tracked by isset bit 2, so setting only this field on a fresh instance leaves the
 * bitfield at 4.
 */
public int getOldFm() {
    return this.oldFm;
    }

    public WordThrift setOldFm(int oldFm) {
    this.oldFm = oldFm;
    setOldFmIsSet(true);
    return this;
    }

    /**
     * Clears bit 2 while leaving oldFm's value in place.
     */
    public void unsetOldFm() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OLDFM_ISSET_ID);
    }

    /** Returns true if field oldFm is set (has been assigned a value) and false otherwise */
    public boolean isSetOldFm() {
    return EncodingUtils.testBit(__isset_bitfield, __OLDFM_ISSET_ID);
    }

    public void setOldFmIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OLDFM_ISSET_ID, value);
    }

/**
 * lastTestTime is tracked by isset bit 3; with only this field set the bitfield is 8.
 */
public long getLastTestTime() {
    return this.lastTestTime;
    }

    public WordThrift setLastTestTime(long lastTestTime) {
    this.lastTestTime = lastTestTime;
    setLastTestTimeIsSet(true);
    return this;
    }

    /**
     * Clears bit 3 only; the long value stays as it was.
     */
    public void unsetLastTestTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTTESTTIME_ISSET_ID);
    }

    /** Returns true if field lastTestTime is set (has been assigned a value) and false otherwise */
    public boolean isSetLastTestTime() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTTESTTIME_ISSET_ID);
    }

    public void setLastTestTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTTESTTIME_ISSET_ID, value);
    }

/**
 * nextTestTime is tracked by isset bit 4; with only this field set the bitfield is 16.
 */
public long getNextTestTime() {
    return this.nextTestTime;
    }

    public WordThrift setNextTestTime(long nextTestTime) {
    this.nextTestTime = nextTestTime;
    setNextTestTimeIsSet(true);
    return this;
    }

    /**
     * Clears bit 4 only; the standard writer still emits the old value.
     */
    public void unsetNextTestTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEXTTESTTIME_ISSET_ID);
    }

    /** Returns true if field nextTestTime is set (has been assigned a value) and false otherwise */
    public boolean isSetNextTestTime() {
    return EncodingUtils.testBit(__isset_bitfield, __NEXTTESTTIME_ISSET_ID);
    }

    public void setNextTestTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEXTTESTTIME_ISSET_ID, value);
    }

/**
 * timeForget is tracked by isset bit 5; with only this field set the bitfield is 32.
 */
public long getTimeForget() {
    return this.timeForget;
    }

    public WordThrift setTimeForget(long timeForget) {
    this.timeForget = timeForget;
    setTimeForgetIsSet(true);
    return this;
    }

    /**
     * Clears bit 5 only; getTimeForget still returns the previous value.
     */
    public void unsetTimeForget() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMEFORGET_ISSET_ID);
    }

    /** Returns true if field timeForget is set (has been assigned a value) and false otherwise */
    public boolean isSetTimeForget() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMEFORGET_ISSET_ID);
    }

    public void setTimeForgetIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMEFORGET_ISSET_ID, value);
    }

/**
 * fmLevel is the third I32 field and is tracked by isset bit 6; with only this field set the
 * bitfield is 64.
 */
public int getFmLevel() {
    return this.fmLevel;
    }

    public WordThrift setFmLevel(int fmLevel) {
    this.fmLevel = fmLevel;
    setFmLevelIsSet(true);
    return this;
    }

    /**
     * Clears bit 6 only; the int value stays.
     */
    public void unsetFmLevel() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FMLEVEL_ISSET_ID);
    }

    /** Returns true if field fmLevel is set (has been assigned a value) and false otherwise */
    public boolean isSetFmLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __FMLEVEL_ISSET_ID);
    }

    public void setFmLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FMLEVEL_ISSET_ID, value);
    }

/**
 * categoryId is tracked by isset bit 7; with only this field set the bitfield is 128, the highest
 * bit that still fits in a byte.
 */
public long getCategoryId() {
    return this.categoryId;
    }

    public WordThrift setCategoryId(long categoryId) {
    this.categoryId = categoryId;
    setCategoryIdIsSet(true);
    return this;
    }

    /**
     * Clears bit 7 only; categoryId keeps its value.
     */
    public void unsetCategoryId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CATEGORYID_ISSET_ID);
    }

    /** Returns true if field categoryId is set (has been assigned a value) and false otherwise */
    public boolean isSetCategoryId() {
    return EncodingUtils.testBit(__isset_bitfield, __CATEGORYID_ISSET_ID);
    }

    public void setCategoryIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATEGORYID_ISSET_ID, value);
    }

/**
 * categoryParentId is tracked by isset bit 8; with only this field set the bitfield is 256. Bits 8
 * and 9 do not fit in a byte, so the bitfield has to stay at least a short.
 */
public long getCategoryParentId() {
    return this.categoryParentId;
    }

    public WordThrift setCategoryParentId(long categoryParentId) {
    this.categoryParentId = categoryParentId;
    setCategoryParentIdIsSet(true);
    return this;
    }

    /**
     * Clears bit 8 only; the value is kept.
     */
    public void unsetCategoryParentId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CATEGORYPARENTID_ISSET_ID);
    }

    /** Returns true if field categoryParentId is set (has been assigned a value) and false otherwise */
    public boolean isSetCategoryParentId() {
    return EncodingUtils.testBit(__isset_bitfield, __CATEGORYPARENTID_ISSET_ID);
    }

    public void setCategoryParentIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CATEGORYPARENTID_ISSET_ID, value);
    }

/**
 * unfamiliarTime is tracked by isset bit 9, the last one; with every field set the bitfield is
 * 1023.
 */
public long getUnfamiliarTime() {
    return this.unfamiliarTime;
    }

    public WordThrift setUnfamiliarTime(long unfamiliarTime) {
    this.unfamiliarTime = unfamiliarTime;
    setUnfamiliarTimeIsSet(true);
    return this;
    }

    /**
     * Clears bit 9 only; the value is kept.
     */
    public void unsetUnfamiliarTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __UNFAMILIARTIME_ISSET_ID);
    }

    /** Returns true if field unfamiliarTime is set (has been assigned a value) and false otherwise */
    public boolean isSetUnfamiliarTime() {
    return EncodingUtils.testBit(__isset_bitfield, __UNFAMILIARTIME_ISSET_ID);
    }

    public void setUnfamiliarTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __UNFAMILIARTIME_ISSET_ID, value);
    }

/**
 * Generic setter keyed by _Fields. A null value unsets the field but leaves its old value in
 * place; any other value is unboxed and passed to the typed setter, which also sets the isset bit.
 * A null field makes the enum switch throw NullPointerException.
 */
public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case WORD_ID:
                if (value == null) {
                unsetWordId();
                } else {
                // The cast is to Long, not Number, so setFieldValue(WORD_ID, 5) with an int
                // literal autoboxes to Integer and throws ClassCastException; 5L works.
                setWordId((Long)value);
                }
    break;

    case FM:
                if (value == null) {
                unsetFm();
                } else {
                // int fields need an Integer here; passing a Long throws ClassCastException.
                setFm((Integer)value);
                }
    break;

    case OLD_FM:
                if (value == null) {
                unsetOldFm();
                } else {
                setOldFm((Integer)value);
                }
    break;

    case LAST_TEST_TIME:
                if (value == null) {
                unsetLastTestTime();
                } else {
                setLastTestTime((Long)value);
                }
    break;

    case NEXT_TEST_TIME:
                if (value == null) {
                unsetNextTestTime();
                } else {
                setNextTestTime((Long)value);
                }
    break;

    case TIME_FORGET:
                if (value == null) {
                unsetTimeForget();
                } else {
                setTimeForget((Long)value);
                }
    break;

    case FM_LEVEL:
                if (value == null) {
                unsetFmLevel();
                } else {
                setFmLevel((Integer)value);
                }
    break;

    case CATEGORY_ID:
                if (value == null) {
                unsetCategoryId();
                } else {
                setCategoryId((Long)value);
                }
    break;

    case CATEGORY_PARENT_ID:
                if (value == null) {
                unsetCategoryParentId();
                } else {
                setCategoryParentId((Long)value);
                }
    break;

    case UNFAMILIAR_TIME:
                if (value == null) {
                unsetUnfamiliarTime();
                } else {
                setUnfamiliarTime((Long)value);
                }
    break;

    }
    }

/**
 * Returns the value boxed as Long or Integer regardless of the isset bit, so an unset field reads
 * as 0; callers that care about presence should ask isSet first.
 */
public Object getFieldValue(_Fields field) {
    switch (field) {
    case WORD_ID:
                return getWordId();

    case FM:
                return getFm();

    case OLD_FM:
                return getOldFm();

    case LAST_TEST_TIME:
                return getLastTestTime();

    case NEXT_TEST_TIME:
                return getNextTestTime();

    case TIME_FORGET:
                return getTimeForget();

    case FM_LEVEL:
                return getFmLevel();

    case CATEGORY_ID:
                return getCategoryId();

    case CATEGORY_PARENT_ID:
                return getCategoryParentId();

    case UNFAMILIAR_TIME:
                return getUnfamiliarTime();

    }
    // Reached only for a constant without a case above; all ten constants return earlier, so a
    // non-null field cannot get here.
    throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
    // Null is rejected with IllegalArgumentException up front, whereas setFieldValue and
    // getFieldValue fail with NullPointerException from their switch.
    if (field == null) {
    throw new IllegalArgumentException();
    }

    switch (field) {
    case WORD_ID:
                return isSetWordId();
    case FM:
                return isSetFm();
    case OLD_FM:
                return isSetOldFm();
    case LAST_TEST_TIME:
                return isSetLastTestTime();
    case NEXT_TEST_TIME:
                return isSetNextTestTime();
    case TIME_FORGET:
                return isSetTimeForget();
    case FM_LEVEL:
                return isSetFmLevel();
    case CATEGORY_ID:
                return isSetCategoryId();
    case CATEGORY_PARENT_ID:
                return isSetCategoryParentId();
    case UNFAMILIAR_TIME:
                return isSetUnfamiliarTime();
    }
    throw new IllegalStateException();
    }

    /**
     * Null and objects that are not WordThrift instances give false; WordThrift instances go to
     * the typed overload.
     */
    @Override
public boolean equals(Object that) {
    if (that == null) {
        return false;
    }
    if (that instanceof WordThrift) {
        return this.equals((WordThrift)that);
    }
    return false;
    }

    /**
     * Compares the ten values in id order and returns false at the first difference. The presence
     * flags are constant true, so isset bits play no part: two instances holding the same values
     * are equal even if one was filled through setters and the other by direct public assignment.
     */
    public boolean equals(WordThrift that) {
    if (that == null) {
        return false;
    }

    // With both flags fixed at true, the outer if always runs and the inner branch for one-sided
    // presence never returns, so each block reduces to a value comparison.
    boolean this_present_wordId = true;
    boolean that_present_wordId = true;
    if (this_present_wordId || that_present_wordId) {
        if (!(this_present_wordId && that_present_wordId)) {
        return false;
        }
        if (this.wordId != that.wordId) {
        return false;
        }
        }

        boolean this_present_fm = true;
        boolean that_present_fm = true;
        if (this_present_fm || that_present_fm) {
        if (!(this_present_fm && that_present_fm)) {
                return false;
                }
                if (this.fm != that.fm) {
                return false;
                }
                }

                boolean this_present_oldFm = true;
                boolean that_present_oldFm = true;
                if (this_present_oldFm || that_present_oldFm) {
                if (!(this_present_oldFm && that_present_oldFm)) {
                        return false;
                        }
                        if (this.oldFm != that.oldFm) {
                        return false;
                        }
                        }

                        boolean this_present_lastTestTime = true;
                        boolean that_present_lastTestTime = true;
                        if (this_present_lastTestTime || that_present_lastTestTime) {
                        if (!(this_present_lastTestTime && that_present_lastTestTime)) {
                                return false;
                                }
                                if (this.lastTestTime != that.lastTestTime) {
                                return false;
                                }
                                }

                                boolean this_present_nextTestTime = true;
                                boolean that_present_nextTestTime = true;
                                if (this_present_nextTestTime || that_present_nextTestTime) {
                                if (!(this_present_nextTestTime && that_present_nextTestTime)) {
                                        return false;
                                        }
                                        if (this.nextTestTime != that.nextTestTime) {
                                        return false;
                                        }
                                        }

                                        boolean this_present_timeForget = true;
                                        boolean that_present_timeForget = true;
                                        if (this_present_timeForget || that_present_timeForget) {
                                        if (!(this_present_timeForget && that_present_timeForget)) {
                                                return false;
                                                }
                                                if (this.timeForget != that.timeForget) {
                                                return false;
                                                }
                                                }

                                                boolean this_present_fmLevel = true;
                                                boolean that_present_fmLevel = true;
                                                if (this_present_fmLevel || that_present_fmLevel) {
                                                if (!(this_present_fmLevel && that_present_fmLevel)) {
                                                        return false;
                                                        }
                                                        if (this.fmLevel != that.fmLevel) {
                                                        return false;
                                                        }
                                                        }

                                                        boolean this_present_categoryId = true;
                                                        boolean that_present_categoryId = true;
                                                        if (this_present_categoryId || that_present_categoryId) {
                                                        if (!(this_present_categoryId && that_present_categoryId)) {
                                                                return false;
                                                                }
                                                                if (this.categoryId != that.categoryId) {
                                                                return false;
                                                                }
                                                                }

                                                                boolean this_present_categoryParentId = true;
                                                                boolean that_present_categoryParentId = true;
                                                                if (this_present_categoryParentId || that_present_categoryParentId) {
                                                                if (!(this_present_categoryParentId && that_present_categoryParentId)) {
                                                                        return false;
                                                                        }
                                                                        if (this.categoryParentId != that.categoryParentId) {
                                                                        return false;
                                                                        }
                                                                        }

                                                                        boolean this_present_unfamiliarTime = true;
                                                                        boolean that_present_unfamiliarTime = true;
                                                                        if (this_present_unfamiliarTime || that_present_unfamiliarTime) {
                                                                        if (!(this_present_unfamiliarTime && that_present_unfamiliarTime)) {
                                                                                return false;
                                                                                }
                                                                                if (this.unfamiliarTime != that.unfamiliarTime) {
                                                                                return false;
                                                                                }
                                                                                }

                                                                                // Reached only when all ten pairs of values matched.
                                                                                return true;
                                                                                }

                                                                                /**
                                                                                 * Builds a list holding, for each field in id order,
                                                                                 * a Boolean present marker followed by the boxed
                                                                                 * value, and returns the list's hash. Like equals,
                                                                                 * it uses every value and ignores isset bits, so
                                                                                 * instances that are equal hash alike.
                                                                                 */
                                                                                @Override
                                                                                public int hashCode() {
                                                                                // List.hashCode starts at 1 and folds each element
                                                                                // in as 31*h + element.hashCode(). For wordId 5 the
                                                                                // first steps are 31*1 + 1231 (Boolean.TRUE) = 1262,
                                                                                // then 31*1262 + 5 = 39127, and the remaining
                                                                                // eighteen elements continue from there.
                                                                                List<Object> list = new ArrayList<>();

                                                                                boolean present_wordId = true;
                                    list.add(present_wordId);
                                    if (present_wordId)
                                    list.add(wordId);

                                        boolean present_fm = true;
                                        list.add(present_fm);
                                        if (present_fm)
                                        list.add(fm);

                                            boolean present_oldFm = true;
                                            list.add(present_oldFm);
                                            if (present_oldFm)
                                            list.add(oldFm);

                                                boolean present_lastTestTime = true;
                                                list.add(present_lastTestTime);
                                                if (present_lastTestTime)
                                                list.add(lastTestTime);

                                                    boolean present_nextTestTime = true;
                                                    list.add(present_nextTestTime);
                                                    if (present_nextTestTime)
                                                    list.add(nextTestTime);

                                                        boolean present_timeForget = true;
                                                        list.add(present_timeForget);
                                                        if (present_timeForget)
                                                        list.add(timeForget);

                                                            boolean present_fmLevel = true;
                                                            list.add(present_fmLevel);
                                                            if (present_fmLevel)
                                                            list.add(fmLevel);

                                                                boolean present_categoryId = true;
                                                                list.add(present_categoryId);
                                                                if (present_categoryId)
                                                                list.add(categoryId);

                                                                    boolean present_categoryParentId = true;
                                                                    list.add(present_categoryParentId);
                                                                    if (present_categoryParentId)
                                                                    list.add(categoryParentId);

                                                                        boolean present_unfamiliarTime = true;
                                                                        list.add(present_unfamiliarTime);
                                                                        if (present_unfamiliarTime)
                                                                        list.add(unfamiliarTime);

                                                                            return list.hashCode();
                                                                            }

                                                                            /**
                                                                             * Orders by runtime class name when the classes
                                                                             * differ, otherwise field by field in id order: for
                                                                             * each field the isset bits are compared before the
                                                                             * values, and the first nonzero result is returned.
                                                                             * A null other throws NullPointerException from
                                                                             * other.getClass().
                                                                             */
                                                                            @Override
                                                                            public int compareTo(WordThrift other) {
                                                                            if (!getClass().equals(other.getClass())) {
                                                                            return getClass().getName().compareTo(other.getClass().getName());
                                                                            }

                                                                            int lastComparison = 0;

                                                                            // Boolean ordering puts false before true, so an
                                                                            // instance without wordId set sorts before one that
                                                                            // has it; true.compareTo(false) is positive.
                                                                            lastComparison = Boolean.valueOf(isSetWordId()).compareTo(other.isSetWordId());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            // The values are compared only when both sides have
                                                                            // the field set, since the line above has already
                                                                            // returned if the bits differ.
                                                                            if (isSetWordId()) {
                                                                            // Numeric comparison of the two longs: wordId 3
                                                                            // against 9 gives a negative result, which is
                                                                            // returned without looking at later fields.
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.wordId, other.wordId);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetFm()).compareTo(other.isSetFm());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetFm()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fm, other.fm);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetOldFm()).compareTo(other.isSetOldFm());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetOldFm()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.oldFm, other.oldFm);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetLastTestTime()).compareTo(other.isSetLastTestTime());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetLastTestTime()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastTestTime, other.lastTestTime);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetNextTestTime()).compareTo(other.isSetNextTestTime());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetNextTestTime()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.nextTestTime, other.nextTestTime);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetTimeForget()).compareTo(other.isSetTimeForget());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetTimeForget()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeForget, other.timeForget);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetFmLevel()).compareTo(other.isSetFmLevel());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetFmLevel()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fmLevel, other.fmLevel);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetCategoryId()).compareTo(other.isSetCategoryId());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetCategoryId()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.categoryId, other.categoryId);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetCategoryParentId()).compareTo(other.isSetCategoryParentId());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetCategoryParentId()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.categoryParentId, other.categoryParentId);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetUnfamiliarTime()).compareTo(other.isSetUnfamiliarTime());
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            if (isSetUnfamiliarTime()) {
                                                                            lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.unfamiliarTime, other.unfamiliarTime);
                                                                            if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                            }
                                                                            }
                                                                            // Every field matched in presence and, where set, in
                                                                            // value; fields unset on both sides compare equal
                                                                            // here whatever values they hold.
                                                                            return 0;
                                                                            }

                                                                            /**
                                                                             * Maps an incoming id to a constant for library
                                                                             * code; unknown ids return null rather than
                                                                             * throwing.
                                                                             */
                                                                            public _Fields fieldForId(int fieldId) {
                                                                            return _Fields.findByThriftId(fieldId);
                                                                            }

                                                                            /**
                                                                             * Dispatches on the protocol's scheme class through
                                                                             * the schemes map and builds a fresh codec through
                                                                             * the factory on each call. Fields absent from the
                                                                             * input keep this instance's current value and isset
                                                                             * bit, so decoding should target a fresh or cleared
                                                                             * instance.
                                                                             */
                                                                            public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
                                                                            schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
                                                                            }

                                                                            /**
                                                                             * Same dispatch as read: the standard codec writes
                                                                             * all ten values regardless of isset bits, the tuple
                                                                             * codec only the set ones.
                                                                             */
                                                                            public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
                                                                            schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
                                                                            }

                                                                            /**
                                                                             * Lists every value in id order, set or not, as
                                                                             * WordThrift(wordId:1, fm:0, oldFm:0, ...). Isset
                                                                             * state is not shown, so an unset field prints the
                                                                             * same as an assigned 0.
                                                                             */
                                                                            @Override
                                                                            public String toString() {
                                                                            StringBuilder sb = new StringBuilder("WordThrift(");
                                                                            boolean first = true;

                                                                            sb.append("wordId:");
                                                                            sb.append(this.wordId);
                                                                            // first becomes false after the opening field and is
                                                                            // never reset, so every later field is preceded by
                                                                            // ", ".
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("fm:");
                                                                            sb.append(this.fm);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("oldFm:");
                                                                            sb.append(this.oldFm);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("lastTestTime:");
                                                                            sb.append(this.lastTestTime);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("nextTestTime:");
                                                                            sb.append(this.nextTestTime);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("timeForget:");
                                                                            sb.append(this.timeForget);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("fmLevel:");
                                                                            sb.append(this.fmLevel);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("categoryId:");
                                                                            sb.append(this.categoryId);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("categoryParentId:");
                                                                            sb.append(this.categoryParentId);
                                                                            first = false;
                                                                            if (!first) sb.append(", ");
                                                                            sb.append("unfamiliarTime:");
                                                                            sb.append(this.unfamiliarTime);
                                                                            first = false;
                                                                            sb.append(")");
                                                                            return sb.toString();
                                                                            }

                                                                            /**
                                                                             * Java serialization hook: without a call to
                                                                             * defaultWriteObject, the struct is written only
                                                                             * through the compact protocol onto the object
                                                                             * stream, and a Thrift failure is rethrown as an
                                                                             * IOException wrapping it.
                                                                             */
                                                                            private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
                                                                            try {
                                                                            // TCompactProtocol reports the standard scheme, so
                                                                            // this path writes all ten tagged fields even when
                                                                            // some are unset.
                                                                            write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
                                                                            } catch (org.apache.thrift.TException te) {
                                                                            throw new java.io.IOException(te);
                                                                            }
                                                                            }

                                                                            /**
                                                                             * Counterpart to writeObject: reads the compact
                                                                             * encoding back from the object stream, wrapping
                                                                             * Thrift errors in IOException.
                                                                             */
                                                                            private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
                                                                            try {
                                                                            // Java deserialization doesn't run the default constructor, so reset the isset flags here.
                                                                            __isset_bitfield = 0;
                                                                            // Goes through the standard reader, which sets a bit
                                                                            // for each field it finds. Because writeObject emits
                                                                            // all ten fields, a round trip leaves every field
                                                                            // marked as set, even ones that were unset before
                                                                            // writing.
                                                                            read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
                                                                            } catch (org.apache.thrift.TException te) {
                                                                            throw new java.io.IOException(te);
                                                                            }
                                                                            }

                                                                            /**
                                                                             * Performs no checks; every field has the DEFAULT
                                                                             * requirement in metaDataMap. The standard codec
                                                                             * calls it after each read and before each write,
                                                                             * while the tuple codec does not call it.
                                                                             */
                                                                            public void validate() throws org.apache.thrift.TException {
                                                                            }

                                                                            /**
                                                                             * Registered under StandardScheme.class; each
                                                                             * getScheme call returns a new codec, which holds no
                                                                             * state of its own.
                                                                             */
                                                                            private static class WordThriftStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
                                                                            public WordThriftStandardScheme getScheme() {
                                                                            return new WordThriftStandardScheme();
                                                                            }
                                                                            }

                                                                            /**
                                                                             * Every value on the wire is preceded by its id and
                                                                             * type, so the reader accepts fields in any order
                                                                             * and can skip fields it does not recognise.
                                                                             */
                                                                            private static class WordThriftStandardScheme extends org.apache.thrift.scheme.StandardScheme<WordThrift> {

                                                                            /**
                                                                             * Reads field headers until a STOP marker and
                                                                             * dispatches on the id. A known id with the expected
                                                                             * wire type is stored straight into the public field
                                                                             * and its bit set; a known id with another type, or
                                                                             * an unknown id, is skipped.
                                                                             */
                                                                            public void read(org.apache.thrift.protocol.TProtocol iprot, WordThrift struct) throws org.apache.thrift.TException {
                                                                            org.apache.thrift.protocol.TField schemeField;
                                                                            iprot.readStructBegin();
                                                                            // Fields may arrive in any order and may repeat; a
                                                                            // repeated id overwrites the earlier value.
                                                                            while (true) {
                                                                            schemeField = iprot.readFieldBegin();
                                                                            // STOP ends the struct, and the loop exits without
                                                                            // calling readFieldEnd for it.
                                                                            if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                                                                            break;
                                                                            }
                                                                            switch (schemeField.id) {
                                                                                    case 1: // WORD_ID
                                                                                    // Guards against a mismatched header: id 1 arriving
                                                                                    // as I32, for example, is skipped, leaving wordId
                                                                                    // and bit 0 as they were.
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                                                                                    struct.wordId = iprot.readI64();
                                                                                    struct.setWordIdIsSet(true);
                                                                                    } else {
                                                                                    // skip consumes the value according to its declared
                                                                                    // type so the next readFieldBegin starts on a
                                                                                    // header.
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 2: // FM
                                                                                    // Id 2 must carry an I32; an I64 value under this id
                                                                                    // is skipped rather than narrowed.
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                                                                                    struct.fm = iprot.readI32();
                                                                                    struct.setFmIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 3: // OLD_FM
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                                                                                    struct.oldFm = iprot.readI32();
                                                                                    struct.setOldFmIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 4: // LAST_TEST_TIME
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                                                                                    struct.lastTestTime = iprot.readI64();
                                                                                    struct.setLastTestTimeIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 5: // NEXT_TEST_TIME
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                                                                                    struct.nextTestTime = iprot.readI64();
                                                                                    struct.setNextTestTimeIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 6: // TIME_FORGET
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                                                                                    struct.timeForget = iprot.readI64();
                                                                                    struct.setTimeForgetIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 7: // FM_LEVEL
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
                                                                                    struct.fmLevel = iprot.readI32();
                                                                                    struct.setFmLevelIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 8: // CATEGORY_ID
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                                                                                    struct.categoryId = iprot.readI64();
                                                                                    struct.setCategoryIdIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 9: // CATEGORY_PARENT_ID
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                                                                                    struct.categoryParentId = iprot.readI64();
                                                                                    struct.setCategoryParentIdIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    case 10: // UNFAMILIAR_TIME
                                                                                    if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
                                                                                    struct.unfamiliarTime = iprot.readI64();
                                                                                    struct.setUnfamiliarTimeIsSet(true);
                                                                                    } else {
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    break;
                                                                                    // Ids outside 1 to 10, such as 11, are consumed and
                                                                                    // dropped so the rest of the struct still decodes.
                                                                                    default:
                                                                                    org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
                                                                                    }
                                                                                    // Each field is closed before the next header is
                                                                                    // read, matching the readFieldBegin at the top of
                                                                                    // the loop.
                                                                                    iprot.readFieldEnd();
                                                                                    }
                                                                                    iprot.readStructEnd();
                                                                                    // Runs once every field is in, so any check placed
                                                                                    // in validate sees the whole decoded state.
                                                                                    struct.validate();
                                                                                    }

                                                                                    /**
                                                                                     * Writes all ten fields unconditionally in id order,
                                                                                     * each as header, value and field end, then a STOP
                                                                                     * marker. Isset bits are ignored here, so an unset
                                                                                     * field goes out with its current value, 0 on a
                                                                                     * fresh instance.
                                                                                     */
                                                                                    public void write(org.apache.thrift.protocol.TProtocol oprot, WordThrift struct) throws org.apache.thrift.TException {
                                                                                    // Called before anything is written, so a check that
                                                                                    // throws there stops the write before any of this
                                                                                    // struct reaches the output.
                                                                                    struct.validate();

                                                                                    oprot.writeStructBegin(STRUCT_DESC);
                                                                            oprot.writeFieldBegin(WORD_ID_FIELD_DESC);
                                                                            oprot.writeI64(struct.wordId);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(FM_FIELD_DESC);
                                                                            oprot.writeI32(struct.fm);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(OLD_FM_FIELD_DESC);
                                                                            oprot.writeI32(struct.oldFm);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(LAST_TEST_TIME_FIELD_DESC);
                                                                            oprot.writeI64(struct.lastTestTime);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(NEXT_TEST_TIME_FIELD_DESC);
                                                                            oprot.writeI64(struct.nextTestTime);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(TIME_FORGET_FIELD_DESC);
                                                                            oprot.writeI64(struct.timeForget);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(FM_LEVEL_FIELD_DESC);
                                                                            oprot.writeI32(struct.fmLevel);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(CATEGORY_ID_FIELD_DESC);
                                                                            oprot.writeI64(struct.categoryId);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(CATEGORY_PARENT_ID_FIELD_DESC);
                                                                            oprot.writeI64(struct.categoryParentId);
                                                                            oprot.writeFieldEnd();
                                                                            oprot.writeFieldBegin(UNFAMILIAR_TIME_FIELD_DESC);
                                                                            oprot.writeI64(struct.unfamiliarTime);
                                                                            oprot.writeFieldEnd();
                                                                            // STOP marker that ends the reader's field loop.
                                                                            oprot.writeFieldStop();
                                                                            oprot.writeStructEnd();
                                                                            }

                                                                            }

                                                                            /**
                                                                             * Registered under TupleScheme.class; each call
                                                                             * hands out a new tuple codec.
                                                                             */
                                                                            private static class WordThriftTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
                                                                            public WordThriftTupleScheme getScheme() {
                                                                            return new WordThriftTupleScheme();
                                                                            }
                                                                            }

                                                                            /**
                                                                             * No field ids or types go on the wire, only a
                                                                             * presence mask and the values in fixed order, so
                                                                             * reader and writer must agree on the ten-field
                                                                             * layout and order.
                                                                             */
                                                                            private static class WordThriftTupleScheme extends org.apache.thrift.scheme.TupleScheme<WordThrift> {

                                                                            /**
                                                                             * Writes the presence mask first, then each set
                                                                             * value in id order, using the width of its Java
                                                                             * type.
                                                                             */
                                                                            public void write(org.apache.thrift.protocol.TProtocol prot, WordThrift struct) throws org.apache.thrift.TException {
                                                                            // writeBitSet and readBitSet exist only on
                                                                            // TTupleProtocol, so the generic protocol is cast;
                                                                            // any other protocol type passed here throws
                                                                            // ClassCastException.
                                                                            org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
                                                                            // Mask positions 0 to 9 follow field ids 1 to 10 and
                                                                            // match the __*_ISSET_ID numbers. For an instance
                                                                            // where only wordId and fmLevel are set the mask is
                                                                            // {0, 6}, and the body after it is an I64 followed
                                                                            // by an I32.
                                                                            java.util.BitSet optionals = new java.util.BitSet();
                                                                            if (struct.isSetWordId()) {
                                                                            optionals.set(0);
                                                                            }
                                                                            if (struct.isSetFm()) {
                                                                            optionals.set(1);
                                                                            }
                                                                            if (struct.isSetOldFm()) {
                                                                            optionals.set(2);
                                                                            }
                                                                            if (struct.isSetLastTestTime()) {
                                                                            optionals.set(3);
                                                                            }
                                                                            if (struct.isSetNextTestTime()) {
                                                                            optionals.set(4);
                                                                            }
                                                                            if (struct.isSetTimeForget()) {
                                                                            optionals.set(5);
                                                                            }
                                                                            if (struct.isSetFmLevel()) {
                                                                            optionals.set(6);
                                                                            }
                                                                            if (struct.isSetCategoryId()) {
                                                                            optionals.set(7);
                                                                            }
                                                                            if (struct.isSetCategoryParentId()) {
                                                                            optionals.set(8);
                                                                            }
                                                                            if (struct.isSetUnfamiliarTime()) {
                                                                            optionals.set(9);
                                                                            }
                                                                            // The length 10 must equal the readBitSet(10) call
                                                                            // in read; a change in field count means changing
                                                                            // both.
                                                                            oprot.writeBitSet(optionals, 10);
                                                                            // Values follow in the same order as the mask bits
                                                                            // and only for set fields, so the reader can consume
                                                                            // them by position.
                                                                            if (struct.isSetWordId()) {
                                                                            oprot.writeI64(struct.wordId);
                                                                            }
                                                                            if (struct.isSetFm()) {
                                                                            oprot.writeI32(struct.fm);
                                                                            }
                                                                            if (struct.isSetOldFm()) {
                                                                            oprot.writeI32(struct.oldFm);
                                                                            }
                                                                            if (struct.isSetLastTestTime()) {
                                                                            oprot.writeI64(struct.lastTestTime);
                                                                            }
                                                                            if (struct.isSetNextTestTime()) {
                                                                            oprot.writeI64(struct.nextTestTime);
                                                                            }
                                                                            if (struct.isSetTimeForget()) {
                                                                            oprot.writeI64(struct.timeForget);
                                                                            }
                                                                            if (struct.isSetFmLevel()) {
                                                                            oprot.writeI32(struct.fmLevel);
                                                                            }
                                                                            if (struct.isSetCategoryId()) {
                                                                            oprot.writeI64(struct.categoryId);
                                                                            }
                                                                            if (struct.isSetCategoryParentId()) {
                                                                            oprot.writeI64(struct.categoryParentId);
                                                                            }
                                                                            if (struct.isSetUnfamiliarTime()) {
                                                                            oprot.writeI64(struct.unfamiliarTime);
                                                                            }
                                                                            }

                                                                            /**
                                                                             * Reads the 10-bit mask, then for each set bit reads
                                                                             * a value of the matching type in id order and sets
                                                                             * the isset bit. Fields whose bit is clear are not
                                                                             * touched and keep their previous value and flag,
                                                                             * and validate is not called.
                                                                             */
                                                                            public void read(org.apache.thrift.protocol.TProtocol prot, WordThrift struct) throws org.apache.thrift.TException {
                                                                            org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
                                                                            // Continuing the example above, a mask of {0, 6}
                                                                            // leads to one I64 read into wordId, one I32 read
                                                                            // into fmLevel, and nothing else.
                                                                            java.util.BitSet incoming = iprot.readBitSet(10);
                                                                            // These checks must run in the same order as the
                                                                            // writer's value writes, because values carry no id;
                                                                            // reordering either side shifts every later value
                                                                            // into a different field.
                                                                            if (incoming.get(0)) {
                                                                            struct.wordId = iprot.readI64();
                                                                            struct.setWordIdIsSet(true);
                                                                            }
                                                                            if (incoming.get(1)) {
                                                                            struct.fm = iprot.readI32();
                                                                            struct.setFmIsSet(true);
                                                                            }
                                                                            if (incoming.get(2)) {
                                                                            struct.oldFm = iprot.readI32();
                                                                            struct.setOldFmIsSet(true);
                                                                            }
                                                                            if (incoming.get(3)) {
                                                                            struct.lastTestTime = iprot.readI64();
                                                                            struct.setLastTestTimeIsSet(true);
                                                                            }
                                                                            if (incoming.get(4)) {
                                                                            struct.nextTestTime = iprot.readI64();
                                                                            struct.setNextTestTimeIsSet(true);
                                                                            }
                                                                            if (incoming.get(5)) {
                                                                            struct.timeForget = iprot.readI64();
                                                                            struct.setTimeForgetIsSet(true);
                                                                            }
                                                                            if (incoming.get(6)) {
                                                                            struct.fmLevel = iprot.readI32();
                                                                            struct.setFmLevelIsSet(true);
                                                                            }
                                                                            if (incoming.get(7)) {
                                                                            struct.categoryId = iprot.readI64();
                                                                            struct.setCategoryIdIsSet(true);
                                                                            }
                                                                            if (incoming.get(8)) {
                                                                            struct.categoryParentId = iprot.readI64();
                                                                            struct.setCategoryParentIdIsSet(true);
                                                                            }
                                                                            if (incoming.get(9)) {
                                                                            struct.unfamiliarTime = iprot.readI64();
                                                                            struct.setUnfamiliarTimeIsSet(true);
                                                                            }
                                                                            }
                                                                            }

                                                                            }
