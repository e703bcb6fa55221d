package xyz.lorvinex.data.query;

import java.lang.reflect.Modifier;

import org.springframework.util.ReflectionUtils;

/**
 * Query by example: an entity matches when it equals the probe on every non-null field of the probe.
 *
 * @param probe the entity whose set fields are matched
 * @param <E>   the entity type
 */
public record Example<E>(E probe) {

  /**
   * Tells whether the entity matches the probe.
   */
  public boolean matches(E entity) {
    // An array, so the field callback can update the result.
    boolean[] matches = {true};
    // Fields come from the probe's class and its superclasses, static ones skipped. The entity is
    // read with the probe's Field, so it must be an instance of that class.
    ReflectionUtils.doWithFields(probe.getClass(), field -> {
      ReflectionUtils.makeAccessible(field);
      Object value = field.get(probe);
      // Every field is visited; a null probe field matches any value.
      matches[0] &= value == null || value.equals(field.get(entity));
    }, field -> !Modifier.isStatic(field.getModifiers()));
    return matches[0];
  }
}
