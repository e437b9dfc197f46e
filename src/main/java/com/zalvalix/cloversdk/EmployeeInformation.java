/*
 * Holds one employee's name, pin, unhashed pin and id as the Clover wrapper reads them from the
 * SDK Employee in getEmployeesDetails and getActiveEmployee; values are set only by a constructor
 * and have no setters, so an instance never changes after creation.
 */
package com.zalvalix.cloversdk;

/**
 * <h1>Employee Information</h1>
 * Holds the employee's information
 * */
public class EmployeeInformation {
    private String name;
    private String pin;
    private String unHashedPin;
    private String id;

    public EmployeeInformation (String name, String pin, String unHashedPin, String id) {
        this.name = name;
        this.pin = pin;
        this.unHashedPin = unHashedPin;
        this.id = id;
    }

    /**
     * Every field starts as an empty string rather than null.
     */
    public EmployeeInformation () {
        this("","","","");
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public String getUnHashedPin() {
        return unHashedPin;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "EmployeeInformation{" +
                "name='" + name + '\'' +
                ", pin='" + pin + '\'' +
                ", unHashedPin='" + unHashedPin + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
