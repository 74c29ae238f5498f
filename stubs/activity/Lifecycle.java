// Stand-in for AndroidX Lifecycle: keeps the observers added to it.
package activity;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public final List<Object> observers = new ArrayList<>();

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
