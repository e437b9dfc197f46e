/*
 * Factory for an empty mutable HashMap, key and value types inferred.
 */
package com.calvotro.core.internal;

import java.util.HashMap;

public final class Maps {
  private Maps() {}

  public static <K, V> HashMap<K, V> newHashMap() {
    return new HashMap<K, V>();
  }
}
