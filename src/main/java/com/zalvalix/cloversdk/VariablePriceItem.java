package com.zalvalix.cloversdk;

/**
 * <h1>Variable Price Item</h1>
 * Holds a line item whose price is set by the caller
 * */
public class VariablePriceItem {
    private String orderId;
    private String productName;
    /**
     * This is boxed, so it can be null, unlike the taxable flag.
     */
    private Long price;
    private String productCode;
    private boolean taxable;
    /**
     * This is the third field of a prepaid entry, as in "PP1|Gift card|abc". It is read back from
     * the line's note.
     */
    private String userData;

    /**
     * @param price Price in cents
     * @param productCode Stored as the line item's alternate name, which the prepaid prefix matches
     * */
    public VariablePriceItem(String orderId, String productName, Long price, String productCode, boolean taxable, String userData) {
        this.orderId = orderId;
        this.productName = productName;
        this.price = price;
        this.productCode = productCode;
        this.taxable = taxable;
        this.userData = userData;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public Long getPrice() {
        return price;
    }

    public String getProductCode() {
        return productCode;
    }

    public boolean isTaxable() {
        return taxable;
    }

    public String getUserData() {
        return userData;
    }
}
