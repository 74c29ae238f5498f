// Stand-in for a scheduled-work registration: its lock and delegate.
package scheduling;

public class Registration {
    public final Object lock = new Object();
    public Object delegate;
}
