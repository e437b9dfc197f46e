/* Stand-in for the device SDK: reads and changes the device's orders. */
package com.calvotro.sdk.v3.order;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.v1.ServiceConnector;

public class OrderConnector extends ServiceConnector {
    public OrderConnector(Context context, Account account, OnServiceConnectedListener listener) {
        super(context, account, listener);
    }

    /**
     * Stores the order under a new id.
     * @return the stored order
     */
    public Order createOrder(Order order) {
        order.setId(Device.newId());
        Device.orders.put(order.getId(), order);
        Device.touch(order);
        return order;
    }

    /**
     * @return the order, or null when the device has none with that id
     */
    public Order getOrder(String id) {
        return Device.orders.get(id);
    }

    public void deleteOrder(String id) {
        Device.orders.remove(id);
    }

    /**
     * Adds the line item, under a new id, to the order with that id.
     * @return the added line item
     */
    public LineItem addCustomLineItem(String orderId, LineItem lineItem, boolean taxable) {
        Order order = Device.orders.get(orderId);
        lineItem.id = Device.newId();
        lineItem.taxable = taxable;
        order.getLineItems().add(lineItem);
        Device.touch(order);
        return lineItem;
    }
}
