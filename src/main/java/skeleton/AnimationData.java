package skeleton;

/**
 * A named animation made of a list of timelines.
 */
public class AnimationData {
    public String name;

    /** Timelines of the animation. */
    public c2.a_2<TimelineData> timelines = new c2.a_2<TimelineData>();
}
