// Stand-in for libGDX's glutils.ShaderProgram: the same program as w1.j_2 plus its static settings.
package glutils;

public class ShaderProgram extends w1.j_2 {
    /** When true, setting a uniform the sources do not declare throws. */
    public static boolean pedantic = true;
    public static String prependVertexCode = "";
    public static String prependFragmentCode = "";

    public ShaderProgram(String vert, String frag) {
        super(vert, frag);
    }
}
