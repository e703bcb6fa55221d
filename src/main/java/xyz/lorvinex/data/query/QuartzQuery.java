package xyz.lorvinex.data.query;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares a dynamic query for a storage method.
 * <p>
 * Placeholders in the format <code>?0</code>, <code>?1</code>, ..., correspond to parameters.
 *
 * <p><b>Example:</b></p>
 * <pre>{@code
 * @QuartzQuery("SELECT * FROM User WHERE age > ?0 AND name LIKE ?1")
 * List<User> findMatchingCustom(int minAge, String pattern);
 * }</pre>
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface QuartzQuery {

  /**
   * The expression or query string.
   */
  String value();

}
