/*
 * Maps values both ways through the source Curve; source must be set before forward or inverse is
 * called.
 */
package app.scale;

public final class ValueMapper extends Mapping {
    public Curve source;

    public ValueMapper(int id) {
        super(id);
    }

    @Override
    public final double forward(double x) {
        return source.evaluate(x);
    }

    @Override
    public final double inverse(double x) {
        return source.evaluateInverse(x);
    }
}
