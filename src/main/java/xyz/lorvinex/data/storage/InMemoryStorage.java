/*
 * Adds no members of its own; it only ties the inherited SimpleStorage contract to a provider key.
 */
package xyz.lorvinex.data.storage;

import xyz.lorvinex.data.annotation.SuperStorage;

/**
 * The class given here is the key used to locate the matching StorageProvider.
 */
@SuperStorage(InMemoryStorageProvider.class)
public interface InMemoryStorage<E, ID> extends SimpleStorage<E, ID> {
}
