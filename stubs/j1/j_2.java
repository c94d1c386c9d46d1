// Stand-in for libGDX's TextureRegion: a texture and its u,v..u2,v2 rectangle (0..1).
package j1;

import graphics.Texture;

public class j_2 {
    public final Texture texture;
    public float u, v, u2 = 1, v2 = 1;

    public j_2(Texture texture) {
        this.texture = texture;
    }
}
