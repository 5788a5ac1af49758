/*
 * Holds the identifier of one stored reminder row; DatabaseManager builds one per row it reads.
 */
package app.entity;

/** A programme reminder; its identifier is "<channel id>_yyyy-MM-dd HH:mm". */
public class ScheduleEntry {

    private final String identifier;

    public ScheduleEntry(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
