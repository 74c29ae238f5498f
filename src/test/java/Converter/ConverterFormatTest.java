/*
 * Checks how a mass converter row prints a value: kilograms are typed into the field, and the gram
 * or tonne row is read through ConvertersTest.valueOf, which returns "" when no row has that
 * symbol.
 */
package Converter;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.taltara.ferronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The way a converted value is written in a row (every converter writes it the same way). */
@RunWith(RobolectricTestRunner.class)
public class ConverterFormatTest {

    @Test
    public void zeroScientificGroupingAndTrailingZeros() {
        MassConverter mass = Robolectric.buildActivity(MassConverter.class).setup().get();
        EditText input = mass.findViewById(R.id.etValue);
        LinearLayout rows = mass.findViewById(R.id.convertersListMass);
        // Input takes a comma as the decimal mark, while rows print a point and group thousands
        // with commas. Whole mantissas drop their decimals, so 1000 kg = 10⁶ g shows "1 × 10⁰⁶".
        // Others keep four, so 0.0025 kg = 2.5·10⁻⁶ t shows "2.5000 × 10⁻⁰⁶".
        String[][] cases = {
                // kilograms typed, unit of the row, what the row shows
                {"0", "г", "0"},
                {"1000", "г", "1 × 10⁰⁶"},
                {"999,9999", "г", "999,999.9"},
                {"0,1", "т", "1 × 10⁻⁰⁴"},
                {"0,0025", "т", "2.5000 × 10⁻⁰⁶"},
                {"0,25", "т", "0.00025"},
                {"0,3333333333333", "т", "0.0003333333"},
                {"1,2345", "г", "1,234.5"},
                {"-2", "г", "-2,000"},
        };
        for (String[] c : cases) {
            input.setText(c[0]);
            assertEquals(c[0], c[2], ConvertersTest.valueOf(rows, c[1]));
        }
    }
}
