// Stand-in for the texture filter setting of the asset annotations (Trilinear = mip-mapped linear).
package textures;

public enum TextureFilter {
    Linear,
    Trilinear
}
