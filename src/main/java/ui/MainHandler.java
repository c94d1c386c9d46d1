package ui;

/**
 * Runs work on the main thread (MainThreadHandler.asyncHandler).
 */
public interface MainHandler {
    /** Queues the block; false when the looper no longer takes work. */
    boolean post(Runnable block);
}
