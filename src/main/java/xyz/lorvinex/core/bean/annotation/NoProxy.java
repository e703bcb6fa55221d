package xyz.lorvinex.core.bean.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Documents that the type is used as it is, never wrapped in a proxy: its {@link Provide} methods are plain
 * factory methods, and calling one directly creates a new object.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface NoProxy {
}
