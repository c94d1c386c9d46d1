// Stand-in for the maker's vertex-layout info: float offsets of position, normal, the per-vertex
// alpha float, and the stride, from the attribute list.
package instancing;

public class VertexLayout {
    public int positionOffset = -1;
    public int normalOffset = -1;
    public int alphaOffset = -1;
    public final int stride;

    public VertexLayout(c2.a_2<i1.p_2> attributes) {
        int offset = 0;
        for (i1.p_2 attribute : attributes) {
            switch (attribute.alias) {
                case "a_position" -> positionOffset = offset;
                case "a_normal" -> normalOffset = offset;
                case "a_alpha" -> alphaOffset = offset;
                default -> { }
            }
            offset += attribute.numComponents;
        }
        stride = offset;
    }
}
