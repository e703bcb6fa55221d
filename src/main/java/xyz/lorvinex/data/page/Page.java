package xyz.lorvinex.data.page;

import java.util.List;

/**
 * One page of results.
 *
 * @param content the results on this page
 * @param total   the number of all matches, on every page
 * @param <E>     the entity type
 */
public record Page<E>(List<E> content, long total) {
}
