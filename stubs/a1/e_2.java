// Stand-in for libGDX's Graphics (surface size and frame time), under the short name the code calls.
package a1;

public class e_2 {
    private int width, height;
    private float deltaTime;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setDeltaTime(float deltaTime) {
        this.deltaTime = deltaTime;
    }

    public int b() {
        return width;
    }

    public int a() {
        return height;
    }

    public float d() {
        return deltaTime;
    }
}
