/*
 * Registers one bean definition per storage interface while Spring processes the class annotated
 * with DiscoverStorages. The packages come from basePackages plus the package of each class given
 * as value. These are scanned for interfaces annotated with Storage. Each one is registered with
 * an instance supplier that calls the proxy factory when the bean is first needed.
 */
package xyz.lorvinex.data.storage;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.AnnotatedBeanDefinition;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.annotation.AnnotationAttributes;
import org.springframework.core.type.AnnotationMetadata;
import org.springframework.core.type.filter.AnnotationTypeFilter;
import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;

import xyz.lorvinex.data.annotation.DiscoverStorages;
import xyz.lorvinex.data.annotation.Storage;

/**
 * Registers a bean, created by the {@link StorageFactory}, for each {@link Storage} interface in the packages that
 * {@link DiscoverStorages} names; the bean definition's source is the interface's {@link StorageDefinition}.
 */
public class StorageRegistrar implements ImportBeanDefinitionRegistrar {

  /**
   * One factory serves every storage this registrar registers.
   */
  private final StorageFactory factory = new ProxyStorageFactory();

  @Override
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
    AnnotationAttributes attributes = AnnotationAttributes.fromMap(
        metadata.getAnnotationAttributes(DiscoverStorages.class.getName()));
    // A mutable copy, since the value classes add their packages to it.
    List<String> packages = new ArrayList<>(List.of(attributes.getStringArray("basePackages")));
    for (Class<?> type : attributes.getClassArray("value")) {
      packages.add(type.getPackageName());
    }
    // Replaces the default candidate test with one that accepts only interfaces.
    ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(false) {
      @Override
      protected boolean isCandidateComponent(AnnotatedBeanDefinition definition) {
        return definition.getMetadata().isInterface();
      }
    };
    scanner.addIncludeFilter(new AnnotationTypeFilter(Storage.class));
    for (String basePackage : packages) {
      for (BeanDefinition candidate : scanner.findCandidateComponents(basePackage)) {
        Class storageInterface = ClassUtils.resolveClassName(candidate.getBeanClassName(), null);
        // The supplier defers creation until the bean is requested; the raw Class lets the generic
        // create call compile.
        RootBeanDefinition bean = new RootBeanDefinition(storageInterface, () -> factory.create(storageInterface));
        bean.setSource(new StorageDefinition(storageInterface, factory.resolveEntityType(storageInterface),
            factory.resolveIdType(storageInterface)));
        // The bean name is the uncapitalized simple name: Players becomes players.
        registry.registerBeanDefinition(StringUtils.uncapitalize(storageInterface.getSimpleName()), bean);
      }
    }
  }
}
