/*
 * Plain holder for what a tender's payment Intent carries: amounts, identifiers, a note and the
 * order's lines, set field by field through setters and read back through getters. No setter
 * checks or copies its value.
 */
package com.zalvalix.cloversdk;

import java.util.List;

/**
 * <h1>Tender Payment</h1>
 * Holds the payment information that the device returns for a tender
 * */
public class TenderPayment {
    //region Data Members

    private long amount;
    private long taxAmount;
    /**
     * Boxed, unlike amount and taxAmount, so it can be null when no service charge was given; the
     * tests fill it from the ServiceChargeAmount extra.
     */
    private Long serviceCharge;
    private String orderId;
    private String employeeId;
    private String merchantId;
    private String tender;
    private String paymentId;
    private String note;
    /**
     * The line item ids alone, while orderItems holds each line rebuilt as a VariablePriceItem.
     */
    private List<String> orderItemIds;
    private List<VariablePriceItem> orderItems;
    /**
     * The tests fill it from the CLIENT_ID extra, kept apart from paymentId.
     */
    private String clientPaymentId;

    //endregion

    //region Getters and Setters

    public long getAmount() { return amount; }

    public void setAmount(long amount) { this.amount = amount; }

    public long getTaxAmount() { return taxAmount; }

    public void setTaxAmount(long taxAmount) { this.taxAmount = taxAmount; }

    public Long getServiceCharge() { return serviceCharge; }

    public void setServiceCharge(Long serviceCharge) { this.serviceCharge = serviceCharge; }

    public String getOrderId() { return orderId; }

    public void setOrderId(String orderId) { this.orderId = orderId; }

    public String getEmployeeId() { return employeeId; }

    public void setEmployeeId(String employeeId) { this.employeeId = employeeId; }

    public String getMerchantId() { return merchantId; }

    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }

    /** The tender's label. */
    public String getTender() { return tender; }

    public void setTender(String tender) { this.tender = tender; }

    public String getPaymentId() { return paymentId; }

    public void setPaymentId(String paymentId) { this.paymentId = paymentId; }

    public String getNote() { return note; }

    public void setNote(String note) { this.note = note; }

    public List<String> getOrderItemIds() { return orderItemIds; }

    /**
     * Keeps the caller's list itself, so later changes to that list show through the getter.
     */
    public void setOrderItemIds(List<String> orderItemIds) { this.orderItemIds = orderItemIds; }

    public List<VariablePriceItem> getOrderItems() { return orderItems; }

    public void setOrderItems(List<VariablePriceItem> orderItems) { this.orderItems = orderItems; }

    public String getClientPaymentId() { return clientPaymentId; }

    public void setClientPaymentId(String clientPaymentId) { this.clientPaymentId = clientPaymentId; }

    //endregion
}
