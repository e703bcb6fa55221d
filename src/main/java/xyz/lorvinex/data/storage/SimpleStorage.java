package xyz.lorvinex.data.storage;

/**
 * Full storage interface combining base, listable, and pageable operations.
 *
 * @param <E>  the entity type
 * @param <ID> the ID type
 */
public interface SimpleStorage<E, ID> extends BaseStorage<E, ID>, ListableStorage<E>, PageableStorage<E> {
}
