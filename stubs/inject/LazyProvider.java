// Stand-in for Firebase's Lazy: a provider that builds its value once.
package inject;

public class LazyProvider implements provider.Provider {
    private final provider.Provider source;
    private Object value;

    public LazyProvider(provider.Provider source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (value == null) value = source.get();
        return value;
    }
}
