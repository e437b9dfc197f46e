/* Stand-in for the device SDK: a payment taken on an order. */
package com.calvotro.sdk.v3.payments;

import com.calvotro.sdk.DeviceParcelable;
import com.calvotro.sdk.v3.order.Order;

public class Payment extends DeviceParcelable {
    public static final Creator<Payment> CREATOR = creator(Payment.class);

    private final String id;
    private final Long amount;
    private final Order order;

    public Payment(String id, Long amount, Order order) {
        this.id = id;
        this.amount = amount;
        this.order = order;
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
