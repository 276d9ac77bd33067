/*
 * Gives matchers a fixed description, CharMatcher.none(), which toString returns.
 */
package app.text;

public abstract class NoneMatcherBase extends CharMatcherBase {

    public final String description;

    public NoneMatcherBase() {
      this.description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
      return this.description;
    }
}
