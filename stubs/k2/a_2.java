// Stand-in for the maker's instanced-geometry library: holder of the per-instance geometry base class.
package k2;

public final class a_2 {
    private a_2() {
    }

    /** One instance drawn by k2.b_2: declares its vertex attributes and writes its own vertices. */
    public abstract static class a_3 {
        /** Called when the batch hands this instance out (reset). */
        public void a() {
        }

        /** Adds this geometry's vertex attributes to the list. */
        protected abstract void b(c2.a_2<i1.p_2> attributes);

        /** Writes this instance's vertices at vertices[index..], stride floats apart; returns how many. */
        protected abstract int c(float[] vertices, int index, l2.a_2 info, int stride);

        /** Called when the batch has written this instance and takes it back. */
        public void j() {
        }

        /** Primitive type (4 = GL_TRIANGLES, the only one supported). */
        protected int g() {
            return 4;
        }

        /** Number of per-instance (instanced) attributes; this batch supports none. */
        protected int f() {
            return 0;
        }

        /** Triangles per instance. */
        protected abstract int k();

        /** Vertices per instance. */
        protected abstract int l();

        /** Whether to draw the batch's instances [start, start + count); the state is set by then. */
        protected boolean h(l2.c_2 state, int start, int count) {
            return true;
        }

        /** Sets the render state for drawing. */
        protected void i(l2.c_2 state) {
        }

        /** Fills the index pattern for as many instances as the array holds. */
        protected abstract void m(short[] indices);
    }
}
