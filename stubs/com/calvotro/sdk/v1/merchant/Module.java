/* Stand-in for the device SDK: the parts of the device's service that a merchant has. */
package com.calvotro.sdk.v1.merchant;

public enum Module {
    ORDERS, ITEMS, DISCOUNTS, CASH, TAX_RATES, PAYMENTS
}
