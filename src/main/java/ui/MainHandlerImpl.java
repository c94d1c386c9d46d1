package ui;

import android.os.Handler;

/**
 * MainHandler that posts to the given Handler.
 */
public final class MainHandlerImpl implements MainHandler {
    private final Handler handler;

    public MainHandlerImpl(Handler handler) {
        this.handler = handler;
    }

    @Override
    public boolean post(Runnable block) {
        return handler.post(block);
    }
}
