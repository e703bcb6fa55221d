package xyz.lorvinex.core.exception;

import lombok.experimental.StandardException;

/**
 * Exception thrown when a bean cannot be found in the context.
 */
@StandardException
public class BeanNotFoundException extends RuntimeException {
}
