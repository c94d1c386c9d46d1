/*
 * Slot description holding key, attachment and weight arrays.
 */
package skeleton;

import i1.p_2;

/** @see SkeletonData#slots */
public class SlotData {
    public String name;
    public SlotKey[] keys;
    public p_2[] attachments;

    public float[] weights;
}
