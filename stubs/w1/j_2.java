// Stand-in for libGDX's ShaderProgram (no GPU): "compiles" when both sources have a main(), keeps uniforms.
package w1;

import com.badlogic.gdx.math.Matrix4;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class j_2 implements com.badlogic.gdx.utils.Disposable {
    private static final Pattern MAIN = Pattern.compile("void\\s+main\\s*\\(");
    private final String vertexSource;
    private final String fragmentSource;
    private final String log;
    private final Map<String, Object> uniforms = new HashMap<>();
    private boolean bound;

    public j_2(String vert, String frag) {
        vertexSource = prepend(glutils.ShaderProgram.prependVertexCode, vert);
        fragmentSource = prepend(glutils.ShaderProgram.prependFragmentCode, frag);
        // Compiling is only a check for main() in each source, while libGDX compiles both sources
        // through GL.
        log = check("vertex", vert) + check("fragment", frag);
    }

    private static String prepend(String prefix, String source) {
        return prefix == null || source == null ? source : prefix + source;
    }

    private static String check(String kind, String source) {
        if (source == null || source.isEmpty()) {
            return kind + " shader: empty source\n";
        }
        return MAIN.matcher(source).find() ? "" : kind + " shader: no 'void main()'\n";
    }

    /** isCompiled */
    public boolean K() {
        return log.isEmpty();
    }

    /** getLog */
    public String G() {
        return log;
    }

    /** bind */
    public void l() {
        if (!K()) {
            throw new IllegalStateException("binding a shader that did not compile: " + log);
        }
        bound = true;
    }

    /** end */
    public void z() {
        bound = false;
    }

    public void O(String name, Matrix4 matrix) {
        set(name, new Matrix4(matrix));
    }

    public void U(String name, int value) {
        set(name, value);
    }

    public void T(String name, x1.l_2 v) {
        set(name, new x1.l_2(v.e, v.f, v.g));
    }

    private void set(String name, Object value) {
        // libGDX does not throw here for an unbound shader.
        if (!bound) {
            throw new IllegalStateException("uniform " + name + " set on an unbound shader");
        }
        // Any occurrence of the name in either source text counts as a uniform, unlike libGDX's GL
        // lookup.
        if (!vertexSource.contains(name) && !fragmentSource.contains(name)) {
            if (glutils.ShaderProgram.pedantic) {
                throw new IllegalArgumentException("no uniform with name '" + name + "' in shader");
            }
            return;
        }
        uniforms.put(name, value);
    }

    @Override
    public void dispose() {
        bound = false;
        uniforms.clear();
    }
}
