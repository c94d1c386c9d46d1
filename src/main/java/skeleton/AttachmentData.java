/*
 * Plain holder for an attachment's name, path and transforms.
 */
package skeleton;

import com.badlogic.gdx.math.Matrix4;

public class AttachmentData {
    public String name;
    public String path;
    public c2.b_2<String, Matrix4> transforms;
}
