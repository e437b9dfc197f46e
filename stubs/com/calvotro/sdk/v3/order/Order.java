/* Stand-in for the device SDK: an order on the device. */
package com.calvotro.sdk.v3.order;

import android.os.Parcel;

import com.calvotro.sdk.DeviceParcelable;
import com.calvotro.sdk.v3.payments.Payment;

import java.util.ArrayList;
import java.util.List;

public class Order extends DeviceParcelable {
    public static final Creator<Order> CREATOR = creator(Order::new, Order[]::new);

    /** How the order is being paid: whole at once, or in parts. */
    public enum PayType {
        FULL, PARTIAL
    }

    private String id;
    private final List<LineItem> lineItems = new ArrayList<>();
    private final List<Payment> payments = new ArrayList<>();
    private PayType payType;
    private long modifiedTime;

    public Order() {
    }

    private Order(Parcel in) {
        id = in.readString();
        in.readTypedList(lineItems, LineItem.CREATOR);
        in.readTypedList(payments, Payment.CREATOR);
        String type = in.readString();
        payType = type != null ? PayType.valueOf(type) : null;
        modifiedTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeTypedList(lineItems);
        dest.writeTypedList(payments);
        dest.writeString(payType != null ? payType.name() : null);
        dest.writeLong(modifiedTime);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    /**
     * @return the sum of the line items' prices
     */
    public Long getTotal() {
        long total = 0;
        for (LineItem li : lineItems) {
            if (li.getPrice() != null) {
                total += li.getPrice();
            }
        }
        return total;
    }

    /**
     * @return null until a payment has been taken
     */
    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
