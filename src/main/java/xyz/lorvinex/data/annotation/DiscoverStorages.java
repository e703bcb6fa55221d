package xyz.lorvinex.data.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

import xyz.lorvinex.data.storage.StorageRegistrar;

/**
 * Automatically discovers and registers storage interfaces.
 * Can scan specific classes or packages for storages annotated with {@link Storage}.
 * Works on the application class and on any bootstrapper, through {@link StorageRegistrar}.
 */
@Import(StorageRegistrar.class)
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DiscoverStorages {

  /**
   * Classes used as reference points to determine base packages for scanning.
   * May be empty if {@link #basePackages()} is used.
   */
  Class<?>[] value() default {};

  /**
   * Packages to scan for storage interfaces.
   * If empty, the package of each class in {@link #value()} is used.
   */
  String[] basePackages() default {};
}
