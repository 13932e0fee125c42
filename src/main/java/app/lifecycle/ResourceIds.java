/*
 * Holds one mutable static integer resource id, view_tree_saved_state_registry_owner.
 */
package app.lifecycle;

public abstract class ResourceIds {
    public static int view_tree_saved_state_registry_owner = 0x7F08027D;
}
