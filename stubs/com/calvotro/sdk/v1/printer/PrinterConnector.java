/* Stand-in for the device SDK: lists the device's printers. */
package com.calvotro.sdk.v1.printer;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.v1.ServiceConnector;

import java.util.ArrayList;
import java.util.List;

public class PrinterConnector extends ServiceConnector {
    public PrinterConnector(Context context, Account account, OnServiceConnectedListener listener) {
        super(context, account, listener);
    }

    /**
     * @return the device's printers of that category, in the order they were set up
     */
    public List<Printer> getPrinters(Category category) {
        List<Printer> printers = new ArrayList<>();
        for (Printer p : Device.printers) {
            if (p.category == category) {
                printers.add(p);
            }
        }
        return printers;
    }
}
