/*
 * Shows an entered frequency in every other unit of a fixed catalogue, one row per unit. onCreate
 * fills unitGroups with five groups and also keeps the period units in the separate periodic list,
 * chooses selectedUnit, wires the input and unit button, then calls updateConversions once.
 * updateConversions parses the text into hertz, using a reciprocal when the selected unit is in
 * periodic and a product otherwise, then for each other unit divides, or takes a reciprocal for
 * period units, formats the value and adds a row to convertersList. All of this state is set up in
 * onCreate, so it must run before updateConversions is called.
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

import app.menu.FrequencyUnitGroup;
import app.menu.ConverterUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

/**
 * Screen that converts one entered frequency value into every other listed unit. Each unit's
 * factor is how many hertz one of that unit equals (a period unit's, how many seconds one cycle
 * lasts), and all rows are computed through hertz.
 */
public class FrequencyConverter extends BaseActivity {

    /**
     * Index of the group whose first unit becomes selectedUnit when the symbol search in onCreate
     * finds no match.
     */
    public static final int DEFAULT_INDEX = 0;

    public EditText valueInput;
    public TextView unitButton;
    public LinearLayout convertersList;
    /**
     * Unit the typed value is read in; null until onCreate assigns it, and updateConversions
     * dereferences it without a check.
     */
    public ConverterUnit selectedUnit;

    /**
     * Filled once in onCreate; the order of groups and of units inside them is the order the
     * result rows appear.
     */
    public final ArrayList<FrequencyUnitGroup> unitGroups = new ArrayList<FrequencyUnitGroup>();
    /** Period units: their factor is seconds per cycle, so they convert through the reciprocal. */
    private final ArrayList<ConverterUnit> periodic = new ArrayList<>();
    /**
     * Keeps at most ten fraction digits with a '.' separator, which the fractional branch of
     * updateConversions relies on when it strips after the point.
     */
    public final DecimalFormat decimalFormat;

    {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        decimalFormat = new DecimalFormat("0.##########", symbols);
    }

    public void btnBack(View src) {
        finish();
    }

    /**
     * Rebuilds the whole result list from the current text and selectedUnit, writing one row for
     * each unit other than the selected one.
     */
    public final void updateConversions() {
        // Clearing first means empty or unparsable input leaves an empty list instead of rows from
        // the previous value.
        convertersList.removeAllViews();
        String inputStr = CommonUtils.getTrimmedText(valueInput);
        if (inputStr.isEmpty()) return;
        double inputValue;

        try {
            // Accepts a comma as the decimal separator, so "2,5" parses as 2.5.
            inputStr = inputStr.replace(',', '.');
            inputValue = Double.parseDouble(inputStr);
        } catch (NumberFormatException e) {
            return;
        }

        // Example: 3 kHz gives 3 × 1000 = 3000 Hz. Divided by the 1/60 factor of revolutions per
        // minute, that shows as 180,000. A period of 1 ms gives 1 / 0.001 = 1000 Hz.
        double valueInHertz = periodic.contains(selectedUnit) ? 1 / (inputValue * selectedUnit.factor) : inputValue * selectedUnit.factor;

        for (FrequencyUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                // Reference comparison, so only the selected object is skipped even where several
                // units share a factor, such as hertz, bits per second and baud.
                if (unit == selectedUnit) continue;

                // A period unit takes the reciprocal of hertz times its factor: 50 Hz shown in
                // milliseconds is 1 / (50 × 0.001) = 20. Entering 0 in a period unit makes
                // valueInHertz infinite, which the formatting shows through the grouped branch,
                // and a period row then gets 0.
                double convertedValue = periodic.contains(unit) ? 1 / (valueInHertz * unit.factor) : valueInHertz / unit.factor;
                String formattedValue;

                // An exact zero is shown as "0" without entering any of the formatting branches.
                if (convertedValue == 0) {
                    formattedValue = "0";
                } else {
                    double absValue = Math.abs(convertedValue);
                    // Magnitudes from one million upward and positive ones up to 0.0001 use
                    // scientific notation; infinite values skip this and fall to the grouped
                    // branch, and values between 0.0001 and 1 use the plain fractional format.
                    if ((absValue >= 1_000_000 && !Double.isInfinite(absValue)) || (absValue > 0 && absValue <= 0.0001)) {
                        // Four fraction digits in the mantissa, with US symbols; 2,450,000,000
                        // becomes "2.4500E+09".
                        String scientific = String.format(Locale.US, "%.4E", convertedValue);
                        String[] parts = scientific.split("E");
                        String mantissa = parts[0];
                        String exponentStr = parts[1];
                        // Only an all-zero fraction is dropped: "1.0000" becomes "1", while
                        // "2.4500" stays as it is.
                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf("."));
                        }
                        // A positive exponent loses its plus sign, but its leading zero stays, so
                        // "+09" becomes "09".
                        if (exponentStr.startsWith("+")) {
                            exponentStr = exponentStr.substring(1);
                        }
                        // Each exponent character is mapped to its Unicode superscript form, with
                        // the minus sign mapped to the superscript minus.
                        StringBuilder superscript = new StringBuilder();
                        for (char c : exponentStr.toCharArray()) {
                            switch (c) {
                                case '0': superscript.append("\u2070"); break;
                                case '1': superscript.append("\u00B9"); break;
                                case '2': superscript.append("\u00B2"); break;
                                case '3': superscript.append("\u00B3"); break;
                                case '4': superscript.append("\u2074"); break;
                                case '5': superscript.append("\u2075"); break;
                                case '6': superscript.append("\u2076"); break;
                                case '7': superscript.append("\u2077"); break;
                                case '8': superscript.append("\u2078"); break;
                                case '9': superscript.append("\u2079"); break;
                                case '-': superscript.append("\u207B"); break;
                                default: superscript.append(c); break;
                            }
                        }
                        // Joins mantissa, a multiplication sign with "10", and the superscript
                        // exponent into a single display string.
                        formattedValue = CommonUtils.concat3(mantissa, " \u00d7 10", superscript.toString());

                    } else if (absValue >= 1.0) {
                        // Groups thousands with commas and keeps up to six fraction digits, so
                        // 180,000 prints as "180,000" and 16.6666666 as "16.666667".
                        DecimalFormat threeDecimalFormat = new DecimalFormat("#,###.######");
                        threeDecimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                        formattedValue = threeDecimalFormat.format(convertedValue);
                    } else {
                        // Values between 0.0001 and 1 in magnitude, such as a 0.5 Hz reading, are
                        // written out in plain digits.
                        formattedValue = decimalFormat.format(convertedValue);
                        // Trailing zeros after the point are removed and, if the point is left
                        // last, the string goes through CommonUtils.trimEnds.
                        if (formattedValue.contains(".")) {
                            formattedValue = formattedValue.replaceAll("0+$", "");
                            if (formattedValue.endsWith(".")) {
                                formattedValue = CommonUtils.trimEnds(1, 0, formattedValue);
                            }
                        }
                    }
                }

                // Inflated against convertersList for its layout parameters but not attached,
                // because the row is added only after its three texts are set.
                View row = LayoutInflater.from(this).inflate(R.layout.item_converter_value, convertersList, false);
                ((TextView) row.findViewById(R.id.tvUnitFullName)).setText(unit.name);
                ((TextView) row.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
                ((TextView) row.findViewById(R.id.tvConvertedValue)).setText(formattedValue);
                convertersList.addView(row);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertor_frequency);

        valueInput = (EditText) findViewById(R.id.etValue);
        unitButton = (TextView) findViewById(R.id.btnConverterUnit);
        // The result container is looked up by an id shared with other converter layouts, so
        // convertor_frequency must declare that id.
        convertersList = (LinearLayout) findViewById(R.id.convertersListMass);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.feedRecyclerView);

        // 1. Основные единицы
        ArrayList<ConverterUnit> basic = new ArrayList<>();
        // Factors outside the period group are hertz per unit, so the kilohertz is 1,000 and one
        // revolution per minute is 1/60.
        basic.add(new ConverterUnit(getString(R.string.unit_hertz), getString(R.string.unit_hertz_symbol), 1D));
        basic.add(new ConverterUnit(getString(R.string.unit_kilohertz), getString(R.string.unit_kilohertz_symbol), 1_000D));
        basic.add(new ConverterUnit(getString(R.string.unit_megahertz), getString(R.string.unit_megahertz_symbol), 1_000_000D));
        basic.add(new ConverterUnit(getString(R.string.unit_gigahertz), getString(R.string.unit_gigahertz_symbol), 1_000_000_000D));
        basic.add(new ConverterUnit(getString(R.string.unit_terahertz), getString(R.string.unit_terahertz_symbol), 1_000_000_000_000D));
        basic.add(new ConverterUnit(getString(R.string.unit_millihertz), getString(R.string.unit_millihertz_symbol), 1E-3D));
        basic.add(new ConverterUnit(getString(R.string.unit_microhertz), getString(R.string.unit_microhertz_symbol), 1E-6D));
        basic.add(new ConverterUnit(getString(R.string.unit_nanohertz), getString(R.string.unit_nanohertz_symbol), 1E-9D));
        unitGroups.add(new FrequencyUnitGroup(getString(R.string.group_frequency_basic), basic));

        // 2. Вращательные
        ArrayList<ConverterUnit> rotational = new ArrayList<>();
        rotational.add(new ConverterUnit(getString(R.string.unit_rev_per_s), getString(R.string.unit_rev_per_s_symbol), 1.0));
        rotational.add(new ConverterUnit(getString(R.string.unit_rev_per_min), getString(R.string.unit_rev_per_min_symbol), 1.0 / 60.0));
        rotational.add(new ConverterUnit(getString(R.string.unit_rev_per_h), getString(R.string.unit_rev_per_h_symbol), 1.0 / 3600.0));
        rotational.add(new ConverterUnit(getString(R.string.unit_rev_per_day), getString(R.string.unit_rev_per_day_symbol), 1.0 / 86400.0));
        // One radian per second is 1 / (2π) ≈ 0.159 Hz, so 1 Hz is shown as about 6.283185 rad/s.
        rotational.add(new ConverterUnit(getString(R.string.unit_rad_per_s), getString(R.string.unit_rad_per_s_symbol), 1.0 / (2.0 * Math.PI)));
        unitGroups.add(new FrequencyUnitGroup(getString(R.string.group_frequency_rotation), rotational));

        // 3. Периодические
        periodic.add(new ConverterUnit(getString(R.string.unit_period_s), getString(R.string.unit_period_s_symbol), 1D));
        // Period factors are seconds per cycle, so a millisecond period is 0.001 and a minute
        // period is 60.
        periodic.add(new ConverterUnit(getString(R.string.unit_millisecond), getString(R.string.unit_millisecond_symbol), 1E-3));
        periodic.add(new ConverterUnit(getString(R.string.unit_microsecond), getString(R.string.unit_microsecond_symbol), 1E-6));
        periodic.add(new ConverterUnit(getString(R.string.unit_nanosecond), getString(R.string.unit_nanosecond_symbol), 1E-9));
        periodic.add(new ConverterUnit(getString(R.string.unit_picosecond), getString(R.string.unit_picosecond_symbol), 1E-12));
        periodic.add(new ConverterUnit(getString(R.string.unit_minute_period), getString(R.string.unit_minute_period_symbol), 60.0));
        periodic.add(new ConverterUnit(getString(R.string.unit_hour_period), getString(R.string.unit_hour_period_symbol), 3600.0));
        // The same periodic list is both a display group and the membership set updateConversions
        // checks, so a period unit added here gets reciprocal handling.
        unitGroups.add(new FrequencyUnitGroup(getString(R.string.group_frequency_period), periodic));

        // 4. Радио и связь
        ArrayList<ConverterUnit> radio = new ArrayList<>();
        radio.add(new ConverterUnit(getString(R.string.unit_kbps_freq), getString(R.string.unit_kbps_freq_symbol), 1000.0));
        radio.add(new ConverterUnit(getString(R.string.unit_mbps_freq), getString(R.string.unit_mbps_freq_symbol), 1000000.0));
        radio.add(new ConverterUnit(getString(R.string.unit_ksps), getString(R.string.unit_ksps_symbol), 1000.0));
        radio.add(new ConverterUnit(getString(R.string.unit_wavenumber), getString(R.string.unit_wavenumber_symbol), 299792458.0 * 100));
        radio.add(new ConverterUnit(getString(R.string.unit_terahertz_optics), getString(R.string.unit_terahertz_optics_symbol), 1_000_000_000_000D));
        unitGroups.add(new FrequencyUnitGroup(getString(R.string.group_frequency_radio), radio));

        // 5. Редкие и специальные
        ArrayList<ConverterUnit> rare = new ArrayList<>();
        rare.add(new ConverterUnit(getString(R.string.unit_planck_frequency), getString(R.string.unit_planck_frequency_symbol), 1.85487E43));
        rare.add(new ConverterUnit(getString(R.string.unit_heart_rate), getString(R.string.unit_heart_rate_symbol), 1.0 / 60.0));
        rare.add(new ConverterUnit(getString(R.string.unit_bps_freq), getString(R.string.unit_bps_freq_symbol), 1.0));
        rare.add(new ConverterUnit(getString(R.string.unit_baud), getString(R.string.unit_baud_symbol), 1.0));
        rare.add(new ConverterUnit(getString(R.string.unit_yottahertz), getString(R.string.unit_yottahertz_symbol), 1e24));
        rare.add(new ConverterUnit(getString(R.string.unit_zettahertz), getString(R.string.unit_zettahertz_symbol), 1e21));
        unitGroups.add(new FrequencyUnitGroup(getString(R.string.group_frequency_rare), rare));

        // Единица по умолчанию: ищется по обозначению, иначе первая единица первой группы
        ConverterUnit defaultUnit = null;
        // Searches every group for a unit whose symbol equals the literal and stops at the first
        // match.
        outer:
        for (FrequencyUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                if (unit.symbol.equals("\u043a\u0433")) {
                    defaultUnit = unit;
                    break outer;
                }
            }
        }
        // Falls back to the first unit of the group at DEFAULT_INDEX; with the catalogue above
        // that is the hertz.
        if (defaultUnit == null) {
            defaultUnit = unitGroups.get(DEFAULT_INDEX).items.get(0);
        }
        selectedUnit = defaultUnit;
        // The unit button shows the symbol of the chosen unit.
        unitButton.setText(defaultUnit.symbol);

        // Registered only after selectedUnit is set, since updateConversions needs that unit.
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 8));
        unitButton.setOnClickListener(new UnitSheetClickListener(10, this));

        AdViewHelper.setupFeedAd(recyclerView);
        // Fills the list for whatever text the field holds when the screen is created; with an
        // empty field the list stays empty.
        updateConversions();
    }
}
