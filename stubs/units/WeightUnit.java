// Stand-in for Health Connect's mass units.
package units;

public enum WeightUnit {
    KILOGRAMS(1.0), POUNDS(0.45359237);

    final double kilograms;

    WeightUnit(double kilograms) {
        this.kilograms = kilograms;
    }
}
