/* Stand-in for the device SDK: the inventory connector, which the library only opens and closes. */
package com.calvotro.sdk.v3.inventory;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.v1.ServiceConnector;

public class InventoryConnector extends ServiceConnector {
    public InventoryConnector(Context context, Account account, OnServiceConnectedListener listener) {
        super(context, account, listener);
    }
}
