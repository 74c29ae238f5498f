// Stand-in for ExoPlayer's AnalyticsCollector: sends events to no listener.
package analytics;

public class AnalyticsCollector {
    public final PeriodTracker periodTracker = new PeriodTracker();

    public static class PeriodTracker {
        public Object readingPeriodId;
    }

    public Object generateEventTime(source.MediaPeriodId periodId) {
        return periodId;
    }

    /**
     * Empty, unlike ExoPlayer, which notifies its listeners.
     */
    public void sendEvent(Object eventTime, int eventFlag, dispatch.ListenerAction action) {
    }
}
