package app.model;

/**
 * One zikar: its id, its text, its target count, and addMode for the row that holds the add card.
 */
public final class ContentSource {
    public String id;
    public String text;
    public Integer count;
    public Boolean addMode;

    public ContentSource(String id, String text, Integer count, Boolean addMode) {
        this.id = id;
        this.text = text;
        this.count = count;
        this.addMode = addMode;
    }

    /**
     * "arabic" when the text holds an Arabic letter, else "english".
     */
    public String getLanguage() {
        // Null text counts as English. Only the ARABIC block is tested, so text holding only
        // presentation-form letters gives "english".
        if (text != null) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.ARABIC) {
                    return "arabic";
                }
            }
        }
        return "english";
    }
}
