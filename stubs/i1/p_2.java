// Stand-in for libGDX's VertexAttribute: usage, number of float components, shader alias.
package i1;

public class p_2 {
    public final int usage;
    public final int numComponents;
    public final String alias;

    public p_2(int usage, int numComponents, String alias) {
        this.usage = usage;
        this.numComponents = numComponents;
        this.alias = alias;
    }
}
