/* Stand-in for the device SDK: the tender of a payment, as the payment Intent carries it. */
package com.calvotro.sdk.v3.base;

import android.os.Parcel;

import com.calvotro.sdk.DeviceParcelable;

public class Tender extends DeviceParcelable {
    public static final Creator<Tender> CREATOR = creator(Tender::new, Tender[]::new);

    private final String id;
    private final String label;

    public Tender(String id, String label) {
        this.id = id;
        this.label = label;
    }

    private Tender(Parcel in) {
        this(in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(label);
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
