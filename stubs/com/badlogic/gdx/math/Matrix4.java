// Stand-in for libGDX's Matrix4 (column-major 4x4), with the obfuscated members the code calls.
package com.badlogic.gdx.math;

import x1.i_2;
import x1.l_2;

public class Matrix4 {
    private static final l_2 AX = new l_2(), AY = new l_2(), AZ = new l_2();

    /** Column-major: index = column * 4 + row; translation in 12, 13, 14. */
    public final float[] val = new float[16];

    public Matrix4() {
        b();
    }

    /** Identity. */
    public Matrix4 b() {
        java.util.Arrays.fill(val, 0);
        val[0] = val[5] = val[10] = val[15] = 1;
        return this;
    }

    /** this = this * scale(x, y, z). */
    public Matrix4 h(float x, float y, float z) {
        for (int r = 0; r < 4; r++) {
            val[r] *= x;
            val[4 + r] *= y;
            val[8 + r] *= z;
        }
        return this;
    }

    /** this = this * m. */
    public Matrix4 e(Matrix4 m) {
        float[] a = val.clone(), b = m.val;
        for (int c = 0; c < 4; c++) {
            for (int r = 0; r < 4; r++) {
                val[c * 4 + r] = a[r] * b[c * 4] + a[4 + r] * b[c * 4 + 1]
                        + a[8 + r] * b[c * 4 + 2] + a[12 + r] * b[c * 4 + 3];
            }
        }
        return this;
    }

    public Matrix4 l(Matrix4 m) {
        System.arraycopy(m.val, 0, val, 0, 16);
        return this;
    }

    /** translation * rotation * scale. */
    public Matrix4 n(l_2 t, i_2 q, l_2 s) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        val[0] = (1 - 2 * (y * y + z * z)) * s.e;
        val[1] = 2 * (x * y + w * z) * s.e;
        val[2] = 2 * (x * z - w * y) * s.e;
        val[4] = 2 * (x * y - w * z) * s.f;
        val[5] = (1 - 2 * (x * x + z * z)) * s.f;
        val[6] = 2 * (y * z + w * x) * s.f;
        val[8] = 2 * (x * z + w * y) * s.g;
        val[9] = 2 * (y * z - w * x) * s.g;
        val[10] = (1 - 2 * (x * x + y * y)) * s.g;
        val[3] = val[7] = val[11] = 0;
        val[12] = t.e;
        val[13] = t.f;
        val[14] = t.g;
        val[15] = 1;
        return this;
    }

    /** Inverts in place (Gauss-Jordan with partial pivoting). */
    public Matrix4 inv() {
        float[] a = val.clone(), r = new Matrix4().val;
        for (int c = 0; c < 4; c++) {
            int p = c;
            for (int i = c + 1; i < 4; i++) {
                if (Math.abs(a[i * 4 + c]) > Math.abs(a[p * 4 + c])) {
                    p = i;
                }
            }
            if (a[p * 4 + c] == 0) {
                throw new ArithmeticException("non-invertible matrix");
            }
            for (int k = 0; k < 4; k++) {
                float t = a[c * 4 + k]; a[c * 4 + k] = a[p * 4 + k]; a[p * 4 + k] = t;
                t = r[c * 4 + k]; r[c * 4 + k] = r[p * 4 + k]; r[p * 4 + k] = t;
            }
            float d = a[c * 4 + c];
            for (int k = 0; k < 4; k++) {
                a[c * 4 + k] /= d;
                r[c * 4 + k] /= d;
            }
            for (int i = 0; i < 4; i++) {
                float f = a[i * 4 + c];
                if (i == c || f == 0) {
                    continue;
                }
                for (int k = 0; k < 4; k++) {
                    a[i * 4 + k] -= f * a[c * 4 + k];
                    r[i * 4 + k] -= f * r[c * 4 + k];
                }
            }
        }
        System.arraycopy(r, 0, val, 0, 16);
        return this;
    }

    /** OpenGL-style perspective projection. */
    public Matrix4 setToProjection(float near, float far, float fovyDegrees, float aspect) {
        float fd = (float) (1 / Math.tan(Math.toRadians(fovyDegrees) / 2));
        java.util.Arrays.fill(val, 0);
        val[0] = fd / aspect;
        val[5] = fd;
        val[10] = (far + near) / (near - far);
        val[11] = -1;
        val[14] = 2 * far * near / (near - far);
        return this;
    }

    /** View matrix for an eye at position looking along direction. */
    public Matrix4 setToLookAt(l_2 position, l_2 direction, l_2 up) {
        l_2 z = AZ.o(direction).j(), x = AX.o(z).d(up).j(), y = AY.o(x).d(z).j();
        b();
        val[0] = x.e;
        val[4] = x.f;
        val[8] = x.g;
        val[12] = -x.dot(position);
        val[1] = y.e;
        val[5] = y.f;
        val[9] = y.g;
        val[13] = -y.dot(position);
        val[2] = -z.e;
        val[6] = -z.f;
        val[10] = -z.g;
        val[14] = z.dot(position);
        return this;
    }
}
