/* Stand-in for the device SDK: a payment taken on an order. */
package com.calvotro.sdk.v3.payments;

import android.os.Parcel;

import com.calvotro.sdk.DeviceParcelable;
import com.calvotro.sdk.v3.order.Order;

public class Payment extends DeviceParcelable {
    public static final Creator<Payment> CREATOR = creator(Payment::new, Payment[]::new);

    private final String id;
    private final Long amount;
    private final Order order;

    public Payment(String id, Long amount, Order order) {
        this.id = id;
        this.amount = amount;
        this.order = order;
    }

    /** The order is carried by its id alone. */
    private Payment(Parcel in) {
        this(in.readString(), (Long) in.readValue(null), new Order());
        order.setId(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(amount);
        dest.writeString(order.getId());
    }

    public String getId() {
        return id;
    }

    /** In cents. */
    public Long getAmount() {
        return amount;
    }

    public Order getOrder() {
        return order;
    }
}
