// Stand-in for a holder of a message channel.
package state;

public class StateHolder {
    public Object channel;
}
