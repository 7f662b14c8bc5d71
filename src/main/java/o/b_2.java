package o;

import androidx.collection.ArrayMap;

/**
 * The cache map that versioned parcels share with their sub-parcels.
 */
public final class b_2 extends ArrayMap<Object, Object> {
}
