// Stand-in for Kotlin's NoWhenBranchMatchedException.
package h5;

public class n0_2 extends RuntimeException {
}
