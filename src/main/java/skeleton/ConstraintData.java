/*
 * Constraint description that can nest further constraints of the same type through children.
 */
package skeleton;

import x1.l_2;

/** @see SkeletonData#constraints */
public class ConstraintData {
    public String name, target;
    public l_2 position;
    public x1.i_2 rotation;
    public l_2 scaleVector;
    public AttachmentData[] targetBones;
    public ConstraintData[] children;
}
