package xyz.lorvinex.data.storage;

import xyz.lorvinex.data.query.QueryExecutor;

/**
 * Provides storage implementations and query execution strategies.
 *
 * @param <E>  the entity type
 * @param <ID> the ID type
 */
public interface StorageProvider<E, ID> {

  /**
   * Creates a storage instance for the given entity and ID classes.
   *
   * @param entityClass the entity class
   * @param idClass     the ID class
   * @return a storage instance
   */
  SimpleStorage<E, ID> create(Class<E> entityClass, Class<ID> idClass);

  /**
   * Returns a query executor for the given storage.
   *
   * @param storage the storage instance to use for querying
   * @return a query executor
   */
  QueryExecutor<E> getQueryExecutor(SimpleStorage<E, ID> storage);
}
