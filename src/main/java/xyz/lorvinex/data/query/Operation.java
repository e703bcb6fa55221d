package xyz.lorvinex.data.query;

/**
 * Represents a comparison operation for use in dynamic queries.
 * <p>
 * These operations are derived from method names like {@code findByAgeGreaterThan}.
 */
public enum Operation {
  EQUAL,
  NOT_EQUAL,
  GREATER_THAN,
  GREATER_THAN_OR_EQUAL,
  LESS_THAN,
  LESS_THAN_OR_EQUAL,
  LIKE,
  NOT_LIKE,
  IN,
  NOT_IN,
  /**
   * Unary checks that take no method argument, unlike the comparisons above, which each read one.
   */
  IS_NULL,
  IS_NOT_NULL
}
