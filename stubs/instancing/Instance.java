// Stand-in for the maker's instanced-geometry library: one instance drawn by InstancedBatch, which
// declares its vertex attributes and writes its own vertices.
package instancing;

public abstract class Instance {
    /** Called when the batch hands this instance out. */
    public void reset() {
    }

    /** Adds this geometry's vertex attributes to the list. */
    protected abstract void addAttributes(c2.a_2<i1.p_2> attributes);

    /** Writes this instance's vertices at vertices[index..], stride floats apart; returns how many. */
    protected abstract int writeVertices(float[] vertices, int index, VertexLayout info, int stride);

    /** Called when the batch has written this instance and takes it back. */
    public void free() {
    }

    /** Primitive type (4 = GL_TRIANGLES, the only one supported). */
    protected int getPrimitiveType() {
        return 4;
    }

    /** Number of per-instance (instanced) attributes; this batch supports none. */
    protected int getInstancedAttributeCount() {
        return 0;
    }

    protected abstract int getTriangleCount();

    protected abstract int getVertexCount();

    /** Whether to draw the batch's instances [start, start + count); the state is set by then. */
    protected boolean shouldDraw(RenderState state, int start, int count) {
        return true;
    }

    protected void applyRenderState(RenderState state) {
    }

    /** Fills the index pattern for as many instances as the array holds. */
    protected abstract void fillIndices(short[] indices);
}
