/*
 * Applies the item picked in a popup menu opened by BeamButtonClickListener to the channel-beam
 * calculator, using the action code fixed at construction: 0 for support scheme, 1 for material,
 * anything else for load type. Scheme and load type changes also call updateDiagram, while a
 * material change clears the grade, density and elasticity fields.
 */
package app.beam.ui;

import Beams.Sheveller.ShvellerCustomBeamCalculate;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

import java.util.Objects;

public final class BeamMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ShvellerCustomBeamCalculate calculator;
    public final int action;
    public BeamMenuItemClickListener(ShvellerCustomBeamCalculate calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 0:
                // requireNonNull throws if the item has no title; a title matching none of the
                // four scheme strings leaves imagePrefix unchanged, though the button still shows
                // that title.
                String schema = Objects.requireNonNull(item.getTitle()).toString();
                if (schema.equals(calculator.getString(R.string.scheme_sharnir_sharnir))) {
                    calculator.imagePrefix = "sharnir_sharnir";
                } else if (schema.equals(calculator.getString(R.string.scheme_zadelka_sharnir))) {
                    calculator.imagePrefix = "zadelka_sharnir";
                } else if (schema.equals(calculator.getString(R.string.scheme_zadelka_zadelka))) {
                    calculator.imagePrefix = "zadelka_zadelka";
                } else if (schema.equals(calculator.getString(R.string.scheme_free_konets))) {
                    calculator.imagePrefix = "free_konets";
                }
                calculator.loadDiagramButton.setText(schema);
                calculator.updateDiagram();
                return true;
            case 1:
                calculator.materialButton.setText(item.getTitle());
                calculator.markButton.setText(R.string.mark);
                calculator.densityInput.setText("");
                calculator.elasticityInput.setText("");
                return true;
            default:
                // Any title other than R.string.load_raspred sets sosred; the calculation only
                // tests for raspred.
                calculator.loadType = item.getTitle().equals(calculator.getString(R.string.load_raspred)) ? "raspred" : "sosred";
                calculator.loadTypeButton.setText(item.getTitle());
                calculator.updateDiagram();
                return true;
        }
    }
}
