/*
 * Plain bone description; scale starts at 1, other fields at null or zero.
 */
package skeleton;

/** @see SkeletonData#bones */
public class BoneData {
    public String name;
    public i1.b_2 translate, rotate, scaleTransform, shear, origin;
    public float length;

    public float scale = 1;

    public c2.a_2<EventData> events;
}
