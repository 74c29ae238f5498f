// Stand-in for AndroidX ResolvableFuture: its value.
package concurrent;

public class ResultFuture {
    public volatile Object value;
}
