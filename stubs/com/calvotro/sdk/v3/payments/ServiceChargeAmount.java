/* Stand-in for the device SDK: the service charge of a payment. */
package com.calvotro.sdk.v3.payments;

import com.calvotro.sdk.DeviceParcelable;

public class ServiceChargeAmount extends DeviceParcelable {
    public static final Creator<ServiceChargeAmount> CREATOR = creator(ServiceChargeAmount.class);

    private final Long amount;

    public ServiceChargeAmount(Long amount) {
        this.amount = amount;
    }

    /** In cents. */
    public Long getAmount() {
        return amount;
    }
}
