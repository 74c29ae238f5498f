// Stand-in for ExoPlayer's PlaybackInfo.
package player;

public class PlaybackInfo {
    public media.Timeline timeline = new media.Timeline();
    public source.MediaPeriodId periodId = new source.MediaPeriodId();
    public long discontinuityStartPositionUs;
    public long positionUs;
}
