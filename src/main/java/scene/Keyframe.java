package scene;

/** A keyframe of a node track holding a value of type T (only used as a type here). */
public class Keyframe<T> {
}
