package xyz.lorvinex.data.query;

import java.util.List;

import org.springframework.lang.Nullable;

/**
 * Definition of a dynamic query to be executed against a storage.
 *
 * @param action      Type of query (FIND, COUNT, EXISTS)
 * @param conditions  List of conditions mapped from the method name
 * @param orders      List of sort orders
 * @param limit       Max number of results (nullable)
 * @param distinct    Whether the query should return distinct results
 * @param nativeSQL   Whether the query should be executed as native SQL
 */
public record DynamicQueryDefinition(
    QueryAction action,
    List<Condition> conditions,
    List<Order> orders,
    @Nullable Integer limit,
    boolean distinct,
    boolean nativeSQL
) {
}
