// Stand-in for the libGDX Android backend's AndroidApplicationConfiguration, not rebuilt: the
// fields the code sets (the stand-in backends draw nothing on a GPU, so they do not read them).
package backend;

public class AndroidApplicationConfiguration {
    public int numSamples;
    public int r, g, b, a;
    public boolean useAccelerometer;
    public boolean useCompass;
    public boolean useWakelock;
}
