/*
 * Named timeline with separate keyframe lists for translation, rotation and scale.
 */
package skeleton;

import x1.l_2;

public class TimelineData {
    public String name;
    public c2.a_2<KeyframeData<l_2>> translations;
    public c2.a_2<KeyframeData<x1.i_2>> rotations;
    public c2.a_2<KeyframeData<l_2>> scales;
}
