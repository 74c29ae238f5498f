/*
 * Each parameter row drives one converter screen end to end, and the test is named after the row's
 * class. The menu card is clicked, and the started intent builds the screen. The typed value is
 * checked before and after picking another unit in the sheet, and the sheet's symbols, split into
 * groups by header rows, give the expected row count. Empty, malformed and overflowing input then
 * test the empty and infinite cases, and Back must finish the activity. valueOf is shared with the
 * other converter tests.
 */
package Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltara.ferronix.R;

import host.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Each converter as a user runs it: open it from the converter menu, type a value, read the rows, pick another unit in the sheet,
 * read them again, go back. The values are physical facts, so a wrong factor fails here.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ConvertersTest {

    @Parameters(name = "{0}")
    public static Collection<Object[]> data() {
        // Two rows traced. Mass: 1.5 kg shows 1,500 g. After picking т, the same typed 1.5 means
        // tonnes, so the кг row shows 1,500. Temperature: 100 °C shows 212 °F, and after picking
        // K, 100 K gives -173.15 °C.
        return Arrays.asList(new Object[][]{
                // screen, title, typed, a row's symbol and value, unit picked, the first unit's row after the pick
                {MassConverter.class, "Масса", "1,5", "г", "1,500", "т", "кг", "1,500"},
                {LengthConverter.class, "Длина", "2", "см", "200", "км", "м", "2,000"},
                {SpeedConverter.class, "Скорость", "10", "км/ч", "36", "км/ч", "м/с", "2.777778"},
                {TimeConverter.class, "Время", "7200", "ч", "2", "мин", "с", "432,000"},
                {TemperatureConverter.class, "Температура", "100", "°F", "212", "K", "°C", "-173.15"},
                {PressureConverter.class, "Давление", "100000", "бар", "1", "кПа", "Па", "1 × 10⁰⁸"},
                {VolumeConverter.class, "Объём", "1", "л", "1,000", "л", "м³", "0.001"},
                {SquareConverter.class, "Площадь", "10000", "га", "1", "дм²", "м²", "100"},
                {DensityConverter.class, "Плотность", "1000", "г/л", "1,000", "г/л", "кг/м³", "1,000"},
                {BoostConverter.class, "Ускорение", "2,1336", "саж/с²", "1", "g", "м/с²", "20.923468"},
                {StrengthConverter.class, "Сила", "9,80665", "кгс", "1", "кН", "Н", "9,806.65"},
                {CornerConverter.class, "Угол", "1", "°", "57.29578", "°", "рад", "0.0174532925"},
                {PowerConverter.class, "Мощность", "735,49875", "л.с.", "1", "кВт", "Вт", "735,498.75"},
                {EnergyConverter.class, "Энергия", "4184", "ккал", "1", "кал", "Дж", "17,505.856"},
                {FrequencyConverter.class, "Частота", "1", "рад/с", "6.283185", "об/мин", "Гц", "0.0166666667"},
                {ComputerUnitsConverter.class, "Информация", "1024", "КБ", "1", "бит", "Б", "128"},
                {ElectromagnetismConverter.class, "Электромагнетизм", "1", "Гс", "10,000", "мТл", "Тл", "0.001"},
                {LightingConverter.class, "Освещение", "1000", "клк", "1", "млк", "лк", "1"},
                {BrightnessConverter.class, "Яркость", "10000", "сб", "1", "мнт", "нт", "10"},
        });
    }

    private final Class<? extends Activity> screen;
    private final String title, typed, rowSymbol, rowValue, picked, firstSymbol, firstValue;

    public ConvertersTest(Class<? extends Activity> screen, String title, String typed, String rowSymbol, String rowValue,
                          String picked, String firstSymbol, String firstValue) {
        this.screen = screen;
        this.title = title;
        this.typed = typed;
        this.rowSymbol = rowSymbol;
        this.rowValue = rowValue;
        this.picked = picked;
        this.firstSymbol = firstSymbol;
        this.firstValue = firstValue;
    }

    @Test
    public void typeReadPickAndGoBack() {
        ConverterMenu menu = ConverterMenuTest.open();
        ConverterMenuTest.card(menu, title).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        // The menu opens every card but Electromagnetism (gated, see ConverterMenuTest) at once.
        assertEquals(screen == ElectromagnetismConverter.class ? null : screen.getName(),
                started == null ? null : started.getComponent().getClassName());
        // For Electromagnetism started is null, so the screen is built from a null intent instead
        // of the menu's.
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StartApp.visibleTexts(root).contains(title));
        TextView unitButton = activity.findViewById(R.id.btnConverterUnit);
        // The button shows the default unit, which is also the unit of the typed value.
        assertEquals(firstSymbol, unitButton.getText().toString());
        EditText input = activity.findViewById(R.id.etValue);
        LinearLayout rows = activity.findViewById(R.id.convertersListMass);

        input.append(typed); // through the field's key filter, as a keyboard types
        assertEquals(rowValue, valueOf(rows, rowSymbol));
        // The selected unit never has a row of its own.
        assertEquals("", valueOf(rows, firstSymbol));

        unitButton.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup units = sheet.findViewById(R.id.unitsContainer);
        // Children come as a header, its units, another header, its units, and so on. Each header
        // opens a new group, so the first child must be a header or groups.get fails.
        List<List<String>> groups = new ArrayList<>();
        View pick = null;
        for (int i = 0; i < units.getChildCount(); i++) {
            TextView symbol = units.getChildAt(i).findViewById(R.id.tvUnitAbbreviation);
            if (symbol == null) { // a group's header
                groups.add(new ArrayList<>());
                continue;
            }
            groups.get(groups.size() - 1).add(symbol.getText().toString());
            if (symbol.getText().toString().equals(picked)) pick = units.getChildAt(i);
        }
        // Worked count: groups of 4, 3 and 2 symbols give listed = 9 and expect 8 rows, one fewer
        // for the selected unit. On a mixed screen only the group holding firstSymbol counts.
        int listed = 0;
        for (List<String> group : groups) {
            // These two group different quantities, so only the selected unit's group converts.
            boolean mixed = screen == ElectromagnetismConverter.class || screen == LightingConverter.class;
            if (!mixed || group.contains(firstSymbol)) listed += group.size();
        }
        assertEquals("every other unit that converts is listed", listed - 1, rows.getChildCount());
        // pick is still null if picked is not in the sheet, and then this click throws.
        pick.performClick();
        assertFalse(sheet.isShowing());
        assertEquals(picked, unitButton.getText().toString());
        // Picking changes the source unit but keeps the typed text, so the old default unit gains
        // a row with the converted value and the picked unit loses its row.
        assertEquals(firstValue, valueOf(rows, firstSymbol));
        assertEquals("", valueOf(rows, picked));

        input.setText("");
        // Empty input clears every row. "1,2,3" has two separators and is no number, so the rows
        // stay empty as well.
        assertEquals(0, rows.getChildCount());
        input.append("1,2,3");
        assertEquals(0, rows.getChildCount());
        input.setText("");
        input.append("9".repeat(400)); // past the largest double
        assertEquals("∞", valueOf(rows, firstSymbol));

        // findButton returns the first view with that text, searching depth first.
        for (String text : StartApp.visibleTexts(root)) {
            if (text.equals("Назад")) findButton(root, text).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    /** The value shown in the row whose symbol is the given one; "" when there is no such row. */
    static String valueOf(ViewGroup rows, String symbol) {
        // Rows are scanned in order and the first symbol match wins. Every row must have both text
        // views, or the cast and read fail.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvUnitAbbreviation)).getText().toString().equals(symbol)) {
                return ((TextView) row.findViewById(R.id.tvConvertedValue)).getText().toString();
            }
        }
        return "";
    }

    /**
     * Preorder depth-first search over the view tree; returns null when no TextView, buttons
     * included, has the text.
     */
    private static View findButton(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findButton(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
