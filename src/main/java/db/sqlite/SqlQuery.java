package db.sqlite;

/**
 * An SQL query together with a way to bind its arguments.
 */
public interface SqlQuery {

    /**
     * Returns the SQL text of this query.
     *
     * @return The SQL text.
     */
    String getSql();

    /**
     * Binds the query's arguments to the given {@link Statement}.
     *
     * @param statement The compiled query.
     */
    void bind(Statement statement);
}
