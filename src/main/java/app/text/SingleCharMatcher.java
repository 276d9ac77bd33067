/*
 * Matches exactly one character by equality.
 */
package app.text;

public final class SingleCharMatcher extends CharMatcherBase {

    public final char character;

    public SingleCharMatcher(char c) {
      this.character = c;
    }

    @Override
    public final boolean matches(char c) {
      return c == this.character;
    }

    /**
     * Renders the character as a six-char escape: a backslash, 'u' and four uppercase hex digits,
     * so for 'A' (0x41) the digits are 0041. The capacity 18 covers the fixed text around the
     * escape.
     */
    @Override
    public final String toString() {
      char[] replacementChars = {'\\', 'u', '\0', '\0', '\0', '\0'};
      char c = this.character;
      // Writes the four hex digits of the character from the last position backwards.
      for (int i = 0; i < 4; i++) {
        replacementChars[5 - i] = "0123456789ABCDEF".charAt(c & 15);
        c = (char) (c >> 4);
      }
      String str = String.copyValueOf(replacementChars);
      return new StringBuilder(18 + String.valueOf(str).length()).append("CharMatcher.is('").append(str).append("')").toString();
    }
}
