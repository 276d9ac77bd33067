package model;

/**
 * The ayat that is active now: its row position, its start time in the audio in ms, and whether
 * the user chose it (the player then seeks to startTime).
 */
public final class ActiveAyatEvent {
    public Integer position;
    public Integer startTime;
    public Boolean userInitiated;

    public ActiveAyatEvent(Integer position, Integer startTime, Boolean userInitiated) {
        this.position = position;
        this.startTime = startTime;
        this.userInitiated = userInitiated;
    }

    /**
     * Defaults userInitiated to false, so the player does not seek to startTime.
     */
    public ActiveAyatEvent(Integer position, Integer startTime) {
        this(position, startTime, false);
    }
}
