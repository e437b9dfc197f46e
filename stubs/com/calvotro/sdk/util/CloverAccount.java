/* Stand-in for the device SDK: the device's account. */
package com.calvotro.sdk.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

public final class CloverAccount {
    /** The Android account type under which the device keeps its account. */
    public static final String ACCOUNT_TYPE = "com.calvotro.account";

    private CloverAccount() {}

    /**
     * @return the device's first account, or null when it has none
     */
    public static Account getAccount(Context context) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length > 0 ? accounts[0] : null;
    }
}
