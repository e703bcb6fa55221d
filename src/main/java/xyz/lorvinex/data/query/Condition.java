package xyz.lorvinex.data.query;

/**
 * One condition of a dynamic query.
 *
 * @param property  the entity property it tests
 * @param operation how the property is compared
 * @param argument  the index of the method argument it reads, or -1 for the unary checks
 */
public record Condition(String property, Operation operation, int argument) {
}
