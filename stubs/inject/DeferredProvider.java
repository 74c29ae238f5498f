// Stand-in for Firebase's OptionalProvider: a delegate set once, NOT_PROVIDED until then.
package inject;

public class DeferredProvider {
    public static final provider.Provider NOT_PROVIDED = () -> null;

    public provider.Provider delegate = NOT_PROVIDED;
    public DeferredHandler handler;
}
