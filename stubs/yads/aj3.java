// Stand-in for a Yandex Ads internal loader; no ads are loaded here.
package yads;

public class aj3 {
    public void a(mj3 result) {
    }

    public void a(Exception failure) {
    }

    public void b(String message) {
    }
}
