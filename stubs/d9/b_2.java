// Stand-in for a Material callback marker interface.
package d9;

public interface b_2 {
}
