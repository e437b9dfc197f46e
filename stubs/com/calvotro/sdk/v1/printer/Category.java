/* Stand-in for the device SDK: what a printer prints. */
package com.calvotro.sdk.v1.printer;

public enum Category {
    RECEIPT, ORDER
}
