/*
 * Declares a boolean test on a value of type T, used by AndPredicate and the character matchers.
 */
package app.text;

public interface Predicate<T> {

    boolean apply(T t);
}
