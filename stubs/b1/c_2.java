// Stand-in for Compose's SaveableStateRegistry (b1.c_2): b(key) = consumeRestored.
package b1;

public interface c_2 {
    Object b(String key);
}
