package xyz.lorvinex.data.query;

/**
 * Represents an order clause for a property in a query.
 */
public record Order(String property, boolean descending) {
}
