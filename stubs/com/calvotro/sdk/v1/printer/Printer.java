/* Stand-in for the device SDK: a printer of the device. */
package com.calvotro.sdk.v1.printer;

public class Printer {
    final Category category;

    public Printer(Category category) {
        this.category = category;
    }
}
