// Stand-in for the maker's instanced batch: fills vertices and indices through T's methods and records
// one "hexagon" draw per flush (stride = the attributes' floats; HexagonModel: 6 vertices per instance).
package k2;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b_2<T extends a_2.a_3> {
    private final Class<T> type;
    private final T prototype;
    private final l2.a_2 info;
    private final int maxInstances;
    private final int verticesPerInstance;
    private final int indicesPerInstance;
    private final float[] vertices;
    private final short[] indices;
    private final List<T> pool = new ArrayList<>();
    private final l2.c_2 state = new l2.c_2();
    private final Matrix4 projection = new Matrix4();
    private w1.j_2 shader;
    private int count;

    /** The third argument is accepted and not used. */
    public b_2(Class<T> type, int maxInstances, int unused) {
        this.type = type;
        this.maxInstances = maxInstances;
        prototype = create();
        if (prototype.g() != 4 || prototype.f() != 0) {
            throw new UnsupportedOperationException("only triangles without instanced attributes");
        }
        c2.a_2<i1.p_2> attributes = new c2.a_2<>();
        prototype.b(attributes);
        info = new l2.a_2(attributes);
        verticesPerInstance = prototype.l();
        indicesPerInstance = prototype.k() * 3;
        vertices = new float[maxInstances * verticesPerInstance * info.stride];
        indices = new short[maxInstances * indicesPerInstance];
        prototype.m(indices);
        for (int i = 0; i < indices.length; i++) {
            if ((indices[i] & 0xffff) >= (i / indicesPerInstance + 1) * verticesPerInstance) {
                throw new IllegalStateException("index " + indices[i] + " at " + i + " is past its instance's vertices");
            }
        }
    }

    private T create() {
        try {
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a public no-arg constructor", e);
        }
    }

    /** setShader */
    public void B(w1.j_2 shader) {
        this.shader = shader;
    }

    /** setProjection */
    public void A(Matrix4 projection) {
        this.projection.set(projection);
    }

    /** begin: binds the shader and sets u_projTrans. */
    public void p() {
        shader.l();
        shader.O("u_projTrans", projection);
        count = 0;
    }

    /** The next instance (pooled); a full batch is drawn first. */
    public T q() {
        if (count == maxInstances) {
            flush();
        }
        if (pool.size() == count) {
            pool.add(create());
        }
        T instance = pool.get(count++);
        instance.a();
        return instance;
    }

    /** end */
    public void w() {
        flush();
        shader.z();
    }

    private void flush() {
        if (count == 0) {
            return;
        }
        int stride = info.stride;
        for (int i = 0; i < count; i++) {
            T instance = pool.get(i);
            if (instance.c(vertices, i * verticesPerInstance * stride, info, stride) != verticesPerInstance) {
                throw new IllegalStateException("an instance must write " + verticesPerInstance + " vertices");
            }
            instance.j();
        }
        int used = count * verticesPerInstance;
        prototype.i(state);
        if (prototype.h(state, 0, count)) {
            a1.i_2.g.draw("hexagon", count, Arrays.copyOf(vertices, used * stride), stride);
        }
        count = 0;
    }

    public void dispose() {
        pool.clear();
        shader = null;
    }
}
