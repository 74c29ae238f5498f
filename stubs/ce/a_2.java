// Stand-in for OkHttp's Task: a named unit of work whose a() returns the next delay, -1 for none.
package ce;

public abstract class a_2 {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    public abstract long a();
}
