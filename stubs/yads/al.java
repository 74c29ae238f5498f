// Stand-in for a Yandex Ads internal listener; no ads here.
package yads;

public class al {
    public void b(String message) {
    }
}
