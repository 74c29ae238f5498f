/*
 * Converts one typed value between electromagnetic units and lists a row for each other unit in
 * any group that contains the selected unit. onCreate fills six groups: induction, flux, field
 * strength, magnetization, inductance and a mixed group. Their factors scale a value into the
 * group's unit of factor 1.0. onCreate then picks the starting unit with a guarded fallback,
 * attaches the input watcher and unit-sheet listener, and draws the first list.
 * updateConvertedValues reads the shared selectedUnit and rebuilds converterList each time. It
 * formats each result by magnitude: superscript scientific notation at the extremes, grouped
 * digits from 1 up, and a trimmed decimal below 1.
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

import app.menu.EmUnitGroup;
import app.menu.ConverterUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class ElectromagnetismConverter extends BaseActivity {

    /**
     * Six groups appended in onCreate; each group's items order is the order of its rows on
     * screen.
     */
    public final ArrayList<EmUnitGroup> unitGroups = new ArrayList<>();

    /**
     * Group used for the fallback unit in onCreate; 0 is the induction group, whose first unit has
     * factor 1.0.
     */
    public static final int initialGroupIndex = 0;
    /**
     * The unit the input is read in; its factor scales the input and its group decides which rows
     * appear.
     */
    public ConverterUnit selectedUnit;

    public EditText inputField;
    public TextView unitButton;
    public LinearLayout converterList;

    /**
     * Fixed Locale.US symbols make '.' the decimal separator, which the trailing-zero logic below
     * searches for; values below 1 keep up to ten fraction digits.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US));


    /**
     * Ends the activity; a public method taking one View is the form Android needs for an XML
     * onClick handler.
     */
    public void btnBack(View view) {
        finish();
    }

    /**
     * Rebuilds converterList from the current text and selectedUnit on each call. The list is
     * emptied at the top, so callers need no cleanup, and blank or unparsable input leaves it
     * empty.
     */
    public final void updateConvertedValues() {
        converterList.removeAllViews();
        String trimmedText = CommonUtils.getTrimmedText(inputField);

        if (trimmedText.isEmpty()) {
            return;
        }

        double baseValue;
        try {
            // Swapping ',' for '.' lets "0,5" parse as 0.5. Text parseDouble rejects, like "-" or
            // "1,000.5" once it becomes "1.000.5", exits with no rows.
            baseValue = Double.parseDouble(trimmedText.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // Each group measures its own quantity, so only the units sharing the selected unit's group
        // get a row. For example, 5 mT is 5 × 0.001 = 0.005, which is 0.005 / 0.0001 = 50 G.
        final double valueInTesla = baseValue * selectedUnit.factor;
        for (EmUnitGroup group : unitGroups) {
            // Groups not holding the selected unit are skipped whole, so a unit picked from the
            // four-unit mixed group lists only the other three.
            if (!group.items.contains(selectedUnit)) continue;
            for (ConverterUnit unit : group.items) {
                // Reference comparison removes only the selected row; the induction group's two
                // factor-1.0 units still show each other with equal values.
                if (unit == selectedUnit) {
                    continue;
                }

                // For 1 in the tesla unit, the nanotesla row is 1 / 1e-9 = 1e9 and the gauss row 1
                // / 0.0001, printed as "10,000".
                final double outputValue = (valueInTesla / unit.factor);
                String strOutputValue;
                // Checking == 0 first also catches -0.0, so a negative zero shows "0" rather than
                // a signed zero.
                if (outputValue == 0) {
                    strOutputValue = "0";
                } else {
                    double absValue = Math.abs(outputValue);
                    // Magnitudes of at least 1,000,000, or at most 0.0001 but above zero, switch
                    // to scientific text. The isInfinite test keeps infinity out, since "%.4E"
                    // writes it without the 'E' that parts[1] needs.
                    if ((absValue >= 1e6 && !Double.isInfinite(absValue)) || (absValue <= 1e-4 && absValue > 0)) {
                        // The nanotesla example gives "1.0000E+09". The all-zero mantissa is cut
                        // to "1", the '+' dropped and "09" turned into "⁰⁹", ending as "1 × 10⁰⁹".
                        String tempExpStr = String.format(Locale.US, "%.4E", outputValue);
                        String[] parts = tempExpStr.split("E");
                        String mantissa = parts[0];
                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf(".")); // Убираем нулевую дробную часть
                        }
                        String exponent = parts[1];
                        // Only '+' is removed; Java prints at least two exponent digits, so
                        // leading zeros remain in the superscript.
                        if (exponent.startsWith("+")) exponent = exponent.substring(1);
                        char[] array = exponent.toCharArray();
                        StringBuilder exStrBuilder = new StringBuilder(16);

                        // Digits and the minus sign become their superscript forms; any other
                        // character is copied unchanged.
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
                            // From 1 up to below 1,000,000 the value is comma-grouped and rounded
                            // to six decimals, so 79.57747154594767 prints as "79.577472".
                            DecimalFormat highPrecisionFormatter = new DecimalFormat("#,###.######");
                            highPrecisionFormatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            strOutputValue = highPrecisionFormatter.format(outputValue);
                        } else {
                            // Below 1 the shared ten-place formatter applies, so
                            // 0.07957747154594767 gives "0.0795774715".
                            strOutputValue = decimalFormat.format(outputValue);
                            // Zeros are stripped only once a point exists; on a whole number such
                            // as "10" the regex would remove real digits.
                            if (strOutputValue.contains(".")) {
                                strOutputValue = strOutputValue.replaceAll("0+$", "");
                                if (strOutputValue.endsWith(".")) {
                                    strOutputValue = CommonUtils.trimEnds(1, 0, strOutputValue);
                                }
                            }
                        }
                    }
                }

                // attachToRoot false plus addView gives the row converterList's layout parameters
                // while adding it once.
                View item = LayoutInflater.from(this).inflate(R.layout.item_converter_value, converterList, false);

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

        setContentView(R.layout.convertor_electromagnetism);

        inputField = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        converterList = findViewById(R.id.convertersListMass);
        final RecyclerView rvFeed = findViewById(R.id.feedRecyclerView);

        // --- Магнитная индукция ---
        ArrayList<ConverterUnit> magneticUnits = new ArrayList<>();
        // Factors are tesla per unit, so gauss at 0.0001 makes 1 G equal 0.0001 T, and milligauss
        // at 1e-7 is a thousandth of that.
        magneticUnits.add(new ConverterUnit(getString(R.string.unit_tesla), getString(R.string.unit_tesla_symbol), 1.0));
        magneticUnits.add(new ConverterUnit(getString(R.string.unit_millitesla), getString(R.string.unit_millitesla_symbol), 0.001));
        magneticUnits.add(new ConverterUnit(getString(R.string.unit_microtesla), getString(R.string.unit_microtesla_symbol), 0.000001));
        magneticUnits.add(new ConverterUnit(getString(R.string.unit_nanotesla), getString(R.string.unit_nanotesla_symbol), 0.000000001));
        magneticUnits.add(new ConverterUnit(getString(R.string.unit_gauss), getString(R.string.unit_gauss_symbol), 0.0001));
        magneticUnits.add(new ConverterUnit(getString(R.string.unit_milligauss), getString(R.string.unit_milligauss_symbol), 0.0000001));
        // Shares factor 1.0 with the tesla unit, so selecting either shows the other with the same
        // number.
        magneticUnits.add(new ConverterUnit(getString(R.string.unit_weber_per_m2), getString(R.string.unit_weber_per_m2_symbol), 1.0));
        unitGroups.add(new EmUnitGroup(getString(R.string.group_em_induction), magneticUnits));

        // --- Магнитный поток ---
        ArrayList<ConverterUnit> fluxUnits = new ArrayList<>();
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_weber), getString(R.string.unit_weber_symbol), 1.0));
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_milliweber), getString(R.string.unit_milliweber_symbol), 0.001));
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_microweber), getString(R.string.unit_microweber_symbol), 0.000001));
        // At 1e-8, 1 Wb lists as 100,000,000 maxwells, which takes the scientific form "1 × 10⁰⁸".
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_maxwell), getString(R.string.unit_maxwell_symbol), 0.00000001));
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_volt_second), getString(R.string.unit_volt_second_symbol), 1.0));
        unitGroups.add(new EmUnitGroup(getString(R.string.group_em_flux), fluxUnits));

        // --- Напряженность магнитного поля ---
        ArrayList<ConverterUnit> fieldStrengthUnits = new ArrayList<>();
        fieldStrengthUnits.add(new ConverterUnit(getString(R.string.unit_ampere_per_m), getString(R.string.unit_ampere_per_m_symbol), 1.0));
        fieldStrengthUnits.add(new ConverterUnit(getString(R.string.unit_kiloampere_per_m), getString(R.string.unit_kiloampere_per_m_symbol), 1000.0));
        // The oersted factor is 1000 / (4π) A/m and the millioersted factor a thousandth of it.
        // With A/m selected, 1 gives "0.0125663706" Oe.
        fieldStrengthUnits.add(new ConverterUnit(getString(R.string.unit_oersted), getString(R.string.unit_oersted_symbol), 79.57747154594767));
        fieldStrengthUnits.add(new ConverterUnit(getString(R.string.unit_millioersted), getString(R.string.unit_millioersted_symbol), 0.07957747154594767));
        unitGroups.add(new EmUnitGroup(getString(R.string.group_em_strength), fieldStrengthUnits));

        // --- Магнитная намагниченность ---
        ArrayList<ConverterUnit> magnetizationUnits = new ArrayList<>();
        magnetizationUnits.add(new ConverterUnit(getString(R.string.unit_ampere_per_m_mag), getString(R.string.unit_ampere_per_m_mag_symbol), 1.0));
        magnetizationUnits.add(new ConverterUnit(getString(R.string.unit_ampere_per_m2), getString(R.string.unit_ampere_per_m2_symbol), 1000.0));
        unitGroups.add(new EmUnitGroup(getString(R.string.group_em_magnetization), magnetizationUnits));

        // --- Индуктивность ---
        ArrayList<ConverterUnit> inductanceUnits = new ArrayList<>();
        inductanceUnits.add(new ConverterUnit(getString(R.string.unit_henry), getString(R.string.unit_henry_symbol), 1.0));
        inductanceUnits.add(new ConverterUnit(getString(R.string.unit_millihenry), getString(R.string.unit_millihenry_symbol), 0.001));
        inductanceUnits.add(new ConverterUnit(getString(R.string.unit_microhenry), getString(R.string.unit_microhenry_symbol), 0.000001));
        inductanceUnits.add(new ConverterUnit(getString(R.string.unit_nanohenry), getString(R.string.unit_nanohenry_symbol), 0.000000001));
        unitGroups.add(new EmUnitGroup(getString(R.string.group_em_inductance), inductanceUnits));

        // --- Прочее ---
        ArrayList<ConverterUnit> otherUnits = new ArrayList<>();
        otherUnits.add(new ConverterUnit(getString(R.string.unit_henry_per_m), getString(R.string.unit_henry_per_m_symbol), 1.0));
        // Selecting the factor-1.0 unit, 1 lists here as 1 / 1.25663706212e-6, about 795,775,
        // printed with grouping since it stays under 1,000,000.
        otherUnits.add(new ConverterUnit(getString(R.string.unit_magnetic_constant), getString(R.string.unit_magnetic_constant_symbol), 1.25663706212E-6));
        // Factor 1.0, the same as the first unit of this group, so those two show the same number
        // for each other.
        otherUnits.add(new ConverterUnit(getString(R.string.unit_relative_permeability), getString(R.string.unit_relative_permeability_symbol), 1.0));
        otherUnits.add(new ConverterUnit(getString(R.string.unit_mmf), getString(R.string.unit_mmf_symbol), 1.0)); // Магнитодвижущая сила

        unitGroups.add(new EmUnitGroup(getString(R.string.group_em_other), otherUnits));

        // Finds the first unit whose symbol string is exactly "Тл", leaving the group loop as soon
        // as the inner loop has found one.
        ConverterUnit foundUnit = null;
        for (EmUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                if (unit.symbol.equals("Тл")) {
                    foundUnit = unit;
                    break;
                }
            }

            if (foundUnit != null) {
                break;
            }
        }

        selectedUnit = foundUnit;
        // The fallback takes the first unit of group initialGroupIndex only when the group list
        // and that group are non-empty; otherwise selectedUnit keeps the search result.
        if (foundUnit == null && !unitGroups.isEmpty() && !unitGroups.get(initialGroupIndex).items.isEmpty()) {
            selectedUnit = unitGroups.get(initialGroupIndex).items.get(0);
        }
        unitButton.setText(selectedUnit.symbol);

        // Attached once the views and selectedUnit are ready, each listener receiving this
        // activity.
        inputField.addTextChangedListener(new ConverterTextWatcher(this, 6));
        unitButton.setOnClickListener(new UnitSheetClickListener(8, this));
       AdViewHelper.setupFeedAd(rvFeed);

        // Draws the initial list from whatever the field holds; an empty field leaves the list
        // blank.
        updateConvertedValues();
    }
}
