/*
 * Checks two constructor contracts of db.sqlite. StringQuery keeps its SQL text, prints it wrapped
 * in angle brackets and rejects a null query. OpenConfig throws when given a null context and a
 * null callback.
 */
package db.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class SqliteTest {
    @Test
    public void stringQuery() {
        StringQuery query = new StringQuery("SELECT 1", 1);
        assertEquals("SELECT 1", query.getSql());
        assertEquals("<SELECT 1>", query.toString());
        assertThrows(NullPointerException.class, () -> new StringQuery(null));
    }

    @Test
    public void openConfigRejectsNullCallback() {
        assertThrows(NullPointerException.class, () -> new OpenConfig(null, "app.db", null, false, true));
    }
}
