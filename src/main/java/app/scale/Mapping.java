/*
 * Base for numeric mappings: subclasses supply forward and inverse, and id is fixed at
 * construction.
 */
package app.scale;

/**
 * A two-way mapping of values: inverse undoes forward. id names the mapping.
 */
public abstract class Mapping {
    public final int id;

    public Mapping(int id) {
        this.id = id;
    }

    public abstract double forward(double x);

    public abstract double inverse(double x);
}
