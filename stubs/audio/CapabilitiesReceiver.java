// Stand-in for ExoPlayer's AudioCapabilitiesReceiver: keeps the last capabilities reported.
package audio;

public class CapabilitiesReceiver {
    public Object audioAttributes;
    public Object routedDevice;
    public AudioCapabilities capabilities;

    public void onCapabilitiesChanged(AudioCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
