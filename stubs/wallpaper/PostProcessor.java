// Stand-in for the maker's post-processor (no GPU): keeps its two settings and counts the frames.
package wallpaper;

public class PostProcessor {
    /** The two settings HexagonScene passes (1.2, 1.0); what they tune is not known from the callers. */
    public final float first;
    public final float second;
    public int frames;
    public boolean disposed;

    public PostProcessor(float first, float second) {
        this.first = first;
        this.second = second;
    }

    /** One frame's post step. */
    public void render(float delta) {
        if (disposed) {
            throw new IllegalStateException("post-processor used after dispose");
        }
        frames++;
    }

    public void dispose() {
        disposed = true;
    }
}
