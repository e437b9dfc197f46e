/* Stand-in for the device SDK: how its data objects ride in an Intent. */
package com.calvotro.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * A device data object that an Intent can carry.
 */
public abstract class DeviceParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    protected static <T> Creator<T> creator(Function<Parcel, T> read, IntFunction<T[]> newArray) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return read.apply(in);
            }

            @Override
            public T[] newArray(int size) {
                return newArray.apply(size);
            }
        };
    }
}
