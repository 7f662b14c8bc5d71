/*
 * Reads and writes versioned fields in an Android Parcel. Each field is stored as two header ints,
 * the field's total size and its id, followed by its data. Writing patches each field's size once
 * the next field begins, using offsets to find where each header started. Reading hops from header
 * to header until it reaches the wanted id. Sub-parcels share the parent's Parcel and caches and
 * cover a window that starts at the current data position.
 */
package parcel;

import common.TextHelper;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

public final class ParcelVersionedParcel extends VersionedParcel {

    /**
     * -1 until readField() reads its first header.
     */
    public int currentFieldId = -1;
    /**
     * Position of the next unread header; it advances by each field's recorded size.
     */
    public int currentPosition;
    /**
     * Exclusive end of the readable window; readField stops scanning here.
     */
    public final int endPosition;
    /**
     * -1 until setOutputField() writes a field, so the first call has no earlier size to patch.
     */
    public int lastFieldId = -1;

    public final Parcel parcel;

    /**
     * Maps each written field id to the parcel position of its size slot, so the size can be
     * patched later.
     */
    public final SparseIntArray offsets = new SparseIntArray();

    public final String prefix;

    public final int startPosition;

    public ParcelVersionedParcel(Parcel parcel, int startPos, int endPos, String typeName, ArrayMap<Object, Object> readCache, ArrayMap<Object, Object> writeCache, ArrayMap<Object, Object> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel;
        this.startPosition = startPos;
        this.endPosition = endPos;
        this.currentPosition = startPos;
        this.prefix = typeName;
    }

    public ParcelVersionedParcel(Parcel parcel) {
        // Covers the parcel from its current position to its data size, with an empty prefix and
        // fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<>(), new ArrayMap<>(), new ArrayMap<>());
    }

    @Override
    public final ParcelVersionedParcel createSubParcel() {
        final Parcel parcelObj = this.parcel;
        final int dataPosition = parcelObj.dataPosition();
        // The child ends at the parent's current read position, or at the parent's end if nothing
        // has been read yet. For example, start 0 and current 40 give end 40, while current 0
        // gives endPosition.
        int dataSize = this.currentPosition;
        if (dataSize == this.startPosition) {
            dataSize = this.endPosition;
        }
        final String appendIndent = TextHelper.appendIndent(new StringBuilder(), this.prefix, "  ");
        return new ParcelVersionedParcel(parcelObj, dataPosition, dataSize, appendIndent, this.readCache, this.writeCache, this.classCache);
    }

    // Walks the field headers (size, id) forward until the requested field id is reached
    @Override
    public final boolean readField(int fieldId) {
        while (true) {
            final int currentPosition = this.currentPosition;
            final int endPosition = this.endPosition;
            // At the end of the window, the result depends only on the last header read.
            if (currentPosition >= endPosition) {
                return this.currentFieldId == fieldId;
            }
            if (this.currentFieldId == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, so the scan stops once the current id sorts
            // after the wanted one. Example: current 12 and wanted 9 compare as "12" < "9", so the
            // scan goes on.
            if (String.valueOf(this.currentFieldId).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            this.parcel.setDataPosition(this.currentPosition);
            // The size counts from the start of the header, so adding it to currentPosition lands
            // on the next header. The parcel is left just after the id, at this field's data.
            final int dataSize = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            this.currentPosition += dataSize;
        }
    }

    // Patches the size of the previous field, then writes a placeholder size and the new field id
    @Override
    public final void setOutputField(int fieldId) {
        final int previousFieldId = this.lastFieldId;
        final SparseIntArray sparseIntArray = this.offsets;
        final Parcel parcel = this.parcel;
        if (previousFieldId >= 0) {
            final int headerPosition = sparseIntArray.get(previousFieldId);
            final int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(headerPosition);
            // Example: a header at 100 with the parcel now at 140 stores 40, the bytes from the
            // size slot to the end of that field.
            parcel.writeInt(dataPosition - headerPosition);
            parcel.setDataPosition(dataPosition);
        }
        this.lastFieldId = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        // Placeholder that the next setOutputField() call overwrites with the real size.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
