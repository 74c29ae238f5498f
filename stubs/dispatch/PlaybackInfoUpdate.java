// Stand-in for ExoPlayer's PlaybackInfoUpdate.
package dispatch;

public class PlaybackInfoUpdate {
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
    public Object playbackInfo;
}
