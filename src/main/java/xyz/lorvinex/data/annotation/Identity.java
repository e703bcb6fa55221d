package xyz.lorvinex.data.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as the identity (primary key) of the entity.
 * <p>
 * Example:
 * <pre>
 * {@code
 * @Entity
 * public class User {
 *     @Identity
 *     private Long id;
 * }
 * }
 * </pre>
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Identity {
}
