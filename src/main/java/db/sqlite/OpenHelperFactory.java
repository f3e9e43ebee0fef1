/*
 * Builds an OpenHelper from the settings gathered in an OpenConfig.
 */
package db.sqlite;

public interface OpenHelperFactory {
    OpenHelper create(OpenConfig openConfig);
}
