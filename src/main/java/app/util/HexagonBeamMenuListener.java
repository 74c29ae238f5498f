/*
 * Applies a popup-menu choice back to the shared HexagonBeam, and the mode decides what it sets: 1
 * the material, 0 the load type, any other value the support scheme. It compares each item title
 * with the same string resources used to fill the menus. It turns the title into the keys that the
 * calculation switches on.
 */
package app.util;

import Beams.HexagonBeam;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

public final class HexagonBeamMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final HexagonBeam beam;
    public final int mode;

    public HexagonBeamMenuListener(HexagonBeam beam, int mode) {
        this.mode = mode;
        this.beam = beam;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int mode = this.mode;
        HexagonBeam beam = this.beam;

        switch (mode){
            case 1:
                beam.materialButton.setText(item.getTitle());
                // Changing the material resets the grade label and empties density and elasticity,
                // so the values of an earlier grade are not carried over.
                beam.markButton.setText(R.string.mark);
                beam.densityInput.setText("");
                beam.elasticityInput.setText("");
                return true;
            case 0:
                // Any title other than the distributed-load text maps to "sosred", which the
                // calculation treats as a point load.
                beam.loadTypeKey = item.getTitle().equals(beam.getString(R.string.load_raspred))? "raspred": "sosred";
                beam.loadTypeButton.setText(item.getTitle());
                beam.updateLoadImage();
                return true;
            default:
                String selectedScheme = item.getTitle().toString();

                if (selectedScheme.equals(beam.getString(R.string.scheme_sharnir_sharnir))) {
                    beam.scheme = "sharnir_sharnir";
                } else if (selectedScheme.equals(beam.getString(R.string.scheme_zadelka_sharnir))) {
                    beam.scheme = "zadelka_sharnir";
                } else if (selectedScheme.equals(beam.getString(R.string.scheme_zadelka_zadelka))) {
                    beam.scheme = "zadelka_zadelka";
                } else if (selectedScheme.equals(beam.getString(R.string.scheme_free_konets))) {
                    // A title matching none of these keeps the previous scheme, although the
                    // button text below still changes.
                    beam.scheme = "free_konets";
                }

                beam.loadDiagramButton.setText(selectedScheme);

                beam.updateLoadImage();

                return true;
        }
    }
}
