/*
 * Money amount built on Decimal whose arithmetic returns Price, so Calc can chain multiply,
 * divide, round, add and subtract. Products and sums take the larger scale of their operands,
 * while divisions take a given scale. round() brings a value back to two places with HALF_UP. add
 * and subtract round their argument first. Only HALF_UP is accepted wherever a rounding mode is
 * passed.
 */
package com.calvotro.core.internal.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class Price extends Decimal {
  public static final Decimal HUNDRED = new Decimal(100L);
  public static final Price ZERO = new Price(0L);

  /**
   * Division with a fixed scale using HALF_UP rounding.
   */
  public static Price divideFixedScale(Price dividend, Decimal divisor) {
    return dividend.divide(divisor, 7, RoundingMode.HALF_UP);
  }

  public Price(long cents) {
    super(cents, 2);
  }

  public Price(String amountString) {
    super(amountString);
  }
  public Price(double dbl, int scale) {
    super(dbl, scale);
  }
  public Price(Price pval, int newScale) {
    super(pval, newScale);
  }
  public Price(Decimal dval, int newScale) {
    super(dval, newScale);
  }

  /**
   * Multiplies by 100 at scale 0 with HALF_UP, so 1.50 gives 150.
   */
  public long getCents() {
    return this.multiply(HUNDRED, 0, RoundingMode.HALF_UP).longValue();
  }

  @Override
  public Price multiply(Decimal dval) {
    // Raw values are multiplied without rounding and the result keeps the wider scale, so callers
    // round afterwards.
    return new Price(this.value * dval.value, Math.max(this.scale, dval.scale));
  }
  @Override
  public Price multiply(BigDecimal bdval) {
    return new Price(this.value * bdval.doubleValue(), Math.max(this.scale, bdval.scale()));
  }
  @Override
  public Price divide(Decimal dval, int newScale, RoundingMode newRoundingMode) {
    if (newRoundingMode != RoundingMode.HALF_UP) {
      throw new IllegalArgumentException();
    }
    // The quotient is built from the raw values at newScale.
    return new Price(this.value / dval.value, newScale);
  }
  @Override
  public Price divide(Decimal n) {
    // One-argument division fixes the scale at 7, matching Calc.divideFixedScale.
    return divideFixedScale(this, n);
  }

  public Price add(Price p) {
    // The right side is rounded to two places before the values combine.
    p = round(p);
    return new Price(this.value + p.value, Math.max(this.scale, p.scale));
  }
  public Price subtract(Price p) {
    p = round(p);
    return new Price(this.value - p.value, Math.max(this.scale, p.scale));
  }
  @Override
  public Price setScale(int newScale, RoundingMode newRoundingMode) {
    if (newRoundingMode != RoundingMode.HALF_UP) {
      throw new IllegalArgumentException("RoundingMode.HALF_UP is the only accepted rounding mode");
    }
    // Returns this unchanged when the scale already matches; otherwise it rebuilds at the new
    // scale.
    return this.scale != newScale ? new Price(this, newScale) : this;
  }
  public boolean isLessThan(Price other) {
    return this.compareTo(other) < 0;
  }
  public boolean isGreaterThan(Price other) {
    return this.compareTo(other) > 0;
  }

  public Price round() {
    return this.setScale(2, RoundingMode.HALF_UP);
  }
  public static Price round(Price n) {
    return n.round();
  }
}
