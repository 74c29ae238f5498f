// Stand-in for a Material text-field end-icon delegate (shortened to t9.d_2 in the given code) that
// UnitSheetClickListener's code 28 clears: the bound field i and the refresh p(). Nothing constructs it.
package t9;

import android.widget.EditText;

public class d_2 {
    public EditText i;

    public void p() {
    }
}
