/*
 * Declares only the two evaluations; implementations supply the formulas.
 */
package app.scale;

/**
 * A curve and its inverse: evaluateInverse(evaluate(x)) gives x back.
 */
public interface Curve {
    double evaluate(double x);

    double evaluateInverse(double x);
}
