// Stand-in for Compose's saveable holder: a value and the saver that saves it.
package saveable;

public class SaveableEntry {
    public interface Saver {
        Object save(Object scope, Object value);
    }

    public Saver saver;
    public Object value;
}
