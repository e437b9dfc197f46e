package com.calvotro.core.internal.calc;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A decimal amount held as a double together with the number of digits after the point that it
 * is kept to. Rounding goes by the decimal digits (as {@link BigDecimal#valueOf(double)} shows
 * them), so that 1.485 rounds half up to 1.49.
 */
public class Decimal implements Comparable<Decimal> {
  public static final Decimal ZERO = new Decimal(0L);
  public static final Decimal ONE = new Decimal(1L);

  /**
   * Only the double takes part in arithmetic and comparison. The scale counts only when rounding
   * and printing.
   */
  final double value;
  final int scale;

  public Decimal(long lval) {
    this(lval, 0);
  }

  /**
   * @param unscaled the amount in units of 10^-scale, so (1234, 2) is 12.34
   */
  public Decimal(long unscaled, int scale) {
    // Goes through BigDecimal, so (1234, 2) is held as 12.34.
    this(BigDecimal.valueOf(unscaled, scale));
  }

  /**
   * The scale is the number of digits after the point: "12.340" has scale 3.
   */
  public Decimal(String amountString) {
    this(new BigDecimal(amountString));
  }

  public Decimal(double dbl, int scale) {
    // BigDecimal.valueOf reads the double's shortest decimal form, so (1.485, 2) becomes 1.49 and
    // not 1.48.
    this(BigDecimal.valueOf(dbl).setScale(scale, RoundingMode.HALF_UP));
  }

  public Decimal(Decimal dval, int newScale) {
    // The value is rounded again, half up, from its double to the new scale.
    this(dval.value, newScale);
  }

  private Decimal(BigDecimal bd) {
    this.value = bd.doubleValue();
    this.scale = bd.scale();
  }

  private BigDecimal toBigDecimal() {
    // This rounds the double again each time it is called, so a value is always shown and
    // multiplied at its own scale.
    return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
  }

  /**
   * The product keeps the larger of the two scales.
   */
  public Decimal multiply(Decimal dval) {
    // The product is taken on the doubles and then rounded half up to the larger scale.
    return new Decimal(this.value * dval.value, Math.max(this.scale, dval.scale));
  }

  public Decimal multiply(BigDecimal bdval) {
    return new Decimal(this.value * bdval.doubleValue(), Math.max(this.scale, bdval.scale()));
  }

  /**
   * The product is taken on the decimal digits, so 12.345 * 100 is exactly 1234.5 before it is
   * rounded to the new scale.
   */
  public Decimal multiply(Decimal dval, int newScale, RoundingMode roundingMode) {
    return new Decimal(toBigDecimal().multiply(dval.toBigDecimal()).setScale(newScale, roundingMode));
  }

  /**
   * The quotient is kept to 7 decimal places, rounded half up.
   */
  public Decimal divide(Decimal dval) {
    // For example, 90 / 100 gives "0.9000000".
    return divide(dval, 7, RoundingMode.HALF_UP);
  }

  public Decimal divide(Decimal dval, int newScale, RoundingMode roundingMode) {
    return new Decimal(toBigDecimal().divide(dval.toBigDecimal(), newScale, roundingMode));
  }

  public Decimal add(Decimal dval) {
    // Rounding the double sum to the larger scale makes 0.10 + 0.20 give 0.30 rather than
    // 0.30000000000000004.
    return new Decimal(this.value + dval.value, Math.max(this.scale, dval.scale));
  }

  public Decimal setScale(int newScale, RoundingMode roundingMode) {
    return new Decimal(toBigDecimal().setScale(newScale, roundingMode));
  }

  public long longValue() {
    // Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
    return (long) value;
  }

  @Override
  public int compareTo(Decimal other) {
    // The scale is ignored, so 0 and 0.00 compare as equal.
    return Double.compare(this.value, other.value);
  }

  /**
   * Equal by value, whatever the scale: 0 equals 0.00.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof Decimal && compareTo((Decimal) o) == 0;
  }

  @Override
  public int hashCode() {
    // Uses only the value, as equals does, so values that are equal have the same hash.
    return Double.hashCode(value);
  }

  /**
   * The plain amount at its scale, such as "12.34".
   */
  @Override
  public String toString() {
    return toBigDecimal().toPlainString();
  }
}
