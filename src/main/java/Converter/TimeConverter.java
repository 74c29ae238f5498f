/*
 * Builds a time conversion screen in which every unit is a plain multiple of a second. onCreate
 * fills the unit groups, picks a starting unit, wires the input field and unit button, and draws
 * the first results. updateConvertedValues multiplies the typed value by the selected unit's
 * factor to get seconds, divides by each other unit's factor and adds one row per unit. Very large
 * or very small magnitudes are written as a mantissa times a power of ten with superscript digits,
 * other values as plain decimals. updateConvertedValues reads the views and selectedUnit that
 * onCreate sets, so it can only run after onCreate.
 */
package Converter;

import base.BaseActivity;
import app.converter.ui.UnitSheetClickListener;
import app.menu.TimeUnitGroup;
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

public class TimeConverter extends BaseActivity {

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
    public final ArrayList<TimeUnitGroup> groups = new ArrayList<>();
    /**
     * Uses US symbols so the decimal separator is always a dot, which the dot checks in
     * updateConvertedValues rely on; it prints at least one integer digit and up to ten fraction
     * digits.
     */
    public final DecimalFormat df;
    /**
     * The unit the typed value is in; updateConvertedValues uses it without a null check.
     */
    public ConverterUnit selectedUnit;

    public TimeConverter() {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        df = new DecimalFormat("0.##########", symbols);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.converter_time);

        etValue = findViewById(R.id.etValue);
        btnConverterUnit = findViewById(R.id.btnConverterUnit);
        resultsContainer = findViewById(R.id.convertersListMass);
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // Factors are in seconds
        ArrayList<ConverterUnit> basicUnits = new ArrayList<>();
        basicUnits.add(new ConverterUnit(getString(R.string.unit_second), getString(R.string.unit_second_symbol), 1.0));
        basicUnits.add(new ConverterUnit(getString(R.string.unit_minute), getString(R.string.unit_minute_symbol), 60.0));
        basicUnits.add(new ConverterUnit(getString(R.string.unit_hour), getString(R.string.unit_hour_symbol), 3600.0));
        basicUnits.add(new ConverterUnit(getString(R.string.unit_day), getString(R.string.unit_day_symbol), 86400.0));
        basicUnits.add(new ConverterUnit(getString(R.string.unit_week), getString(R.string.unit_week_symbol), 604800.0));
        // The year below is 365.2425 days × 86400 s = 31556952 s; this month is a twelfth of it
        // and the century a hundred of it.
        basicUnits.add(new ConverterUnit(getString(R.string.unit_month), getString(R.string.unit_month_symbol), 2629746.0));
        basicUnits.add(new ConverterUnit(getString(R.string.unit_year), getString(R.string.unit_year_symbol), 31556952.0));
        basicUnits.add(new ConverterUnit(getString(R.string.unit_century), getString(R.string.unit_century_symbol), 3155695200.0));
        groups.add(new TimeUnitGroup(getString(R.string.group_time_basic), basicUnits));

        ArrayList<ConverterUnit> smallUnits = new ArrayList<>();
        smallUnits.add(new ConverterUnit(getString(R.string.unit_millisecond), getString(R.string.unit_millisecond_time_symbol), 1e-3));
        smallUnits.add(new ConverterUnit(getString(R.string.unit_microsecond_time), getString(R.string.unit_microsecond_time_symbol), 1e-6));
        smallUnits.add(new ConverterUnit(getString(R.string.unit_nanosecond_time), getString(R.string.unit_nanosecond_time_symbol), 1e-9));
        smallUnits.add(new ConverterUnit(getString(R.string.unit_picosecond_time), getString(R.string.unit_picosecond_time_symbol), 1e-12));
        smallUnits.add(new ConverterUnit(getString(R.string.unit_femtosecond), getString(R.string.unit_femtosecond_symbol), 1e-15));
        smallUnits.add(new ConverterUnit(getString(R.string.unit_attosecond), getString(R.string.unit_attosecond_symbol), 1e-18));
        smallUnits.add(new ConverterUnit(getString(R.string.unit_zeptosecond), getString(R.string.unit_zeptosecond_symbol), 1e-21));
        smallUnits.add(new ConverterUnit(getString(R.string.unit_yoctosecond), getString(R.string.unit_yoctosecond_symbol),1e-24));
        groups.add(new TimeUnitGroup(getString(R.string.group_time_small), smallUnits));

        ArrayList<ConverterUnit> astroUnits = new ArrayList<>();
        astroUnits.add(new ConverterUnit(getString(R.string.unit_julian_year), getString(R.string.unit_julian_year_symbol), 31557600.0));
        astroUnits.add(new ConverterUnit(getString(R.string.unit_sidereal_year), getString(R.string.unit_sidereal_year_symbol), 31558149.8));
        astroUnits.add(new ConverterUnit(getString(R.string.unit_tropical_year), getString(R.string.unit_tropical_year_symbol), 31556925.4));
        // Millennium, million and billion years are multiples of the same 31556952-second year.
        astroUnits.add(new ConverterUnit(getString(R.string.unit_millennium), getString(R.string.unit_millennium_symbol), 31556952000.0));
        astroUnits.add(new ConverterUnit(getString(R.string.unit_million_years), getString(R.string.unit_million_years_symbol), 3.1556952e13));
        astroUnits.add(new ConverterUnit(getString(R.string.unit_billion_years), getString(R.string.unit_billion_years_symbol), 3.1556952e16));
        groups.add(new TimeUnitGroup(getString(R.string.group_time_astro), astroUnits));

        ArrayList<ConverterUnit> historicalUnits = new ArrayList<>();
        historicalUnits.add(new ConverterUnit(getString(R.string.unit_moment), getString(R.string.unit_moment_symbol), 90.0));
        historicalUnits.add(new ConverterUnit(getString(R.string.unit_kayla), getString(R.string.unit_kayla_symbol), 24.0));
        // Shares the hour's factor, and the next entry shares the day's; because the selected unit
        // is skipped by reference, such a twin still gets its own row.
        historicalUnits.add(new ConverterUnit(getString(R.string.unit_ghanta), getString(R.string.unit_ghanta_symbol), 3600.0));
        historicalUnits.add(new ConverterUnit(getString(R.string.unit_doba), getString(R.string.unit_doba_symbol), 86400.0));

        // Fourteen days of 86400 s.
        historicalUnits.add(new ConverterUnit(getString(R.string.unit_fortnight), getString(R.string.unit_fortnight_symbol), 1209600.0));
        groups.add(new TimeUnitGroup(getString(R.string.group_time_historical), historicalUnits));

        ArrayList<ConverterUnit> techUnits = new ArrayList<>();
        techUnits.add(new ConverterUnit(getString(R.string.unit_shake), getString(R.string.unit_shake_symbol), 1e-8));
        // One sigma is a microsecond.
        techUnits.add(new ConverterUnit(getString(R.string.unit_sigma_time), getString(R.string.unit_sigma_time_symbol), 1e-6));
        techUnits.add(new ConverterUnit(getString(R.string.unit_planck_time), getString(R.string.unit_planck_time_symbol), 5.391247e-44));
        groups.add(new TimeUnitGroup(getString(R.string.group_time_tech), techUnits));

        selectedUnit = null;
        // Picks the first unit whose symbol equals this literal; the labelled break leaves both
        // loops at once, and if no symbol matches, the first unit of the first group, the second,
        // is used.
        outer:
        for (TimeUnitGroup group : groups) {
            for (ConverterUnit u : group.items) {
                if (u.symbol.equals("кг")) {
                    selectedUnit = u;
                    break outer;
                }
            }
        }
        if (selectedUnit == null) selectedUnit = groups.get(0).items.get(0);

        btnConverterUnit.setText(selectedUnit.symbol);

        etValue.addTextChangedListener(new ConverterTextWatcher(this, 18));

        btnConverterUnit.setOnClickListener(new UnitSheetClickListener(20, this));

        AdViewHelper.setupFeedAd(feedRecyclerView);

        // Draws rows for the field's initial text; with an empty field this only clears the
        // container.
        updateConvertedValues();
    }

    /**
     * Rebuilds the result list from nothing on every call: clears all rows, parses the field,
     * converts to seconds, then adds one row for each unit except the selected one.
     */
    public final void updateConvertedValues() {
        // Clearing first means empty or unparseable input leaves an empty list instead of stale
        // results.
        resultsContainer.removeAllViews();
        String valueStr = CommonUtils.getTrimmedText(etValue);

        if (valueStr.isEmpty()) return;
        double value;
        try {
            // Every comma becomes a dot, so "1,5" reads as 1.5, while "1,000,5" becomes "1.000.5",
            // fails to parse and returns.
            value = Double.parseDouble(valueStr.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // For example, 90 minutes gives 90 × 60 = 5400 s. A huge input such as 1e300 billion years
        // overflows to infinity here.
        double baseValue = value * selectedUnit.factor;

        for (TimeUnitGroup group : groups) {
            for (ConverterUnit unit : group.items) {
                // Reference comparison: only the selected object itself is left out.
                if (unit == selectedUnit) continue;
                // From 5400 s: 5400 ÷ 3600 = 1.5 hours, 5400 ÷ 1e-3 = 5,400,000 ms, 5400 ÷ 86400 =
                // 0.0625 days.
                double converted = baseValue / unit.factor;

                String resultText;
                // Zero comes from a zero input or from a result too small for a double; it prints
                // as "0" without any formatter.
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
                        // 5,400,000 ms formats as "5.4000E+06", and 1 s in Planck times as
                        // "1.8549E+43".
                        String sci = String.format(Locale.US, "%.4E", converted);
                        String[] parts = sci.split("E");
                        String mantissa = parts[0];
                        String exponent = parts[1];

                        // Only an all-zero fraction is dropped: "1.0000" becomes "1", while
                        // "5.4000" keeps its trailing zeros.
                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf("."));
                        }

                        // Only a plus sign is removed; a minus sign and leading exponent zeros
                        // stay.
                        if (exponent.startsWith("+")) exponent = exponent.substring(1);

                        StringBuilder superExpo = new StringBuilder();
                        // Swaps each exponent character for its superscript form, so "06" becomes
                        // "⁰⁶" and "-05" becomes "⁻⁰⁵".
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

                        // Produces text such as "5.4000 × 10⁰⁶".
                        resultText = CommonUtils.concat3(mantissa, " × 10", superExpo.toString());

                    } else {
                        // From 1 up to a million: comma grouping and at most six fraction digits,
                        // so 5400 s shows as "5,400" and 1.5 hours as "1.5".
                        if (absVal >= 1) {
                            DecimalFormat displayDf = new DecimalFormat("#,###.######");
                            // US symbols give a dot separator and comma grouping whatever the
                            // device locale.
                            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
                            displayDf.setDecimalFormatSymbols(dfs);
                            resultText = displayDf.format(converted);
                        } else {
                            // Between 0.0001 and 1 the shared ten-digit format applies, e.g.
                            // 0.0625 days gives "0.0625"; the steps below strip trailing zeros,
                            // then a dangling dot, when the text holds a dot.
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
