// Stand-in for Health Connect's mass value.
package units;

public record Mass(double value, WeightUnit unit) {
    public double valueIn(WeightUnit target) {
        return value * unit.kilograms / target.kilograms;
    }
}
