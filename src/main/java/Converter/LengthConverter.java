/*
 * Builds a length conversion screen. onCreate registers each unit with its size in meters, in
 * metric, imperial, nautical, astronomical and Russian groups, then picks a starting unit and
 * renders once. updateConvertedValues reads the typed number and converts it to meters through the
 * selected unit. It then lists that length in every other unit, choosing power-of-ten, grouped or
 * plain decimal notation by magnitude. State is shared through groups, selectedUnit and the views
 * bound in onCreate, so onCreate must run before any render. The text watcher and the unit sheet
 * listener are both handed this activity.
 */
package Converter;

import app.converter.ui.UnitSheetClickListener;
import app.menu.LengthGroup;
import app.menu.ConverterUnit;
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

import base.BaseActivity;

public class LengthConverter extends BaseActivity {

    /**
     * Used as both the group index and the item index when no unit matches the default symbol, so
     * the fallback is the first unit of the first group.
     */
    public static final int DEFAULT_INDEX = 0;

    public EditText valueInput;
    public TextView unitButton;
    public LinearLayout convertersList;
    /**
     * The unit the typed number is in. The render skips it by reference, so only the same instance
     * held in groups is left out of the list.
     */
    public ConverterUnit selectedUnit;

    /**
     * Filled once in onCreate. The order of groups and of units inside them is the order in which
     * result rows appear.
     */
    public final ArrayList<LengthGroup> groups = new ArrayList<>();

    /**
     * Allows up to ten fraction digits. US symbols keep the decimal separator a '.', whatever the
     * device locale, and the trailing-zero strip below depends on that.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US));

    public void btnBack(View v) {
        finish();
    }

    /**
     * Rebuilds the result list from scratch on each call. It parses the input, converts it to
     * meters, divides by each other unit's factor and appends one row per unit. For example, "2,5"
     * with kilometer selected becomes 2500 m, which shows as 1.553428 in the mile row.
     */
    public final void updateConvertedValues() {
        // Cleared before any early return, so empty or unparseable input leaves an empty list
        // rather than stale rows.
        convertersList.removeAllViews();
        String inputStr = CommonUtils.getTrimmedText(valueInput);
        if (inputStr.isEmpty()) return;

        double valueInMeters;
        try {
            // Replacing the comma lets "2,5" parse as 2.5. Multiplying by the factor, which is
            // meters per unit, gives the common base: 2.5 km gives 2500.0.
            valueInMeters = Double.parseDouble(inputStr.replace(',', '.')) * selectedUnit.factor;
        } catch (NumberFormatException e) {
            return;
        }

        for (LengthGroup group : groups) {
            for (ConverterUnit unit : group.items) {
                // Identity check, so only the selected instance is skipped. Another unit with the
                // same factor, such as the imperial and Russian foot, still gets a row.
                if (unit == selectedUnit) continue;

                // Example: 2500 m / 1609.344 = 1.55342798..., which the grouped branch rounds to
                // 1.553428.
                double convertedValue = valueInMeters / unit.factor;
                String formattedValue;

                // Exact zero, including -0.0, is printed as "0" directly. Without this check,
                // DecimalFormat would render negative zero as "-0".
                if (convertedValue == 0) {
                    formattedValue = "0";
                } else {
                    double absValue = Math.abs(convertedValue);
                    // Both bounds are inclusive: exactly 1,000,000 or exactly 0.0001 use
                    // power-of-ten notation. Infinity is excluded here and falls to the grouped
                    // branch.
                    if ((absValue >= 1_000_000 && !Double.isInfinite(absValue)) || (absValue <= 0.0001 && absValue > 0)) {
                        // Java's %.4E gives a mantissa with four decimals and an exponent with a
                        // sign and at least two digits. For example, 9.46073E15 formats as
                        // "9.4607E+15", which splits into "9.4607" and "+15".
                        String[] parts = String.format(Locale.US, "%.4E", convertedValue).split("E");
                        String mantissa = parts[0];
                        String exponent = parts[1];

                        // Cuts only an all-zero fraction. "1.0000" becomes "1", while "1.2300" is
                        // left unchanged.
                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf("."));
                        }

                        // Only '+' is dropped. A '-' and any leading zero stay, so 1e6 yields
                        // exponent "06" and 5e-5 yields "-05".
                        if (exponent.startsWith("+")) {
                            exponent = exponent.substring(1);
                        }

                        // Each digit is mapped to the superscript at the same position in the two
                        // strings, so both strings must keep the same digit order.
                        StringBuilder superscriptExponent = new StringBuilder();
                        String exponentChars = "⁰¹²³⁴⁵⁶⁷⁸⁹";
                        String originalChars = "0123456789";

                        for (char c : exponent.toCharArray()) {
                            if (c == '-') {
                                superscriptExponent.append("⁻");
                            } else {
                                int index = originalChars.indexOf(c);
                                if (index != -1) {
                                    superscriptExponent.append(exponentChars.charAt(index));
                                } else {
                                    superscriptExponent.append(c);
                                }
                            }
                        }
                        // Gives, for example, "9.4607 × 10¹⁵" for one light year in meters, or "1
                        // × 10⁰⁶" for exactly a million.
                        formattedValue = CommonUtils.concat3(mantissa, " × 10", superscriptExponent.toString());
                    } else if (absValue >= 1.0) {
                        // Groups digits by three with commas and keeps up to six decimals. One
                        // mile in meters shows as "1,609.344". US symbols are set so that ',' and
                        // '.' do not swap with the device locale.
                        DecimalFormat wholeNumberFormat = new DecimalFormat("#,###.######");
                        wholeNumberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                        formattedValue = wholeNumberFormat.format(convertedValue);
                    }
                    else {
                        // Covers magnitudes between 0.0001 and 1, with up to ten decimals. For
                        // example, 1 mm shown in inches is 0.001 / 0.0254 = "0.0393700787".
                        formattedValue = decimalFormat.format(convertedValue);
                        if (formattedValue.contains(".")) {
                            // Strips trailing zeros and then a dangling point. The contains(".")
                            // guard keeps the zeros of a whole number from being removed.
                            formattedValue = formattedValue.replaceAll("0+$", "");
                            if (formattedValue.endsWith(".")) {
                                formattedValue = CommonUtils.trimEnds(1, 0, formattedValue);
                            }
                        }
                    }
                }

                // Inflated with attachToRoot false and then added explicitly, so each unit
                // contributes exactly one row to convertersList.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_converter_value, convertersList, false);
                ((TextView) itemView.findViewById(R.id.tvUnitFullName)).setText(unit.name);
                ((TextView) itemView.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
                ((TextView) itemView.findViewById(R.id.tvConvertedValue)).setText(formattedValue);
                convertersList.addView(itemView);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.convertor_length);

        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        convertersList = findViewById(R.id.convertersListMass);
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // --- Metric ---
        ArrayList<ConverterUnit> metricUnits = new ArrayList<>();
        // The third argument is meters per one unit. Conversion multiplies by the selected unit's
        // factor and divides by the target unit's factor.
        metricUnits.add(new ConverterUnit(getString(R.string.unit_meter), getString(R.string.unit_meter_symbol), 1.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_kilometer), getString(R.string.unit_kilometer_symbol), 1000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_decimeter), getString(R.string.unit_decimeter_symbol), 0.1));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_centimeter), getString(R.string.unit_centimeter_symbol), 0.01));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_millimeter), getString(R.string.unit_millimeter_symbol), 0.001));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_micrometer), getString(R.string.unit_micrometer_symbol), 1e-6));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_nanometer), getString(R.string.unit_nanometer_symbol), 1e-9));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_picometer), getString(R.string.unit_picometer_symbol), 1e-12));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_femtometer), getString(R.string.unit_femtometer_symbol), 1e-15));

        // The large prefixes are appended after the small ones, so the rows are not ordered by
        // size.
        metricUnits.add(new ConverterUnit(getString(R.string.unit_yottameter), getString(R.string.unit_yottameter_symbol), 1e24));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_zettameter), getString(R.string.unit_zettameter_symbol), 1e21));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_exameter), getString(R.string.unit_exameter_symbol), 1e18));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_petameter), getString(R.string.unit_petameter_symbol), 1e15));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_terameter), getString(R.string.unit_terameter_symbol), 1e12));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_gigameter), getString(R.string.unit_gigameter_symbol), 1e9));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_megameter), getString(R.string.unit_megameter_symbol), 1e6));

        metricUnits.add(new ConverterUnit(getString(R.string.unit_hectometer), getString(R.string.unit_hectometer_symbol), 100));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_decameter), getString(R.string.unit_decameter_symbol), 10));
        // The group is added after its list is complete. Groups appear in the order they are
        // added.
        groups.add(new LengthGroup(getString(R.string.group_length_metric), metricUnits));

        // --- Imperial ---
        ArrayList<ConverterUnit> imperialUnits = new ArrayList<>();
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_mile), getString(R.string.unit_mile_symbol), 1609.344));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_yard), getString(R.string.unit_yard_symbol), 0.9144));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_foot), getString(R.string.unit_foot_symbol), 0.3048));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_inch), getString(R.string.unit_inch_symbol), 0.0254));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_fathom), getString(R.string.unit_fathom_symbol), 1.8288));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_rod), getString(R.string.unit_rod_symbol), 5.0292));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_chain), getString(R.string.unit_chain_symbol), 20.1168));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_furlong), getString(R.string.unit_furlong_symbol), 201.168));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_league), getString(R.string.unit_league_symbol), 4828.032));
        groups.add(new LengthGroup(getString(R.string.group_length_imperial), imperialUnits));

        // --- Nautical ---
        ArrayList<ConverterUnit> nauticalUnits = new ArrayList<>();
        nauticalUnits.add(new ConverterUnit(getString(R.string.unit_nautical_mile), getString(R.string.unit_nautical_mile_symbol), 1852.0));
        nauticalUnits.add(new ConverterUnit(getString(R.string.unit_cable), getString(R.string.unit_cable_symbol), 185.3184));
        nauticalUnits.add(new ConverterUnit(getString(R.string.unit_nautical_league), getString(R.string.unit_nautical_league_symbol), 5556.0));
        groups.add(new LengthGroup(getString(R.string.group_length_nautical), nauticalUnits));

        // --- Astronomical ---
        ArrayList<ConverterUnit> astroUnits = new ArrayList<>();
        astroUnits.add(new ConverterUnit(getString(R.string.unit_astronomical_unit), getString(R.string.unit_astronomical_unit_symbol), 149597870700.0));
        astroUnits.add(new ConverterUnit(getString(R.string.unit_light_year), getString(R.string.unit_light_year_symbol), 9.46073E15));
        astroUnits.add(new ConverterUnit(getString(R.string.unit_parsec_length), getString(R.string.unit_parsec_length_symbol), 3.085677581E16));
        groups.add(new LengthGroup(getString(R.string.group_length_astro), astroUnits));

        // --- Russian ---
        ArrayList<ConverterUnit> russianUnits = new ArrayList<>();
        russianUnits.add(new ConverterUnit(getString(R.string.unit_versta), getString(R.string.unit_versta_symbol), 1066.8));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_sazhen), getString(R.string.unit_sazhen_symbol), 2.1336));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_arshin), getString(R.string.unit_arshin_symbol), 0.7112));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_lokot), getString(R.string.unit_lokot_symbol), 0.46));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_piad), getString(R.string.unit_piad_symbol), 0.178));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_vershok), getString(R.string.unit_vershok_symbol), 0.04445));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_foot_russian), getString(R.string.unit_foot_russian_symbol), 0.3048));
        groups.add(new LengthGroup(getString(R.string.group_length_russian), russianUnits));

        // Установка единицы по умолчанию; если символ не найден, берётся первая единица первой группы
        ConverterUnit defaultUnit = null;
        // Stops at the first unit whose symbol equals the literal, breaking out of both loops.
        for (LengthGroup g : groups) {
            for (ConverterUnit u : g.items) {
                if (u.symbol.equals("кг")) {
                    defaultUnit = u;
                    break;
                }
            }
            if (defaultUnit != null) {
                break;
            }
        }
        // With no match, the fallback is the first metric entry, the meter with factor 1.0.
        if (defaultUnit == null) {
            defaultUnit = groups.get(DEFAULT_INDEX).items.get(DEFAULT_INDEX);
        }

        // Must be set before the first render, because updateConvertedValues reads its factor.
        selectedUnit = defaultUnit;
        unitButton.setText(selectedUnit.symbol);

        // The activity and the numbers 9 and 11 are passed to the watcher and the listener as they
        // stand.
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 9));
        unitButton.setOnClickListener(new UnitSheetClickListener(11, this));

        AdViewHelper.setupFeedAd(feedRecyclerView);
        // Initial render using whatever the field holds. Empty text just leaves the list empty.
        updateConvertedValues();
    }
}
