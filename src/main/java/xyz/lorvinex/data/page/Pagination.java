package xyz.lorvinex.data.page;

/**
 * Selects one page of results.
 *
 * @param page the zero-based page index
 * @param size the number of results a page holds
 */
public record Pagination(int page, int size) {
}
