// Stand-in for Firebase's Deferred.DeferredHandler.
package inject;

public interface DeferredHandler {
}
