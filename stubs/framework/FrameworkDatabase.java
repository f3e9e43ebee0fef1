// Stand-in for the framework SQLite database type.
package framework;

public interface FrameworkDatabase {
}
