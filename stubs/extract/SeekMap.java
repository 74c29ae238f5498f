// Stand-in for ExoPlayer's SeekMap.
package extract;

public interface SeekMap {
    long getDurationUs();

    boolean isSeekable();
}
