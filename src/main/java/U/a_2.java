package U;

import o.b_2;

/**
 * Base of a versioned parcel: the read, write and class caches that its sub-parcels share, and
 * the field operations that each kind of parcel implements.
 */
public abstract class a_2 {

    public final b_2 a;
    public final b_2 b;
    public final b_2 c;

    public a_2(b_2 readCache, b_2 writeCache, b_2 classCache) {
        this.a = readCache;
        this.b = writeCache;
        this.c = classCache;
    }

    /**
     * Makes a sub-parcel that continues in the same data.
     */
    public abstract a_2 a();

    /**
     * Moves to the field with this id; false when it is absent.
     */
    public abstract boolean e(int fieldId);

    /**
     * Starts writing the field with this id.
     */
    public abstract void h(int fieldId);
}
