// Stand-in for a Compose awaiter: holds the continuation that waits to be resumed or cancelled.
package b0;

public class f_2 {
    public id.j_2 b;

    public f_2(id.j_2 continuation) {
        this.b = continuation;
    }
}
