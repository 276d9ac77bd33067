/*
 * Declares a source that returns a value of type T on each get call.
 */
package app.text;

public interface Supplier<T> {

    T get();
}
