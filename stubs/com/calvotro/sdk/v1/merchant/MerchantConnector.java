/* Stand-in for the device SDK: reads the device's merchant. */
package com.calvotro.sdk.v1.merchant;

import android.accounts.Account;
import android.content.Context;

import com.calvotro.sdk.Device;
import com.calvotro.sdk.v1.ServiceConnector;

public class MerchantConnector extends ServiceConnector {
    public MerchantConnector(Context context, Account account, OnServiceConnectedListener listener) {
        super(context, account, listener);
    }

    public Merchant getMerchant() {
        return Device.merchant;
    }
}
