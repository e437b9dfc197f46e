/*
 * Checks the price calculator against hand-worked amounts. Line and Order implement its interfaces
 * with fields left null unless a test sets them, and calc binds an order to a logger that collects
 * warnings. Tests cover line prices, subtotals, tax, service charge, payment splits and rounding,
 * and for illegal input both the adjusted result and the warnings logged.
 */
package com.calvotro.core.internal.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class CalcTest {
  /**
   * JUnit makes a fresh instance per test method, so the list starts empty in every test; it
   * collects what Validator reports.
   */
  private final List<String> warnings = new ArrayList<String>();

  static class Line implements Calc.LineItem {
    Price price;
    Decimal unitQuantity;
    Decimal splitPercent;
    Price modification;
    Price amountDiscount;
    List<Decimal> percentDiscounts;
    List<Calc.TaxRate> taxRates = new ArrayList<Calc.TaxRate>();
    boolean exchanged;
    boolean refunded;
    boolean allowNegativePrice;

    /**
     * A null string leaves the price null, which the calculator treats as zero.
     */
    Line(String price) {
      this.price = price == null ? null : new Price(price);
    }

    public boolean isExchanged() { return exchanged; }
    public boolean isRefunded() { return refunded; }
    public Price getPrice() { return price; }
    public Decimal getUnitQuantity() { return unitQuantity; }
    public Decimal getSplitPercent() { return splitPercent; }
    public Price getModification() { return modification; }
    public Collection<Calc.TaxRate> getTaxRates() { return taxRates; }
    public Collection<Decimal> getPercentDiscounts() { return percentDiscounts; }
    public Price getAmountDiscount() { return amountDiscount; }
    public boolean allowNegativePrice() { return allowNegativePrice; }
  }

  static class Order implements Calc.Order {
    List<Line> lines;
    Price comboDiscount;
    List<Decimal> percentDiscounts;
    Price amountDiscount;
    Decimal percentServiceCharge;
    boolean vat;

    Order(Line... lines) {
      this.lines = Arrays.asList(lines);
    }

    public Collection<Line> getLineItems() { return lines; }
    public Price getComboDiscount() { return comboDiscount; }
    public Collection<Decimal> getPercentDiscounts() { return percentDiscounts; }
    public Price getAmountDiscount() { return amountDiscount; }
    public Price getTip() { return null; }
    public Decimal getPercentServiceCharge() { return percentServiceCharge; }
    public boolean isTaxRemoved() { return false; }
    public boolean isVat() { return vat; }
  }

  static Calc.TaxRate rate(final String rate) {
    return new Calc.TaxRate() {
      public Decimal getRate() { return new Decimal(rate); }
      public String getId() { return rate; }
    };
  }

  private Calc calc(Order order) {
    return new Calc(order, new Calc.Logger() {
      public void warn(String message) { warnings.add(message); }
    });
  }

  private static Line taxed(String price, String taxRate) {
    Line line = new Line(price);
    line.taxRates.add(rate(taxRate));
    return line;
  }

  @Test
  public void linePriceAppliesQuantitySplitModificationAndDiscounts() {
    Line line = new Line("10.00");
    line.unitQuantity = new Decimal(3L);
    line.splitPercent = new Decimal(50L);
    line.modification = new Price("2.00");
    line.amountDiscount = new Price("1.00");
    line.percentDiscounts = Arrays.asList(new Decimal(10L));
    Calc calc = calc(new Order(line));

    // 10.00 times 3 units is 30.00, and the 50 percent split halves it to 15.00.
    assertEquals(new Price("15.00"), calc.getExtendedPrice(line));
    // The expected 16.00 is 15.00 plus the 2.00 modification, also halved by the split.
    assertEquals(new Price("16.00"), calc.getPriceWithModifications(line));
    // 16.00 less half of 1.00 and 10% of 16.00
    assertEquals(new Price("13.90"), calc.getPriceWithModificationsAndDiscounts(line));
  }

  @Test
  public void subtotalAppliesOrderDiscountsAndLeavesOutRefundedAndExchangedLines() {
    Order order = new Order(new Line("100.00"));
    order.amountDiscount = new Price("10.00");
    // (100.00 - 10.00) / 100.00 is 0.9, shown with seven digits after the point, the scale
    // Decimal.divide uses by default.
    assertEquals("0.9000000", calc(order).getDiscountMultiplier().toString());
    assertEquals(new Price("90.00"), calc(order).getDiscountedSubtotal());

    Line refunded = new Line("20.00");
    refunded.refunded = true;
    Line exchanged = new Line("5.00");
    exchanged.exchanged = true;
    Calc calc = calc(new Order(new Line("100.00"), refunded, exchanged));
    // The refunded 20.00 and exchanged 5.00 lines are left out, giving 100.00; before refunds the
    // refunded line counts again, giving 120.00, but the exchanged one still does not.
    assertEquals(new Price("100.00"), calc.getLineSubtotal());
    assertEquals(new Price("120.00"), calc.getLineSubtotalBeforeRefunds());
  }

  @Test
  public void taxIsAddedOnTopOrTakenFromWithinUnderVat() {
    Calc.TaxSummary salesTax = calc(new Order(taxed("100.00", "8.25"))).getTaxSummaries().get(0);
    // Sales tax is added on top: 8.25 percent of 100.00 is 8.25, for a gross of 108.25.
    assertEquals(new Price("8.25"), salesTax.tax);
    assertEquals(new Price("100.00"), salesTax.net);
    assertEquals(new Price("108.25"), salesTax.gross);

    Order vatOrder = new Order(taxed("120.00", "20"));
    vatOrder.vat = true;
    Calc.TaxSummary vat = calc(vatOrder).getTaxSummaries().get(0);
    // Under VAT the tax is inside the price: 120.00 / 1.20 leaves a net of 100.00 and a tax of
    // 20.00, and the total stays 120.00.
    assertEquals(new Price("20.00"), vat.tax);
    assertEquals(new Price("100.00"), vat.net);
    assertEquals(new Price("120.00"), calc(vatOrder).getTotal());
  }

  @Test
  public void totalAddsTaxAndServiceCharge() {
    Order order = new Order(taxed("100.00", "8.25"));
    order.percentServiceCharge = new Decimal(10L);
    // The 10 percent is taken on the 100.00 before tax, so the total is 100.00 + 8.25 + 10.00 =
    // 118.25.
    assertEquals(new Price("10.00"), calc(order).getServiceCharge());
    assertEquals(new Price("118.25"), calc(order).getTotal());
  }

  @Test
  public void paymentDetailsSplitAPartPaymentIntoNetAndTax() {
    Calc.PaymentDetails details = calc(new Order(taxed("100.00", "8.25"))).getPaymentDetails(new Price("54.13"));
    Calc.TaxSummary part = details.taxSummaries.get(0);
    // 54.13 / 1.0825 is about 50.00 net, leaving 4.13 as tax; net plus tax must come back to the
    // gross exactly.
    assertEquals(new Price("54.13"), part.gross);
    assertEquals(new Price("4.13"), part.tax);
    assertEquals(part.gross, part.net.add(part.tax));
    assertTrue(warnings.isEmpty());
  }

  @Test
  public void priceRoundsHalfUpByItsDecimalDigits() {
    // 12.345 rounds half up to 1235 cents; a long passed to Price is read as cents, so 149L is
    // 1.49 and 1234L prints as 12.34.
    assertEquals(1235L, new Price("12.345").getCents());
    assertEquals(new Price(149L), new Price("1.485").round());
    assertEquals("12.34", new Price(1234L).toString());
    assertEquals(new Price("0.30"), new Price("0.10").add(new Price("0.20")));
  }

  @Test
  public void absentValuesAreNeutral() {
    Line line = new Line("5.00");
    Calc calc = calc(new Order(line));
    assertEquals(new Price("5.00"), calc.getPriceWithModificationsAndDiscounts(line));
    assertEquals(Decimal.ONE, calc.getDiscountMultiplier());
    assertEquals(Price.ZERO, calc.getServiceCharge());
    assertEquals(new Price("5.00"), calc.getTotal());
    // A line with no price contributes zero rather than failing.
    assertEquals(Price.ZERO, calc(new Order(new Line(null))).getTotal());
    assertTrue(warnings.isEmpty());
  }

  @Test
  public void illegalValuesAreWarnedAndAdjusted() {
    Line negative = new Line("-5.00");
    // This line does not allow a negative price, so the price is taken as zero and one warning is
    // logged; once allowed, -5.00 passes through with no new warning.
    assertEquals(Price.ZERO, calc(new Order(negative)).getExtendedPrice(negative));
    assertEquals(1, warnings.size());
    negative.allowNegativePrice = true;
    assertEquals(new Price("-5.00"), calc(new Order(negative)).getExtendedPrice(negative));
    assertEquals(1, warnings.size());

    // Each percent is clamped to 0 - 100.
    Line line = new Line("10.00");
    line.splitPercent = new Decimal(150L);
    line.percentDiscounts = Arrays.asList(new Decimal(-20L));
    Order order = new Order(line);
    order.percentDiscounts = Arrays.asList(new Decimal(-10L));
    order.percentServiceCharge = new Decimal(150L);
    // The 150 split is clamped to 100 and the -20 line discount to 0, so the line stays 10.00; the
    // service charge clamped to 100 percent doubles the total to 20.00.
    assertEquals(new Price("10.00"), calc(order).getPriceWithModificationsAndDiscounts(line));
    assertEquals(new Price("20.00"), calc(order).getTotal());
    // Index 0 holds the negative price warning from above, so index 1 is the first warning from
    // this order.
    assertTrue(warnings.get(1).contains("150"));
    assertTrue(warnings.contains("Illegal line percent discount -20.  Using 0 instead."));
    assertTrue(warnings.contains("Illegal order percent discount -10.  Using 0 instead."));
    assertTrue(warnings.contains("Illegal service charge percent 150.  Using 100 instead."));
  }

  @Test
  public void discountsAboveThePriceOrSubtotalGiveZero() {
    Line line = new Line("10.00");
    line.amountDiscount = new Price("11.00");
    // An 11.00 discount on a 10.00 line gives zero, not a negative price.
    assertEquals(Price.ZERO, calc(new Order(line)).getPriceWithModificationsAndDiscounts(line));

    Order order = new Order(new Line("10.00"));
    order.amountDiscount = new Price("15.00");
    // A 15.00 discount on a 10.00 subtotal gives a multiplier of zero rather than a negative one.
    assertEquals(Decimal.ZERO, calc(order).getDiscountMultiplier());
    assertEquals(Price.ZERO, calc(order).getTotal());
  }

  @Test
  public void negativeAndOverpaymentsAreWarnedAndClamped() {
    Calc calc = calc(new Order(taxed("100.00", "8.25")));
    // A negative payment is clamped to zero, and one above the 108.25 total is clamped to that
    // total, each with a warning.
    assertEquals(Price.ZERO, calc.getPaymentDetails(new Price("-1.00")).taxSummaries.get(0).gross);
    assertEquals(new Price("108.25"), calc.getPaymentDetails(new Price("500.00")).taxSummaries.get(0).gross);
    assertEquals(2, warnings.size());
  }
}
