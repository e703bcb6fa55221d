package xyz.lorvinex.data.query;

import java.util.List;

/**
 * Abstraction for executing a dynamically built query.
 *
 * @param <E> Type of the entity returned by the query
 */
public interface QueryExecutor<E> {

  /**
   * Executes a query based on the definition and method arguments.
   *
   * @param definition the dynamic query definition
   * @param args       the runtime arguments passed to the method
   * @return a list of entities matching the query
   */
  List<E> execute(DynamicQueryDefinition definition, Object[] args);
}
