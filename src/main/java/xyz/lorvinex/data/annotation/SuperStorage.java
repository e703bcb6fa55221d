package xyz.lorvinex.data.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a storage interface or implementation as a super-storage,
 * associating it with a storage provider key.
 *
 * @see xyz.lorvinex.data.storage.StorageProvider
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface SuperStorage {
  /**
   * The key used to locate the corresponding {@link xyz.lorvinex.data.storage.StorageProvider}.
   *
   * @return the provider key
   */
  Class<?> value();
}
