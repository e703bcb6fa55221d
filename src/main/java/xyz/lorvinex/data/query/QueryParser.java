/*
 * Derives a DynamicQueryDefinition from a storage method, either from its QuartzQuery text or from
 * its name. Both paths require the whole input to match a pattern. They split the condition part
 * on And, map each operator to an Operation through its index in a parallel list, and collect the
 * orders. Name queries number their arguments in order and may carry count or exists, distinct and
 * a limit. Text queries are always FIND and name their arguments explicitly as ?n.
 */
package xyz.lorvinex.data.query;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.StringUtils;

/**
 * Turns a storage method into a {@link DynamicQueryDefinition}: from its {@link QuartzQuery} text when it has one,
 * else from its name, such as {@code findDistinctTop2ByNameLikeAndAgeGreaterThanOrderByNameDesc}.
 */
public final class QueryParser {

  /**
   * The method name suffixes and the query operators, each at the index of its {@link Operation}.
   */
  private static final List<String> SUFFIXES = List.of("", "Not", "GreaterThan", "GreaterThanEqual", "LessThan",
      "LessThanEqual", "Like", "NotLike", "In", "NotIn", "IsNull", "IsNotNull");
  /**
   * Same order as SUFFIXES and Operation, so one index links the operator, the suffix and the
   * operation.
   */
  private static final List<String> OPERATORS = List.of("=", "!=", ">", ">=", "<", "<=", "LIKE", "NOT LIKE", "IN",
      "NOT IN", "IS NULL", "IS NOT NULL");

  /**
   * Groups: 1 action, 2 Distinct, 3 First or TopN, 4 the N, 5 the conditions, 6 the orders. The
   * lazy group 5 ends at the first OrderBy after which the rest still matches.
   */
  private static final Pattern NAME = Pattern.compile("(find|count|exists)(Distinct)?(First|Top(\\d+))?By(.+?)"
      + "(?:OrderBy(.+))?");
  /**
   * Because matches() needs the whole part, the lazy name grows until a suffix completes the text:
   * NameNotLike gives Name and NotLike, and LevelGreaterThanEqual gives Level and
   * GreaterThanEqual.
   */
  private static final Pattern NAME_CONDITION = Pattern.compile("(.+?)(" + String.join("|", SUFFIXES) + ")");
  private static final Pattern NAME_ORDER = Pattern.compile("(.+?)(Asc|Desc)");
  private static final Pattern QUERY = Pattern.compile("SELECT\\s+\\*\\s+FROM\\s+\\w+(?:\\s+WHERE\\s+(.+?))?"
      + "(?:\\s+ORDER\\s+BY\\s+(.+))?", Pattern.CASE_INSENSITIVE);
  private static final Pattern QUERY_CONDITION = Pattern.compile("(\\w+)\\s*(!=|<>|[<>]=?|=|(?:NOT\\s+)?LIKE"
      + "|(?:NOT\\s+)?IN|IS\\s+(?:NOT\\s+)?NULL)\\s*(?:\\?(\\d+))?", Pattern.CASE_INSENSITIVE);

  private QueryParser() {
  }

  /**
   * Parses the query of a storage method.
   *
   * @throws IllegalArgumentException when the method's name or query text is not understood
   */
  public static DynamicQueryDefinition parse(Method method) {
    QuartzQuery query = method.getAnnotation(QuartzQuery.class);
    return query == null ? parseName(method.getName()) : parseQuery(query.value());
  }

  private static DynamicQueryDefinition parseName(String name) {
    Matcher matcher = match(NAME, name);
    List<Condition> conditions = new ArrayList<>();
    int argument = 0;
    // The lookahead splits only where And is followed by a capital letter, so a name such as
    // Andrew stays whole.
    for (String part : matcher.group(5).split("And(?=[A-Z])")) {
      Matcher condition = match(NAME_CONDITION, part);
      Operation operation = Operation.values()[SUFFIXES.indexOf(condition.group(2))];
      boolean unary = operation == Operation.IS_NULL || operation == Operation.IS_NOT_NULL;
      // Unary checks take no argument and use no index: in findByNameIsNullAndAgeGreaterThan, age
      // reads argument 0.
      conditions.add(new Condition(StringUtils.uncapitalize(condition.group(1)), operation, unary ? -1 : argument++));
    }
    List<Order> orders = new ArrayList<>();
    // find() reads the orders piece by piece: NameDescLevelAsc gives name descending, then level
    // ascending.
    Matcher order = NAME_ORDER.matcher(matcher.group(6) == null ? "" : matcher.group(6));
    while (order.find()) {
      orders.add(new Order(StringUtils.uncapitalize(order.group(1)), order.group(2).equals("Desc")));
    }
    // Without First or Top the limit is null, First gives 1, and Top2 gives 2.
    Integer limit = matcher.group(3) == null ? null : matcher.group(4) == null ? 1 : Integer.valueOf(matcher.group(4));
    return new DynamicQueryDefinition(QueryAction.valueOf(matcher.group(1).toUpperCase()), conditions, orders, limit,
        matcher.group(2) != null, false);
  }

  private static DynamicQueryDefinition parseQuery(String text) {
    Matcher matcher = match(QUERY, text.trim());
    List<Condition> conditions = new ArrayList<>();
    // Without a WHERE clause the query has no conditions.
    for (String part : matcher.group(1) == null ? new String[0] : matcher.group(1).split("(?i)\\s+AND\\s+")) {
      Matcher condition = match(QUERY_CONDITION, part);
      // Normalizes case and spacing and turns <> into != so that OPERATORS holds the text: not
      // like becomes NOT LIKE.
      String operator = condition.group(2).toUpperCase().replaceAll("\\s+", " ").replace("<>", "!=");
      conditions.add(new Condition(condition.group(1), Operation.values()[OPERATORS.indexOf(operator)],
          condition.group(3) == null ? -1 : Integer.parseInt(condition.group(3))));
    }
    List<Order> orders = new ArrayList<>();
    for (String part : matcher.group(2) == null ? new String[0] : matcher.group(2).split("\\s*,\\s*")) {
      String[] words = part.split("\\s+");
      // Descending only when the second word is DESC; a bare name or ASC sorts ascending.
      orders.add(new Order(words[0], words.length > 1 && words[1].equalsIgnoreCase("DESC")));
    }
    // Text queries have no limit and no distinct; only this path sets the final flag.
    return new DynamicQueryDefinition(QueryAction.FIND, conditions, orders, null, false, true);
  }

  private static Matcher match(Pattern pattern, String text) {
    Matcher matcher = pattern.matcher(text);
    if (!matcher.matches()) {
      throw new IllegalArgumentException("Cannot parse query '" + text + "'");
    }
    return matcher;
  }
}
