// Stand-in for a Yandex Ads internal listener; no ads here.
package yads;

public class bd0 {
    public void b(kx0 value) {
    }
}
