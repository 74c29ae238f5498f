// Stand-in for ExoPlayer's Timeline: an empty one.
package media;

public class Timeline {
    public boolean isEmpty() {
        return true;
    }

    /**
     * Returns the given period unfilled, while ExoPlayer's Timeline looks up the uid and fills in
     * the period's fields.
     */
    public Period getPeriodByUid(Object periodUid, Period period) {
        return period;
    }
}
