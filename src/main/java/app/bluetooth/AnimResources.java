/*
 * Holds one public, non-final static int, anim_upload_progress, which any code may reassign.
 */
package app.bluetooth;

public abstract class AnimResources {
    public static int anim_upload_progress = 2130771980;
}
