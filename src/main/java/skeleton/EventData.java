/*
 * Named event data with an index, start and end keys, and text.
 */
package skeleton;

import x1.k_2;

public class EventData {
    public String name;
    public int index;
    public k_2 startKey, endKey;
    public String stringValue;
}
