// Stand-in for libGDX's InputAdapter (handles nothing), under the short name the code calls.
package a1;

public class l_2 implements n_2 {
    @Override
    public boolean a(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean b(int x, int y) {
        return false;
    }

    @Override
    public boolean c(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean h(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean g(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean f(int keycode) {
        return false;
    }
}
