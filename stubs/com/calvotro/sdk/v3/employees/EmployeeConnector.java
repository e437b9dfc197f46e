/* Stand-in for the device SDK: reads the device's employees. */
package com.calvotro.sdk.v3.employees;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.v1.ServiceConnector;

import java.util.ArrayList;
import java.util.List;

public class EmployeeConnector extends ServiceConnector {
    public EmployeeConnector(Context context, Account account, OnServiceConnectedListener listener) {
        super(context, account, listener);
    }

    /**
     * @return the employee with that id, or null when there is none
     */
    public Employee getEmployee(String id) {
        for (Employee e : Device.employees) {
            if (e.getId().equals(id)) {
                return e;
            }
        }
        return null;
    }

    public List<Employee> getEmployees() {
        return new ArrayList<>(Device.employees);
    }

    /**
     * @return the employee who is logged in on the device
     */
    public Employee getEmployee() {
        return Device.activeEmployee;
    }
}
