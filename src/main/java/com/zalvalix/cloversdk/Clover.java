package com.zalvalix.cloversdk;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.calvotro.sdk.util.CloverAccount;
import com.calvotro.sdk.v1.ServiceConnector;
import com.calvotro.sdk.v1.merchant.Merchant;
import com.calvotro.sdk.v1.merchant.MerchantConnector;
import com.calvotro.sdk.v1.printer.Category;
import com.calvotro.sdk.v1.printer.Printer;
import com.calvotro.sdk.v1.printer.PrinterConnector;
import com.calvotro.sdk.v1.printer.job.TextPrintJob;
import com.calvotro.sdk.v1.tender.Tender;
import com.calvotro.sdk.v1.tender.TenderConnector;
import com.calvotro.sdk.v3.employees.Employee;
import com.calvotro.sdk.v3.employees.EmployeeConnector;
import com.calvotro.sdk.v3.inventory.InventoryConnector;
import com.calvotro.sdk.v3.order.LineItem;
import com.calvotro.sdk.v3.order.Order;
import com.calvotro.sdk.v3.order.OrderConnector;
import com.calvotro.sdk.v3.order.OrderContract;
import com.calvotro.sdk.v3.payments.Payment;
import com.calvotro.sdk.v3.payments.ServiceChargeAmount;

import java.util.ArrayList;
import java.util.List;

/**
 * <h1>Clover SDK Manager</h1>
 * Provides a concise wrapper around Connectors to interface with Clover device
 * */
public class Clover {
    /**
     * This one static tag is shared by every instance and by MerchantInformation. Any constructor
     * call replaces it for all of them.
     */
    private static String TAG = "com.example.clovery";
    private Context _context;
    private Account _account;
    private OrderConnector _orderConnector = null;
    private InventoryConnector _inventoryConnector = null;
    private PrinterConnector _printerConnector = null;
    private MerchantConnector _merchantConnector = null;
    private EmployeeConnector _employeeConnector = null;
    private TenderConnector _tenderConnector = null;
    private Order _order = null;
    private Printer _printer = null;
    private boolean _tenderEnabled = false;
    private String _tenderId = null;

    /**
     * Set TAG.
     * @param tag TAG
     * */
    public Clover(String tag) {
        // Writes the static field, so the most recently built instance decides the log tag used
        // everywhere.
        TAG = tag;
    }

    /**
     * Set default TAG.
     * */
    public Clover() {
        // Passes the current static value back in, so this keeps whatever tag an earlier
        // constructor set.
        this(TAG);
    }

    public static String getTAG() {
        return TAG;
    }

    /**
     * Gets the CloverAccount.
     * @param ctx Context for which to get the account
     * @return true if the account was gotten, false otherwise
     */
    public boolean getAccount(Context ctx) {
        // The context is replaced on every call. The account is looked up only once and then
        // cached.
        _context = ctx;
        // Once an account is found, later calls keep it even when a different context is passed.
        if (_account == null) {
            _account = CloverAccount.getAccount(_context);
        }
        return _account != null;
    }

    /**
     * Creates connectors: Order, Inventory, Printer, Employee, and Merchant.
     * Always disconnects connectors before attempting creation.
     * @return true if all connectors were not null, false otherwise
     */
    public boolean createAllConnectors() {
        // Existing connectors are closed first so a second call does not leave the old ones
        // connected. This also closes the tender connector, which is not created again here.
        disconnectAllConnectors();
        // Short-circuit evaluation stops at the first failure, and later connectors stay null.
        // With no account, all of them stay null and the result is false.
        return createOrderConnector()
                && createInventoryConnector()
                && createPrinterConnector()
                && createEmployeeConnector()
                && createMerchantConnector();
    }

    /**
     * Closes all open connectors.
     * */
    public void disconnectAllConnectors() {
        // Every disconnect checks for null, so calling this with nothing connected does nothing.
        disconnectOrderConnector();
        disconnectInventoryConnector();
        disconnectPrinterConnector();
        disconnectEmployeeConnector();
        disconnectTenderConnector();
        disconnectMerchantConnector();
    }

    /**
     * Creates an order connector.
     * @return true if the connector was not null
     * */
    public boolean createOrderConnector() {
        // With no account the field is left untouched. The return value then reports whatever
        // connector was there before, possibly null.
        if (_account != null) {
            // The old connector is overwritten without being disconnected. createAllConnectors
            // disconnects first for this reason.
            _orderConnector = new OrderConnector(_context, _account, null);
            _orderConnector.connect();
        }
        return (_orderConnector != null);
    }

    /**
     * Creates an inventory connector.
     * @return true if the connector was not null
     * */
    public boolean createInventoryConnector() {
        if (_account != null) {
            _inventoryConnector = new InventoryConnector(_context, _account, null);
            _inventoryConnector.connect();
        }
        return (_inventoryConnector != null);
    }

    /**
     * Creates a printer connector.
     * @return true if the connector was not null
     * */
    public boolean createPrinterConnector() {
        if (_account != null) {
            _printerConnector = new PrinterConnector(_context, _account, null);
            _printerConnector.connect();
        }
        return (_printerConnector != null);
    }

    /**
     * Creates employee connector
     * @return true if the connector was not null
     * */
    public boolean createEmployeeConnector() {
        if (_account != null) {
            _employeeConnector = new EmployeeConnector(_context, _account, null);
            _employeeConnector.connect();
        }
        return (_employeeConnector != null);
    }

    /**
     * Creates a tender connector.
     * @return true if the connector was not null
     * */
    public boolean createTenderConnector() {
        // The tender connector is created only here and never by createAllConnectors. Call this
        // before any tender method, or validateConnector throws.
        if (_account != null) {
            _tenderConnector = new TenderConnector(_context, _account, null);
            _tenderConnector.connect();
        }
        return (_tenderConnector != null);
    }

    /**
     * Creates a merchant connector.
     * @return true if the connector was not null
     * */
    public boolean createMerchantConnector() {
        if (_account != null) {
            _merchantConnector = new MerchantConnector(_context, _account, null);
            _merchantConnector.connect();
        }
        return (_merchantConnector != null);
    }

    /**
     * Disconnects the order connector and sets it to null.
     * */
    public void disconnectOrderConnector() {
        if (_orderConnector != null) {
            _orderConnector.disconnect();
            // Clearing the field makes validateConnector reject later calls instead of using a
            // closed connector.
            _orderConnector = null;
        }
    }

    /**
     * Disconnects the inventory connector and sets it to null.
     * */
    public void disconnectInventoryConnector() {
        if (_inventoryConnector != null) {
            _inventoryConnector.disconnect();
            _inventoryConnector = null;
        }
    }

    /**
     * Disconnects the printer connector and sets it to null.
     * */
    public void disconnectPrinterConnector() {
        if (_printerConnector != null) {
            _printerConnector.disconnect();
            _printerConnector = null;
        }
    }

    /**
     * Disconnects the employee connector and sets it to null.
     * */
    public void disconnectEmployeeConnector() {
        if (_employeeConnector != null) {
            _employeeConnector.disconnect();
            _employeeConnector = null;
        }
    }

    /**
     * Disconnects the tender connector and sets it to null.
     * */
    public void disconnectTenderConnector() {
        if (_tenderConnector != null) {
            _tenderConnector.disconnect();
            _tenderConnector = null;
        }
    }

    /**
     * Disconnects the merchant connector and sets it to null.
     * */
    public void disconnectMerchantConnector() {
        if (_merchantConnector != null) {
            _merchantConnector.disconnect();
            _merchantConnector = null;
        }
    }

    /**
     * Ensures the tender exists and creates it if needed.
     * Sets _tenderEnabled to true.
     * Preserves current open tender connection.
     * @param tenderName Name of the tender
     * @param packageName Package name the tender belongs to
     * @param openDrawer True if the drawer is to be opened
     * */
    public void createTender(String tenderName, String packageName, boolean openDrawer) {
        // This throws IllegalArgumentException outside the try block, so a missing connector
        // reaches the caller instead of being logged.
        validateConnector(_tenderConnector);
        try {
            // A match also records that tender's id in _tenderId. A newly created tender's id is
            // recorded below.
            _tenderEnabled = tenderExists(tenderName);
            if (!_tenderEnabled) {
                // The third argument is passed as true on every call. Only the drawer flag comes
                // from the caller.
                _tenderId = _tenderConnector.checkAndCreateTender(tenderName, packageName, true, openDrawer).getId();
                // The flag is set only when checkAndCreateTender returns without throwing. On an
                // exception it keeps the value from tenderExists.
                _tenderEnabled = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "CheckAndCreateTender exception: " + e.getMessage());
        }
    }

    /**
     * Deletes the tender.
     * Sets _tenderEnabled to false.
     * */
    public void deleteTender() {
        validateConnector(_tenderConnector);
        try {
            // Deletes the tender whose id was last stored by createTender, tenderExists or
            // getTenderPayment. If none has stored one, the id is null.
            _tenderConnector.deleteTender(_tenderId);
            // Not reached if the delete throws, so the flag then stays as it was.
            _tenderEnabled = false;
        } catch (Exception e) {
            Log.e(TAG, "deleteTender exception: " + e.getMessage());
        }
    }

    /**
     * Determines if a tender exists.
     * Sets the _tenderEnabled.
     * @param tenderName Name of the tender to check for
     * @return true if the tender exists
     * */
    private boolean tenderExists(String tenderName) {
        validateConnector(_tenderConnector);
        _tenderEnabled = false;
        try {
            List<Tender> tenders = _tenderConnector.getTenders();
            // Only the first tender whose label equals the name is used. Labels are compared
            // exactly, including case.
            for(Tender t : tenders) {
                // Throws if a tender has a null label. The exception is caught below, and tenders
                // after it are not checked.
                if (t.getLabel().equals(tenderName)) {
                    _tenderEnabled = true;
                    _tenderId = t.getId();
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "DoesTenderExist exception: " + e.getMessage());
        }
        return _tenderEnabled;
    }

    /**
     * Returns whether the tender is enabled.
     * @return _tenderEnabled
     * */
    public boolean isTenderEnabled() {
        return _tenderEnabled;
    }

    /**
     * Gathers information from the Intent and populates an Payment instance.
     * @return TenderPayment with all known data populated
     * */
    public TenderPayment getTenderPayment(Intent i) {
        TenderPayment p = new TenderPayment();
        try {
            // Amounts default to 0 when the extra is absent, so a missing amount cannot be told
            // apart from zero.
            p.setAmount(i.getLongExtra("clover.intent.extra.AMOUNT", 0L));
            p.setTaxAmount(i.getLongExtra("clover.intent.extra.TAX_AMOUNT", 0L));

            ServiceChargeAmount sc = i.getParcelableExtra("clover.intent.extra.SERVICE_CHARGE_AMOUNT");
            if (sc != null) p.setServiceCharge(sc.getAmount());

            p.setOrderId(i.getStringExtra("clover.intent.extra.ORDER_ID"));
            p.setEmployeeId(i.getStringExtra("clover.intent.extra.EMPLOYEE_ID"));
            p.setMerchantId(i.getStringExtra("clover.intent.extra.MERCHANT_ID"));

            // This Tender type is the v3 base class, not the v1 class used by the tender
            // connector.
            com.calvotro.sdk.v3.base.Tender t = i.getParcelableExtra("clover.intent.extra.TENDER");
            if (t != null) {
                // This replaces the stored tender id, so a later deleteTender removes this tender.
                _tenderId = t.getId();
                p.setTender(t.getLabel());
            }

            p.setPaymentId(i.getStringExtra("clover.intent.extra.PAYMENT_ID"));
            p.setNote(i.getStringExtra("clover.intent.extra.NOTE"));

            ArrayList<String> itemIds = i.getStringArrayListExtra("clover.intent.extra.LINE_ITEM_IDS");
            if (itemIds != null) {
                List<String> items = new ArrayList<>();
                // Copies the ids into a new list. A null element throws and ends the remaining
                // reads.
                for(Object o : itemIds) {
                    items.add(o.toString());
                }
                p.setOrderItemIds(items);
            }

            // The line item order id is taken from the ORDER_ID extra read above, not from this
            // Order.
            Order o = i.getParcelableExtra("clover.intent.extra.ORDER");
            if (o != null) {
                List<VariablePriceItem> orderItems = new ArrayList<>();
                // Throws if the order has no line item list. The exception is caught below, and
                // CLIENT_ID is then not read.
                for (LineItem li : o.getLineItems()) {
                    orderItems.add(new VariablePriceItem(
                            p.getOrderId(),
                            li.getName(),
                            li.getPrice(),
                            li.getItemCode(),
                            li.hasTaxRates(),
                            li.getNote()));
                }
                p.setOrderItems(orderItems);
            }

            p.setClientPaymentId(i.getStringExtra("clover.intent.extra.CLIENT_ID"));

        } catch (Exception e) {
            Log.e(TAG, "getTenderPayment exception: " + e.getMessage());
        }
        return p;
    }

    /**
     * Returns a list of EmployeeInformation for employees, null on errors
     * */
    public List<EmployeeInformation> getEmployeesDetails(String employeeId){
        // The connector check runs before the try block, so a missing connector throws to the
        // caller instead of returning null.
        validateConnector(_employeeConnector);
        List<EmployeeInformation> employeesInfo = new ArrayList<>();
        try{
            // A non-null id yields at most one entry. A null id lists every employee.
            if(employeeId != null) {
                Employee employee = _employeeConnector.getEmployee(employeeId);
                // If the lookup returns null, an empty list is returned, not null.
                if(employee != null)
                    employeesInfo.add(new EmployeeInformation(employee.getName(), employee.getPin(), employee.getUnhashedPin(), employee.getId()));
            }
            else {
                List<Employee> employees = _employeeConnector.getEmployees();
                for (Employee employee:employees) {
                    employeesInfo.add(new EmployeeInformation(employee.getName(), employee.getPin(), employee.getUnhashedPin(), employee.getId()));
                }
            }
        } catch(Exception ex) {ex.printStackTrace(); return null;}
        return employeesInfo;
    }

    /**
     * Returns information of the current(active) cashier
     * */
    public EmployeeInformation getActiveEmployee(){
        validateConnector(_employeeConnector);
        EmployeeInformation employeeInformation = null;
        try {
            // The no-argument call returns the active employee. A null result throws below and
            // this method returns null.
            Employee employee = _employeeConnector.getEmployee();
            employeeInformation = new EmployeeInformation(employee.getName(), employee.getPin(), employee.getUnhashedPin(), employee.getId());
        } catch (Exception ex) {ex.printStackTrace();}
        return employeeInformation;
    }

    /**
     * Attempts to obtain order for a specified id.
     * Stores order if it is not null.
     * @return true if the order was found and is not null.
     * */
    public boolean getOrder(String id) {
        validateConnector(_orderConnector);
        boolean exists = false;
        try {
            // The stored order is replaced even on a miss, so after a failed lookup _order may be
            // null.
            _order = _orderConnector.getOrder(id);
            if (_order == null) {
                // Throwing here only routes the miss into the logging branch. The method still
                // returns false.
                throw new Exception("Order not found: " + id);
            }
            else {
                exists = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "getOrder exception: " + e.getMessage());
        }
        return exists;
    }

    /**
     * Creates a new order and stores it in an instance variable.
     * Queries order to obtain ID.
     * @return Id of the new order.
     * */
    public String createNewOrder() {
        validateConnector(_orderConnector);
        String id = null;
        try {
            // Replaces the cached order. On failure this returns null.
            _order = _orderConnector.createOrder(new Order());
            if (_order == null) {
                throw new Exception("Could not create order.");
            }
            else {
                id =_order.getId();
            }
        } catch (Exception e) {
            Log.e(TAG, "createNewOrder exception: " + e.getMessage());
        }
        return id;
    }

    /**
     * Deletes Order for a specified id.
     * */
    public Boolean deleteOrder(String id) {
        validateConnector(_orderConnector);
        Boolean result = false;
        try {
            // Reports true whenever the call does not throw. It does not check that an order with
            // this id existed.
            _orderConnector.deleteOrder(id);
            Log.i(TAG, "Order deleted: " + id);
            result = true;
        } catch (Exception e) {
            Log.e(TAG, "deleteOrder exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Obtains ID for the latest modified order.
     * @return ID of the order or null if not found.
     * */
    public String getLatestOrderId() {
        validateConnector(_orderConnector);
        Cursor c = null;
        String id = null;
        // The LIMIT clause is placed inside the sort-order string. The content provider has to
        // accept it there.
        try{
            // Query for orders in descending order that limits the result to one order, which will be the most recently modified order.
            c = _context.getContentResolver().query(
                    OrderContract.Summaries.contentUriWithAccount(_account),
                    new String[]{"id"},
                    null, null,
                    "last_modified DESC LIMIT 1");
            if (c != null && c.moveToFirst()) {
                // Null when no row exists. The finally block closes the cursor on every path.
                id = c.getString(c.getColumnIndex("id"));
            }
        } catch(Exception e) {
            Log.e(TAG, "getLatestOrderId exception: " + e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return id;
    }

    /**
     * Gets line item data for items of an order.
     * The prefix is used to identify which items are part of the prepaid purchase.
     * Stored data as "alternateName|name|userData".
     * @param id Order id.
     * @param prefix Item idenitfy string for alternate name.
     * @return List of data, null if there was an issue retrieving order.
     * */
    public List<String> getPrepaidLineItems(String id, String prefix) {
        // Unlike most methods, this one does not check the connector directly. getOrder checks it,
        // and its exception is caught here and returns null.
        List<String> data = new ArrayList<>();
        try {
            boolean orderExists = getOrder(id);
            if (!orderExists) {
                throw new Exception("Invalid order id");
            }
            else if (_order != null && _order.getLineItems() != null) {
                for (LineItem i : _order.getLineItems()) {
                    if (i != null) {
                        String code = i.getAlternateName();
                        // Only items whose alternate name starts with the prefix are included. An
                        // empty prefix matches every item that has an alternate name. A null
                        // prefix throws and returns null.
                        if (code != null && code.startsWith(prefix)) {
                            // The fields are joined with '|' without escaping. For example
                            // "PP1|Gift|abc". A null name or user data appears as the text "null".
                            data.add(code + "|" + i.getName() + "|" + i.getUserData());
                        }
                    }
                }
            }
            else {
                // An order with a null line item list returns null, while an order with no
                // matching items returns an empty list.
                throw new Exception("Order has no items");
            }
        } catch (Exception e) {
            Log.e(TAG, "getPrepaidLineItems exception: " + e.getMessage());
            data = null;
        }
        return data;
    }

    /**
     * Adds a line item, outside of pre-existing items, for an order.
     * @param i Data required for the line item.
     * @return true if the line item was added without error, false otherwise
     * */
    public boolean addVariablePriceItem(VariablePriceItem i) {
        validateConnector(_orderConnector);
        // Starts as true and becomes false only when an exception is thrown.
        boolean result = true;
        try {
            LineItem li = new LineItem();
            li.setPrice(i.getPrice());
            li.setName(i.getProductName());
            li.setDiscountAmount(0L);
            // The product code goes into the alternate name. This is the field that the prefix
            // checks in getPrepaidLineItems and isPrepaidOrderFullyPaid match against.
            li.setAlternateName(i.getProductCode());
            li.setUserData(i.getUserData());
            // The third argument is to set the line item taxable (true) or not (false)
            _orderConnector.addCustomLineItem(i.getOrderId(), li, i.isTaxable());
        } catch (Exception e) {
            Log.e(TAG, "addVariablePriceItem exception: " + e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Calculates the full amount of an order and the current payment total.
     * @return true if the order total is the same as payment total, false otherwise
     * */
    private boolean isOrderPaymentComplete() {
        // A boxed Long is used so the equals call compares with getTotal. Each += unboxes and
        // reboxes.
        Long total = 0L;
        // Uses the cached _order, so getOrder has to run first. A null payment list or total
        // throws to the caller.
        List<Payment> payments = _order.getPayments();
        for (Payment p : payments) {
            total += p.getAmount();
        }
        // Requires exact equality. For example, a total of 1000 with payments of 600 and 500 gives
        // 1100, so the result is false. Overpayment also counts as incomplete.
        return _order.getTotal().equals(total);
    }

    /**
     * Determines if entire order is paid for.
     * Sets _order
     * @param id Id of the order to check payment status for.
     * @return true if full payment had been made, false otherwise.
     * */
    public boolean isOrderFullyPaid(String id) {
        boolean result = false;
        try {
            // Refreshes _order, which isOrderPaymentComplete then reads.
            boolean orderExist = getOrder(id);
            if (orderExist) {
                result = isOrderPaymentComplete();
            }
        } catch (Exception e) {
            Log.e(TAG, "isOrderFullyPaid exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Determines if all prepaid items have been paid for.
     * Sets _order
     * @param id Id of the order to check payment status for.
     * @param prefix Prefix value used for the alternative name to identify prepaid items.
     * @return true if full payment had been made for all prepaid items, false otherwise.
     * */
    public boolean isPrepaidOrderFullyPaid(String id, String prefix) {
        boolean result = false;
        try {
            boolean exists = getOrder(id);
            if (exists) {
                // Find a prepaid item now, no need for multiple failed checks
                for (LineItem i : _order.getLineItems()) {
                    String name = i.getAlternateName();
                    if (name != null && name.startsWith(prefix)) {
                        // Found a prepaid item, calculate the totals
                        result = isOrderPaymentComplete();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "isPrepaidOrderFullyPaid exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Determines if an order has any payments.
     * Sets _order
     * @param id Id of order to check for payment
     * @return true if a payment exists, false otherwise
     * */
    public boolean hasPayments(String id) {
        boolean result = false;
        try {
            boolean orderExists = getOrder(id);
            // Any non-null pay type counts as having payments. The payment list itself is not
            // inspected.
            if (orderExists && _order.getPayType() != null) {
                result = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "hasPayments exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Checks that the payment was made successfully by getting the payment information.
     * Does not find if the payment was of a prepaid item.
     * @param i Intent passed into onActivityResult
     * @return true if payment was made, false otherwise
     * */
    public boolean successfulPayment(Intent i) {
        validateConnector(_orderConnector);
        boolean result = false;
        try {
            // A missing PAYMENT extra, or a payment with no order, throws here and the result is
            // false.
            Payment p = i.getParcelableExtra("clover.intent.extra.PAYMENT");
            // Fetches the order again instead of using _order, and leaves the cached order
            // unchanged.
            Order o = _orderConnector.getOrder(p.getOrder().getId());
            List<Payment> payments = o.getPayments();
            // True only if the order holds the payment in this intent.
            for (Payment op : payments) {
                if (op.getId().equals(p.getId())) {
                    result = true;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "successfulPayment exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * Finds a printer of a designated type and stores it in the _printer variable.
     * @param i Index of the printer in printers list
     * @return true if no errors, false otherwise
     * */
    public boolean getPrinter(int i) {
        validateConnector(_printerConnector);
        boolean result = true;
        try
        {
            // Only receipt printers are listed.
            List<Printer> printers = _printerConnector.getPrinters(Category.RECEIPT);
            // With no printers, the result is still true and _printer keeps its earlier value.
            if (printers != null && !printers.isEmpty()) {
                // An index out of range throws, is caught, and returns false.
                _printer = printers.get(i);
            }
        }
        catch (Exception e) {
            Log.e(TAG, "getPrinter exception: " + e.getMessage());
            result = false;
        }
        return result;
    }

    /**
     * Sends a string to a Clover printer
     * */
    public void printText(String message) {
        // Needs _context and _account from getAccount. No connector is used here.
        new TextPrintJob.Builder().text(message).build().print(_context, _account);
    }

    /**
     * Sends a string to a Clover printer using the _printer
     * _printer is set by getPrinter
     * */
    public void printTextWithActivePrinter(String message) {
        // Uses the printer chosen by getPrinter. If none has been chosen, _printer is still null.
        new TextPrintJob.Builder().text(message).build().print(_context, _account, _printer);
    }

    /**
     * Gathers information from the SDK and populates a MerchantInformation instance.
     * @return MerchantInformation with populated fields,
     *      null on build errors
     * */
    public MerchantInformation getMerchantInformation() {
        // Throws unless createMerchantConnector has been called.
        validateConnector(_merchantConnector);
        MerchantInformation info = null;
        try {
            Merchant m = _merchantConnector.getMerchant();
            info = new MerchantInformation(
                    m.getName(),
                    m.getAddress().toString(),
                    m.getPhoneNumber(),
                    m.getSupportEmail(),
                    m.getModules(),
                    m.getId(),
            _account.name);
        } catch (Exception e) {
            Log.e(TAG, "GettingMerchantInfo exception: " + e.getMessage());
        }
        return info;
    }

    /**
     * Determine if the connector was initialized, else throw exception
     * @param connector Connector to check
     * @Exception Thrown if the connector is null or not initialized
     * */
    private void validateConnector(ServiceConnector connector) {
        // This checks only for null. A connector that has been created but has not finished
        // connecting passes.
        if (connector == null) {
            throw new IllegalArgumentException("Connector not initialized");
        }
    }
}
