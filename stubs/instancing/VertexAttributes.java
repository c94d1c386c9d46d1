// Stand-in for the maker's attribute helper: adds the standard vertex attributes to a list.
package instancing;

import i1.p_2;

public final class VertexAttributes {
    private VertexAttributes() {
    }

    /** Position (a_position, 3), texCoords x a_texCoordN (2), then a_alpha (1) and a_normal (3) if asked. */
    public static void addStandard(c2.a_2<p_2> attributes, int texCoords, boolean alpha, boolean normal) {
        attributes.a(new p_2(1, 3, "a_position"));
        for (int i = 0; i < texCoords; i++) {
            attributes.a(new p_2(16, 2, "a_texCoord" + i));
        }
        if (alpha) {
            attributes.a(new p_2(32, 1, "a_alpha"));
        }
        if (normal) {
            attributes.a(new p_2(8, 3, "a_normal"));
        }
    }
}
