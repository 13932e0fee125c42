/*
 * Checks that ValueMapper sends both directions through the curve assigned to its source field.
 */
package app.scale;

import org.junit.Test;

import static org.junit.Assert.*;

public class ValueMapperTest {
    @Test
    public void bothDirectionsGoToTheSourceCurve() {
        var mapper = new ValueMapper(1);
        mapper.source = new Curve() {
            public double evaluate(double x) {
                return x * x;
            }

            public double evaluateInverse(double x) {
                return Math.sqrt(x);
            }
        };
        // Squaring 3 gives 9 and the square root of 9 gives 3, both exact in double arithmetic, so
        // a zero tolerance holds.
        assertEquals(9.0, mapper.forward(3.0), 0.0);
        assertEquals(3.0, mapper.inverse(9.0), 0.0);
    }
}
