// Stand-in for libGDX's Input (holds the input processor), under the short name the code calls.
package a1;

public class k_2 {
    private n_2 processor;

    public void b(n_2 processor) {
        this.processor = processor;
    }

    public n_2 getInputProcessor() {
        return processor;
    }
}
