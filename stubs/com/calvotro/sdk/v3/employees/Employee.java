/* Stand-in for the device SDK: an employee of the merchant. */
package com.calvotro.sdk.v3.employees;

public class Employee {
    private final String id;
    private final String name;
    private final String pin;
    private final String unhashedPin;

    public Employee(String id, String name, String pin, String unhashedPin) {
        this.id = id;
        this.name = name;
        this.pin = pin;
        this.unhashedPin = unhashedPin;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public String getUnhashedPin() {
        return unhashedPin;
    }
}
