/*
 * Holds the settings handed to an open-helper factory: a context, a database name, an open
 * callback, and flags for migration and in-memory use, all fixed once constructed.
 */
package db.sqlite;

import kotlin.jvm.internal.Intrinsics;

import support.OpenCallback;

import android.content.Context;

public final class OpenConfig {
    public final Context context;
    public final String name;
    public final OpenCallback callback;
    public final boolean allowMigration;
    public final boolean inMemory;

    public OpenConfig(Context context, String name, OpenCallback callback, boolean allowMigration, boolean inMemory) {
        // Only the callback is null-checked; context and name may be null.
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.allowMigration = allowMigration;
        this.inMemory = inMemory;
    }
}
