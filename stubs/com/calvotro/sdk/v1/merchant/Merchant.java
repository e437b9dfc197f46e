/* Stand-in for the device SDK: the merchant that owns the device. */
package com.calvotro.sdk.v1.merchant;

import java.util.List;

public class Merchant {
    private final String id;
    private final String name;
    private final String address;
    private final String phoneNumber;
    private final String supportEmail;
    private final List<Module> modules;

    public Merchant(String id, String name, String address, String phoneNumber, String supportEmail, List<Module> modules) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.supportEmail = supportEmail;
        this.modules = modules;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public List<Module> getModules() {
        return modules;
    }
}
