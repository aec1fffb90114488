/*
 * Holds one cache_sync_brush_unit row: a volumeId and unitId pair that together form the table's
 * primary key. TCacheSyncBrushUnitDao creates it from cursor columns and reads it back through the
 * getters when binding.
 */
package com.zalrotia.grapes.dbcp._apis_.dao;

/**
 * Entity mapped to table "cache_sync_brush_unit".
 */
public class TCacheSyncBrushUnit {

    private long volumeId;
    private long unitId;

    public TCacheSyncBrushUnit() {
    }

    public TCacheSyncBrushUnit(long volumeId, long unitId) {
        this.volumeId = volumeId;
        this.unitId = unitId;
    }

    public long getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(long volumeId) {
        this.volumeId = volumeId;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }
}
