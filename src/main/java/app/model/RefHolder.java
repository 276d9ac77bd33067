package app.model;

import app.model.ContentSource;

/**
 * Holder for a content reference/source.
 */
public final class RefHolder {
    public final ContentSource source;

    /**
     * The source is stored as given and may be null.
     */
    public RefHolder(ContentSource source) {
        this.source = source;
    }
}
