// Stand-in for ExoPlayer's ExoPlayerImpl: the state its playback-info handler updates.
package player;

import java.util.ArrayList;
import java.util.List;

public class PlayerImpl {
    public int pendingOperationAcks;
    public int pendingDiscontinuityReason;
    public boolean pendingDiscontinuity;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public final List<Object> mediaSourceHolders = new ArrayList<>();
    public final media.Period period = new media.Period();
    public analytics.AnalyticsCollector analyticsCollector;

    public void updatePlaybackInfo(PlaybackInfo info, int changeReason, boolean positionDiscontinuity,
                                   int discontinuityReason, long discontinuityPositionMs) {
        // Only stores info, while ExoPlayer's version also notifies listeners of timeline changes
        // and discontinuities.
        playbackInfo = info;
    }
}
