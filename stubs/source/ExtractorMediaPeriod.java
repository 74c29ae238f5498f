// Stand-in for ExoPlayer's ProgressiveMediaPeriod: the state its seek-map handler sets.
package source;

public class ExtractorMediaPeriod {
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }

    public extract.SeekMap seekMap;
    public Object icyHeaders;
    public long durationUs;
    public boolean isLive;
    public boolean isLengthKnown;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    /**
     * Empty here, whereas ProgressiveMediaPeriod's version builds tracks and sets prepared.
     */
    public void maybeFinishPrepare() {
    }
}
