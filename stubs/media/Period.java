// Stand-in for ExoPlayer's Timeline.Period: its offset in the window.
package media;

public class Period {
    public long positionInWindowUs;
}
