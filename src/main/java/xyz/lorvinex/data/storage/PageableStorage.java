package xyz.lorvinex.data.storage;

import xyz.lorvinex.data.page.Page;
import xyz.lorvinex.data.page.Pagination;
import xyz.lorvinex.data.query.Example;

/**
 * Interface for paginated access to entities.
 *
 * @param <E> the entity type
 */
public interface PageableStorage<E> {

  /**
   * Find entities matching the given example, paginated.
   *
   * @param example    the entity filter
   * @param pagination pagination parameters
   * @return a page of results
   */
  Page<E> find(Example<E> example, Pagination pagination);

  /**
   * Find all entities, paginated.
   *
   * @param pagination pagination parameters
   * @return a page of all results
   */
  Page<E> findAll(Pagination pagination);
}
