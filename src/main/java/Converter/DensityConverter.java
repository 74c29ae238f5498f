/*
 * Converts one typed density value into every other unit the activity defines and lists the
 * results. onCreate builds three unit groups, picks the starting unit, wires the input field and
 * unit button, and renders once. Each unit carries a factor that scales its value into the unit
 * whose factor is 1.0. updateConvertedValues reads the shared selectedUnit, rebuilds converterList
 * from nothing, and divides the scaled value by each other unit's factor. It formats each result
 * by magnitude: scientific notation with superscript exponents at the extremes, grouped digits
 * from 1 up, or a trimmed decimal below 1.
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

import app.menu.ConverterUnit;
import app.menu.DensityUnitGroup;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class DensityConverter extends BaseActivity {

    /**
     * Filled once in onCreate with the metric, imperial and rare groups in that order.
     * updateConvertedValues walks the groups and then their units in the same order, so this order
     * is also the on-screen row order.
     */
    public final ArrayList<DensityUnitGroup> unitGroups = new ArrayList<>();

    /**
     * Group whose first unit becomes selectedUnit when the symbol search in onCreate finds no
     * match; 0 is the metric group, whose first unit has factor 1.0.
     */
    public static final int initialGroupIndex = 0;
    /**
     * The unit the typed value is read in; updateConvertedValues multiplies by its factor and
     * leaves it out of the list, so it must be set before that method first runs.
     */
    public ConverterUnit selectedUnit;

    public EditText inputField;
    public TextView unitButton;
    public LinearLayout converterList;

    /**
     * Locale.US symbols keep '.' as the decimal separator on any device, which the contains(".")
     * check below depends on; up to ten fraction digits are kept, so 0.00125 prints as "0.00125".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US));


    /**
     * Finishes the activity; a public method taking one View is the form Android needs for a click
     * handler named in layout XML.
     */
    public void btnBack(View view) {
        finish();
    }

    /**
     * Recomputes every row from the current text and selectedUnit. The list is emptied first, so
     * repeated calls never stack rows, and any early return leaves a blank list instead of stale
     * numbers.
     */
    public final void updateConvertedValues() {
        converterList.removeAllViews();
        String trimmedText = CommonUtils.getTrimmedText(inputField);

        if (trimmedText.isEmpty()) {
            return;
        }

        double baseValue;
        try {
            // Swapping ',' for '.' lets "1,5" parse as 1.5; text that parseDouble still rejects,
            // such as a lone "-" while typing, returns with the list left empty.
            baseValue = Double.parseDouble(trimmedText.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // For example, 2 in the unit with factor 1000.0 gives 2000; the unit with factor 0.001
        // then gets 2000 / 0.001 = 2,000,000, which the scientific branch renders as "2 × 10⁰⁶".
        double valueInKilogramsPerCubicMeter = baseValue * selectedUnit.factor;
        for (DensityUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                // Only the selected object itself is skipped, compared by reference; other units
                // with the same factor, such as the metric pair at 1.0, still get rows with
                // identical numbers.
                if (unit == selectedUnit) {
                    continue;
                }

                double outputValue = (valueInKilogramsPerCubicMeter / unit.factor);

                String strOutputValue;
                // The == test is also true for -0.0, so a negative zero prints "0" rather than a
                // signed zero from the formatters.
                if (outputValue == 0) {
                    strOutputValue = "0";
                } else {
                    double absValue = Math.abs(outputValue);
                    // Scientific form covers magnitudes of 1,000,000 and up, and 0.0001
                    // (inclusive) down toward zero. Infinity is kept out because "%.4E" prints it
                    // with no 'E', which would leave the split below without a second part.
                    if ((absValue >= 1e6 && !Double.isInfinite(absValue)) || (absValue <= 1e-4 && absValue > 0)) {
                        // Java writes at least two exponent digits: 2.5e-5 gives "2.5000E-05". Its
                        // mantissa keeps "2.5000" because only an all-zero fraction is cut.
                        String tempExpStr = String.format(Locale.US, "%.4E", outputValue);
                        String[] parts = tempExpStr.split("E");
                        String mantissa = parts[0];
                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf(".")); // Убираем нулевую дробную часть
                        }
                        String exponent = parts[1];
                        // Only the '+' goes; leading zeros stay, so an exponent of 6 shows as
                        // "⁰⁶".
                        if (exponent.startsWith("+")) exponent = exponent.substring(1);
                        final char[] array = exponent.toCharArray();
                        StringBuilder exStrBuilder = new StringBuilder(16);

                        // Digits and the minus sign become their superscript forms and anything
                        // else is copied as is, so "-05" becomes "⁻⁰⁵" and the result reads
                        // "2.5000 × 10⁻⁰⁵".
                        for (char symbol : array) {
                            switch (symbol) {
                                case '-':
                                    exStrBuilder.append("⁻");
                                    break;
                                case '0':
                                    exStrBuilder.append("⁰");
                                    break;
                                case '1':
                                    exStrBuilder.append("¹");
                                    break;
                                case '2':
                                    exStrBuilder.append("²");
                                    break;
                                case '3':
                                    exStrBuilder.append("³");
                                    break;
                                case '4':
                                    exStrBuilder.append("⁴");
                                    break;
                                case '5':
                                    exStrBuilder.append("⁵");
                                    break;
                                case '6':
                                    exStrBuilder.append("⁶");
                                    break;
                                case '7':
                                    exStrBuilder.append("⁷");
                                    break;
                                case '8':
                                    exStrBuilder.append("⁸");
                                    break;
                                case '9':
                                    exStrBuilder.append("⁹");
                                    break;
                                default:
                                    exStrBuilder.append(symbol);
                                    break;
                            }
                        }

                        strOutputValue = CommonUtils.concat3(mantissa, " × 10", exStrBuilder.toString());

                    } else {
                        if (absValue >= 1.0) {
                            // From 1 up to below 1,000,000, commas group the digits and at most
                            // six decimals remain, so 12345.6789 prints as "12,345.6789"; US
                            // symbols keep ',' and '.' fixed.
                            DecimalFormat highPrecisionFormatter = new DecimalFormat("#,###.######");
                            highPrecisionFormatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            strOutputValue = highPrecisionFormatter.format(outputValue);
                        } else {
                            strOutputValue = decimalFormat.format(outputValue);
                            // Trailing zeros are stripped only when a point is present, since on a
                            // whole number such as "10" the same regex would cut real digits.
                            if (strOutputValue.contains(".")) {
                                strOutputValue = strOutputValue.replaceAll("0+$", "");
                                if (strOutputValue.endsWith(".")) {
                                    strOutputValue = CommonUtils.trimEnds(1, 0, strOutputValue);
                                }
                            }
                        }
                    }
                }

                // Inflating against converterList with attachToRoot false gives the row the list's
                // layout parameters, and addView then attaches it once.
                View item = LayoutInflater.from(this)
                        .inflate(R.layout.item_converter_value, converterList, false);

                ((TextView) item.findViewById(R.id.tvUnitFullName)).setText(unit.name);
                ((TextView) item.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
                ((TextView) item.findViewById(R.id.tvConvertedValue)).setText(strOutputValue);

                converterList.addView(item);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.convertor_density);

        inputField = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        converterList = findViewById(R.id.convertersListMass);
        final RecyclerView rvFeed = findViewById(R.id.feedRecyclerView);

        // A factor is how many factor-1.0 units one of this unit equals. At 1000.0, 1 g/cm³ counts
        // as 1000 of the base, so input is multiplied by the selected factor and each row divides
        // by its own.
        ArrayList<ConverterUnit> metricUnits = new ArrayList<>();
        metricUnits.add(new ConverterUnit(getString(R.string.unit_kg_per_m3), getString(R.string.unit_kg_per_m3_symbol), 1.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_g_per_cm3), getString(R.string.unit_g_per_cm3_symbol), 1000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_g_per_l), getString(R.string.unit_g_per_l_symbol), 1.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_mg_per_l), getString(R.string.unit_mg_per_l_symbol), 0.001));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_t_per_m3), getString(R.string.unit_t_per_m3_symbol), 1000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_kg_per_l), getString(R.string.unit_kg_per_l_symbol), 1000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_g_per_ml), getString(R.string.unit_g_per_ml_symbol), 1000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_μg_per_l), getString(R.string.unit_μg_per_l_symbol), 0.000001));
        unitGroups.add(new DensityUnitGroup(getString(R.string.group_density_metric), metricUnits));

        ArrayList<ConverterUnit> imperialUnits = new ArrayList<>();
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_lb_per_ft3), getString(R.string.unit_lb_per_ft3_symbol), 16.01846337396));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_lb_per_in3), getString(R.string.unit_lb_per_in3_symbol), 27679.904710203));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_lb_per_gal_us), getString(R.string.unit_lb_per_gal_us_symbol), 119.8264273169));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_lb_per_gal_uk), getString(R.string.unit_lb_per_gal_uk_symbol), 99.7763726631));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_oz_per_in3), getString(R.string.unit_oz_per_in3_symbol), 1729.9940443877));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_g_per_in3), getString(R.string.unit_g_per_in3_symbol), 61.023744094732));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_slug_per_ft3), getString(R.string.unit_slug_per_ft3_symbol), 515.3788183932));
        unitGroups.add(new DensityUnitGroup(getString(R.string.group_density_imperial), imperialUnits));

        ArrayList<ConverterUnit> rareUnits = new ArrayList<>();
        rareUnits.add(new ConverterUnit(getString(R.string.unit_kg_per_cm3), getString(R.string.unit_kg_per_cm3_symbol), 1000000.0));
        rareUnits.add(new ConverterUnit(getString(R.string.unit_t_per_l), getString(R.string.unit_t_per_l_symbol), 1000000.0));
        // A factor this large makes ordinary rows tiny: 1 in the factor-1.0 unit becomes 1 /
        // 5.155e96, shown as "1.9399 × 10⁻⁹⁷".
        rareUnits.add(new ConverterUnit(getString(R.string.unit_planck_density), getString(R.string.unit_planck_density_symbol), 5.155e96));
        rareUnits.add(new ConverterUnit(getString(R.string.unit_g_per_μm3), getString(R.string.unit_g_per_μm3_symbol), 1e15));
        unitGroups.add(new DensityUnitGroup(getString(R.string.group_density_rare), rareUnits));

        // Ищем единицу с обозначением «кг», иначе берём первую единицу первой группы
        ConverterUnit foundUnit = null;
        // Looks in group order for the first unit whose symbol equals "кг" exactly. The inner
        // break exits only the unit loop, so the check after it is what stops the group loop.
        for (DensityUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                if (unit.symbol.equals("кг")) {
                    foundUnit = unit;
                    break;
                }
            }

            if (foundUnit != null) {
                break;
            }
        }
        // With no match, the first unit of group initialGroupIndex is used; get(0) relies on the
        // metric group filled just above.
        if (foundUnit == null) {
            foundUnit = unitGroups.get(initialGroupIndex).items.get(0);
        }

        // Set before the listeners and the first updateConvertedValues call, which reads its
        // factor.
        selectedUnit = foundUnit;
        unitButton.setText(foundUnit.symbol);

        // Attached only after the views and selectedUnit exist, since both listeners receive this
        // activity.
        inputField.addTextChangedListener(new ConverterTextWatcher(this, 5));
        unitButton.setOnClickListener(new UnitSheetClickListener(7, this));
       AdViewHelper.setupFeedAd(rvFeed);

        // Draws the initial list from whatever the field holds; an empty field leaves the list
        // blank.
        updateConvertedValues();
    }
}
