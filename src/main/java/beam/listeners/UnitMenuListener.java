/*
 * Applies a choice from one of the calculator's popup menus back to the DvutavrCustomBeamCalculate
 * screen. The mode, fixed at construction, selects the menu: 0 for load type, 1 for support
 * scheme, anything else for material. Modes 0 and 1 store the internal key that the calculation
 * reads and then call updateDiagram.
 */
package beam.listeners;

import Beams.Dvutavr.DvutavrCustomBeamCalculate;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

public final class UnitMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int mode; public final DvutavrCustomBeamCalculate calculator;
    public UnitMenuListener(DvutavrCustomBeamCalculate calc, int mode) {
        this.mode = mode; this.calculator = calc; }
    @Override public final boolean onMenuItemClick(MenuItem item) { switch (mode) {
            case 0: DvutavrCustomBeamCalculate dctb = this.calculator;
                // Any title other than the distributed-load string is stored as "sosred".
                dctb.loadType = item.getTitle().equals(dctb.getString(R.string.load_raspred)) ? "raspred" : "sosred";
                dctb.btnNagruzkaType.setText(item.getTitle()); dctb.updateDiagram(); return true;
            case 1: DvutavrCustomBeamCalculate dctb2 = this.calculator;
                // A title matching none of the four scheme strings leaves schemeType unchanged but
                // still sets the button text.
                String si = item.getTitle().toString(); if (si.equals(dctb2.getString(
                        R.string.scheme_sharnir_sharnir))) { dctb2.schemeType = "sharnir_sharnir"; }
                else if (si.equals(dctb2.getString(
                        R.string.scheme_zadelka_sharnir))) { dctb2.schemeType = "zadelka_sharnir"; }
                else if (si.equals(dctb2.getString(
                        R.string.scheme_zadelka_zadelka))) { dctb2.schemeType = "zadelka_zadelka"; }
                else if (si.equals(dctb2.getString(
                        R.string.scheme_free_konets))) { dctb2.schemeType = "free_konets"; } dctb2.btnNagruzkaDiagram.setText(si);
                dctb2.updateDiagram(); return true;
            default:
                // A new material resets the mark button and clears the density and elasticity, so
                // calculating reports empty fields until they are filled again.
                this.calculator.btnMaterial.setText(item.getTitle());
                this.calculator.btnMark.setText(R.string.mark);
                this.calculator.editTextDensity.setText("");
                this.calculator.editTextElasticity.setText(""); return true; }
    } }
