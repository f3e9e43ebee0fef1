// Stand-in for the Kotlin standard library's Pair.
package tuples;

public record ValuePair(Object first, Object second) {
}
