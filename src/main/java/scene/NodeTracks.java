/*
 * Keyframe lists for one scene node's translation, rotation and scale, each starting null.
 */
package scene;

import x1.i_2;
import x1.l_2;

public class NodeTracks {
    public SceneNode node;
    public c2.a_2<Keyframe<l_2>> translations = null;
    public c2.a_2<Keyframe<i_2>> rotations = null;
    public c2.a_2<Keyframe<l_2>> scales = null;
}
