/*
 * Converts a force typed by the user into every other listed force unit and lists the results.
 * onCreate builds four unit lists with factors in newtons per unit, chooses a starting unit, wires
 * the input and the unit button, then renders once. updateResults scales the input to newtons with
 * the selected unit's factor, divides by each other unit's factor, picks a number format by
 * magnitude, and adds one inflated row per unit. The lists and selectedUnit are shared state that
 * must exist before any render.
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

import app.menu.StrengthUnitGroup;
import app.menu.ConverterUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class StrengthConverter extends BaseActivity {

    /**
     * The views are null until onCreate binds them.
     */
    public EditText valueInput;
    public TextView unitButton;
    public LinearLayout listContainer;

    /**
     * Index 0, used to reach the first unit of the first group when no starting unit is found.
     */
    public static final int INDEX_NONE = 0;

    /**
     * Filled in onCreate as metric, imperial, technical, then rare, and the rows appear in this
     * order.
     */
    public final ArrayList<StrengthUnitGroup> groups = new ArrayList<>();
    /**
     * The row to skip is compared by identity, so the pound-force entries in both the metric and
     * imperial lists show up unless that exact object is selected.
     */
    public ConverterUnit selectedUnit;

    public final DecimalFormat formatter;

    {
        // US symbols keep '.' as the decimal separator whatever the device locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        formatter = new DecimalFormat("0.##########", symbols);
    }

    public void btnBack(View view) {
        finish();
    }

    public final void updateResults() {
        // Old rows are removed before any early return, so bad input leaves an empty list rather
        // than stale values.
        listContainer.removeAllViews();
        String input = CommonUtils.getTrimmedText(valueInput);

        if (input.isEmpty()) return;

        double value;
        try {
            // A comma is read as the decimal point. Double.parseDouble also accepts exponent forms
            // such as "2e3"; anything it rejects stops the render.
            value = Double.parseDouble(input.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // Converts to newtons: for example, 3 kN gives 3 × 1000 = 3000.
        double valueInKg = value * selectedUnit.factor;

        LayoutInflater inflater = LayoutInflater.from(this);
        for (StrengthUnitGroup group : groups) {
            for (ConverterUnit unit : group.items) {
                if (unit == selectedUnit) continue;

                // For example, 3000 N in kilogram-force is 3000 / 9.80665 ≈ 305.915.
                double result = valueInKg / unit.factor;

                String resultStr;
                if (result == 0) {
                    resultStr = "0";
                } else if ((Math.abs(result) >= 1_000_000 && !Double.isInfinite(result)) || (Math.abs(result) <= 0.0001 && Math.abs(result) > 0)) {
                    // For example, 3000 N in dynes is 3000 / 1e-5 = 3e8, which formats as
                    // "3.0000E+08" and splits into "3.0000" and "+08".
                    String[] parts = String.format(Locale.US, "%.4E", result).split("E");
                    String mantissa = parts[0];
                    String exponent = parts[1];
                    // "3.0000" loses its zero fraction and becomes "3"; a mantissa with any
                    // nonzero decimal keeps all four places.
                    if (mantissa.endsWith("0000")) {
                        mantissa = mantissa.substring(0, mantissa.indexOf("."));
                    }
                    // Убираем '+' из экспоненты
                    if (exponent.startsWith("+")) exponent = exponent.substring(1);
                    // With the '+' gone, "08" maps to "⁰⁸", giving "3 × 10⁰⁸"; a negative exponent
                    // keeps its sign as "⁻".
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
                    // Results from 1 up to 1,000,000 use comma grouping and six decimals at most;
                    // for example, 1 kip in newtons shows "4,448.221615".
                    DecimalFormat df = new DecimalFormat("#,###.######");
                    df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                    resultStr = df.format(result);
                } else {
                    // Magnitudes between 0.0001 and 1 keep up to ten decimals: 1 N in
                    // kilogram-force is 1 / 9.80665, shown as "0.1019716213".
                    resultStr = formatter.format(result);
                    if (resultStr.contains(".")) {
                        resultStr = resultStr.replaceAll("0+$", "");
                        if (resultStr.endsWith(".")) {
                            resultStr = CommonUtils.trimEnds(1, 0, resultStr);
                        }
                    }
                }

                // Rows are inflated without attaching and then added one by one, so the container
                // holds exactly one row per listed unit except the selected one.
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
        // The layout must contain etValue, btnConverterUnit, convertersListMass and
        // feedRecyclerView.
        setContentView(R.layout.convertor_strength);

        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        listContainer = findViewById(R.id.convertersListMass);
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // --- Заполнение данных ---
        ArrayList<ConverterUnit> strengthMetric = new ArrayList<>();
        // The newton at factor 1.0 is first, so it is also the fallback starting unit.
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_newton), getString(R.string.unit_newton_symbol), 1.0));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_kilonewton), getString(R.string.unit_kilonewton_symbol), 1000.0));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_meganewton), getString(R.string.unit_meganewton_symbol), 1e6));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_giganewton), getString(R.string.unit_giganewton_symbol), 1e9));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_dyne), getString(R.string.unit_dyne_symbol), 1e-5));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_kgf), getString(R.string.unit_kgf_symbol), 9.80665));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_ton_force), getString(R.string.unit_ton_force_symbol), 9806.65));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_gf), getString(R.string.unit_gf_symbol), 0.00980665));
        strengthMetric.add(new ConverterUnit(getString(R.string.unit_pound_force), getString(R.string.unit_pound_force_symbol), 4.4482216152605));
        StrengthUnitGroup groupMetric = new StrengthUnitGroup(getString(R.string.group_strength_metric), strengthMetric);
        groups.add(groupMetric);

        ArrayList<ConverterUnit> strengthImperial = new ArrayList<>();
        strengthImperial.add(new ConverterUnit(getString(R.string.unit_pound_force_imp), getString(R.string.unit_pound_force_imp_symbol), 4.4482216152605));
        strengthImperial.add(new ConverterUnit(getString(R.string.unit_ounce_force), getString(R.string.unit_ounce_force_symbol), 0.2780138509537812));
        strengthImperial.add(new ConverterUnit(getString(R.string.unit_poundal), getString(R.string.unit_poundal_symbol), 0.138254954376));
        strengthImperial.add(new ConverterUnit(getString(R.string.unit_kip), getString(R.string.unit_kip_symbol), 4448.2216152605));
        strengthImperial.add(new ConverterUnit(getString(R.string.unit_ton_force_us), getString(R.string.unit_ton_force_us_symbol), 8896.443230521));
        strengthImperial.add(new ConverterUnit(getString(R.string.unit_ton_force_uk), getString(R.string.unit_ton_force_uk_symbol), 9964.01641818352));
        StrengthUnitGroup groupImperial = new StrengthUnitGroup(getString(R.string.group_strength_imperial), strengthImperial);
        groups.add(groupImperial);

        ArrayList<ConverterUnit> strengthTechnical = new ArrayList<>();
        // These share factors with the gram-force and kilogram-force entries, so their rows show
        // the same numbers.
        strengthTechnical.add(new ConverterUnit(getString(R.string.unit_pond), getString(R.string.unit_pond_symbol), 0.00980665));
        strengthTechnical.add(new ConverterUnit(getString(R.string.unit_kilopond), getString(R.string.unit_kilopond_symbol), 9.80665));
        strengthTechnical.add(new ConverterUnit(getString(R.string.unit_sthene), getString(R.string.unit_sthene_symbol), 1000.0));
        strengthTechnical.add(new ConverterUnit(getString(R.string.unit_megadyne), getString(R.string.unit_megadyne_symbol), 10.0));
        StrengthUnitGroup groupTechnical = new StrengthUnitGroup(getString(R.string.group_strength_technical), strengthTechnical);
        groups.add(groupTechnical);

        ArrayList<ConverterUnit> strengthRare = new ArrayList<>();
        strengthRare.add(new ConverterUnit(getString(R.string.unit_planck_force), getString(R.string.unit_planck_force_symbol), 1.2103e44));
        strengthRare.add(new ConverterUnit(getString(R.string.unit_atomic_unit_force), getString(R.string.unit_atomic_unit_force_symbol), 8.2387225e-8));
        strengthRare.add(new ConverterUnit(getString(R.string.unit_erg_per_s_strength), getString(R.string.unit_erg_per_s_strength_symbol), 1e-5));
        StrengthUnitGroup groupRare = new StrengthUnitGroup(getString(R.string.group_strength_rare), strengthRare);
        groups.add(groupRare);


        ConverterUnit initialUnit = null;

        // The first unit whose symbol equals "кг" becomes the start unit; both breaks stop the
        // search at that match.
        for (StrengthUnitGroup g : groups) {
            for (ConverterUnit u : g.items) {
                if (u.symbol.equals("кг")) {
                    initialUnit = u;
                    break;
                }
            }
            if (initialUnit != null) break;
        }

        if (initialUnit == null) {
            // Without a match, the first unit of the first list, the newton, is used.
            initialUnit = groups.get(INDEX_NONE).items.get(INDEX_NONE);
        }
        // This must be set before the listeners are attached and before the first render, since
        // updateResults dereferences it.
        selectedUnit = initialUnit;
        unitButton.setText(selectedUnit.symbol);

        // The watcher is given this activity, whose updateResults and fields are public.
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 16));

        unitButton.setOnClickListener(new UnitSheetClickListener(18, this));
        AdViewHelper.setupFeedAd(feedRecyclerView);
        // The first render clears the list and fills it only if the input already holds a parsable
        // number.
        updateResults();
    }
}
