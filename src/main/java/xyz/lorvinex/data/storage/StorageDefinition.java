package xyz.lorvinex.data.storage;

/**
 * Describes a user-defined storage interface and its bound types.
 *
 * @param storageInterface the user-defined storage interface
 * @param entityClass      the class of the entity managed by the storage
 * @param idClass          the class of the entity's identifier
 */
public record StorageDefinition(
    Class<?> storageInterface,
    Class<?> entityClass,
    Class<?> idClass
) {
}
