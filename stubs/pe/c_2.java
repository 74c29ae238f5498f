// Stand-in for Okio's AsyncTimeout: k() is called when the timeout fires.
package pe;

public class c_2 {
    public void k() {
    }
}
