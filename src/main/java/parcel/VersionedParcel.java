package parcel;

import androidx.collection.ArrayMap;

/**
 * Base of a versioned parcel: the read, write and class caches that its sub-parcels share, and
 * the field operations that each kind of parcel implements.
 */
public abstract class VersionedParcel {

    public final ArrayMap<Object, Object> readCache;
    public final ArrayMap<Object, Object> writeCache;
    public final ArrayMap<Object, Object> classCache;

    /**
     * The maps are stored as given, not copied, so a sub-parcel given the same maps shares their
     * entries.
     */
    public VersionedParcel(ArrayMap<Object, Object> readCache, ArrayMap<Object, Object> writeCache,
            ArrayMap<Object, Object> classCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    /**
     * Makes a sub-parcel that continues in the same data.
     */
    public abstract VersionedParcel createSubParcel();

    /**
     * Moves to the field with this id; false when it is absent.
     */
    public abstract boolean readField(int fieldId);

    /**
     * Starts writing the field with this id.
     */
    public abstract void setOutputField(int fieldId);
}
