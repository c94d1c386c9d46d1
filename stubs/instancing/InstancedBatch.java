// Stand-in for the maker's instanced batch: fills vertices and indices through T's methods and records
// one "hexagon" draw per flush (stride = the attributes' floats; HexagonModel: 6 vertices per instance).
package instancing;

import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InstancedBatch<T extends Instance> {
    private final Class<T> type;
    private final T prototype;
    private final VertexLayout info;
    private final int maxInstances;
    private final int verticesPerInstance;
    private final int indicesPerInstance;
    private final float[] vertices;
    private final short[] indices;
    private final List<T> pool = new ArrayList<>();
    private final RenderState state = new RenderState();
    private final Matrix4 projection = new Matrix4();
    private w1.j_2 shader;
    private int count;

    /** The third argument is accepted and not used. */
    public InstancedBatch(Class<T> type, int maxInstances, int unused) {
        this.type = type;
        this.maxInstances = maxInstances;
        prototype = create();
        if (prototype.getPrimitiveType() != 4 || prototype.getInstancedAttributeCount() != 0) {
            throw new UnsupportedOperationException("only triangles without instanced attributes");
        }
        c2.a_2<i1.p_2> attributes = new c2.a_2<>();
        prototype.addAttributes(attributes);
        info = new VertexLayout(attributes);
        verticesPerInstance = prototype.getVertexCount();
        indicesPerInstance = prototype.getTriangleCount() * 3;
        vertices = new float[maxInstances * verticesPerInstance * info.stride];
        indices = new short[maxInstances * indicesPerInstance];
        prototype.fillIndices(indices);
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

    public void setShader(w1.j_2 shader) {
        this.shader = shader;
    }

    public void setProjection(Matrix4 projection) {
        this.projection.set(projection);
    }

    /** Binds the shader and sets u_projTrans. */
    public void begin() {
        shader.l();
        shader.O("u_projTrans", projection);
        count = 0;
    }

    /** The next instance (pooled); a full batch is drawn first. */
    public T obtain() {
        if (count == maxInstances) {
            flush();
        }
        if (pool.size() == count) {
            pool.add(create());
        }
        T instance = pool.get(count++);
        instance.reset();
        return instance;
    }

    public void end() {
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
            if (instance.writeVertices(vertices, i * verticesPerInstance * stride, info, stride) != verticesPerInstance) {
                throw new IllegalStateException("an instance must write " + verticesPerInstance + " vertices");
            }
            instance.free();
        }
        int used = count * verticesPerInstance;
        prototype.applyRenderState(state);
        if (prototype.shouldDraw(state, 0, count)) {
            a1.i_2.g.draw("hexagon", count, Arrays.copyOf(vertices, used * stride), stride);
        }
        count = 0;
    }

    public void dispose() {
        pool.clear();
        shader = null;
    }
}
