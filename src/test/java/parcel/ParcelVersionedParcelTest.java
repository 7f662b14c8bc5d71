/*
 * Checks ParcelVersionedParcel's field lookup on one Parcel. A writer marks fields 1, 3 and 7,
 * each followed by its data, and a reader finds a field by id and leaves the Parcel at that
 * field's data for plain Parcel reads. It also checks that a sub-parcel shares the same Parcel and
 * read cache, takes its bounds from the reader, and indents its prefix.
 */
package parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelVersionedParcelTest {

    /** Writes fields 1, 3 and 7 with their data and returns the Parcel at its start. */
    private static Parcel written() {
        Parcel parcel = Parcel.obtain();
        ParcelVersionedParcel writer = new ParcelVersionedParcel(parcel);
        // The ids go in rising order, and each setOutputField comes before that field's data,
        // which the Parcel itself writes.
        writer.setOutputField(1);
        parcel.writeInt(11);
        writer.setOutputField(3);
        parcel.writeString("three");
        parcel.writeLong(33L);
        writer.setOutputField(7);
        parcel.writeInt(77);
        // Rewound so that each reader starts from the first field.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void fieldsAreFoundByIdAndReadBack() {
        Parcel parcel = written();
        ParcelVersionedParcel reader = new ParcelVersionedParcel(parcel);
        // readField returns true when the id is present and leaves the position at the data, so
        // the reads that follow must match what was written, type by type.
        assertTrue(reader.readField(1));
        assertEquals(11, parcel.readInt());
        assertTrue(reader.readField(3));
        assertEquals("three", parcel.readString());
        assertEquals(33L, parcel.readLong());
        assertTrue(reader.readField(7));
        assertEquals(77, parcel.readInt());
    }

    @Test
    public void anIdBetweenTwoWrittenIdsIsAbsent() {
        Parcel parcel = written();
        ParcelVersionedParcel reader = new ParcelVersionedParcel(parcel);
        // A missing id gives false, and the lookup must not consume field 3, which is still found
        // next.
        assertFalse(reader.readField(2));
        assertTrue(reader.readField(3));
        assertEquals("three", parcel.readString());
    }

    @Test
    public void aSubParcelContinuesInTheSameParcelIndented() {
        Parcel parcel = written();
        ParcelVersionedParcel reader = new ParcelVersionedParcel(parcel);
        reader.readField(1);
        // The child is created after field 1 has been found and before its data is read.
        ParcelVersionedParcel child = reader.createSubParcel();
        assertSame(parcel, child.parcel);
        // The child starts where the Parcel now stands and ends at the reader's currentPosition.
        assertEquals(parcel.dataPosition(), child.startPosition);
        assertEquals(reader.currentPosition, child.endPosition);
        // Each nesting level adds two spaces to the prefix: one level gives two spaces and two
        // levels give four.
        assertEquals("  ", child.prefix);
        assertEquals("    ", child.createSubParcel().prefix);
        assertSame(reader.readCache, child.readCache);
        // Field 1's int is still next, so creating sub-parcels does not move the Parcel's
        // position.
        assertEquals(11, parcel.readInt());
    }
}
