/*
 * Builds a temperature conversion screen in which every unit is a linear map to kelvin, applied as
 * (value + offset) × factor. onCreate fills the unit groups, picks a starting unit, wires the
 * input field and unit button, and draws the first results. updateConvertedValues turns the typed
 * value into kelvin with the selected unit, inverts each other unit's mapping and adds one row per
 * unit. Very large or very small magnitudes are written as a mantissa times a power of ten with
 * superscript digits, other values as plain decimals. updateConvertedValues reads the views and
 * selectedUnit that onCreate sets, so it can only run after onCreate.
 */
package Converter;

import base.BaseActivity;
import app.converter.ui.UnitSheetClickListener;
import app.menu.TemperatureUnitGroup;
import app.menu.TemperatureUnit;
import app.ui.AdViewHelper;
import app.ui.ConverterTextWatcher;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltara.ferronix.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class TemperatureConverter extends BaseActivity {

    /**
     * Finishes the activity; the View parameter lets it act as a click handler.
     */
    public void btnBack(View view) {
        finish();
    }

    /**
     * Looked up in onCreate and null until then; resultsContainer is emptied and refilled on every
     * update.
     */
    public LinearLayout resultsContainer;
    public TextView btnConverterUnit;
    public EditText etValue;

    /**
     * Filled once in onCreate; its group-by-group order is the order of the result rows.
     */
    public final ArrayList<TemperatureUnitGroup> groups = new ArrayList<>();
    /**
     * Uses US symbols so the decimal separator is always a dot, which the dot checks in
     * updateConvertedValues rely on; it prints at least one integer digit and up to ten fraction
     * digits.
     */
    public final DecimalFormat df;
    /**
     * The unit the typed value is in; updateConvertedValues uses it without a null check.
     */
    public TemperatureUnit selectedUnit;

    public TemperatureConverter() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        df = new DecimalFormat("0.##########", symbols);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertor_temperature);

        etValue = findViewById(R.id.etValue);
        btnConverterUnit = findViewById(R.id.btnConverterUnit);
        resultsContainer = findViewById(R.id.convertersListMass);
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // Each unit converts to kelvin as (value + offset) * factor
        ArrayList<TemperatureUnit> basicUnits = new ArrayList<>();
        basicUnits.add(new TemperatureUnit(getString(R.string.unit_kelvin), getString(R.string.unit_kelvin_symbol), 1.0, 0.0));
        basicUnits.add(new TemperatureUnit(getString(R.string.unit_celsius), getString(R.string.unit_celsius_symbol), 1.0, 273.15));
        basicUnits.add(new TemperatureUnit(getString(R.string.unit_fahrenheit), getString(R.string.unit_fahrenheit_symbol), 5.0 / 9.0, 459.67));
        basicUnits.add(new TemperatureUnit(getString(R.string.unit_rankine), getString(R.string.unit_rankine_symbol), 5.0 / 9.0, 0.0));
        basicUnits.add(new TemperatureUnit(getString(R.string.unit_reaumur), getString(R.string.unit_reaumur_symbol), 1.25, 218.52)); // K = °Ré * 1.25 + 273.15
        groups.add(new TemperatureUnitGroup(getString(R.string.group_temp_basic), basicUnits));

        ArrayList<TemperatureUnit> rareUnits = new ArrayList<>();
        rareUnits.add(new TemperatureUnit(getString(R.string.unit_newton_temp), getString(R.string.unit_newton_temp_symbol), 100.0 / 33.0, 90.1395)); // K = °N * (100/33) + 273.15
        rareUnits.add(new TemperatureUnit(getString(R.string.unit_romer), getString(R.string.unit_romer_symbol), 1.9047619, 135.90375));  // K = (°Rø - 7.5) * (40/21) + 273.15
        rareUnits.add(new TemperatureUnit(getString(R.string.unit_delisle), getString(R.string.unit_delisle_symbol), -2.0 / 3.0, -559.725));  // K = 373.15 - °De * (2/3)
        groups.add(new TemperatureUnitGroup(getString(R.string.group_temp_rare), rareUnits));

        ArrayList<TemperatureUnit> techUnits = new ArrayList<>();
        techUnits.add(new TemperatureUnit(getString(R.string.unit_electronvolt_k), getString(R.string.unit_electronvolt_k_symbol), 11604.51812, 0.0));  // K = eV * 11604.51812
        techUnits.add(new TemperatureUnit(getString(R.string.unit_planck_temperature), getString(R.string.unit_planck_temperature_symbol), 1.416784e32, 0.0)); // Планковская температура
        groups.add(new TemperatureUnitGroup(getString(R.string.group_temp_tech), techUnits));

        selectedUnit = null;
        // Picks the first unit whose symbol equals this literal; the labelled break leaves both
        // loops at once, and if no symbol matches, the first unit of the first group is used.
        outer:
        for (TemperatureUnitGroup group : groups) {
            for (TemperatureUnit u : group.items) {
                if (u.symbol.equals("°C")) {
                    selectedUnit = u;
                    break outer;
                }
            }
        }
        if (selectedUnit == null) selectedUnit = groups.get(0).items.get(0);

        btnConverterUnit.setText(selectedUnit.symbol);

        etValue.addTextChangedListener(new ConverterTextWatcher(this, 17));

        btnConverterUnit.setOnClickListener(new UnitSheetClickListener(19, this));

        AdViewHelper.setupFeedAd(feedRecyclerView);

        // Draws rows for the field's initial text; with an empty field this only clears the
        // container.
        updateConvertedValues();
    }

    /**
     * Rebuilds the result list from nothing on every call: clears all rows, parses the field,
     * converts to kelvin, then adds one row for each unit except the selected one.
     */
    public final void updateConvertedValues() {
        // Clearing first means empty or unparseable input leaves an empty list instead of stale
        // results.
        resultsContainer.removeAllViews();
        String valueStr = CommonUtils.getTrimmedText(etValue);

        if (valueStr.isEmpty()) return;
        double value;
        try {
            // Every comma becomes a dot, so "36,6" reads as 36.6, while "1,234,5" becomes
            // "1.234.5", fails to parse and returns.
            value = Double.parseDouble(valueStr.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // For example, 100 °C gives (100 + 273.15) × 1 = 373.15 K, and 212 °F gives (212 + 459.67)
        // × 5/9 = 373.15 K too.
        double baseValue = (value + selectedUnit.offset) * selectedUnit.factor;

        for (TemperatureUnitGroup group : groups) {
            for (TemperatureUnit unit : group.items) {
                // Reference comparison: only the selected object itself is left out.
                if (unit == selectedUnit) continue;
                // Inverts the target's mapping: 373.15 K in °F is 373.15 ÷ (5/9) − 459.67 = 212,
                // and in °De is 373.15 ÷ (−2/3) + 559.725 = 0. For units with zero offset the
                // residue bound below is zero, so their results are never forced to zero.
                double converted = (baseValue / unit.factor) - unit.offset;
                // Subtracting the offset can leave a float residue, e.g. 5.7e-14 °C for 32 °F. A result
                // under a millionth of a millionth of the offset is that residue, so it shows as zero.
                if (Math.abs(converted) < Math.abs(unit.offset) * 1e-12) converted = 0;

                String resultText;
                // An exact zero prints as "0" without any formatter.
                if (converted == 0) {
                    resultText = "0";
                } else {
                    double absVal = Math.abs(converted);
                    // Scientific form for magnitudes of a million or more and for nonzero
                    // magnitudes up to 0.0001. Infinities are kept out and fall through to the
                    // grouped format; NaN fails every comparison and ends in the small-value
                    // branch.
                    if ((absVal >= 1_000_000 && !Double.isInfinite(absVal)) || (absVal <= 0.0001 && absVal > 0)) {
                        // Gives four mantissa digits and a signed exponent of at least two digits:
                        // 300 K in Planck units is 300 ÷ 1.416784e32, formatted as "2.1175E-30".
                        String sci = String.format(Locale.US, "%.4E", converted);
                        String[] parts = sci.split("E");
                        String mantissa = parts[0];
                        String exponent = parts[1];

                        // A mantissa such as "1.0000" loses its fraction, so 1e6 shows as "1 ×
                        // 10⁰⁶"; any other mantissa keeps all four digits.
                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf("."));
                        }

                        // Only a plus sign is removed; a minus sign and leading exponent zeros
                        // stay.
                        if (exponent.startsWith("+")) exponent = exponent.substring(1);

                        // Swaps each exponent character for its superscript form, so "-30" becomes
                        // "⁻³⁰".
                        StringBuilder superExpo = new StringBuilder();
                        for (char c : exponent.toCharArray()) {
                            switch (c) {
                                case '0':
                                    superExpo.append("\u2070");
                                    break;
                                case '1':
                                    superExpo.append("\u00B9");
                                    break;
                                case '2':
                                    superExpo.append("\u00B2");
                                    break;
                                case '3':
                                    superExpo.append("\u00B3");
                                    break;
                                case '4':
                                    superExpo.append("\u2074");
                                    break;
                                case '5':
                                    superExpo.append("\u2075");
                                    break;
                                case '6':
                                    superExpo.append("\u2076");
                                    break;
                                case '7':
                                    superExpo.append("\u2077");
                                    break;
                                case '8':
                                    superExpo.append("\u2078");
                                    break;
                                case '9':
                                    superExpo.append("\u2079");
                                    break;
                                case '-':
                                    superExpo.append("\u207B");
                                    break;
                                default:
                                    superExpo.append(c);
                            }
                        }

                        // Produces text such as "2.1175 × 10⁻³⁰".
                        resultText = CommonUtils.concat3(mantissa, " × 10", superExpo.toString());

                    } else {
                        // From 1 up to a million: comma grouping and at most six fraction digits,
                        // so 1234.5678901 shows as "1,234.56789".
                        if (absVal >= 1) {
                            DecimalFormat displayDf = new DecimalFormat("#,###.######");
                            // US symbols give a dot separator and comma grouping whatever the
                            // device locale.
                            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
                            displayDf.setDecimalFormatSymbols(dfs);
                            resultText = displayDf.format(converted);
                        } else {
                            // Between 0.0001 and 1 the shared ten-digit format applies, e.g. 0.5
                            // gives "0.5"; the steps below strip trailing zeros, then a dangling
                            // dot, when the text holds a dot.
                            resultText = df.format(converted);
                            if (resultText.contains(".")) {
                                resultText = resultText.replaceAll("0+$", "");
                                if (resultText.endsWith(".")) {
                                    resultText = CommonUtils.trimEnds(1, 0, resultText);
                                }
                            }
                        }
                    }
                }

                // Inflated against the container for its layout parameters but attached only by
                // addView, so rows appear in group order.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_converter_value, resultsContainer, false);
                ((TextView) itemView.findViewById(R.id.tvUnitFullName)).setText(unit.name);
                ((TextView) itemView.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
                ((TextView) itemView.findViewById(R.id.tvConvertedValue)).setText(resultText);

                resultsContainer.addView(itemView);
            }
        }
    }
}
