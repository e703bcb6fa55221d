package xyz.lorvinex.data.storage;

import java.util.List;
import java.util.Optional;

import xyz.lorvinex.data.query.Example;

/**
 * Base interface for all storage implementations.
 *
 * @param <E>  the entity type
 * @param <ID> the ID type
 */
public interface BaseStorage<E, ID> {

  /**
   * Find entity by ID.
   *
   * @param id the identifier
   * @return an optional containing the entity if found
   */
  Optional<E> findById(ID id);

  /**
   * Count total entries.
   *
   * @return the total count
   */
  long count();

  /**
   * Count entries matching given example.
   *
   * @param example the filter example
   * @return the count of matching items
   */
  long count(Example<E> example);

  /**
   * Check if entity with given ID exists.
   *
   * @param id the identifier
   * @return true if exists, false otherwise
   */
  boolean exists(ID id);

  /**
   * Check if any entity matches the example.
   *
   * @param example the filter example
   * @return true if any exist, false otherwise
   */
  boolean exists(Example<E> example);

  /**
   * Save a single entity.
   *
   * @param entity the entity to save
   * @return the saved entity
   */
  E save(E entity);

  /**
   * Save multiple entities.
   *
   * @param entities the entities to save
   * @return a list of saved entities
   */
  List<E> save(Iterable<E> entities);

  /**
   * Delete an entity by ID.
   *
   * @param id identifier
   */
  void deleteById(ID id);

  /**
   * Delete the given entity.
   *
   * @param entity the entity to delete
   */
  void delete(E entity);

  /**
   * Delete entities matching the given example.
   *
   * @param example the filter
   */
  void delete(Example<E> example);

  /**
   * Delete multiple entities.
   *
   * @param entities entities to delete
   */
  void delete(Iterable<E> entities);
}
