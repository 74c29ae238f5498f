/*
 * Converts an area typed by the user into every other listed area unit and shows one row per unit.
 * onCreate builds four unit lists whose factors are square meters per unit, picks a starting unit,
 * binds the views and listeners, then renders once. updateResults multiplies the input by the
 * selected unit's factor, divides by each other unit's factor, formats each result according to
 * its magnitude, and inflates one row for it. groups and selectedUnit must be filled before
 * updateResults runs, because it reads both without checks.
 */
package Converter;

import app.util.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.converter.ui.UnitSheetClickListener;

import com.taltara.ferronix.R;

import app.ui.AdViewHelper;
import app.ui.ConverterTextWatcher;

import app.menu.SquareUnitGroup;
import app.menu.ConverterUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class SquareConverter extends BaseActivity {

    /**
     * These views are bound in onCreate and are null until then, so updateResults must not run any
     * earlier.
     */
    public EditText valueInput;
    public TextView unitButton;
    public LinearLayout listContainer;

    /**
     * Used as index 0 to take the first group and its first unit as the fallback starting unit.
     */
    public static final int INDEX_NONE = 0;

    /**
     * Filled once in onCreate in a fixed order (metric, imperial, Russian, other), and that order
     * is the order of the result rows.
     */
    public final ArrayList<SquareUnitGroup> groups = new ArrayList<>();
    /**
     * The row to leave out is chosen by identity, not by factor, so units sharing a factor, such
     * as the two entries at 100.0, are both listed.
     */
    public ConverterUnit selectedUnit;

    public final DecimalFormat formatter;

    {
        // US symbols fix the decimal separator to '.' on every device locale, which the
        // contains(".") check and trimming in updateResults depend on.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        formatter = new DecimalFormat("0.##########", symbols);
    }

    public void btnBack(View view) {
        finish();
    }

    public final void updateResults() {
        // The container is cleared first so stale rows vanish even when the input is empty or
        // unparsable and the method returns early.
        listContainer.removeAllViews();
        String input = CommonUtils.getTrimmedText(valueInput);

        if (input.isEmpty()) return;

        double value;
        try {
            // Commas become points, so "1,5" parses as 1.5. Input with both, such as "1,000.5",
            // becomes "1.000.5", throws, and leaves the list empty.
            value = Double.parseDouble(input.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // Factors are square meters per unit, so valueInKg holds the area in square meters; for
        // example, 2 hectares gives 2 × 10000 = 20000.
        double valueInKg = value * selectedUnit.factor;

        LayoutInflater inflater = LayoutInflater.from(this);
        for (SquareUnitGroup group : groups) {
            for (ConverterUnit unit : group.items) {
                if (unit == selectedUnit) continue;

                // Dividing by the target factor finishes the conversion: 20000 m² in acres is
                // 20000 / 4046.8564224 ≈ 4.942.
                double result = valueInKg / unit.factor;

                String resultStr;
                if (result == 0) {
                    resultStr = "0";
                } else if ((Math.abs(result) >= 1_000_000 && !Double.isInfinite(result)) || (Math.abs(result) <= 0.0001 && Math.abs(result) > 0)) {
                    // Scientific form covers finite magnitudes of at least 1,000,000 and
                    // magnitudes in (0, 0.0001]. Infinite results skip it and reach the grouped
                    // branch. %.4E always yields four mantissa decimals and a signed exponent of
                    // at least two digits; for example, 1e-6 gives "1.0000E-06".
                    String[] parts = String.format(Locale.US, "%.4E", result).split("E");
                    String mantissa = parts[0];
                    String exponent = parts[1];
                    // Only an all-zero fraction is dropped: "1.0000" becomes "1" and "-5.0000"
                    // becomes "-5", but "2.5000" stays as it is.
                    if (mantissa.endsWith("0000")) {
                        mantissa = mantissa.substring(0, mantissa.indexOf("."));
                    }
                    // Убираем '+' из экспоненты
                    if (exponent.startsWith("+")) exponent = exponent.substring(1);
                    // Each exponent character is mapped to its superscript form, and leading zeros
                    // are kept: "-06" becomes "⁻⁰⁶", so 1 m² in km² shows as "1 × 10⁻⁰⁶".
                    StringBuilder superscriptExp = new StringBuilder();
                    for (char c : exponent.toCharArray()) {
                        if (c == '-') superscriptExp.append("⁻");
                        else superscriptExp.append(switch (c) {
                            case '0' -> "⁰";
                            case '1' -> "¹";
                            case '2' -> "²";
                            case '3' -> "³";
                            case '4' -> "⁴";
                            case '5' -> "⁵";
                            case '6' -> "⁶";
                            case '7' -> "⁷";
                            case '8' -> "⁸";
                            case '9' -> "⁹";
                            default -> c;
                        });
                    }
                    resultStr = CommonUtils.concat3(mantissa, " × 10", superscriptExp.toString());
                } else if (Math.abs(result) >= 1) {
                    // Values from 1 up to 1,000,000 get comma grouping and at most six decimals;
                    // for example, 4046.8564224 formats as "4,046.856422".
                    DecimalFormat df = new DecimalFormat("#,###.######");
                    df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                    resultStr = df.format(result);
                } else {
                    // What remains lies strictly between 0.0001 and 1 in magnitude, or is NaN. Up
                    // to ten decimals are kept, so 1 m² in acres gives "0.0002471054".
                    resultStr = formatter.format(result);
                    // Trailing zeros are stripped only when a point is present, so whole numbers
                    // keep their zeros. A string left ending in the point is passed to
                    // CommonUtils.trimEnds.
                    if (resultStr.contains(".")) {
                        resultStr = resultStr.replaceAll("0+$", "");
                        if (resultStr.endsWith(".")) {
                            resultStr = CommonUtils.trimEnds(1, 0, resultStr);
                        }
                    }
                }

                // Each row is inflated with attachToRoot false and added explicitly, one per unit
                // other than the selected one, in group order.
                View itemView = inflater.inflate(R.layout.item_converter_value, listContainer, false);
                ((TextView) itemView.findViewById(R.id.tvUnitFullName)).setText(unit.name);
                ((TextView) itemView.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
                ((TextView) itemView.findViewById(R.id.tvConvertedValue)).setText(resultStr);
                listContainer.addView(itemView);
            }
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide every id looked up below; feedRecyclerView is only handed to the
        // ad helper.
        setContentView(R.layout.convertor_square);

        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        listContainer = findViewById(R.id.convertersListMass);
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // --- Заполнение данных ---
        ArrayList<ConverterUnit> squareMetric = new ArrayList<>();
        // The unit with factor 1.0 leads the first list, and the fallback start unit below relies
        // on that position.
        squareMetric.add(new ConverterUnit(getString(R.string.unit_square_meter), getString(R.string.unit_square_meter_symbol), 1.0));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_square_kilometer), getString(R.string.unit_square_kilometer_symbol), 1_000_000.0));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_hectare), getString(R.string.unit_hectare_symbol), 10_000.0));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_are), getString(R.string.unit_are_symbol), 100.0));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_square_decimeter), getString(R.string.unit_square_decimeter_symbol), 0.01));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_square_centimeter), getString(R.string.unit_square_centimeter_symbol), 0.0001));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_square_millimeter), getString(R.string.unit_square_millimeter_symbol), 1e-6));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_square_micrometer), getString(R.string.unit_square_micrometer_symbol), 1e-12));
        squareMetric.add(new ConverterUnit(getString(R.string.unit_square_nanometer), getString(R.string.unit_square_nanometer_symbol), 1e-18));
        SquareUnitGroup groupMetric = new SquareUnitGroup(getString(R.string.group_square_metric), squareMetric);
        groups.add(groupMetric);

        ArrayList<ConverterUnit> squareImperial = new ArrayList<>();
        squareImperial.add(new ConverterUnit(getString(R.string.unit_acre), getString(R.string.unit_acre_symbol), 4046.8564224));
        squareImperial.add(new ConverterUnit(getString(R.string.unit_square_mile), getString(R.string.unit_square_mile_symbol), 2_589_988.110336));
        squareImperial.add(new ConverterUnit(getString(R.string.unit_square_yard), getString(R.string.unit_square_yard_symbol), 0.83612736));
        squareImperial.add(new ConverterUnit(getString(R.string.unit_square_foot), getString(R.string.unit_square_foot_symbol), 0.09290304));
        squareImperial.add(new ConverterUnit(getString(R.string.unit_square_inch), getString(R.string.unit_square_inch_symbol), 0.00064516));
        squareImperial.add(new ConverterUnit(getString(R.string.unit_square_rod), getString(R.string.unit_square_rod_symbol), 25.29285264));
        squareImperial.add(new ConverterUnit(getString(R.string.unit_rood), getString(R.string.unit_rood_symbol), 1011.7141056));
        // This has the same factor as the square mile entry above, so the two rows always show
        // equal values.
        squareImperial.add(new ConverterUnit(getString(R.string.unit_section), getString(R.string.unit_section_symbol), 2589988.110336));
        squareImperial.add(new ConverterUnit(getString(R.string.unit_township), getString(R.string.unit_township_symbol), 93239571.9936));
        SquareUnitGroup groupImperial = new SquareUnitGroup(getString(R.string.group_square_imperial), squareImperial);
        groups.add(groupImperial);

        ArrayList<ConverterUnit> squareRussian = new ArrayList<>();
        squareRussian.add(new ConverterUnit(getString(R.string.unit_square_versta), getString(R.string.unit_square_versta_symbol), 1_138_137.6));
        squareRussian.add(new ConverterUnit(getString(R.string.unit_desiatina), getString(R.string.unit_desiatina_symbol), 10925.4));
        squareRussian.add(new ConverterUnit(getString(R.string.unit_desiatina_state), getString(R.string.unit_desiatina_state_symbol), 10925.4));
        squareRussian.add(new ConverterUnit(getString(R.string.unit_desiatina_owner), getString(R.string.unit_desiatina_owner_symbol), 14566.96));
        squareRussian.add(new ConverterUnit(getString(R.string.unit_square_sazhen), getString(R.string.unit_square_sazhen_symbol), 4.552176));
        squareRussian.add(new ConverterUnit(getString(R.string.unit_square_arshin), getString(R.string.unit_square_arshin_symbol), 0.5058048));
        squareRussian.add(new ConverterUnit(getString(R.string.unit_square_foot_russian), getString(R.string.unit_square_foot_russian_symbol), 0.09290304));
        SquareUnitGroup groupRussian = new SquareUnitGroup(getString(R.string.group_square_russian), squareRussian);
        groups.add(groupRussian);

        ArrayList<ConverterUnit> squareOther = new ArrayList<>();
        squareOther.add(new ConverterUnit(getString(R.string.unit_barn), getString(R.string.unit_barn_symbol), 1e-28));
        squareOther.add(new ConverterUnit(getString(R.string.unit_planck_area), getString(R.string.unit_planck_area_symbol), 2.6123e-70));
        squareOther.add(new ConverterUnit(getString(R.string.unit_square_nautical_mile), getString(R.string.unit_square_nautical_mile_symbol), 3_429_904.0));
        squareOther.add(new ConverterUnit(getString(R.string.unit_sotka), getString(R.string.unit_sotka_symbol), 100.0));
        SquareUnitGroup groupOther = new SquareUnitGroup(getString(R.string.group_square_other), squareOther);
        groups.add(groupOther);

        ConverterUnit initialUnit = null;

        // Searches every group for a unit whose symbol equals "кг". The inner break leaves one
        // group and the outer check skips the rest, so the first match wins.
        for (SquareUnitGroup g : groups) {
            for (ConverterUnit u : g.items) {
                if (u.symbol.equals("кг")) {
                    initialUnit = u;
                    break;
                }
            }
            if (initialUnit != null) break;
        }

        if (initialUnit == null) {
            // With no match, the first unit of the first group, the one with factor 1.0, becomes
            // the starting unit.
            initialUnit = groups.get(INDEX_NONE).items.get(INDEX_NONE);
        }
        // This must be set before the watcher is attached and before updateResults runs, since
        // both paths read selectedUnit.
        selectedUnit = initialUnit;
        unitButton.setText(selectedUnit.symbol);

        // The watcher and the sheet listener both receive this activity, whose view fields,
        // selectedUnit and updateResults are public.
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 15));

        unitButton.setOnClickListener(new UnitSheetClickListener(17, this));
        AdViewHelper.setupFeedAd(feedRecyclerView);
        // Renders once for any text the layout already holds; with empty input this only clears
        // the container.
        updateResults();
    }
}
