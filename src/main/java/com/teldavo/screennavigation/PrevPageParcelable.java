/*
 * Wraps one arbitrary value so it can travel in a Bundle as a Parcelable. writeToParcel and
 * CREATOR round-trip it through Parcel.writeValue and readValue.
 */
package com.teldavo.screennavigation;

import android.os.Parcel;
import android.os.Parcelable;

/** Data a screen hands to the next one through its arguments. */
public class PrevPageParcelable implements Parcelable {
    private final Object objectValue;

    public PrevPageParcelable(Object objectValue) {
        this.objectValue = objectValue;
    }

    public Object getObjectValue() {
        return objectValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so it accepts only types Parcel can marshal,
        // such as strings, boxed primitives, Bundles, Parcelables and Serializables, and throws
        // for any other.
        dest.writeValue(objectValue);
    }

    public static final Creator<PrevPageParcelable> CREATOR = new Creator<PrevPageParcelable>() {
        @Override
        public PrevPageParcelable createFromParcel(Parcel in) {
            // The class loader lets readValue rebuild Parcelable or Serializable values of app
            // classes.
            return new PrevPageParcelable(in.readValue(PrevPageParcelable.class.getClassLoader()));
        }

        @Override
        public PrevPageParcelable[] newArray(int size) {
            return new PrevPageParcelable[size];
        }
    };
}
