// Stand-in for a Material text-field delegate (shortened to t9.k_2 in the given code) that
// UnitSheetClickListener's default branch calls. Nothing constructs it.
package t9;

public class k_2 {
    public void t() {
    }
}
