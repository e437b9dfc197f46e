/* Stand-in for the device SDK: prints text on a printer of the device. */
package com.calvotro.sdk.v1.printer.job;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.v1.printer.Category;
import com.calvotro.sdk.v1.printer.Printer;
import com.calvotro.sdk.v1.printer.PrinterConnector;

import java.util.ArrayList;

public class TextPrintJob {
    private final String text;

    private TextPrintJob(String text) {
        this.text = text;
    }

    public static class Builder {
        private String text;

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public TextPrintJob build() {
            return new TextPrintJob(text);
        }
    }

    /**
     * Prints on the device's first receipt printer.
     */
    public void print(Context context, Account account) {
        print(context, account, null);
    }

    /**
     * @param printer where to print; the first receipt printer when null
     */
    public void print(Context context, Account account, Printer printer) {
        if (printer == null) {
            printer = new PrinterConnector(context, account, null).getPrinters(Category.RECEIPT).get(0);
        }
        Device.printed.computeIfAbsent(printer, p -> new ArrayList<>()).add(text);
    }
}
