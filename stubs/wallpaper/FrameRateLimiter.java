// Stand-in for the maker's frame-rate limiter: sleeps so successive calls are at least 1/fps s apart.
package wallpaper;

public final class FrameRateLimiter {
    private static long last;
    private static boolean started;

    private FrameRateLimiter() {
    }

    /** fps <= 0: no limit. */
    public static void limit(int fps) {
        if (fps <= 0) {
            return;
        }
        long wait = last + 1_000_000_000L / fps - System.nanoTime();
        if (started && wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000, (int) (wait % 1_000_000));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        started = true;
        last = System.nanoTime();
    }
}
