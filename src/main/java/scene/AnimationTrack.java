package scene;

/**
 * A named animation whose frames hold keyframe tracks for scene nodes.
 */
public class AnimationTrack {
    public String name;
    /** Animation duration. */
    public float time;
    /** Tracks of the animated scene nodes. */
    public c2.a_2<NodeTracks> frames = new c2.a_2<NodeTracks>();
}
