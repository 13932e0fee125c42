// Stand-in for Firebase's ComponentFactory: builds an instance from a component container.
package inject;

public interface InstanceFactory {
    Object create(androidx.recyclerview.widget.b_2 container);
}
