// Stand-in for libGDX's Logger: a tag, and errors printed to System.err.
package utils;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void error(String message) {
        System.err.println(tag + ": " + message);
    }
}
