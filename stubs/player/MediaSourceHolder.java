// Stand-in for ExoPlayer's MediaSourceHolder: its timeline.
package player;

public class MediaSourceHolder {
    public media.Timeline timeline;
}
