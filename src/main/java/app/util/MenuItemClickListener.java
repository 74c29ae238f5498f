/*
 * Applies a popup menu choice to the ProfilePipeBeam screen, with the action code picking the
 * menu: 0 material, 1 support scheme, any other value load type. Each choice is written into beam
 * fields and button labels that ButtonClickListener later reads for the mark menu and the
 * calculation.
 */
package app.util;

import Beams.ProfilePipeBeam;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ProfilePipeBeam beam;
    public final int action;

    public MenuItemClickListener(ProfilePipeBeam beamActivity, int actionType) {
        super();
        beam = beamActivity;
        action = actionType;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 0 -> { // Material button
                beam.materialButton.setText(item.getTitle());
                // Changing material resets the mark label and clears density and elasticity, so
                // values from the previous material are not kept.
                beam.markButton.setText(R.string.mark);
                beam.densityInput.setText("");
                beam.elasticityInput.setText("");
                return true;
            }
            case 1 -> { // Load diagram button
                String scheme = item.getTitle().toString();
                if (scheme.equals(beam.getString(R.string.scheme_sharnir_sharnir))) {
                    beam.imagePrefix = "sharnir_sharnir";
                } else if (scheme.equals(beam.getString(R.string.scheme_zadelka_sharnir))) {
                    beam.imagePrefix = "zadelka_sharnir";
                } else if (scheme.equals(beam.getString(R.string.scheme_zadelka_zadelka))) {
                    beam.imagePrefix = "zadelka_zadelka";
                } else if (scheme.equals(beam.getString(R.string.scheme_free_konets))) {
                    beam.imagePrefix = "free_konets";
                }
                // A title matching no scheme leaves imagePrefix unchanged, but the button text is
                // still updated.
                beam.loadDiagramButton.setText(scheme);
                beam.updateLoadImage();
                return true;
            }
            default -> {
                // Load type button
                String loadType = item.getTitle().equals(beam.getString(R.string.load_raspred)) ? "raspred" : "sosred";
                beam.loadType = loadType;
                beam.loadTypeButton.setText(item.getTitle());
                beam.updateLoadImage();
                return true;
            }
        }
    }
}
