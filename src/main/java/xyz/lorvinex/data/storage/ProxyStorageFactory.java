/*
 * Builds a storage for a storage interface. It instantiates the provider named by the interface's
 * SuperStorage annotation, lets it create the backing storage for the entity and ID types resolved
 * from BaseStorage, and wraps that in a JDK proxy. Each call goes to a default method, the backing
 * storage, or a parsed dynamic query, checked in that order.
 */
package xyz.lorvinex.data.storage;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.BeanUtils;
import org.springframework.core.GenericTypeResolver;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.util.ReflectionUtils;

import xyz.lorvinex.data.annotation.SuperStorage;
import xyz.lorvinex.data.query.DynamicQueryDefinition;
import xyz.lorvinex.data.query.QueryExecutor;
import xyz.lorvinex.data.query.QueryParser;

/**
 * Implements storage interfaces at run time: a proxy that hands the storage methods to the storage of the
 * interface's {@link SuperStorage} provider, runs default methods as written, and runs every other method as a
 * query parsed by {@link QueryParser}.
 */
public class ProxyStorageFactory implements StorageFactory {

  @Override
  @SuppressWarnings("unchecked")
  public <E, ID> SimpleStorage<E, ID> create(Class<? extends SimpleStorage<E, ID>> storageClass) {
    SuperStorage superStorage = AnnotationUtils.findAnnotation(storageClass, SuperStorage.class);
    // The provider class needs a constructor BeanUtils can call; each storage gets a new provider.
    StorageProvider<E, ID> provider = (StorageProvider<E, ID>) BeanUtils.instantiateClass(superStorage.value());
    SimpleStorage<E, ID> storage = provider.create((Class<E>) resolveEntityType(storageClass),
        (Class<ID>) resolveIdType(storageClass));
    QueryExecutor<E> executor = provider.getQueryExecutor(storage);
    // One cache per proxy, so each query method is parsed on its first call only.
    Map<Method, DynamicQueryDefinition> queries = new ConcurrentHashMap<>();
    return (SimpleStorage<E, ID>) Proxy.newProxyInstance(storageClass.getClassLoader(), new Class<?>[] {storageClass},
        (proxy, method, args) -> {
          if (method.isDefault()) {
            // Checked first so that a default method runs its own body, which may call other
            // methods through the proxy.
            return InvocationHandler.invokeDefault(proxy, method, args);
          }
          // Methods whose declaring type the backing storage implements, such as save or findAll,
          // go to it directly; Object methods like toString land here as well.
          if (method.getDeclaringClass().isInstance(storage)) {
            return ReflectionUtils.invokeMethod(method, storage, args);
          }
          DynamicQueryDefinition query = queries.computeIfAbsent(method, QueryParser::parse);
          List<E> found = executor.execute(query, args);
          return switch (query.action()) {
            // COUNT answers with a boxed long and EXISTS with a boolean.
            case COUNT -> (long) found.size();
            case EXISTS -> !found.isEmpty();
            // A return type a List fits, such as List or Collection, gets all results; Optional
            // gets the first if any; any other type gets the first result or null.
            case FIND -> method.getReturnType().isAssignableFrom(List.class) ? found
                : method.getReturnType() == Optional.class ? found.stream().findFirst()
                : found.stream().findFirst().orElse(null);
          };
        });
  }

  @Override
  public Class<?> resolveEntityType(Class<?> storageInterface) {
    // Indexes 0 and 1 are BaseStorage's two type arguments as the interface binds them: binding
    // BaseStorage to Player and Long gives Player, then Long.
    return GenericTypeResolver.resolveTypeArguments(storageInterface, BaseStorage.class)[0];
  }

  @Override
  public Class<?> resolveIdType(Class<?> storageInterface) {
    return GenericTypeResolver.resolveTypeArguments(storageInterface, BaseStorage.class)[1];
  }
}
