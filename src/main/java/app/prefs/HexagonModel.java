/*
 * Writes vertex and index data for one flat hexagon through the instancing base class:
 * writeVertices places six transformed corners, one shared normal and an alpha on each vertex, and
 * fillIndices turns each group of six vertices into four triangles. transform, the offsets and
 * alpha are read only when vertices are written, so rotate, setPosition and setColor take effect
 * on the next write. While drawing, depth writes and culling are off and alpha blending is on.
 */
package app.prefs;

import android.opengl.GLES20;

import i1.p_2;

public class HexagonModel extends instancing.Instance {
    /**
     * Shared by every HexagonModel and reused for each corner, so each result is copied into the
     * array before the next corner overwrites it.
     */
    private static final x1.l_2 tmpVec = new x1.l_2();
    public float offsetX;
    public float offsetY;
    public float offsetZ;
    public float alpha;
    public final x1.i_2 transform = new x1.i_2();

    @Override
    public void reset() {}

    @Override
    protected void addAttributes(c2.a_2<p_2> builderAttributes) {
        instancing.VertexAttributes.addStandard(builderAttributes, 0, true, false);
        // Adds the three-component a_normal attribute that writeVertices fills at info.normalOffset.
        builderAttributes.a(new p_2(8, 3, "a_normal"));
    }

    @Override
    protected int writeVertices(float[] vertices, int index, instancing.VertexLayout info, int positionOffset) {
        // Vertex k starts at index + info.positionOffset + k * positionOffset, so positionOffset
        // acts as the per-vertex stride; e.g. with a stride of 9 the second corner begins nine
        // floats after the first.
        final int i = index + info.positionOffset;
        // The six corners lie on the unit circle 60 degrees apart, starting at (1, 0, 0); each
        // passes through transform first and then gets the offsets added, so the offsets move the
        // hexagon without being rotated.
        tmpVec.n(1, 0, 0);
        transform.m(tmpVec);
        vertices[i] = tmpVec.e + offsetX;
        vertices[i + 1] = tmpVec.f + offsetY;
        vertices[i + 2] = tmpVec.g + offsetZ;
        final int i2 = i + positionOffset;
        tmpVec.n(0.5f, -0.866025f, 0);
        transform.m(tmpVec);
        vertices[i2] = tmpVec.e + offsetX;
        vertices[i2 + 1] = tmpVec.f + offsetY;
        vertices[i2 + 2] = tmpVec.g + offsetZ;
        final int i3 = i2 + positionOffset;
        tmpVec.n(-0.5f, -0.866025f, 0);
        transform.m(tmpVec);
        vertices[i3] = tmpVec.e + offsetX;
        vertices[i3 + 1] = tmpVec.f + offsetY;
        vertices[i3 + 2] = tmpVec.g + offsetZ;
        final int i4 = i3 + positionOffset;
        tmpVec.n(-1, 0, 0);
        transform.m(tmpVec);
        vertices[i4] = tmpVec.e + offsetX;
        vertices[i4 + 1] = tmpVec.f + offsetY;
        vertices[i4 + 2] = tmpVec.g + offsetZ;
        final int i5 = i4 + positionOffset;
        tmpVec.n(-0.5f, 0.866025f, 0);
        transform.m(tmpVec);
        vertices[i5] = tmpVec.e + offsetX;
        vertices[i5 + 1] = tmpVec.f + offsetY;
        vertices[i5 + 2] = tmpVec.g + offsetZ;
        final int i6 = i5 + positionOffset;
        tmpVec.n(0.5f, 0.866025f, 0);
        transform.m(tmpVec);
        vertices[i6] = tmpVec.e + offsetX;
        vertices[i6 + 1] = tmpVec.f + offsetY;
        vertices[i6 + 2] = tmpVec.g + offsetZ;
        // The normal starts as (0, 0, 1) and goes through transform but gets no offsets; the same
        // value is copied into all six vertices.
        final int i7 = index + info.normalOffset;
        tmpVec.n(0, 0, 1);
        transform.m(tmpVec);
        for (int j = 0; j < 6; j++) {
            vertices[i7 + j * positionOffset] = tmpVec.e;
            vertices[i7 + j * positionOffset + 1] = tmpVec.f;
            vertices[i7 + j * positionOffset + 2] = tmpVec.g;
        }
        final int i8 = index + info.alphaOffset;
        for (int k = 0; k < 6; k++) {
            vertices[i8 + k * positionOffset] = alpha;
        }
        // This is the number of vertices written. The index pattern in fillIndices assumes exactly six per
        // hexagon.
        return 6;
    }

    @Override
    public void free() {}

    @Override
    protected int getPrimitiveType() {
        // 4 equals GLES20.GL_TRIANGLES, which matches the three-indices-per-triangle pattern in
        // fillIndices.
        return 4;
    }

    @Override
    protected int getInstancedAttributeCount() {
        return 0;
    }

    @Override
    protected int getTriangleCount() {
        // Four triangles per hexagon, matching the twelve indices each group gets in fillIndices.
        return 4;
    }

    @Override
    protected int getVertexCount() {
        return 6;
    }

    @Override
    protected boolean shouldDraw(instancing.RenderState state, int start, int size) {
        // Returns true only for start values 0 through 5; a start of 6 or more draws nothing.
        return start < 6;
    }

    @Override
    protected void applyRenderState(instancing.RenderState state) {
        state.setDepthMask(false);
        // These blend factors weight the new color by source alpha, which writeVertices writes from the alpha
        // field.
        state.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        state.setCulling(false);
    }

    @Override
    protected void fillIndices(short[] indices) {
        short i = 0;
        // Each group of twelve indices covers vertices i to i+5 as triangles (0,5,1), (1,5,2),
        // (2,5,4) and (3,2,4) relative to i; if the array length is not a multiple of twelve, the
        // remainder keeps its old values.
        for (int j = 0; j + 11 < indices.length; j += 12, i += 6) {
            indices[j] = i;
            indices[j + 1] = (short) (i + 5);
            indices[j + 2] = (short) (i + 1);
            indices[j + 3] = (short) (i + 1);
            indices[j + 4] = (short) (i + 5);
            indices[j + 5] = (short) (i + 2);
            indices[j + 6] = (short) (i + 2);
            indices[j + 7] = (short) (i + 5);
            indices[j + 8] = (short) (i + 4);
            indices[j + 9] = (short) (i + 3);
            indices[j + 10] = (short) (i + 2);
            indices[j + 11] = (short) (i + 4);
        }
    }

    public HexagonModel setColor(i1.b_2 color) {
        // Only color.k() is kept, because writeVertices writes alpha and no other color value into
        // the vertices.
        alpha = color.k();
        return this;
    }

    public HexagonModel setPosition(x1.l_2 vector) {
        offsetX = vector.e;
        offsetY = vector.f;
        offsetZ = vector.g;
        return this;
    }

    public HexagonModel rotate(x1.l_2 axis, float angle) {
        // Changes transform, which is applied to the corners and the normal on the next
        // writeVertices call.
        transform.h(axis, angle);
        return this;
    }
}
