/* Stand-in for the device SDK: the device's own data, kept in memory. */
package com.calvotro.sdk;

import com.calvotro.sdk.v1.merchant.Merchant;
import com.calvotro.sdk.v1.printer.Printer;
import com.calvotro.sdk.v1.tender.Tender;
import com.calvotro.sdk.v3.employees.Employee;
import com.calvotro.sdk.v3.order.Order;
import com.calvotro.sdk.v3.payments.Payment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in device: what its owner set up (merchant, employees, printers) and what the apps
 * on it made (tenders, orders). The connectors read and write it; a test or the example sets it
 * up and may reset it.
 */
public final class Device {
    public static Merchant merchant;
    public static final List<Employee> employees = new ArrayList<>();
    public static Employee activeEmployee;
    public static final List<Printer> printers = new ArrayList<>();
    /** What each printer has printed, in order. */
    public static final Map<Printer, List<String>> printed = new HashMap<>();
    public static final List<Tender> tenders = new ArrayList<>();
    public static final Map<String, Order> orders = new LinkedHashMap<>();
    private static long lastModified;

    private Device() {}

    public static void reset() {
        merchant = null;
        employees.clear();
        activeEmployee = null;
        printers.clear();
        printed.clear();
        tenders.clear();
        orders.clear();
    }

    public static String newId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Makes the order the most recently modified one, even when the clock has not moved since the
     * last change.
     */
    public static void touch(Order order) {
        lastModified = Math.max(System.currentTimeMillis(), lastModified + 1);
        order.setModifiedTime(lastModified);
    }

    /**
     * Takes a payment on an order, as the device's payment screen does.
     * @return the Payment, which the device hands to the app in the payment Intent
     */
    public static Payment takePayment(String orderId, long amount) {
        Order order = orders.get(orderId);
        Payment payment = new Payment(newId(), amount, order);
        order.getPayments().add(payment);
        order.setPayType(amount < order.getTotal() ? Order.PayType.PARTIAL : Order.PayType.FULL);
        touch(order);
        return payment;
    }
}
