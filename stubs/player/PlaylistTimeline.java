// Stand-in for ExoPlayer's PlaylistTimeline: the child timelines.
package player;

public class PlaylistTimeline extends media.Timeline {
    /**
     * isEmpty stays true whatever the children hold, while ExoPlayer's timeline is empty only when
     * it has no windows.
     */
    public media.Timeline[] timelines = new media.Timeline[0];
}
