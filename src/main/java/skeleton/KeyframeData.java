package skeleton;

/** A keyframe of a timeline holding a value of type T (only used as a type here). */
public class KeyframeData<T> {
}
