// Stand-in for OkHttp's ConnectResult: the plan, an optional follow-up plan b and an optional failure c.
package network;

public class CallResult {
    public final Call a;
    public final t_2 b;
    public final Throwable c;

    /** mask 2: no follow-up plan. */
    public CallResult(Call plan, Throwable failure, int mask) {
        this.a = plan;
        this.b = null;
        this.c = failure;
    }
}
