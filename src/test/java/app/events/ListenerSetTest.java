/*
 * Checks ListenerSet's event order and release: queued events reach every listener on flushEvents,
 * and a per-listener callback with the flags seen is posted to the main looper.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ListenerSetTest {
    @Test
    public void eventsQueuedDuringAFlushFollowTheEarlierOnes() {
        List<String> log = new ArrayList<>();
        ListenerSet set = new ListenerSet(Looper.getMainLooper(), new Clock(),
                (listener, flags) -> log.add(listener + " done " + flags.contains(1) + flags.contains(2) + flags.contains(3)));
        set.add("a");
        set.add("b");
        set.queueEvent(1, listener -> {
            log.add(listener + "1");
            if (listener.equals("a")) set.queueEventAndFlush(2, other -> log.add(other + "2"));
        });
        set.queueEvent(3, listener -> log.add(listener + "3"));

        set.flushEvents();
        // The nested queueEventAndFlush from a's handler does not jump ahead, so event 2 runs
        // after event 3, which was already queued.
        assertEquals(Arrays.asList("a1", "b1", "a3", "b3", "a2", "b2"), log);

        ShadowLooper.idleMainLooper();
        // The callback runs only after the looper idles, once per listener, with all three flags
        // gathered.
        assertEquals(Arrays.asList("a done truetruetrue", "b done truetruetrue"), log.subList(6, 8));

        set.release();
        set.add("c");
        // After release, add is ignored.
        assertTrue(set.listeners.isEmpty());
    }
}
