/*
 * Keeps string keys mapped to String, Integer or Long values in two parallel vectors. The vectors
 * are filled from a record store when the object is built and written back only when save is
 * called. The whole map is stored in a single record as a sequence of key, type tag and value,
 * ending with an "eof" key, and load reads that record back in the same format. Lookups scan the
 * keys by equality. The static isBlank check is also used by the analytics request builder.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Key-value store kept in memory. Values are loaded from RMS on creation
 * and written back to RMS by save().
 */
public class Strings {
    private String storeName;
    /**
     * keys[i] maps to values[i], and put keeps both vectors the same length.
     */
    private Vector keys;
    private Vector values;

    public Strings(String store_name) {
        storeName = store_name;
        keys = new Vector(5);
        values = new Vector(5);
        load();
    }

    public final void save() {
        RecordStore store = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(2048);
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            String key = null;
            Object value = null;
            byte[] storeBytes = null;
            RecordEnumeration en = null;
            // Entries are written in reverse order.
            for (int i = keys.size() - 1; i >= 0; --i) {
                // Load appends entries in record order, so each save and load round trip reverses
                // the vectors' order. Lookups by key are unaffected.
                key = keys.elementAt(i).toString();
                value = values.elementAt(i);
                dos.writeUTF(key);

                if (value instanceof String) {
                    dos.writeUTF("string");
                    dos.writeUTF(value.toString());
                } else if (value instanceof Integer) {
                    dos.writeUTF("integer");
                    dos.writeInt(((Integer) value).intValue());
                } else if (value instanceof Long) {
                    dos.writeUTF("long");
                    dos.writeLong(((Long) value).longValue());
                }

            }
            // The terminating key tells load where the entries stop. A stored key that is itself
            // "eof" would end reading at that point.
            dos.writeUTF("eof");

            // Opening with create set to true makes the store on the first save.
            store = RecordStore.openRecordStore(storeName, true);
            storeBytes = baos.toByteArray();

            // add a new record if the store is empty
            if (store.getNumRecords() == 0) {
                store.addRecord(storeBytes, 0, storeBytes.length);
            } else {
                // update record
                en = store.enumerateRecords(null, null, false);
                // Overwrites the first record the enumeration returns. load only reads a store
                // that holds exactly one record.
                int recId = en.nextRecordId();
                store.setRecord(recId, storeBytes, 0, storeBytes.length);
            }

        } catch (IOException ex) {
        } catch (RecordStoreException ex) {
        } finally {
            // Stream and store failures are caught and ignored, so the caller gets no signal that
            // a save failed. The store is still closed here.
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException ex) {
                }
                store = null;
            }
        }
    }

    public final void putInt(String key, int value) {
        put(key, new Integer(value));
    }

    public final void putLong(String key, long value) {
        put(key, new Long(value));
    }

    public static boolean isBlank(String str) {
        // Returns true for null and for strings holding only whitespace, so " " counts as blank.
        return (str == null || str.trim().length() == 0);
    }

    public final int getInt(String key) {
        Object obj = get(key);
        // Integer.MIN_VALUE marks a missing key. A value stored as another type makes the cast
        // throw ClassCastException.
        return obj != null ? (Integer) obj : Integer.MIN_VALUE;
    }

    public final long getLong(String key) {
        Object obj = get(key);
        // Long.MIN_VALUE marks a missing key. A value stored as another type makes the cast throw
        // ClassCastException.
        return obj != null ? (Long) obj : Long.MIN_VALUE;
    }

    public final int size() {
        return keys.size();
    }

    private Strings() {
    }

    private void load() {
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(storeName, true);

            int noOfRecords = store.getNumRecords();
            // Any record count other than exactly one, including a new empty store, leaves the map
            // empty.
            if (noOfRecords == 1) {
                byte[] recordBuffer = null;
                RecordEnumeration en = store.enumerateRecords(null, null, false);
                recordBuffer = store.getRecord(en.nextRecordId());
                DataInputStream dis = new DataInputStream(new ByteArrayInputStream(recordBuffer));

                String key = null;

                // Reads entries until the "eof" key. A record that ends without it raises an
                // IOException, which is caught and ignored, and the entries already read are kept.
                while ((key = dis.readUTF()).equals("eof") == false) {
                    String type = dis.readUTF();

                    if (type.equals("string")) {
                        keys.addElement(key);
                        values.addElement(dis.readUTF());
                    } else if (type.equals("integer")) {
                        keys.addElement(key);
                        values.addElement(new Integer(dis.readInt()));
                    } else if (type.equals("long")) {
                        keys.addElement(key);
                        values.addElement(new Long(dis.readLong()));
                    }

                }
            }
        } catch (IOException ex) {
        } catch (RecordStoreException ex) {
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (RecordStoreException ex) {
                }
                store = null;
            }
        }
    }

    public final void put(String key, Object value) {
        int pos = keys.indexOf(key);

        // Replacing an existing key keeps its position, while a new key goes to the end.
        if (pos != -1) {
            values.setElementAt(value, pos);
        } else {
            keys.addElement(key);
            values.addElement(value);
        }
    }

    /**
     * Returns null for a missing key, which getInt and getLong turn into their MIN_VALUE markers.
     */
    public final Object get(String key) {
        int pos = keys.indexOf(key);

        if (pos != -1) {
            return values.elementAt(pos);
        } else {
            return null;
        }
    }
}
