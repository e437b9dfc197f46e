/* Stand-in for the device SDK: how its data objects ride in an Intent. */
package com.calvotro.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A device data object, parceled whole through Java serialization.
 */
public abstract class DeviceParcelable implements Parcelable, Serializable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    protected static <T> Creator<T> creator(Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return type.cast(in.readSerializable());
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
