// Stand-in for the SQLite open callback type.
package support;

public interface OpenCallback {
}
