/* Stand-in for the device SDK: a printer of the device. */
package com.calvotro.sdk.v1.printer;

public class Printer {
    private final String name;
    final Category category;

    public Printer(String name, Category category) {
        this.name = name;
        this.category = category;
    }

    @Override
    public String toString() {
        return name;
    }
}
