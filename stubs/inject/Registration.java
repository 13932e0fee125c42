// Stand-in for Firebase's Component: a registration with the factory that builds its instance.
package inject;

public final class Registration {
    public final InstanceFactory factory;

    public Registration(InstanceFactory factory) {
        this.factory = factory;
    }
}
