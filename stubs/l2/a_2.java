// Stand-in for the maker's vertex-layout info: float offsets of position (d), normal (q), the
// per-vertex alpha float (e), and the stride, from the attribute list.
package l2;

public class a_2 {
    public int d = -1;
    public int q = -1;
    public int e = -1;
    public final int stride;

    public a_2(c2.a_2<i1.p_2> attributes) {
        int offset = 0;
        for (i1.p_2 attribute : attributes) {
            switch (attribute.alias) {
                case "a_position" -> d = offset;
                case "a_normal" -> q = offset;
                case "a_alpha" -> e = offset;
                default -> { }
            }
            offset += attribute.numComponents;
        }
        stride = offset;
    }
}
