package db.sqlite;

import framework.FrameworkDatabase;

import java.io.Closeable;

/**
 * Closing the helper goes through Closeable.close.
 */
public interface OpenHelper extends Closeable {

    /**
     * Retrieves the database connection.
     *
     * @return The database associated with this open helper.
     */
    FrameworkDatabase getDatabase();

    /**
     * Sets whether write ahead logging should be enabled on the database.
     */
    void setWriteAheadLoggingEnabled(boolean enabled);
}
