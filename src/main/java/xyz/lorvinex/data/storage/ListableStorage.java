package xyz.lorvinex.data.storage;

import java.util.List;

import xyz.lorvinex.data.page.Sort;
import xyz.lorvinex.data.query.Example;

/**
 * Interface for listing entities with or without example matching and sorting.
 *
 * @param <E> the entity type
 */
public interface ListableStorage<E> {

  /**
   * Find entities matching the given example.
   *
   * @param example the entity filter
   * @return list of matching entities
   */
  List<E> find(Example<E> example);

  /**
   * Find entities matching the given example, sorted accordingly.
   *
   * @param example the entity filter
   * @param sort    sorting criteria
   * @return sorted list of matching entities
   */
  List<E> find(Example<E> example, Sort sort);

  /**
   * Find all entities.
   *
   * @return list of all entities
   */
  List<E> findAll();

  /**
   * Find all entities, sorted accordingly.
   *
   * @param sort sorting criteria
   * @return sorted list of all entities
   */
  List<E> findAll(Sort sort);
}
