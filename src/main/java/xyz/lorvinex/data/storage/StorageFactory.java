package xyz.lorvinex.data.storage;

/**
 * Factory responsible for creating {@link SimpleStorage} instances.
 * <p>
 * It can instantiate storage implementations for a given interface,
 * and resolve the entity and ID types from a storage class.
 */
public interface StorageFactory {

  /**
   * Creates a concrete implementation of the given storage interface.
   *
   * @param storageClass the interface to instantiate (typically extending {@link SimpleStorage})
   * @param <E>          the entity type
   * @param <ID>         the ID type
   * @return a concrete instance of the storage interface
   */
  <E, ID> SimpleStorage<E, ID> create(Class<? extends SimpleStorage<E, ID>> storageClass);

  /**
   * Resolves the entity type managed by the given storage interface.
   *
   * @param storageInterface the storage interface class
   * @return the resolved entity class
   */
  Class<?> resolveEntityType(Class<?> storageInterface);

  /**
   * Resolves the ID type managed by the given storage interface.
   *
   * @param storageInterface the storage interface class
   * @return the resolved ID class
   */
  Class<?> resolveIdType(Class<?> storageInterface);
}
