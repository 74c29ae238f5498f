package app.util;

import Beams.CircleProfileBeam;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

/**
 * Handles picks from the popup menus. Kind 0 is the material list, 1 the load type, and any other
 * value the scheme list.
 */
public final class BeamMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final CircleProfileBeam beam;

    public BeamMenuItemListener(CircleProfileBeam b, int k) {
        this.kind = k;
        this.beam = b;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem i) {
        // A new material resets the grade label and clears density and modulus, so values from the
        // old grade are not reused. Unlike the other kinds, it does not call updateLoadView.
        switch (kind) {
            // Первое меню, список материалов
            case 0: beam.btnMaterial.setText(i.getTitle()); beam.btnMark.setText(R.string.mark); beam.editDensity.setText(""); beam.editElasticity.setText(""); return true;
            case 1: {
                // Any title other than the distributed-load text falls back to "sosred".
                beam.loadType = i.getTitle().equals(beam.getString(R.string.load_raspred)) ? "raspred" : "sosred";
                beam.btnLoadType.setText(i.getTitle()); beam.updateLoadView(); return true;
            }
            default: {
                // A title that matches no scheme is still shown in the selector, but
                // calculationScheme keeps its old value.
                String scheme = i.getTitle().toString();
                // Set calculationScheme based on selected scheme
                if (scheme.equals(beam.getString(R.string.scheme_sharnir_sharnir))) beam.calculationScheme = "sharnir_sharnir";
                else if (scheme.equals(beam.getString(R.string.scheme_zadelka_sharnir))) beam.calculationScheme = "zadelka_sharnir";
                else if (scheme.equals(beam.getString(R.string.scheme_zadelka_zadelka))) beam.calculationScheme = "zadelka_zadelka";
                else if (scheme.equals(beam.getString(R.string.scheme_free_konets))) beam.calculationScheme = "free_konets";
                beam.btnLoadDiagram.setText(scheme);
                beam.updateLoadView();
                return true;
            }
        }
    }
}
