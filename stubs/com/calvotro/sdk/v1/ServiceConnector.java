/* Stand-in for the device SDK: the base of every connector. */
package com.calvotro.sdk.v1;

import android.accounts.Account;
import android.content.Context;

/**
 * The stand-in device runs in the app's own process, so a connector has no service to bind:
 * connecting only tells the listener.
 */
public abstract class ServiceConnector {
    public interface OnServiceConnectedListener {
        void onServiceConnected(ServiceConnector connector);
    }

    private final OnServiceConnectedListener listener;

    /**
     * @param listener told when the connector connects; may be null
     */
    protected ServiceConnector(Context context, Account account, OnServiceConnectedListener listener) {
        this.listener = listener;
    }

    public void connect() {
        if (listener != null) {
            listener.onServiceConnected(this);
        }
    }

    public void disconnect() {
    }
}
