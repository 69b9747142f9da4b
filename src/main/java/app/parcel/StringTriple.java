/*
 * Holds three strings as an immutable value. The value is written into a Parcel in safe-parcel
 * format as fields 1 to 3 and rebuilt through CREATOR by StringTripleCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringTriple extends AbstractSafeParcelable {

    /**
     * Parcelable looks up this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<StringTriple> CREATOR = new StringTripleCreator();

    public final String first;
    public final String second;
    public final String third;

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Ids 1, 2 and 3 must match the ids StringTripleCreator reads. The start from
     * beginObjectHeader must reach finishObjectHeader so the object's length can be recorded.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = SafeParcelWriter.beginObjectHeader(parcel);
        // With false, a null string writes no field at all, and the reader then leaves that string
        // null.
        SafeParcelWriter.writeString(parcel, 1, this.first, false);
        SafeParcelWriter.writeString(parcel, 2, this.second, false);
        SafeParcelWriter.writeString(parcel, 3, this.third, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
