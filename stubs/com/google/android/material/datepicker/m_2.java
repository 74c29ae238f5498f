// Stand-in for a Material date-picker internal (shortened to m_2 in the given code) that
// UnitSheetClickListener's code 1 calls; no reachable registry serves Material. Nothing constructs it.
package com.google.android.material.datepicker;

public class m_2 {
    public void C() {
    }
}
