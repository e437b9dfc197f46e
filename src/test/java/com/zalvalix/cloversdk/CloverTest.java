package com.zalvalix.cloversdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.util.CloverAccount;
import com.calvotro.sdk.v1.merchant.Merchant;
import com.calvotro.sdk.v1.merchant.Module;
import com.calvotro.sdk.v1.printer.Category;
import com.calvotro.sdk.v1.printer.Printer;
import com.calvotro.sdk.v3.employees.Employee;
import com.calvotro.sdk.v3.order.LineItem;
import com.calvotro.sdk.v3.order.Order;
import com.calvotro.sdk.v3.order.OrderContract;
import com.calvotro.sdk.v3.order.OrderSummariesProvider;
import com.calvotro.sdk.v3.payments.Payment;
import com.calvotro.sdk.v3.payments.ServiceChargeAmount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CloverTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One Clover per test instance; JUnit makes a fresh instance per test method, while Device's
     * state is static and shared.
     */
    private final Clover clover = new Clover("CloverTest");

    @Before
    public void setUp() {
        // Device keeps its data in static fields, so without this reset, orders, printers and
        // tenders from one test would leak into the next.
        Device.reset();
        Robolectric.setupContentProvider(OrderSummariesProvider.class, OrderContract.AUTHORITY);
    }

    /** Gives the device its account, then gets it and creates the connectors as a caller does. */
    private void connect() {
        AccountManager.get(context).addAccountExplicitly(new Account("Corner Shop", CloverAccount.ACCOUNT_TYPE), null, null);
        assertTrue(clover.getAccount(context));
        assertTrue(clover.createAllConnectors());
    }

    private String orderWithItem(String code, long price) {
        String id = clover.createNewOrder();
        assertTrue(clover.addVariablePriceItem(new VariablePriceItem(id, "Gift card", price, code, true, "abc")));
        return id;
    }

    @Test
    public void getAccountFindsTheDeviceAccountOnly() {
        // Before connect adds the account, neither the lookup nor connector creation succeeds.
        assertFalse(clover.getAccount(context));
        assertFalse(clover.createAllConnectors());
        connect();
    }

    @Test
    public void connectorsAreCreatedAndClosed() {
        connect();
        clover.disconnectAllConnectors();
        // Once disconnected, calls that need a connector throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, clover::createNewOrder);
        assertThrows(IllegalArgumentException.class, clover::getMerchantInformation);
        assertThrows(IllegalArgumentException.class, () -> clover.createTender("Gift", "com.example", false));
    }

    @Test
    public void tenderIsCreatedThenDeletedFromTheDevice() {
        connect();
        assertTrue(clover.createTenderConnector());
        clover.createTender("Gift", "com.example", false);
        assertTrue(clover.isTenderEnabled());
        assertEquals("Gift", Device.tenders.get(0).getLabel());
        clover.createTender("Voucher", "com.example", false);
        assertEquals("Voucher", Device.tenders.get(1).getLabel());
        // Deleting removes the latest tender, Voucher, and leaves Gift in place; isTenderEnabled
        // then reports false.
        clover.deleteTender();
        assertFalse(clover.isTenderEnabled());
        assertEquals("Gift", Device.tenders.get(0).getLabel());
        assertEquals(1, Device.tenders.size());
    }

    @Test
    public void getTenderPaymentReadsThePaymentIntent() {
        connect();
        String id = orderWithItem("PP1", 1000L);
        Order order = Device.orders.get(id);
        LineItem line = order.getLineItems().get(0);
        // The item code and note are set on the device's line directly, so the expected product
        // code and user data below come from them, not from the PP1 and abc given when the item
        // was added.
        line.setItemCode("SKU1");
        line.setNote("note");
        Payment payment = Device.takePayment(id, 1000L);
        Intent intent = new Intent()
                .putExtra("clover.intent.extra.AMOUNT", 1000L)
                .putExtra("clover.intent.extra.TAX_AMOUNT", 80L)
                .putExtra("clover.intent.extra.SERVICE_CHARGE_AMOUNT", new ServiceChargeAmount(50L))
                .putExtra("clover.intent.extra.ORDER_ID", id)
                .putExtra("clover.intent.extra.EMPLOYEE_ID", "E1")
                .putExtra("clover.intent.extra.MERCHANT_ID", "M1")
                .putExtra("clover.intent.extra.TENDER", new com.calvotro.sdk.v3.base.Tender("T1", "Gift"))
                .putExtra("clover.intent.extra.PAYMENT_ID", payment.getId())
                .putExtra("clover.intent.extra.NOTE", "thanks")
                .putStringArrayListExtra("clover.intent.extra.LINE_ITEM_IDS", new ArrayList<>(Arrays.asList(line.getId())))
                .putExtra("clover.intent.extra.ORDER", order)
                .putExtra("clover.intent.extra.CLIENT_ID", "C1");

        TenderPayment p = clover.getTenderPayment(intent);

        assertEquals(1000L, p.getAmount());
        assertEquals(80L, p.getTaxAmount());
        // The service charge arrives wrapped in a ServiceChargeAmount and comes back as a plain
        // Long; the tender comes back as its label, not its id T1.
        assertEquals(Long.valueOf(50L), p.getServiceCharge());
        assertEquals(Arrays.asList(id, "E1", "M1", "Gift", payment.getId(), "thanks", "C1"), Arrays.asList(
                p.getOrderId(), p.getEmployeeId(), p.getMerchantId(), p.getTender(), p.getPaymentId(), p.getNote(), p.getClientPaymentId()));
        assertEquals(Collections.singletonList(line.getId()), p.getOrderItemIds());
        VariablePriceItem item = p.getOrderItems().get(0);
        assertEquals(Arrays.asList(id, "Gift card", 1000L, "SKU1", true, "note"), Arrays.asList(
                item.getOrderId(), item.getProductName(), item.getPrice(), item.getProductCode(), item.isTaxable(), item.getUserData()));
    }

    @Test
    public void employeesAreReadByIdAllOrActive() {
        Employee ann = new Employee("E1", "Ann", "hash1", "1111");
        Device.employees.addAll(Arrays.asList(ann, new Employee("E2", "Bob", "hash2", "2222")));
        Device.activeEmployee = ann;
        connect();

        // An id gives a one-element list and null gives every employee; the pin comes back as the
        // unhashed value the device holds.
        EmployeeInformation byId = clover.getEmployeesDetails("E2").get(0);
        assertEquals("Bob", byId.getName());
        assertEquals("2222", byId.getUnHashedPin());
        assertEquals(2, clover.getEmployeesDetails(null).size());
        assertEquals("E1", clover.getActiveEmployee().getId());
    }

    @Test
    public void ordersAreCreatedFoundDeletedAndTheLatestIsKnown() {
        connect();
        String first = clover.createNewOrder();
        String second = clover.createNewOrder();
        assertTrue(clover.getOrder(first));
        // The second order was created later, so it is the latest until an item is added to the
        // first; Device.touch makes each change strictly later, even within one millisecond.
        assertEquals(second, clover.getLatestOrderId());
        orderItemAdded(first);
        assertEquals(first, clover.getLatestOrderId());
        assertTrue(clover.deleteOrder(first));
        assertFalse(clover.getOrder(first));
    }

    private void orderItemAdded(String id) {
        assertTrue(clover.addVariablePriceItem(new VariablePriceItem(id, "Tea", 250L, "X1", false, null)));
    }

    @Test
    public void prepaidLineItemsMatchThePrefix() {
        connect();
        String id = orderWithItem("PP1", 1000L);
        orderItemAdded(id);
        // Only the line whose code starts with PP is listed, as code, name and user data joined by
        // bars; the Tea line with code X1 is left out.
        assertEquals(Collections.singletonList("PP1|Gift card|abc"), clover.getPrepaidLineItems(id, "PP"));
    }

    @Test
    public void paymentStatusFollowsPaymentsTakenOnTheDevice() {
        connect();
        String id = orderWithItem("PP1", 1000L);
        assertFalse(clover.isOrderFullyPaid(id));
        assertFalse(clover.isPrepaidOrderFullyPaid(id, "PP"));
        assertFalse(clover.hasPayments(id));

        // The device records the payment on the order and marks it FULL or PARTIAL against the
        // order total.
        Payment payment = Device.takePayment(id, 1000L);

        assertTrue(clover.isOrderFullyPaid(id));
        assertTrue(clover.isPrepaidOrderFullyPaid(id, "PP"));
        // The prefix XX matches no line, so the prepaid check fails even though the order is paid.
        assertFalse(clover.isPrepaidOrderFullyPaid(id, "XX"));
        assertTrue(clover.hasPayments(id));
        assertTrue(clover.successfulPayment(new Intent().putExtra("clover.intent.extra.PAYMENT", payment)));
    }

    @Test
    public void textReachesTheReceiptPrinters() {
        Printer first = new Printer(Category.RECEIPT);
        Printer second = new Printer(Category.RECEIPT);
        // An ORDER printer comes first, so receipt printing must skip it.
        Device.printers.addAll(Arrays.asList(new Printer(Category.ORDER), first, second));
        connect();

        // Index 1 chooses the second receipt printer, not the second printer overall, as the
        // assertions below show.
        assertTrue(clover.getPrinter(1));
        clover.printText("to the first");
        clover.printTextWithActivePrinter("to the chosen");

        assertEquals(Collections.singletonList("to the first"), Device.printed.get(first));
        assertEquals(Collections.singletonList("to the chosen"), Device.printed.get(second));
    }

    @Test
    public void merchantInformationComesFromTheDevice() {
        Device.merchant = new Merchant("M1", "Corner Shop Ltd", "1 High St", "555-0100", "help@example.com",
                Collections.singletonList(Module.PAYMENTS));
        connect();

        MerchantInformation info = clover.getMerchantInformation();

        // The account info is the account's name, Corner Shop, not the business name.
        assertEquals(Arrays.asList("M1", "Corner Shop Ltd", "1 High St", "555-0100", "help@example.com", "Corner Shop"),
                Arrays.asList(info.getId(), info.getBusinessName(), info.getAddress(), info.getPhoneNumber(),
                        info.getEmailAddress(), info.getAccountInfo()));
        assertTrue(info.getIsTerminalPlan());
        // With only the PAYMENTS module the merchant counts as a terminal plan; adding CASH makes
        // it not one.
        assertFalse(info.IsTerminalPlan(Arrays.asList(Module.PAYMENTS, Module.CASH)));
    }

    @Test
    public void failuresAreReportedToTheCaller() {
        Device.printers.add(new Printer(Category.RECEIPT));
        connect();
        String id = orderWithItem("PP1", 1000L);

        // Unknown order ids give false or null rather than an exception.
        assertFalse(clover.getOrder("unknown"));
        assertNull(clover.getPrepaidLineItems("unknown", "PP"));
        assertFalse(clover.addVariablePriceItem(new VariablePriceItem("unknown", "Tea", 250L, "X1", false, null)));
        assertFalse(clover.isOrderFullyPaid("unknown"));
        assertFalse(clover.hasPayments("unknown"));

        // A null prefix is treated as a failure too.
        assertNull(clover.getPrepaidLineItems(id, null));
        assertFalse(clover.isPrepaidOrderFullyPaid(id, null));

        // With a single receipt printer, index 1 is out of range.
        assertFalse(clover.getPrinter(1));
    }
}
