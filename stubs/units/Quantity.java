// Stand-in for Health Connect's energy and length values.
package units;

public record Quantity(double amount) {
}
