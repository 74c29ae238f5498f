// Stand-in for a DataStore flow: p() collects into the collector; this one emits nothing.
package k4;

public class b_2 {
    /**
     * Returns at once without emitting anything, unlike a DataStore data flow, which emits the
     * stored value to its collector.
     */
    public void p(kotlinx.coroutines.flow.FlowCollector<Object> collector) {
    }
}
