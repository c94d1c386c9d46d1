/*
 * Binding whose matrices SceneNode.updateBindings fills from transforms when their counts match.
 */
package scene;

import com.badlogic.gdx.math.Matrix4;

public class SkinBinding {
    public RenderItem bone;
    public k1.c_2 attachment;

    public boolean enabled = true;
    public c2.b_2<SceneNode, Matrix4> transforms;
    public Matrix4[] matrices;
}
