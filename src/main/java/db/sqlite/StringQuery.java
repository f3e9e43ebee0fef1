/*
 * Wraps fixed SQL text as a query with no arguments to bind; an integer kind changes only how the
 * query prints.
 */
package db.sqlite;

import kotlin.jvm.internal.Intrinsics;

public final class StringQuery implements SqlQuery {

    public final int kind;
    public final String sql;

    public StringQuery(String sql, int kind) {
        this.kind = kind;
        this.sql = sql;
    }

    /**
     * Sets kind 0, so toString falls back to the default object form.
     */
    public StringQuery(String query) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(query, "query");
        this.sql = query;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    /**
     * Left empty because this query carries no argument values.
     */
    @Override
    public void bind(Statement statement) {
    }

    @Override
    public String toString() {
        // Kind 1 shows the SQL wrapped in angle brackets.
        switch (kind) {
            case 1:
                return "<" + sql + ">";
            default:
                return super.toString();
        }
    }
}
