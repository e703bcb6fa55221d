package xyz.lorvinex.core.exception;

import lombok.experimental.StandardException;

/**
 * Exception thrown when the context fails to initialize properly.
 * <p>
 * This exception is unchecked.
 */
@StandardException
public class ContextInitializationException extends RuntimeException {
}
