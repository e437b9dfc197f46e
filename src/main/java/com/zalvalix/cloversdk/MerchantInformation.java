package com.zalvalix.cloversdk;

import android.util.Log;

import com.calvotro.sdk.v1.merchant.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <h1>Merchant Information</h1>
 * Holds the merchant info
 * */
public class MerchantInformation {
    //region Data Members

    private String id;
    private String businessName;
    private String address;
    private String phoneNumber;
    private String emailAddress;
    private Boolean isTerminalPlan;
    private String accountInfo;

    //endregion

    //region Constructor

    public MerchantInformation() {
        // An empty module list makes the terminal plan flag false.
        this("", "", "", "", new ArrayList<Module>(), "", "");
    }

    public MerchantInformation(
            String businessName,
            String address,
            String phoneNumber,
            String emailAddress,
            List<Module> modules,
            String id,
            String accountInfo) {
        this.id = id;
        this.businessName = businessName;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.emailAddress = emailAddress;
        // The flag is computed once here. Changing the modules later does not update it.
        this.isTerminalPlan = IsTerminalPlan(modules);
        this.accountInfo = accountInfo;
    }

    //endregion

    //region Getters

    public String getId() {
        return id;
    }

    public String getBusinessName() { return businessName; }

    public String getAddress() {
        return address;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Boolean getIsTerminalPlan() {
        return isTerminalPlan;
    }

    public String getAccountInfo() {return accountInfo;}

    //endregion

    //region Helper Methods

    /**
     * Detects if this is a Terminal plan or not.
     * NOTE: Given a list of 'Modules,' the merchant is on the terminal plan if the list does not
     * contain ANY of the modules (aka: (orders, items, discounts, cash payments, and tax rates).
     * Otherwise, they are not on the terminal plan.
     * <p>
     * A null or empty list, or any exception thrown, sets merchant to not be on the terminal plan.
     *
     * @param modules - the merchant's modules list
     * @return true if a terminal plan, otherwise false.
     */
    public Boolean IsTerminalPlan(List<Module> modules) {
        // Exceptions are used only to reach the logged false result. Nothing is thrown to the
        // caller.
        Boolean terminalPlan = false;
        try {
            // A null or empty list counts as not a terminal plan, so a merchant with no modules
            // reports false.
            if (modules == null || modules.isEmpty()) {
                throw new Exception("ModulesList is null or empty.");
            } else {
                List<Module> nonTerminalModules = new ArrayList<>(
                        Arrays.asList(Module.ORDERS, Module.ITEMS, Module.DISCOUNTS,
                                Module.CASH, Module.TAX_RATES));
                for (Module m : nonTerminalModules) {
                    // Any one of the five modules is enough to rule out the terminal plan. For
                    // example, a list holding only CASH gives false.
                    if (modules.contains(m)) {
                        throw new Exception("Merchant has modules from other plans.");
                    }
                }
                // Reached only when the list is non-empty and contains none of the five modules.
                terminalPlan = true;
            }
        } catch (Exception ex) {
            // Uses the shared tag from Clover, so it follows whatever tag the latest Clover
            // constructor set.
            Log.e(Clover.getTAG(), "DetectingTerminalPlan exception: " + ex.getMessage());
        }
        return terminalPlan;
    }

    //endregion

    //region Standard Object Methods

    @Override
    public String toString() {
        return "MerchantInformation{" +
                "accountInfo='" + accountInfo + '\'' +
                ", id='" + id + '\'' +
                ", isTerminalPlan=" + isTerminalPlan +
                ", businessName='" + businessName + '\'' +
                ", address='" + address + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", emailAddress='" + emailAddress + '\'' +
                '}';
    }

    //endregion
}
