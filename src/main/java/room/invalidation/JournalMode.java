/*
 * Three journal mode choices: automatic, truncate or write-ahead logging.
 */
package room.invalidation;

public enum JournalMode {
    AUTOMATIC,
    TRUNCATE,
    WRITE_AHEAD_LOGGING
}
