/*
 * Round-trips StringTriple through a Parcel in SafeParcel format, checking null fields,
 * out-of-order fields and unknown field ids.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringTripleTest {

    private static StringTriple readBack(Parcel parcel) {
        // Writing leaves the position at the end, so it is rewound before CREATOR reads. The
        // parcel is recycled after reading and must not be used again.
        parcel.setDataPosition(0);
        StringTriple triple = StringTriple.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return triple;
    }

    private static StringTriple roundTrip(StringTriple triple) {
        Parcel parcel = Parcel.obtain();
        triple.writeToParcel(parcel, 0);
        return readBack(parcel);
    }

    @Test
    public void tripleSurvivesAParcelWithAnyFieldNull() {
        StringTriple full = roundTrip(new StringTriple("a", "b", "c"));
        assertEquals("a", full.first);
        assertEquals("b", full.second);
        assertEquals("c", full.third);

        // Null first and third fields come back as null, not as empty strings.
        StringTriple partial = roundTrip(new StringTriple(null, "b", null));
        assertNull(partial.first);
        assertEquals("b", partial.second);
        assertNull(partial.third);
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // A hand-written object with ids 3, 7 and 1, in that order. Id 7 holds an int the triple
        // does not know and is skipped. Ids 1 and 3 fill first and third, and second, which is
        // absent, stays null.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 3, "c", false);
        SafeParcelWriter.writeInt(parcel, 7, 42);
        SafeParcelWriter.writeString(parcel, 1, "a", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        StringTriple triple = readBack(parcel);
        assertEquals("a", triple.first);
        assertNull(triple.second);
        assertEquals("c", triple.third);
    }
}
