/* Stand-in for the device SDK: where the device answers queries about its orders. */
package com.calvotro.sdk.v3.order;

import android.accounts.Account;
import android.net.Uri;

public final class OrderContract {
    public static final String AUTHORITY = "com.calvotro.sdk.orders";

    private OrderContract() {}

    /**
     * One row an order, with the columns {@code id} and {@code last_modified}, as
     * {@link OrderSummariesProvider} answers them.
     */
    public static final class Summaries {
        private Summaries() {}

        public static Uri contentUriWithAccount(Account account) {
            return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath("summaries")
                    .appendQueryParameter("account", account.name).build();
        }
    }
}
