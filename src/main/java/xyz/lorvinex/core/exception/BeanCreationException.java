package xyz.lorvinex.core.exception;

import lombok.experimental.StandardException;

/**
 * Exception thrown when a bean fails to be instantiated.
 */
@StandardException
public class BeanCreationException extends RuntimeException {
}
