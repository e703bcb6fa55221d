package xyz.lorvinex.data.query;

/**
 * Defines the possible actions a query can perform.
 * <p>
 * These values represent the high-level intent of a dynamic query.
 */
public enum QueryAction {
  /**
   * Returns matching entities; COUNT and EXISTS reduce the same conditions to a number or flag.
   */
  FIND,
  COUNT,
  EXISTS,
}
