package com.calvotro.core.internal.calc;

import com.calvotro.core.internal.Lists;
import com.calvotro.core.internal.Maps;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Business logic for calculating tax, service charges, total, amount to pay, etc.
 */
public class Calc {
  public static final Decimal HUNDRED = new Decimal(100L);

  private final Order order;
  private final Logger log;
  private final Validator validator;

  /**
   * Division with a fixed scale using HALF_UP rounding.
   */
  public static Decimal divideFixedScale(Decimal dividend, Decimal divisor) {
    // The quotient is kept to 7 decimal places, rounded half up.
    return dividend.divide(divisor, 7, RoundingMode.HALF_UP);
  }

  public Calc(Order order) {
    this(order, null);
  }

  public Calc(Order order, Logger log) {
    if (order == null) {
      throw new NullPointerException("order cannot be null");
    }
    // A missing logger is replaced by a no-op one, so calls to log never need a null check.
    if (log == null)
      log = new NoLog();

    this.order = order;
    this.log = log;
    this.validator = new Validator(order, log);
  }

  public Price getExtendedPrice(LineItem line) {
    Price price = validator.getPrice(line);
    Decimal unitQty = validator.getUnitQuantity(line);
    // The split percent is 0-100, so 50 becomes a ratio of 0.5000000.
    Decimal splitRatio = divideFixedScale(validator.getSplitPercent(line), HUNDRED);

    // Price and quantity are scaled by the split ratio, then rounded to cents once.
    return price.multiply(unitQty).multiply(splitRatio).round();
  }

  public Price getPriceWithModifications(LineItem line) {
    return getPrice(line, true, false);
  }

  public Price getPriceWithModificationsAndDiscounts(LineItem line) {
    return getPrice(line, true, true);
  }

  /**
   * Calculates the price of a line item, including modifications and discounts.
   *
   * @param includeModifications If true, this method will add the price of modifications to the base price.
   * @param includeDiscounts If true, this method will subtract the line amount discount and the line percent discounts from the base price, rounding all percentages.
   */
  private Price getPrice(LineItem line, boolean includeModifications, boolean includeDiscounts) {
    Price originalPrice = getExtendedPrice(line);

    // Negative extended prices are returned as they are, with no modifications or discounts
    // applied.
    if (originalPrice.isLessThan(Price.ZERO)) {
      return originalPrice;
    }

    Decimal splitRatio = divideFixedScale(validator.getSplitPercent(line), HUNDRED);
    if (includeModifications) {
      // Modifications are scaled by the same split ratio as the base price.
      Price modification = validator.getModification(line).multiply(splitRatio).round();
      originalPrice = originalPrice.add(modification);
    }

    Price totalDiscount = Price.ZERO;
    if (includeDiscounts) {
      // The fixed line discount is also split in proportion to the split percent.
      totalDiscount = validator.getLineAmountDiscount(line).multiply(splitRatio).round();

      for (Decimal linePercentDiscount : validator.getLinePercentDiscounts(line)) {
        // Percentage discounts are applied to the price after modifications and are each rounded
        // before they are summed.
        Price percentDiscount = originalPrice.multiply(divideFixedScale(linePercentDiscount, HUNDRED)).round();
        totalDiscount = totalDiscount.add(percentDiscount);
      }

      // The line never goes below zero. If the discounts exceed the price, the line is worth
      // exactly zero.
      if (totalDiscount.isGreaterThan(originalPrice)) {
        return Price.ZERO;
      }
    }

    return originalPrice.subtract(totalDiscount);
  }


  public Price getLineSubtotalBeforeRefunds() {
    return getLineSubtotal(true);
  }

  public Price getLineSubtotal() {
    return getLineSubtotal(false);
  }

  /**
   * @param includeRefundedLines If true, the subtotal includes refunded line items.
   */
  private Price getLineSubtotal(boolean includeRefundedLines) {
    Price lineSubtotal = getLineSubtotal(order.getLineItems(), includeRefundedLines);

    // Apply combo discounts
    lineSubtotal = lineSubtotal.subtract(validator.getComboDiscount());

    return lineSubtotal;
  }

  /**
   * This does not include order-level discounts.
   */
  public Price getLineSubtotalBeforeRefunds(Collection<? extends LineItem> lineItems) {
    return getLineSubtotal(lineItems, true);
  }

  public Price getLineSubtotal(Collection<? extends LineItem> lineItems) {
    return getLineSubtotal(lineItems, false);
  }

  private Price getLineSubtotal(Collection<? extends LineItem> lineItems, boolean includeRefundedLines) {
    Price subtotal = Price.ZERO;
    if (lineItems != null) {
      for (LineItem lineItem : lineItems) {
        // Exchanged lines are never included. Refunded lines may or may not be included.
        if (!lineItem.isExchanged() && (includeRefundedLines || !lineItem.isRefunded())) {
          subtotal = subtotal.add(getPriceWithModificationsAndDiscounts(lineItem));
        }
      }
    }
    return subtotal;
  }

  public Price getLineSubtotalWithoutDiscounts(Collection<? extends LineItem> lineItems) {
    Price subtotal = Price.ZERO;
    if (lineItems != null) {
      for (LineItem lineItem : lineItems) {
        if (!lineItem.isExchanged() && !lineItem.isRefunded()) {
          subtotal = subtotal.add(getPriceWithModifications(lineItem));
        }
      }
    }
    return subtotal;
  }

  /**
   * Necessary when calculating discounts, since the line item forms a percentage of the line sub total.
   */
  public Decimal getDiscountMultiplier() {
    Price discountedLineSubtotal = getLineSubtotal(order.getLineItems());
    // A zero or negative subtotal cannot serve as a divisor below, so the discount is treated as
    // having no effect.
    if (discountedLineSubtotal.compareTo(Decimal.ZERO) <= 0) {
      return Decimal.ONE;
    }

    Price amountOff = validator.getOrderAmountDiscount().add(validator.getComboDiscount());
    Price lineSubtotalBeforeRefunds = getLineSubtotalBeforeRefunds(order.getLineItems());
    Price refundAmount = lineSubtotalBeforeRefunds.subtract(discountedLineSubtotal);

    if (refundAmount.isGreaterThan(Price.ZERO)) {
      // Refunds should be factored into amountOff before applying discount percentage
      amountOff = amountOff.subtract(refundAmount.divide(lineSubtotalBeforeRefunds).multiply(amountOff));
    }

    for (Decimal percentDiscount : validator.getOrderPercentDiscounts()) {
      // If there are multiple percentage discounts, round each one before summing.
      Price percentageDiscount = discountedLineSubtotal.multiply(divideFixedScale(percentDiscount, HUNDRED)).round();
      amountOff = amountOff.add(percentageDiscount);
    }

    // If the discounts exceed the subtotal, the multiplier is capped at zero instead of going
    // negative.
    if (amountOff.isGreaterThan(discountedLineSubtotal)) {
      return Decimal.ZERO;
    }
    Price discountedSubtotal = discountedLineSubtotal.subtract(amountOff);
    // The ratio of the discounted subtotal to the undiscounted one, kept to 7 decimal places. For
    // example, 90.00 / 100.00 gives 0.9000000.
    return divideFixedScale(discountedSubtotal, discountedLineSubtotal);
  }

  public Price getDiscountedSubtotal() {
    return getDiscountedSubtotal(order.getLineItems());
  }

  public Price getDiscountedSubtotal(Collection<? extends LineItem> lineItems) {
    Price discountedLineSubtotal = getLineSubtotal(lineItems);
    // The multiplier always comes from the whole order, even when lineItems is a subset. This lets
    // per-rate subtotals share the order-level discount in proportion.
    return discountedLineSubtotal.multiply(getDiscountMultiplier()).round();
  }

  /**
   * Calculates tax for the current state of the order.
   *
   * @return If the tax rate is VAT, this will return a tax summary for the gross (including VAT portion)
   * and VAT (the portion) of the discounted line subtotal.
   * Otherwise, this will return a tax summary for the net (discounted line subtotal), gross (including tax portion),
   * and the tax portion.
   */
  public List<TaxSummary> getTaxSummaries() {
    return getTaxSummaries(order.getLineItems());
  }

  /**
   * Calculates tax for the given line items, regardless of which ones are already saved to the order.
   *
   * @see #getTaxSummaries
   */
  public List<TaxSummary> getTaxSummaries(Collection<? extends LineItem> lineItems) {
    List<TaxSummary> taxSummaries = Lists.newArrayList();
    // When tax is removed, the result is an empty list and every tax sum is zero.
    if (order.isTaxRemoved()) {
      return taxSummaries;
    }
    // A line with several tax rates appears in every group for those rates, so its amount is taxed
    // once per rate.
    Map<TaxRate, List<LineItem>> regularItemsByTaxRate = groupByTaxRate(lineItems);
    for (Map.Entry<TaxRate, List<LineItem>> entry : regularItemsByTaxRate.entrySet()) {
      TaxRate taxRate = entry.getKey();
      List<LineItem> lineItemsForThisRate = entry.getValue();
      Price discountedLineSubtotal = getDiscountedSubtotal(lineItemsForThisRate);
      taxSummaries.add(getTaxSummary(taxRate, discountedLineSubtotal, order.isVat()));
    }
    return taxSummaries;
  }

  public static TaxSummary getTaxSummary(TaxRate taxRate, Price discountedLineSubtotal, boolean isVat) {
    if (isVat) {
      // VAT is already inside the subtotal, so the tax portion is subtotal * rate / (100 + rate).
      // For example, 120.00 at rate 20 gives 120 * 20 / 120 = 20.00 VAT and 100.00 net.
      Price vat = discountedLineSubtotal.multiply(taxRate.getRate()).divide(HUNDRED.add(taxRate.getRate())).round();
      Price net = discountedLineSubtotal.subtract(vat);
      return new TaxSummary(discountedLineSubtotal, net, vat, taxRate);
    } else {
      Price net = discountedLineSubtotal;
      // Tax is added on top of the net amount: 100.00 at rate 8.25 gives 8.25 tax and a gross of
      // 108.25.
      Price tax = net.multiply(taxRate.getRate()).divide(HUNDRED).round();
      Price gross = net.add(tax);
      return new TaxSummary(gross, net, tax, taxRate);
    }
  }

  static Map<TaxRate, List<LineItem>> groupByTaxRate(Collection<? extends LineItem> allItems) {
    Map<TaxRate, List<LineItem>> regularItemsByTaxRate = Maps.newHashMap();
    if (allItems != null) {
      for (LineItem lineItem : allItems) {
        // Iterates over a copy of the line's tax rates.
        List<TaxRate> taxRates = new ArrayList<TaxRate>(lineItem.getTaxRates());
        for (TaxRate taxRate : taxRates) {
          List<LineItem> listOfThisRate = regularItemsByTaxRate.get(taxRate);
          if (listOfThisRate == null) {
            listOfThisRate = Lists.newArrayList();
            regularItemsByTaxRate.put(taxRate, listOfThisRate);
          }
          listOfThisRate.add(lineItem);
        }
      }
    }
    return regularItemsByTaxRate;
  }

  public Price getServiceCharge() {
    return getServiceCharge(order.getLineItems());
  }

  /**
   * This is calculated based on the given line items, regardless of which line items are saved to the order.
   */
  public Price getServiceCharge(Collection<? extends LineItem> lineItems) {
    Decimal percentServiceCharge = this.validator.getPercentServiceCharge();
    Price discountedLineSubtotal = getDiscountedSubtotal(lineItems);
    return discountedLineSubtotal.multiply(percentServiceCharge).divide(HUNDRED).round();
  }

  public Price getTax() {
    return getTax(order.getLineItems());
  }

  /**
   * Calculates the tax for the given line items, regardless of which ones are already saved to the order.
   *
   * @see #getTax()
   */
  public Price getTax(Collection<? extends LineItem> lineItems) {
    Price tax = Price.ZERO;
    for (TaxSummary ts : getTaxSummaries(lineItems)) {
      tax = tax.add(ts.tax);
    }
    return tax;
  }


  public Price getTotal() {
    return getTotal(order.getLineItems());
  }

  public Price getTotal(Collection<? extends LineItem> lineItems) {
    Price discountedLineSubtotal = getDiscountedSubtotal(lineItems);
    Price tax = Price.ZERO;
    // Under VAT the tax is already inside the discounted subtotal, so only non-VAT orders add tax
    // here to avoid counting it twice.
    if (!order.isVat()) {
      tax = getTax(lineItems);
    }
    Price serviceCharge = getServiceCharge(lineItems);
    return discountedLineSubtotal.add(tax).add(serviceCharge);
  }

  public PaymentDetails getPaymentDetails(Price payment) {
    return getPaymentDetails(payment, order.getLineItems());
  }
  /**
   * @return If {@code payment} is the amount due, this will return the correct tax and service charge,
   * so that the information displayed to the customer is consistent.
   */
  public PaymentDetails getPaymentDetails(Price payment, Collection<? extends LineItem> lineItems) {
    if (payment.isLessThan(Price.ZERO)) {
      log.warn("Attempted to get payment details for negative amount: " + payment + ".  Using 0 instead.");
      payment = Price.ZERO;
    }

    List<TaxSummary> taxSummaries = getTaxSummaries(lineItems);
    Price serviceCharge = getServiceCharge(lineItems);

    Price total = getTotal(lineItems);
    // Payment is clamped to the total so that paymentPercent never exceeds 1.
    if (payment.isGreaterThan(total)) {
      log.warn("Attempted to overpay.  Calculating payment details based on a payment of " + total + " instead of " + payment);
      payment = total;
    }

    Decimal paymentPercent;
    // With a zero total, the whole (zero) amounts are reported, which avoids dividing by zero.
    if (total.equals(Price.ZERO)) {
      paymentPercent = Decimal.ONE;
    } else {
      paymentPercent = divideFixedScale(payment, total);
    }

    List<TaxSummary> partialTaxSummaries = new ArrayList<TaxSummary>();
    for (TaxSummary ts : taxSummaries) {
      // Gross and tax are scaled separately and net is taken as their difference, so that gross =
      // net + tax holds after rounding.
      Price gross = ts.gross.multiply(paymentPercent).round();
      Price tax = ts.tax.multiply(paymentPercent).round();
      Price net = gross.subtract(tax);
      partialTaxSummaries.add(new TaxSummary(gross, net, tax, ts.taxRate));
    }

    return new PaymentDetails(
        partialTaxSummaries,
        serviceCharge.multiply(paymentPercent).round());
  }

  /**
   * Contains the net, tax and gross amounts of a line item or payment.
   * This is useful for communicating information to the customer, since the net and gross amounts should always be displayed.
   */
  public static class TaxSummary {
    /** The gross amount should always be the sum of the net amount and tax amount */
    public final Price gross;
    public final Price net;
    public final Price tax;

    public final TaxRate taxRate;
    public TaxSummary(Price gross, Price net, Price tax, TaxRate taxRate) {
      this.gross = gross;
      this.net = net;
      this.tax = tax;
      this.taxRate = taxRate;
    }
  }

  public static class PaymentDetails {
    public final List<TaxSummary> taxSummaries;
    public final Price serviceCharge;

    private PaymentDetails(List<TaxSummary> taxSummaries, Price serviceCharge) {
      // Callers cannot change the summaries list through this view.
      this.taxSummaries = Collections.unmodifiableList(taxSummaries);
      this.serviceCharge = serviceCharge;
    }
  }

  public static interface Order {

    Collection<? extends LineItem> getLineItems();

    Price getComboDiscount();

    /** These are in the range 0.0 - 100.0 */
    Collection<Decimal> getPercentDiscounts();

    Price getAmountDiscount();

    Price getTip();

    Decimal getPercentServiceCharge();

    boolean isTaxRemoved();

    boolean isVat();
  }
  public static interface LineItem {

    boolean isExchanged();

    boolean isRefunded();

    Price getPrice();

    Decimal getUnitQuantity();

    Decimal getSplitPercent();

    Price getModification();

    Collection<TaxRate> getTaxRates();

    /** These are in the range 0.0 - 100.0 */
    Collection<Decimal> getPercentDiscounts();

    Price getAmountDiscount();

    boolean allowNegativePrice();

  }

  /**
   * This represents a tax rate.
   */
  public static interface TaxRate {
    /**
     * @return the tax rate between 0 and 100 (representing 0% thru 100%).  1 (%) would be a valid rate.
     */
    Decimal getRate();
    String getId();
  }

  private class NoLog implements Logger {
    @Override
    public void warn(String message) {}
  }

  public static interface Logger {
    /**
     * Calculations with illegal arguments can sometimes succeed (for example, when
     * calculating a payment for a negative amount). In that case, {@code Calc} will call
     * {@code Logger#warn(String)} to report the illegal argument, then it will adjust the
     * arguments to something sensible and perform the calculation.
     * Useful to detect bugs in the business logic of the application code.
     */
    void warn(String message);
  }

}
