/*
 * Top-level skeleton description; its four lists are final, so callers fill them in place.
 */
package skeleton;

public class SkeletonData {
    /**
     * Always two entries.
     */
    public final short[] dimensions = new short[2];
    public String name;

    public final c2.a_2<SlotData> slots = new c2.a_2<SlotData>();

    public final c2.a_2<BoneData> bones = new c2.a_2<BoneData>();

    public final c2.a_2<ConstraintData> constraints = new c2.a_2<ConstraintData>();
    public final c2.a_2<AnimationData> animations = new c2.a_2<AnimationData>();
}
