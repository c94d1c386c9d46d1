/*
 * Gives particle influencers a common base with empty hooks for construction, update, dispose and
 * JSON reading, which subclasses may override, plus shared static scratch vectors, quaternions, an
 * axis and a matrix.
 */
package app.particles;

import com.badlogic.gdx.utils.Disposable;
import c2.n_2;
import c2.p_2;

import com.badlogic.gdx.math.Matrix4;

import x1.g_2;
import x1.i_2;
import x1.l_2;

public abstract class InfluencerBase implements Disposable, n_2.c_2 {

    public InfluencerBase(){

    }

    public void update(b1.e_2 manager, ResourceGroup assets) {

    }

    /**
     * These scratch objects are static and shared by every subclass, so their contents hold only
     * until another method writes the same object.
     */
    protected static final l_2 tempVector1 = new l_2();
    protected static final l_2 tempVector2 = new l_2();
    protected static final l_2 tempVector3 = new l_2();
    protected static final l_2 tempVector4 = new l_2();
    protected static final l_2 tempVector5 = new l_2();
    protected static final l_2 tempVector6 = new l_2();
    protected static final i_2 tempQuaternion1 = new i_2();
    protected static final i_2 tempQuaternion2 = new i_2();
    protected static final g_2 tempAxis = new g_2();
    protected static final Matrix4 tempMatrix = new Matrix4();

    @Override
    public void dispose() {

    }

    @Override
    public void h(n_2 json, p_2 jsonData) {

    }


}
