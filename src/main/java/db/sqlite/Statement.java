package db.sqlite;

import java.io.Closeable;

/**
 * Argument order differs between methods: bindLong and bindString take the value first and the
 * index second, the others take the index first. Swapping them still compiles when the types
 * match.
 */
public interface Statement extends Closeable {

    /**
     * Binds a <code>null</code> to the given index.
     *
     * @param index The index.
     */
    void bindNull(int index);

    /**
     * Binds the given double value at the given index.
     *
     * @param index The index.
     * @param value The value to bind.
     */
    void bindDouble(int index, double value);

    /**
     * Binds the given long value at the given index.
     *
     * @param value The value to bind.
     * @param index The index.
     */
    void bindLong(long value, int index);

    /**
     * Binds the given byte array at the given index.
     *
     * @param index The index.
     * @param value The value to bind.
     */
    void bindBlob(int index, byte[] value);

    /**
     * Binds the given string value at the given index.
     *
     * @param value The value to bind.
     * @param index The index.
     */
    void bindString(String value, int index);

}
