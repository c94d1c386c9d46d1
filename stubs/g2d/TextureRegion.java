// Stand-in for libGDX's g2d.TextureRegion: the whole texture, as j1.j_2 (the region type decals take).
package g2d;

import graphics.Texture;

public class TextureRegion extends j1.j_2 {
    public TextureRegion(Texture texture) {
        super(texture);
    }
}
