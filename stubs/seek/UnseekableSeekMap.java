// Stand-in for ExoPlayer's SeekMap.Unseekable: a duration, not seekable.
package seek;

public class UnseekableSeekMap implements extract.SeekMap {
    private final long durationUs;

    public UnseekableSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public boolean isSeekable() {
        return false;
    }
}
