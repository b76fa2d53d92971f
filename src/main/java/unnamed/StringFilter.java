/*
 * Single-method predicate deciding whether a given string matches.
 */
package unnamed;

public interface StringFilter {

    boolean matches(String input);

}
