package skeleton;

/** A key of a slot (only used as a type here). */
public class SlotKey {
}
