package xyz.lorvinex.core.exception;

import lombok.experimental.StandardException;

/**
 * Exception thrown to signal an error occurring in asynchronous execution.
 *
 * <pre>{@code
 * async(() -> {
 *     // Some async work that might throw
 *     throw new AsyncException("Failed to complete async operation");
 * });
 * }</pre>
 */
@StandardException
public class AsyncException extends RuntimeException {
}
