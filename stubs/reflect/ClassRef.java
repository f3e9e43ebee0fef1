// Stand-in for the Kotlin runtime's class reference type.
package reflect;

public record ClassRef(Class<?> type) {
}
