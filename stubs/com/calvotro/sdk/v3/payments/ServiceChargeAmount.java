/* Stand-in for the device SDK: the service charge of a payment. */
package com.calvotro.sdk.v3.payments;

import android.os.Parcel;

import com.calvotro.sdk.DeviceParcelable;

public class ServiceChargeAmount extends DeviceParcelable {
    public static final Creator<ServiceChargeAmount> CREATOR = creator(ServiceChargeAmount::new, ServiceChargeAmount[]::new);

    private final Long amount;

    public ServiceChargeAmount(Long amount) {
        this.amount = amount;
    }

    private ServiceChargeAmount(Parcel in) {
        this((Long) in.readValue(null));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(amount);
    }

    /** In cents. */
    public Long getAmount() {
        return amount;
    }
}
