/*
 * Backs each storage with an insertion-ordered map from an entity's identity value to the entity,
 * and answers dynamic queries in memory. Properties are read by field name through direct field
 * access, so conditions and orders name fields. A query filters a snapshot of all entities on
 * every condition, sorts by the orders, then applies distinct and the limit. The Memory record
 * implements the storage operations; its example, sort and pagination variants build on plain find
 * and findAll.
 */
package xyz.lorvinex.data.storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;

import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.util.ReflectionUtils;

import xyz.lorvinex.data.annotation.Identity;
import xyz.lorvinex.data.page.Page;
import xyz.lorvinex.data.page.Pagination;
import xyz.lorvinex.data.page.Sort;
import xyz.lorvinex.data.query.Condition;
import xyz.lorvinex.data.query.DynamicQueryDefinition;
import xyz.lorvinex.data.query.Example;
import xyz.lorvinex.data.query.Order;
import xyz.lorvinex.data.query.QueryExecutor;

/**
 * Keeps entities in memory, keyed by their {@link Identity} field, and runs dynamic queries over them.
 *
 * @param <E>  the entity type
 * @param <ID> the ID type
 */
public class InMemoryStorageProvider<E, ID> implements StorageProvider<E, ID> {

  @Override
  public SimpleStorage<E, ID> create(Class<E> entityClass, Class<ID> idClass) {
    // The array lets the lambda store the name of the field annotated with Identity; if several
    // are, the last one visited wins.
    String[] identity = new String[1];
    ReflectionUtils.doWithFields(entityClass, field -> identity[0] = field.getName(),
        field -> field.isAnnotationPresent(Identity.class));
    // LinkedHashMap keeps save order, which find and findAll return before any sorting.
    return new Memory<>(identity[0], new LinkedHashMap<>());
  }

  @Override
  public QueryExecutor<E> getQueryExecutor(SimpleStorage<E, ID> storage) {
    return (definition, args) -> {
      // Works on findAll's copy. Sorting comes before distinct, so distinct keeps the first of
      // equal entities in sorted order; with no orders the comparator returns 0 and the stable
      // sort keeps save order.
      Stream<E> found = storage.findAll().stream()
          .filter(entity -> definition.conditions().stream().allMatch(condition -> test(condition, entity, args)))
          .sorted(comparator(definition.orders()));
      if (definition.distinct()) {
        found = found.distinct();
      }
      // The limit applies last: Top2 over three matches returns the first two after sorting.
      return definition.limit() == null ? found.toList() : found.limit(definition.limit()).toList();
    };
  }

  private static Object property(Object entity, String name) {
    // Reads the field itself, not a getter, so a property is named as its field is.
    return PropertyAccessorFactory.forDirectFieldAccess(entity).getPropertyValue(name);
  }

  @SuppressWarnings("unchecked")
  private static int compare(Object value, Object other) {
    // Precondition: value is Comparable with other's type; otherwise compareTo throws
    // ClassCastException.
    return ((Comparable<Object>) value).compareTo(other);
  }

  private static boolean test(Condition condition, Object entity, Object[] args) {
    Object value = property(entity, condition.property());
    // Unary conditions carry argument -1 and read no argument.
    Object arg = condition.argument() < 0 ? null : args[condition.argument()];
    return switch (condition.operation()) {
      // Objects.equals lets EQUAL with a null argument match a null property.
      case EQUAL -> Objects.equals(value, arg);
      case NOT_EQUAL -> !Objects.equals(value, arg);
      // The ordering and LIKE checks are false for a null property.
      case GREATER_THAN -> value != null && compare(value, arg) > 0;
      case GREATER_THAN_OR_EQUAL -> value != null && compare(value, arg) >= 0;
      case LESS_THAN -> value != null && compare(value, arg) < 0;
      case LESS_THAN_OR_EQUAL -> value != null && compare(value, arg) <= 0;
      case LIKE -> value != null && like(value, arg);
      case NOT_LIKE -> value != null && !like(value, arg);
      // IN and NOT IN need a Collection argument; a null property is looked up by contains like
      // any other value.
      case IN -> ((Collection<?>) arg).contains(value);
      case NOT_IN -> !((Collection<?>) arg).contains(value);
      case IS_NULL -> value == null;
      case IS_NOT_NULL -> value != null;
    };
  }

  private static boolean like(Object value, Object pattern) {
    StringBuilder regex = new StringBuilder();
    for (char c : pattern.toString().toCharArray()) { // SQL's % is any run of characters, _ one character
      // Every other character is quoted, so regex symbols match literally: S% becomes \QS\E.* and
      // matches Steve and Sam but not Alex.
      regex.append(c == '%' ? ".*" : c == '_' ? "." : "\\Q" + c + "\\E");
    }
    // matches() needs the whole string to fit, as SQL LIKE does, and compares case-sensitively.
    return value.toString().matches(regex.toString());
  }

  private static <E> Comparator<E> comparator(List<Order> orders) {
    // Starting from an always-equal comparator lets each order append a tie-breaker through
    // thenComparing.
    Comparator<E> comparator = (a, b) -> 0;
    for (Order order : orders) {
      Comparator<E> next = Comparator.comparing(entity -> property(entity, order.property()),
          Comparator.nullsFirst(InMemoryStorageProvider::compare));
      comparator = comparator.thenComparing(order.descending() ? next.reversed() : next);
    }
    return comparator;
  }

  private record Memory<E, ID>(String identity, Map<Object, E> entities) implements SimpleStorage<E, ID> {

    @Override
    public Optional<E> findById(ID id) {
      // The ID must equal the stored identity value, type included: a Long 1 key is not found with
      // an Integer 1.
      return Optional.ofNullable(entities.get(id));
    }

    @Override
    public long count() {
      return entities.size();
    }

    @Override
    public long count(Example<E> example) {
      return find(example).size();
    }

    @Override
    public boolean exists(ID id) {
      return entities.containsKey(id);
    }

    @Override
    public boolean exists(Example<E> example) {
      return count(example) > 0;
    }

    @Override
    public E save(E entity) {
      // Saving an identity that is already stored replaces the old entity and keeps its place in
      // the map.
      entities.put(property(entity, identity), entity);
      return entity;
    }

    @Override
    public List<E> save(Iterable<E> entities) {
      List<E> saved = new ArrayList<>();
      entities.forEach(entity -> saved.add(save(entity)));
      return saved;
    }

    @Override
    public void deleteById(ID id) {
      entities.remove(id);
    }

    @Override
    public void delete(E entity) {
      entities.remove(property(entity, identity));
    }

    @Override
    public void delete(Example<E> example) {
      // find returns a separate list, so removal does not iterate the map it changes.
      delete(find(example));
    }

    @Override
    public void delete(Iterable<E> entities) {
      // Each entity is removed by its own identity value.
      entities.forEach(this::delete);
    }

    @Override
    public List<E> find(Example<E> example) {
      return entities.values().stream().filter(example::matches).toList();
    }

    @Override
    public List<E> find(Example<E> example, Sort sort) {
      return find(example).stream().sorted(comparator(sort.orders())).toList();
    }

    @Override
    public List<E> findAll() {
      // An unmodifiable copy, so callers cannot change the map through it and later saves do not
      // appear in it.
      return List.copyOf(entities.values());
    }

    @Override
    public List<E> findAll(Sort sort) {
      return findAll().stream().sorted(comparator(sort.orders())).toList();
    }

    @Override
    public Page<E> find(Example<E> example, Pagination pagination) {
      return page(find(example), pagination);
    }

    @Override
    public Page<E> findAll(Pagination pagination) {
      return page(findAll(), pagination);
    }

    private static <E> Page<E> page(List<E> all, Pagination pagination) {
      // Clamped so that a page past the end is empty: page 2 of size 2 over 3 entities gives from
      // = min(4, 3) = 3, an empty list with total 3, while page 1 gives subList(2, 3).
      int from = Math.min(pagination.page() * pagination.size(), all.size());
      // The content is a subList view; total counts all matches, not just this page.
      return new Page<>(all.subList(from, Math.min(from + pagination.size(), all.size())), all.size());
    }
  }
}
