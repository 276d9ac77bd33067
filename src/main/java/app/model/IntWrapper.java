package app.model;

/**
 * Nullable wrapper for a single int value.
 */
public final class IntWrapper {
    public final Integer value;

    /**
     * The stored value may be null; nothing here checks it.
     */
    public IntWrapper(Integer intValue) {
        this.value = intValue;
    }
}
