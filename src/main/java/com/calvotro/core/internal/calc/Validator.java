package com.calvotro.core.internal.calc;

import com.calvotro.core.internal.Lists;

import java.util.Collection;
import java.util.List;

/**
 * Reads the values of an order and its lines for {@link Calc}. An absent (null) value is the
 * neutral one, and an illegal one is reported to the logger and adjusted to something sensible.
 */
class Validator {
  private final Calc.Order order;
  private final Calc.Logger log;

  Validator(Calc.Order order, Calc.Logger log) {
    this.order = order;
    this.log = log;
  }

  /**
   * A negative price is allowed only on a line that allows it. Otherwise it is taken as zero.
   */
  Price getPrice(Calc.LineItem line) {
    Price price = orZero(line.getPrice());
    // A null price has already become zero at this point. A line that allows negative prices keeps
    // its negative price without a warning.
    if (price.isLessThan(Price.ZERO) && !line.allowNegativePrice()) {
      log.warn("Negative price " + price + " on a line that does not allow it.  Using 0 instead.");
      return Price.ZERO;
    }
    return price;
  }

  Decimal getUnitQuantity(Calc.LineItem line) {
    Decimal unitQuantity = line.getUnitQuantity();
    // A null quantity counts as one unit.
    return unitQuantity != null ? unitQuantity : Decimal.ONE;
  }

  Decimal getSplitPercent(Calc.LineItem line) {
    Decimal splitPercent = line.getSplitPercent();
    // A null split means the whole line, 100 percent.
    return splitPercent != null ? percent(splitPercent, "split percent") : Calc.HUNDRED;
  }

  Price getModification(Calc.LineItem line) {
    return orZero(line.getModification());
  }

  Price getLineAmountDiscount(Calc.LineItem line) {
    return orZero(line.getAmountDiscount());
  }

  List<Decimal> getLinePercentDiscounts(Calc.LineItem line) {
    return percents(line.getPercentDiscounts(), "line percent discount");
  }

  Price getComboDiscount() {
    return orZero(order.getComboDiscount());
  }

  Price getOrderAmountDiscount() {
    return orZero(order.getAmountDiscount());
  }

  List<Decimal> getOrderPercentDiscounts() {
    return percents(order.getPercentDiscounts(), "order percent discount");
  }

  Decimal getPercentServiceCharge() {
    Decimal percentServiceCharge = order.getPercentServiceCharge();
    // A null service charge means none. A value that is present is clamped to the range 0 - 100.
    return percentServiceCharge != null ? percent(percentServiceCharge, "service charge percent") : Decimal.ZERO;
  }

  private static Price orZero(Price price) {
    return price != null ? price : Price.ZERO;
  }

  private List<Decimal> percents(Collection<Decimal> values, String name) {
    List<Decimal> result = Lists.newArrayList();
    // A null collection gives an empty list. Each element is clamped on its own.
    if (values != null) {
      for (Decimal value : values) {
        result.add(percent(value, name));
      }
    }
    return result;
  }

  /**
   * A percent is in the range 0 - 100: a value outside it is clamped to the nearer end.
   */
  private Decimal percent(Decimal value, String name) {
    // For example, 150 gives 100 and -20 gives 0. A value of exactly 0 or 100 is kept as it is.
    Decimal clamped = value.compareTo(Decimal.ZERO) < 0 ? Decimal.ZERO
        : value.compareTo(Calc.HUNDRED) > 0 ? Calc.HUNDRED : value;
    // An in-range value is returned as the same object, so this identity test warns only when the
    // value was changed.
    if (clamped != value) {
      log.warn("Illegal " + name + " " + value + ".  Using " + clamped + " instead.");
    }
    return clamped;
  }
}
