/*
 * Applies a popup-menu choice to the SquareProfileBeam screen: mode 0 stores the load kind, mode 1
 * the material, and any other mode the support scheme. Each also updates the button text that the
 * next calculation or menu reads.
 */
package app.util;

import Beams.SquareProfileBeam;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

public final class MenuItemListener implements PopupMenu.OnMenuItemClickListener {
	public final int mode;
	public final SquareProfileBeam beam;

	public MenuItemListener(SquareProfileBeam beam, int mode) {
		this.mode = mode;
		this.beam = beam;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		switch (mode) {
			case 0 -> {
				// Any title other than the distributed-load one becomes "sosred".
				beam.loadKind = item.getTitle().equals(beam.getString(R.string.load_raspred)) ? "raspred" : "sosred";
				beam.loadTypeButton.setText(item.getTitle());
				beam.updateLoadView();
				return true;
			}
			case 1 -> {
				// Clearing grade, density and elasticity keeps values from a previous material's
				// grade from surviving the switch.
				beam.materialButton.setText(item.getTitle());
				beam.markButton.setText(R.string.mark);
				beam.densityInput.setText("");
				beam.elasticityInput.setText("");
				return true;
			}
			default -> {
				String title = item.getTitle().toString();
				if (title.equals(beam.getString(R.string.scheme_sharnir_sharnir))) {
					beam.schemeKind = "sharnir_sharnir";
				} else if (title.equals(beam.getString(R.string.scheme_zadelka_sharnir))) {
					beam.schemeKind = "zadelka_sharnir";
				} else if (title.equals(beam.getString(R.string.scheme_zadelka_zadelka))) {
					beam.schemeKind = "zadelka_zadelka";
				} else if (title.equals(beam.getString(R.string.scheme_free_konets))) {
					beam.schemeKind = "free_konets";
				}
				// A title matching none of the four leaves schemeKind unchanged, while the button
				// still shows that title.
				beam.loadDiagramButton.setText(title);
				beam.updateLoadView();
				return true;
			}
		}
	}
}
