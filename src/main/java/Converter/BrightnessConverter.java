/*
 * Shows one luminance value typed by the user converted into every other unit of a fixed list.
 * onCreate builds three groups of ConverterUnit, picks a default selected unit, hooks the input
 * field and unit button to helper listeners, sets up the feed list and runs refreshValues once.
 * refreshValues multiplies the input by the selected unit's factor to reach a shared base, divides
 * by each other unit's factor and inflates one row per unit with name, symbol and formatted
 * number. onCreate must set selectedUnit and the views before refreshValues first runs, since
 * refreshValues reads them.
 */
package Converter;

import base.BaseActivity;
import app.converter.ui.UnitSheetClickListener;
import app.menu.ConverterUnit;
import app.menu.BrightnessUnitGroup;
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

public class BrightnessConverter extends BaseActivity {

    /* =======================================
       1. ПЕРЕМЕННЫЕ И КОНСТАНТЫ
       ======================================= */

    public EditText valueInput;
    /**
     * Shows the selected unit's symbol and opens the unit picker when tapped.
     */
    public TextView  unitButton;
    /**
     * Container that refreshValues empties and refills on every call.
     */
    public LinearLayout convertersList;

    /**
     * Built with US symbols so the decimal separator is always '.', which the trailing-zero trim
     * in refreshValues looks for; keeps up to ten fraction digits and is used only for magnitudes
     * below 1.
     */
    public final DecimalFormat decimalFormat;
    /**
     * Group and unit order here is the order of the result rows, and the first unit of the first
     * group is the fallback default.
     */
    public final ArrayList<BrightnessUnitGroup> unitGroups = new ArrayList<>();
    /**
     * Compared by reference in refreshValues to leave its own row out; must be non-null before
     * refreshValues runs because its factor is read.
     */
    public ConverterUnit selectedUnit;                    // текущая выбранная единица


    /* =======================================
       2. ИНИЦИАЛИЗАЦИЯ
       ======================================= */

    public BrightnessConverter() {
        // decimalFormat is final, so it has to be assigned here in the constructor rather than in
        // onCreate.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        decimalFormat = new DecimalFormat("0.##########", symbols);
    }

    /* =======================================
       3. ОСНОВНОЙ ЖИЗНЕННЫЙ ЦИКЛ
       ======================================= */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.convertor_brightness);

        // инициализация view
        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        convertersList = findViewById(R.id.convertersListMass);
        RecyclerView rv = findViewById(R.id.feedRecyclerView);

        //Основные – дeфолтные
        ArrayList<ConverterUnit> mainList = new ArrayList<>();
        // A factor is how many base units one of this unit equals, so value × factor gives the
        // base amount; unit_nt and unit_cdm2 both use 1.0 and show the same number as each other.
        mainList.add(new ConverterUnit(getString(R.string.unit_nt), getString(R.string.unit_nt_symbol), 1.0));
        mainList.add(new ConverterUnit(getString(R.string.unit_cdm2), getString(R.string.unit_cdm2_symbol), 1.0));
        // Worked case: 2 in unit_kcdm2 gives base 2 × 1000 = 2000, and unit_cdcm2 then shows 2000
        // / 10000 = 0.2.
        mainList.add(new ConverterUnit(getString(R.string.unit_kcdm2), getString(R.string.unit_kcdm2_symbol), 1_000.0));
        mainList.add(new ConverterUnit(getString(R.string.unit_mnt), getString(R.string.unit_mnt_symbol), 0.001));
        mainList.add(new ConverterUnit(getString(R.string.unit_cdcm2), getString(R.string.unit_cdcm2_symbol), 10_000.0));
        mainList.add(new ConverterUnit(getString(R.string.unit_cdft2), getString(R.string.unit_cdft2_symbol), 10.763910416709722));
        unitGroups.add(new BrightnessUnitGroup(getString(R.string.group_luminance_main), mainList));


        // ────────────────────────────────────────────────
// Исторические
        ArrayList<ConverterUnit> historicalList = new ArrayList<>();
        historicalList.add(new ConverterUnit(getString(R.string.unit_sb), getString(R.string.unit_sb_symbol), 10_000.0));
        historicalList.add(new ConverterUnit(getString(R.string.unit_lb), getString(R.string.unit_lb_symbol), 3_183.098861837907));
        historicalList.add(new ConverterUnit(getString(R.string.unit_mlb), getString(R.string.unit_mlb_symbol), 3.183098861837907));
        historicalList.add(new ConverterUnit(getString(R.string.unit_asb), getString(R.string.unit_asb_symbol), 0.3183098861837907));
        historicalList.add(new ConverterUnit(getString(R.string.unit_bl), getString(R.string.unit_bl_symbol), 0.3183098861837907));
        historicalList.add(new ConverterUnit(getString(R.string.unit_sk), getString(R.string.unit_sk_symbol), 0.0003183098861837907));
        unitGroups.add(new BrightnessUnitGroup(getString(R.string.group_luminance_historical), historicalList));



        // ────────────────────────────────────────────────
        // Другие
        ArrayList<ConverterUnit> otherList = new ArrayList<>();
        otherList.add(new ConverterUnit(getString(R.string.unit_cdin2), getString(R.string.unit_cdin2_symbol), 1550.0031000062));
        otherList.add(new ConverterUnit(getString(R.string.unit_ftlb), getString(R.string.unit_ftlb_symbol), 3.426259099635393));
        // This factor is so large that 1 base unit shows here as about 8.207 × 10⁻⁷⁰, which lands
        // in the scientific branch of refreshValues.
        otherList.add(new ConverterUnit(getString(R.string.unit_lp), getString(R.string.unit_lp_symbol), 1.218504330221608e+69));
        unitGroups.add(new BrightnessUnitGroup(getString(R.string.group_luminance_other), otherList));

// Поиск единицы по умолчанию (нт)
        for (BrightnessUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                if (unit.symbol.equals("нт")) {
                    selectedUnit = unit;
                    break;
                }
            }
            if (selectedUnit != null) break;
        }

// Fallback
        if (selectedUnit == null && !unitGroups.isEmpty() && !unitGroups.get(0).items.isEmpty()) {
            selectedUnit = unitGroups.get(0).items.get(0);
        }


        // Reads selectedUnit directly, so one of the two searches above must have set it.
        unitButton.setText(selectedUnit.symbol);

        // ввод значения
       valueInput.addTextChangedListener(new ConverterTextWatcher(this, 2));

        //лист выбора единица
        unitButton.setOnClickListener(new UnitSheetClickListener(4,this));


        //реклама лента
        AdViewHelper.setupFeedAd(rv);


        // первый расчёт
        refreshValues();
    }


    /* =======================================
       4. ЛОГИКА РАБОТЫ
       ======================================= */

    //кнопка назад
    public void btnBack(View view) {
        // Closes this activity.
        finish();
    }


    /**
     * Rebuilds the whole result list from the current input: parse, convert through the base
     * value, pick a number format by magnitude, then add one inflated row per unit other than the
     * selected one.
     */
    public final void refreshValues() {
        // Clearing first means empty or unparseable input leaves an empty list instead of stale
        // rows from the last value.
        convertersList.removeAllViews();
        String input = CommonUtils.getTrimmedText(valueInput);
        if (input.isEmpty()) return;

        double value;
        try {
            // Accepts a comma as decimal separator, so "1,5" parses as 1.5.
            String cleaned = input.replace(',', '.');
            value = Double.parseDouble(cleaned);
        } catch (NumberFormatException e) { return; }

        // Converts into the base; dividing by a unit's factor below turns it back into that unit.
        double baseValue = value * selectedUnit.factor;   // переводим в нт (для нашего класса c = кд/м²)


        for (BrightnessUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                // Reference comparison, so another unit with an equal factor (unit_nt and
                // unit_cdm2) still gets its own row.
                if (unit == selectedUnit) continue;

                double converted = baseValue / unit.factor;   // обратное преобразование из нт


                String formattedValue;

                // An exact zero is shown as plain "0" rather than going through the exponent
                // format.
                if (converted == 0.0) {
                    formattedValue = "0";
                } else {
                    double absConv = Math.abs(converted);


                    // Magnitudes of at least 1E06 or at most 0.0001 get scientific form; infinite
                    // values skip it and fall to the grouped branch. Example: 12345678 gives
                    // "%.4E" text "1.2346E+07", split into "1.2346" and "+07".
                    if ((absConv >= 1E06 && !Double.isInfinite(absConv)) || (absConv <= 0.0001 && absConv > 0)) {
                        String exponentialNotation = String.format(Locale.US, "%.4E", converted);
                        String[] parts = exponentialNotation.split("E");
                        String significand = parts[0];
                        String exponent = parts[1];
                        // Only a significand of the form "X.0000" ends with four zeros, so e.g.
                        // "2.0000" is cut to "2" while "1.2346" stays.
                        if (significand.endsWith("0000")) {
                            significand = significand.substring(0, significand.indexOf("."));
                        }
                        // The plus sign is dropped; a minus sign is kept and turned into a
                        // superscript minus in the loop below.
                        if (exponent.startsWith("+")) {
                            exponent = exponent.substring(1);
                        }
                        StringBuilder superscriptExponent = new StringBuilder();
                        // Each exponent digit and '-' is replaced by its superscript character, so
                        // "07" becomes a superscript 0 followed by superscript 7.
                        for (char c : exponent.toCharArray()) {
                            switch (c) {
                                case '0' -> superscriptExponent.append("\u2070");
                                case '1' -> superscriptExponent.append("\u00B9");
                                case '2' -> superscriptExponent.append("\u00B2");
                                case '3' -> superscriptExponent.append("\u00B3");
                                case '4' -> superscriptExponent.append("\u2074");
                                case '5' -> superscriptExponent.append("\u2075");
                                case '6' -> superscriptExponent.append("\u2076");
                                case '7' -> superscriptExponent.append("\u2077");
                                case '8' -> superscriptExponent.append("\u2078");
                                case '9' -> superscriptExponent.append("\u2079");
                                case '-' -> superscriptExponent.append("\u207B");
                                default -> superscriptExponent.append(c);
                            }
                        }
                        // Result reads like "1.2346 × 10" followed by the superscript exponent.
                        formattedValue = CommonUtils.concat3(significand, " × 10", superscriptExponent.toString());

                    } else {
                        // Magnitudes from 1 up to below 1E06 get comma grouping with up to six
                        // decimals, e.g. 1234.5 becomes "1,234.5".
                        if (absConv >= 1.0) { // Для чисел >= 1
                            DecimalFormat clean = new DecimalFormat("#,###.######");
                            clean.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            formattedValue = clean.format(converted);
                        } else { // Для чисел < 1
                            // Magnitudes between 0.0001 and 1 use the ten-digit field format, e.g.
                            // 0.2 becomes "0.2"; the trims remove any trailing zeros and a
                            // dangling '.'.
                            formattedValue = decimalFormat.format(converted);
                            if (formattedValue.contains(".")) {
                                formattedValue = formattedValue.replaceAll("0+$", "");
                                if (formattedValue.endsWith(".")) {
                                    formattedValue = CommonUtils.trimEnds(1, 0, formattedValue);
                                }
                            }
                        }
                    }
                }

                // Inflate -> добавляем элемент
                LayoutInflater inflater = LayoutInflater.from(this);
                // Inflated against the list for layout parameters but not attached yet; addView
                // below attaches it once the texts are set.
                View convertersItemLayout = inflater.inflate(R.layout.item_converter_value, convertersList, false);
                TextView tvUnitFullName = convertersItemLayout.findViewById(R.id.tvUnitFullName);
                tvUnitFullName.setText(unit.name);
                TextView tvUnitAbbreviation = convertersItemLayout.findViewById(R.id.tvUnitAbbreviation);
                tvUnitAbbreviation.setText(unit.symbol);
                TextView tvConvertedValue = convertersItemLayout.findViewById(R.id.tvConvertedValue);
                tvConvertedValue.setText(formattedValue);
                convertersList.addView(convertersItemLayout);
            }
        }
    }

}
