/*
 * Set and Get each open the store, creating it if absent, find the key's record by a linear scan
 * and close the store again, so no handle is kept between calls. Exceptions are printed rather
 * than thrown.
 */
package com.dortavex.Templet;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps string settings across restarts in a record store, one "key=value" record a key.
 */
public class Configuration {

    private static final String STORE_NAME = "Configuration";

    public static void Set(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            byte[] data = (key + "=" + value).getBytes("UTF-8");
            int id = findRecord(store, key);
            // Record ids start at 1, so 0 means the key was not found; an existing key is
            // overwritten, keeping one record per key.
            if (id > 0) {
                store.setRecord(id, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored value, or "" for a key never set. */
    public static String Get(String key) {
        String value = "";
        try {
            RecordStore store = RecordStore.openRecordStore(STORE_NAME, true);
            int id = findRecord(store, key);
            if (id > 0) {
                String record = new String(store.getRecord(id), "UTF-8");
                // Skips "key=", so a value may itself hold '='.
                value = record.substring(key.length() + 1);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static int findRecord(RecordStore store, String key) throws Exception {
        RecordEnumeration records = store.enumerateRecords(null, null, false);
        while (records.hasNextElement()) {
            int id = records.nextRecordId();
            // Matching on key + "=" keeps key "lev" from matching the record "levelun=2".
            if (new String(store.getRecord(id), "UTF-8").startsWith(key + "=")) {
                // The enumeration is destroyed on both the found and the not found path.
                records.destroy();
                return id;
            }
        }
        records.destroy();
        return 0;
    }
}
