// Stand-in for ExoPlayer's MediaPeriodId.
package source;

public class MediaPeriodId {
    public Object periodUid;
    public int adGroupIndex = -1;

    public boolean isAd() {
        return adGroupIndex != -1;
    }
}
