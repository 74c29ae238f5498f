// Stand-in for Firebase's Provider.
package provider;

public interface Provider {
    Object get();
}
