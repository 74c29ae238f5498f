// Stand-in for Material BottomSheetBehavior's StateSettlingTracker.
package sheets;

public class StateSettler {
    public boolean isPosted;
    public Object behavior;
    public int targetState;

    /**
     * Only stores the state, whereas Material also posts the settling runnable once.
     */
    public void continueSettlingToState(int state) {
        targetState = state;
    }
}
