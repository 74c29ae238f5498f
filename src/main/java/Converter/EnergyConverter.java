/*
 * Shows an entered energy value in every other unit of a fixed catalogue, one row per unit.
 * onCreate fills unitGroups with five groups of ConverterUnit objects, each factor giving joules
 * per unit, then picks selectedUnit, wires the input field and unit button, and calls
 * updateConversions once. updateConversions parses the text, converts it to joules through
 * selectedUnit, divides by each other unit's factor, formats the result and adds a row to
 * convertersList. selectedUnit, unitGroups and the views are shared state that onCreate sets up,
 * so it must run before updateConversions is called.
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

import app.menu.EnergyUnitGroup;
import app.menu.ConverterUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class EnergyConverter extends BaseActivity {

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
    public final ArrayList<EnergyUnitGroup> unitGroups = new ArrayList<EnergyUnitGroup>();
    public final DecimalFormat decimalFormat;

    {
        // US symbols fix the decimal separator to '.', which the fractional branch of
        // updateConversions relies on when it checks for and strips after a point.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // Keeps at most ten fraction digits and drops trailing zeros, so 0.25 formats as "0.25"
        // and 0.1234567890123 as "0.123456789".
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

        // Factors are joules per unit; 2 kWh gives 2 × 3,600,000 = 7,200,000 J.
        double valueInJoules = inputValue * selectedUnit.factor;

        for (EnergyUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                // Reference comparison, so only the selected object is skipped even where another
                // unit has the same factor.
                if (unit == selectedUnit) continue;

                // Continuing the example, 7,200,000 J divided by the kilojoule factor 1,000 gives
                // 7,200.
                double convertedValue = valueInJoules / unit.factor;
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
                        // Four fraction digits in the mantissa, with US symbols; 7,200,000 becomes
                        // "7.2000E+06" and 0.00005 becomes "5.0000E-05".
                        String scientific = String.format(Locale.US, "%.4E", convertedValue);
                        String[] parts = scientific.split("E");
                        String mantissa = parts[0];
                        String exponentStr = parts[1];
                        // Only an all-zero fraction is dropped: "1.0000" becomes "1", while
                        // "7.2000" stays as it is.
                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf("."));
                        }
                        // A positive exponent loses its plus sign, but its leading zero stays, so
                        // "+06" becomes "06".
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
                        // exponent, so 7,200,000 is shown as 7.2 × 10 with a superscript "06".
                        formattedValue = CommonUtils.concat3(mantissa, " \u00d7 10", superscript.toString());

                    } else if (absValue >= 1.0) {
                        // Groups thousands with commas and keeps up to six fraction digits, so
                        // 7,200 prints as "7,200" and 1234.5678 as "1,234.5678".
                        DecimalFormat threeDecimalFormat = new DecimalFormat("#,###.######");
                        // Sets US symbols so grouping and decimal separators stay ',' and '.'
                        // whatever the device locale.
                        threeDecimalFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                        formattedValue = threeDecimalFormat.format(convertedValue);
                    } else {
                        // Values between 0.0001 and 1 in magnitude, such as 0.004184, are written
                        // out in plain digits.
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
        setContentView(R.layout.convertor_energy);

        valueInput = (EditText) findViewById(R.id.etValue);
        unitButton = (TextView) findViewById(R.id.btnConverterUnit);
        // The result container is looked up by an id shared with other converter layouts, so
        // convertor_energy must declare that id.
        convertersList = (LinearLayout) findViewById(R.id.convertersListMass);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.feedRecyclerView);

        // 1. Метрические единицы
        ArrayList<ConverterUnit> metric = new ArrayList<>();
        // Every factor in onCreate is the number of joules in one unit, so the joule itself is 1
        // and the watt-hour is 3,600.
        metric.add(new ConverterUnit(getString(R.string.unit_joule), getString(R.string.unit_joule_symbol), 1D));
        metric.add(new ConverterUnit(getString(R.string.unit_kilojoule), getString(R.string.unit_kilojoule_symbol), 1_000D));
        metric.add(new ConverterUnit(getString(R.string.unit_megajoule), getString(R.string.unit_megajoule_symbol), 1_000_000D));
        metric.add(new ConverterUnit(getString(R.string.unit_gigajoule), getString(R.string.unit_gigajoule_symbol), 1_000_000_000D));
        metric.add(new ConverterUnit(getString(R.string.unit_terajoule), getString(R.string.unit_terajoule_symbol), 1_000_000_000_000D));
        metric.add(new ConverterUnit(getString(R.string.unit_millijoule), getString(R.string.unit_millijoule_symbol), 1E-3D));
        metric.add(new ConverterUnit(getString(R.string.unit_microjoule), getString(R.string.unit_microjoule_symbol), 1E-6D));
        metric.add(new ConverterUnit(getString(R.string.unit_erg), getString(R.string.unit_erg_symbol), 1E-7D));
        metric.add(new ConverterUnit(getString(R.string.unit_kilowatt_hour), getString(R.string.unit_kilowatt_hour_symbol), 3_600_000D));
        metric.add(new ConverterUnit(getString(R.string.unit_watt_hour), getString(R.string.unit_watt_hour_symbol), 3_600D));
        metric.add(new ConverterUnit(getString(R.string.unit_megawatt_hour), getString(R.string.unit_megawatt_hour_symbol), 3_600_000_000D));
        unitGroups.add(new EnergyUnitGroup(getString(R.string.group_energy_metric), metric));

        // 2. Тепловые единицы
        ArrayList<ConverterUnit> thermal = new ArrayList<>();
        thermal.add(new ConverterUnit(getString(R.string.unit_calorie), getString(R.string.unit_calorie_symbol), 4.184));
        thermal.add(new ConverterUnit(getString(R.string.unit_kilocalorie), getString(R.string.unit_kilocalorie_symbol), 4184));
        thermal.add(new ConverterUnit(getString(R.string.unit_therm_us), getString(R.string.unit_therm_us_symbol), 1.054804E8));
        thermal.add(new ConverterUnit(getString(R.string.unit_btu), getString(R.string.unit_btu_symbol), 1055.05585262));
        thermal.add(new ConverterUnit(getString(R.string.unit_therm_uk), getString(R.string.unit_therm_uk_symbol), 1.05505585262E8));
        thermal.add(new ConverterUnit(getString(R.string.unit_quad), getString(R.string.unit_quad_symbol), 1.05505585262E18));
        unitGroups.add(new EnergyUnitGroup(getString(R.string.group_energy_thermal), thermal));

        // 3. Имперские/технические единицы
        ArrayList<ConverterUnit> imperial = new ArrayList<>();
        imperial.add(new ConverterUnit(getString(R.string.unit_foot_pound), getString(R.string.unit_foot_pound_symbol), 1.3558179483314003));
        imperial.add(new ConverterUnit(getString(R.string.unit_hp_hour_mech), getString(R.string.unit_hp_hour_mech_symbol), 2.6845195376961725E6));
        imperial.add(new ConverterUnit(getString(R.string.unit_hp_hour_el), getString(R.string.unit_hp_hour_el_symbol), 2685600.0));
        imperial.add(new ConverterUnit(getString(R.string.unit_boe), getString(R.string.unit_boe_symbol), 6.1178632E9));
        unitGroups.add(new EnergyUnitGroup(getString(R.string.group_energy_imperial), imperial));

        // 4. Атомные/ядерные единицы
        ArrayList<ConverterUnit> nuclear = new ArrayList<>();
        nuclear.add(new ConverterUnit(getString(R.string.unit_electronvolt), getString(R.string.unit_electronvolt_symbol), 1.602176634E-19));
        nuclear.add(new ConverterUnit(getString(R.string.unit_kiloelectronvolt), getString(R.string.unit_kiloelectronvolt_symbol), 1.602176634E-16));
        nuclear.add(new ConverterUnit(getString(R.string.unit_megaelectronvolt), getString(R.string.unit_megaelectronvolt_symbol), 1.602176634E-13));
        nuclear.add(new ConverterUnit(getString(R.string.unit_gigaelectronvolt), getString(R.string.unit_gigaelectronvolt_symbol), 1.602176634E-10));
        nuclear.add(new ConverterUnit(getString(R.string.unit_teraelectronvolt), getString(R.string.unit_teraelectronvolt_symbol), 1.602176634E-7));
        nuclear.add(new ConverterUnit(getString(R.string.unit_unified_atomic_mass), getString(R.string.unit_unified_atomic_mass_symbol), 1.492417952E-10));
        unitGroups.add(new EnergyUnitGroup(getString(R.string.group_energy_nuclear), nuclear));

        // 5. Редкие и экзотические единицы
        ArrayList<ConverterUnit> rare = new ArrayList<>();
        rare.add(new ConverterUnit(getString(R.string.unit_planck_energy), getString(R.string.unit_planck_energy_symbol), 1.9561E9));
        rare.add(new ConverterUnit(getString(R.string.unit_hartree), getString(R.string.unit_hartree_symbol), 4.3597447222071E-18));
        rare.add(new ConverterUnit(getString(R.string.unit_ton_tnt), getString(R.string.unit_ton_tnt_symbol), 4.184E9));
        rare.add(new ConverterUnit(getString(R.string.unit_kilot_ton_tnt), getString(R.string.unit_kilot_ton_tnt_symbol), 4.184E12));
        rare.add(new ConverterUnit(getString(R.string.unit_megaton_tnt), getString(R.string.unit_megaton_tnt_symbol), 4.184E15));
        rare.add(new ConverterUnit(getString(R.string.unit_foe), getString(R.string.unit_foe_symbol), 1E44));
        unitGroups.add(new EnergyUnitGroup(getString(R.string.group_energy_rare), rare));

        // Единица по умолчанию: ищется по обозначению, иначе первая единица первой группы
        ConverterUnit defaultUnit = null;
        // Searches every group for a unit whose symbol equals the literal and stops at the first
        // match.
        outer:
        for (EnergyUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                if (unit.symbol.equals("\u043a\u0433")) {
                    defaultUnit = unit;
                    break outer;
                }
            }
        }
        // Falls back to the first unit of the group at DEFAULT_INDEX; with the catalogue above
        // that is the joule.
        if (defaultUnit == null) {
            defaultUnit = unitGroups.get(DEFAULT_INDEX).items.get(0);
        }
        selectedUnit = defaultUnit;
        // The unit button shows the symbol of the chosen unit.
        unitButton.setText(defaultUnit.symbol);

        // Registered only after selectedUnit is set, since updateConversions needs that unit.
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 7));
        unitButton.setOnClickListener(new UnitSheetClickListener(9, this));

        AdViewHelper.setupFeedAd(recyclerView);
        // Fills the list for whatever text the field holds when the screen is created; with an
        // empty field the list stays empty.
        updateConversions();
    }
}
