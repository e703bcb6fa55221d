/*
 * Tests the storage proxy that ProxyStorageFactory builds for the People interface, calling its
 * methods against four saved people. JUnit makes a new test instance for each test method, so the
 * constructor saves the same four people before every test. The tests cover lookup and deletion by
 * id, matching by example, sorting and paging, queries read from method names, queries with
 * numbered placeholders, and refusal of an unparseable method.
 */
package xyz.lorvinex.data.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import fixture.app.App.People;
import fixture.app.App.Person;
import xyz.lorvinex.data.page.Page;
import xyz.lorvinex.data.page.Pagination;
import xyz.lorvinex.data.page.Sort;
import xyz.lorvinex.data.query.Example;
import xyz.lorvinex.data.query.Order;

class ProxyStorageFactoryTest {

  private final People people = (People) new ProxyStorageFactory().create(People.class);
  private final Person ann = new Person(1L, "Ann", 30);
  private final Person bob = new Person(2L, "Bob", 25);
  private final Person cid = new Person(3L, "Cid", 30);
  /**
   * Dan's null age is what the IsNull and IsNotNull queries select on, and it places him last in
   * the age sort.
   */
  private final Person dan = new Person(4L, "Dan", null);

  ProxyStorageFactoryTest() {
    // save returns the saved people in the order they were given.
    assertEquals(List.of(ann, bob, cid, dan), people.save(List.of(ann, bob, cid, dan)));
  }

  @Test
  void findsCountsAndDeletesById() {
    assertEquals(Optional.of(bob), people.findById(2L));
    assertTrue(people.exists(3L));
    assertEquals(4, people.count());
    people.deleteById(3L);
    people.delete(ann);
    assertFalse(people.exists(3L));
    assertEquals(List.of(bob, dan), people.findAll());
  }

  @Test
  void matchesByExample() {
    Example<Person> thirty = new Example<>(new Person(null, null, 30));
    assertEquals(List.of(ann, cid), people.find(thirty));
    assertEquals(2, people.count(thirty));
    // A Page holds one slice and the total match count: page 0 of size 1 over two matches gives
    // [ann] with total 2.
    assertEquals(new Page<>(List.of(ann), 2), people.find(thirty, new Pagination(0, 1)));
    people.delete(thirty);
    assertFalse(people.exists(thirty));
    assertEquals(List.of(bob, dan), people.findAll());
  }

  @Test
  void sortsAndPages() {
    Sort sort = new Sort(List.of(new Order("age", true), new Order("name", true)));
    // The expected order puts age 30 before 25 and Cid before Ann, so true sorts descending here,
    // with the null age last.
    assertEquals(List.of(cid, ann, bob, dan), people.findAll(sort));
    // Page 1 of size 3 skips three rows and leaves only dan, while page 2 lies past the end and is
    // empty but still reports 4.
    assertEquals(new Page<>(List.of(dan), 4), people.findAll(new Pagination(1, 3)));
    assertEquals(new Page<>(List.of(), 4), people.findAll(new Pagination(2, 3)));
  }

  @Test
  void runsQueriesDerivedFromMethodNames() {
    assertEquals(List.of(cid, ann), people.findByAgeGreaterThanOrderByNameDesc(26));
    // The pattern needs any one character followed by "o", which only Bob matches.
    assertEquals(1, people.countByNameLike("_o%"));
    assertTrue(people.existsByName("Ann"));
    assertFalse(people.existsByName("Eve"));
    assertEquals(dan, people.findByName("Dan"));
    // Ann and Bob are both under 31, and the first in saved order is returned.
    assertEquals(Optional.of(ann), people.findFirstByAgeLessThan(31));
    assertEquals(List.of(dan), people.findByAgeIsNullAndNameNotLike("A%"));
    assertEquals(List.of(ann, dan), people.findByNameIn(List.of("Dan", "Ann")));
    assertEquals(List.of(ann, bob, cid), people.findDistinctByAgeIsNotNullOrderByNameAsc());
    assertEquals(List.of(bob, cid), people.findAdults());
  }

  @Test
  void runsQuartzQueriesBindingPlaceholdersByNumber() {
    assertEquals(List.of(ann), people.findMatchingCustom(26, "%n%"));
    assertEquals(List.of(cid, ann), people.findOthers(26, "D%", List.of(1L, 3L, 4L)));
  }

  @Test
  void refusesAMethodItCannotParse() {
    assertThrows(IllegalArgumentException.class, () -> people.removeByName("Ann"));
  }
}
