/*
 * Applies a pick from one of the beam screen's popup menus, with the mode fixed at construction
 * choosing the branch. Mode 0 maps a scheme title to a scheme key; mode 1 shows the material and
 * resets the grade and material inputs; any other mode sets the load type. Scheme and load-type
 * picks then call beam.updateLoadView. The keys stored are the ones the calculation in
 * BeamActionListener switches on.
 */
package app.util;

import Beams.CirclePipeBeam;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

public final class MenuItemSelectListener implements PopupMenu.OnMenuItemClickListener {
    public final CirclePipeBeam beam;
    public final int mode;

    public MenuItemSelectListener(CirclePipeBeam beam, int mode) {
        this.mode = mode;
        this.beam = beam;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (mode) {
            case 0:// выбор схемы закрепления
                String selectedTitle = item.getTitle().toString();

                // A title that matches none of the four strings leaves beam.scheme unchanged but
                // still goes onto the button.
                if (selectedTitle.equals(beam.getString(R.string.scheme_sharnir_sharnir))) {
                    beam.scheme = "sharnir_sharnir";
                } else if (selectedTitle.equals(beam.getString(R.string.scheme_zadelka_sharnir))) {
                    beam.scheme = "zadelka_sharnir";
                }else if (selectedTitle.equals(beam.getString(R.string.scheme_zadelka_zadelka))) {
                    beam.scheme = "zadelka_zadelka";
                }else if (selectedTitle.equals(beam.getString(R.string.scheme_free_konets))) {
                    beam.scheme = "free_konets";
                }

                // Устанавливаем текст на кнопке
                beam.loadDiagramButton.setText(selectedTitle);

                beam.updateLoadView();
                return true;
            case 1:// выбор материала
                beam.materialButton.setText(item.getTitle());
                beam.markButton.setText(R.string.mark);

                // Density and modulus belong to the previous material's grade, so they are cleared
                // with the grade label.
                beam.editDensity.setText("");
                beam.editElasticity.setText("");

                return true;
            default:// выбор типа нагрузки
                // Any title other than the distributed one becomes "sosred".
                if (item.getTitle().equals(beam.getString(R.string.load_raspred))) {
                    beam.loadType = "raspred";
                } else {
                    beam.loadType = "sosred";
                }
                beam.loadTypeButton.setText(item.getTitle());
                beam.updateLoadView();
                return true;
        }
    }
}
