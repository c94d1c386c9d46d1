// Stand-in for libGDX's InputProcessor, under the short names the code calls.
package a1;

public interface n_2 {
    boolean a(int x, int y, int pointer, int button);

    boolean b(int x, int y);

    boolean c(int x, int y, int pointer, int button);

    boolean h(int x, int y, int pointer);

    boolean g(float amountX, float amountY);

    boolean f(int keycode);
}
