package xyz.lorvinex.data.page;

import java.util.List;

import xyz.lorvinex.data.query.Order;

/**
 * Sorting criteria: the orders are applied one after another.
 *
 * @param orders the orders, the first one deciding first
 */
public record Sort(List<Order> orders) {
}
