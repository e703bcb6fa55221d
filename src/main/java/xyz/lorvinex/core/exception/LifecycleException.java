package xyz.lorvinex.core.exception;

import lombok.experimental.StandardException;

/**
 * Runtime exception thrown to indicate a problem during the execution of lifecycle callbacks.
 *
 * <p>This exception is unchecked.</p>
 */
@StandardException
public class LifecycleException extends RuntimeException {
}
