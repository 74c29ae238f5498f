/*
 * Runs one table of cases across several converter screens. Each row builds its screen, may pick a
 * source unit in the bottom sheet, types a value and reads one row. An expected "" marks a row
 * that must be absent, because that unit belongs to a different quantity than the selected one.
 */
package Converter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltara.ferronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rows that rest on a unit's definition: reciprocal periods, offsets, and units that only convert within their quantity. */
@RunWith(RobolectricTestRunner.class)
public class ConverterValuesTest {

    @Test
    public void unitsConvertByTheirDefinitions() {
        // Frequency shows the reciprocal case: 1000 Hz is a period of 1 ms, and after picking ms,
        // 4 ms gives 250 Hz. 32 °F giving 0 °C shows that an offset is applied, not only a factor.
        Object[][] cases = {
                // screen, unit picked in the sheet (null: the default), typed, row's symbol, what it shows
                {MassConverter.class, null, "1000", "Мг", "1"},
                {EnergyConverter.class, null, "2685600", "л.с.·ч (эл.)", "1"},
                {EnergyConverter.class, null, "1", "Eₕ", "2.2937 × 10¹⁷"},
                {TimeConverter.class, null, "1", "σ", "1 × 10⁰⁶"},
                {ComputerUnitsConverter.class, null, "1", "бит/с", "8"},
                {FrequencyConverter.class, null, "1000", "мс", "1"},
                {FrequencyConverter.class, "мс", "4", "Гц", "250"},
                {TemperatureConverter.class, "°F", "32", "°C", "0"},
                {ElectromagnetismConverter.class, null, "1", "Вб", ""},
                {LightingConverter.class, "лм/Вт", "5", "лк·с", ""},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) c[0]).setup().get();
            if (c[1] != null) pick(screen, (String) c[1]);
            EditText input = screen.findViewById(R.id.etValue);
            input.append((String) c[2]);
            assertEquals(c[0] + " " + c[2] + " → " + c[3], c[4],
                    ConvertersTest.valueOf((LinearLayout) screen.findViewById(R.id.convertersListMass), (String) c[3]));
        }
    }

    private static void pick(Activity screen, String symbol) {
        screen.findViewById(R.id.btnConverterUnit).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Group headers have no abbreviation view, so they are skipped. A symbol that is not found
        // ends the test with an AssertionError naming it.
        ViewGroup units = sheet.findViewById(R.id.unitsContainer);
        for (int i = 0; i < units.getChildCount(); i++) {
            TextView unit = units.getChildAt(i).findViewById(R.id.tvUnitAbbreviation);
            if (unit != null && unit.getText().toString().equals(symbol)) {
                units.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no unit " + symbol);
    }
}
