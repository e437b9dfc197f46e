package com.zalvalix.cloversdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.util.CloverAccount;
import com.calvotro.sdk.v1.merchant.Merchant;
import com.calvotro.sdk.v1.merchant.Module;
import com.calvotro.sdk.v1.printer.Category;
import com.calvotro.sdk.v1.printer.Printer;
import com.calvotro.sdk.v3.employees.Employee;
import com.calvotro.sdk.v3.order.OrderContract;
import com.calvotro.sdk.v3.order.OrderSummariesProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * <h1>Clover Example</h1>
 * The library in use by a calling app, on the stand-in device under Robolectric.
 * Run it with {@code mvn -B test -Dtest=CloverExample}.
 * */
@RunWith(RobolectricTestRunner.class)
public class CloverExample {
    @Test
    public void run() {
        // The device, as its owner set it up.
        Context context = RuntimeEnvironment.getApplication();
        // Without an account of this type, getAccount reports false and createAllConnectors fails,
        // as CloverTest shows.
        AccountManager.get(context).addAccountExplicitly(new Account("Corner Shop", CloverAccount.ACCOUNT_TYPE), null, null);
        Device.merchant = new Merchant("M1", "Corner Shop Ltd", "1 High St", "555-0100", "help@example.com",
                Arrays.asList(Module.ORDERS, Module.PAYMENTS));
        Device.employees.add(new Employee("E1", "Ann", "hash", "1111"));
        Printer printer = new Printer(Category.RECEIPT);
        Device.printers.add(printer);
        // Registers the order provider under its authority before Clover is used, as the setup in
        // CloverTest also does.
        Robolectric.setupContentProvider(OrderSummariesProvider.class, OrderContract.AUTHORITY);

        // The calling app.
        Clover clover = new Clover("CloverExample");
        System.out.println("Account found: " + clover.getAccount(context));
        System.out.println("Connectors created: " + clover.createAllConnectors());
        String orderId = clover.createNewOrder();
        System.out.println("New order: " + orderId);
        clover.addVariablePriceItem(new VariablePriceItem(orderId, "Gift card", 2500L, "PP-GIFT", false, "card 0001"));
        clover.addVariablePriceItem(new VariablePriceItem(orderId, "Coffee", 350L, "COFFEE", true, null));
        // Only the gift card's code, PP-GIFT, starts with "PP-", so the coffee line is not listed.
        System.out.println("Prepaid items: " + clover.getPrepaidLineItems(orderId, "PP-"));
        System.out.println("Latest order: " + clover.getLatestOrderId());
        // 2850 is the 2500 gift card plus the 350 coffee; the device marks the order FULL only
        // when the amount is at least the order's total.
        Device.takePayment(orderId, 2850L);
        System.out.println("Fully paid after a payment of 28.50: " + clover.isOrderFullyPaid(orderId));
        clover.printText("Thank you for your order " + orderId);
        System.out.println("Receipt printer printed: " + Device.printed.get(printer));
        System.out.println("Merchant: " + clover.getMerchantInformation());
        clover.disconnectAllConnectors();
    }
}
