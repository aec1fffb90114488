/*
 * Stores Migration objects keyed by start version and then end version, and plans a chain of them
 * between two versions. getMigrations walks from the start version, at each step taking the
 * migration that jumps furthest toward the target without passing it. It returns null when the
 * walk gets stuck.
 */
package com.zalrotia.grapes.dbcp.migration;

import android.support.annotation.Nullable;
import android.support.v4.util.SparseArrayCompat;

import com.zalrotia.grapes.common.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 数据库迁移注册表
 */

public class MigrationRegistry {
    /**
     * Outer keys are start versions and inner keys are end versions. SparseArrayCompat keeps keys
     * in ascending order, and the search depends on that order.
     */
    private SparseArrayCompat<SparseArrayCompat<Migration>> migrationsByVersion = new SparseArrayCompat<>();

    public void addMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            addMigration(migration);
        }
    }

    private void addMigration(Migration migration) {
        final int start = migration.getStartVersion();
        final int end = migration.getEndVersion();
        SparseArrayCompat<Migration> targetMap = migrationsByVersion.get(start);
        if (targetMap == null) {
            targetMap = new SparseArrayCompat<>();
            migrationsByVersion.put(start, targetMap);
        }
        final Migration existing = targetMap.get(end);
        if (existing != null) {
            Logger.error("Overriding migration " + existing + " with " + migration);
        }
        // A second migration with the same start and end replaces the first one after the error is
        // logged.
        targetMap.append(end, migration);
    }

    @Nullable
    public List<Migration> getMigrations(int start, int end) {
        // Equal versions need no steps, so this returns an empty list rather than null.
        if (start == end) {
            return Collections.emptyList();
        }
        final boolean migrateUp = end > start;
        return collectMigrations(new ArrayList<Migration>(), migrateUp, start, end);
    }

    private List<Migration> collectMigrations(List<Migration> migrations, boolean migrateUp, int startVersion, int endVersion) {
        int currentStart = startVersion;
        while (true) {
            boolean assum = migrateUp ? currentStart < endVersion : currentStart > endVersion;
            if (!assum) {
                return migrations;
            }
            SparseArrayCompat<Migration> targetMap = this.migrationsByVersion.get(currentStart);
            if (targetMap == null) {
                return null;
            }
            int i;
            int j;
            int keySize = targetMap.size();
            //升级时从最大的目标版本开始查找，否则从最小的开始
            if (migrateUp) {
                i = keySize - 1;
                j = -1;
            } else {
                i = 0;
                j = keySize;
            }
            boolean found = false;
            while (i != j) {
                int key = targetMap.keyAt(i);
                // Example: with 1→2, 2→3 and 1→3 registered, an upgrade from 1 to 3 checks end
                // keys 3 then 2 and takes 1→3 at once. With only 1→2 registered, it takes that
                // step, finds no map for version 2 and returns null.
                boolean canMerge = migrateUp ? (key <= endVersion && key > currentStart) : (key >= endVersion && key < currentStart);
                if (canMerge) {
                    migrations.add(targetMap.valueAt(i));
                    currentStart = key;
                    found = true;
                    break;
                }
                i += migrateUp ? -1 : 1;
            }
            if (!found) {
                break;
            }
        }
        return null;
    }


}
