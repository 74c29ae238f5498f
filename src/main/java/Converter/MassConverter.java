/*
 * Converts one mass value into every other listed unit at once and shows the results as a list.
 * onCreate builds the unit groups from string resources, picks the starting unit, attaches the
 * input and unit-button listeners, and runs a first update. updateConvertedValues rebuilds the
 * whole result list on every call: it turns the input into kilograms with the selected unit's
 * factor, then divides by each other unit's factor. Each result is formatted by magnitude:
 * scientific notation with a superscript exponent for very large or very small values, digit
 * grouping from 1 upward, and plain decimals otherwise.
 */
package Converter;

import app.menu.MassUnitGroup;
import app.menu.ConverterUnit;
import app.ui.AdViewHelper;
import app.ui.ConverterTextWatcher;
import app.converter.ui.UnitSheetClickListener;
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

/**
 * Keeps its state in public fields. onCreate fills them, and updateConvertedValues reads them on
 * every call.
 */
public class MassConverter extends BaseActivity {
    /**
     * Holds the unit groups in display order. The result list follows the order of the groups and
     * the items inside each group, not unit size.
     */
    public final ArrayList<MassUnitGroup> unitGroups = new ArrayList<>();
    /**
     * Built with US symbols, so the decimal separator is always a dot whatever the device locale
     * is. The dot checks in updateConvertedValues depend on this.
     */
    public final DecimalFormat decimalFormat;
    public EditText valueInput;
    public TextView unitButton;
    public LinearLayout convertersList;
    /**
     * Unit that the typed value is in. updateConvertedValues dereferences it without a null check,
     * so it must be set before the first call; onCreate sets it before it attaches listeners.
     */
    public ConverterUnit selectedUnit;

    /**
     * Builds the shared formatter here because the field is final. At most ten fraction digits are
     * kept, and at least one integer digit, so 0.5 prints as "0.5".
     */
    public MassConverter() {
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.US);
        this.decimalFormat = new DecimalFormat("0.##########", formatSymbols);
    }

    /**
     * Closes the activity. The public void method with a single View parameter fits the form
     * Android needs for a layout onClick handler.
     */
    public void btnBack(View v) {
        finish();
    }

    /**
     * Clears the list, parses the input, and adds one row per unit other than the selected one.
     * Each row's value is the input scaled to kilograms by the selected factor and then divided by
     * the row unit's factor.
     */
    public final void updateConvertedValues() {
        // Cleared before any early return, so empty or unparsable input leaves an empty list
        // instead of stale results.
        this.convertersList.removeAllViews();
        String inputText = CommonUtils.getTrimmedText(this.valueInput);
        if (!inputText.isEmpty()) {
            double value;
            try {
                // A comma is turned into a dot so that "1,5" parses as 1.5. Only the first kind of
                // separator survives: "1,000" becomes "1.000", which is 1.
                value = Double.parseDouble(inputText.replace(',', '.'));
            } catch (NumberFormatException e) {
                // Unparsable text ends the update with the list already cleared.
                return;
            }
            // Converts to kilograms, the unit whose factor is 1. Example: 2 tonnes gives 2 × 1000
            // = 2000 kg; shown in grams that is 2000 / 0.001 = 2000.
            double valueInBaseUnit = value * this.selectedUnit.factor;
            for (MassUnitGroup group : this.unitGroups) {
                for (ConverterUnit unit : group.items) {
                    // Compares by reference, so only the selected object is skipped. Units with
                    // equal factors, such as the US hundredweight and the cental, both still
                    // appear.
                    if (unit != this.selectedUnit) {
                        double convertedValue = valueInBaseUnit / unit.factor;
                        String formattedValue;

                        // -0.0 also equals 0.0, so a negative zero prints as plain "0".
                        if (convertedValue == 0.0) {
                            formattedValue = "0";
                        } else {
                            double absValue = Math.abs(convertedValue);

                            // Scientific form covers magnitudes of at least one million and
                            // magnitudes above zero up to 0.0001. Infinity is kept out of this
                            // branch and falls through to the grouped branch, because it is at
                            // least 1.
                            if ((absValue >= 1e6 && !Double.isInfinite(absValue)) || (absValue <= 1e-4 && absValue > 0)) {
                                // Научная нотация для > 1M или < 0.0001
                                String scientific = String.format(java.util.Locale.US, "%.4E", convertedValue);
                                // "%.4E" under Locale.US always gives a dot mantissa with four
                                // decimals and an "E" followed by a signed exponent of at least
                                // two digits. Example: 5 tonnes in milligrams is 5000 / 1e-6,
                                // which prints as "5.0000E+09".
                                String[] parts = scientific.split("E");
                                String mantissa = parts[0];
                                String exponent = parts[1];

                                // Убираем нули в мантиссе (2.0000E3 -> 2E3)
                                if (mantissa.endsWith("0000")) {
                                    // Trimmed only when all four decimals are zero, so "1.2500" is
                                    // kept whole. A negative mantissa keeps its sign: "-5.0000"
                                    // becomes "-5".
                                    mantissa = mantissa.substring(0, mantissa.indexOf("."));
                                }

                                // Убираем плюс в экспоненте (+3 -> 3)
                                if (exponent.startsWith("+")) {
                                    // The leading zero of the exponent stays, so "+09" becomes
                                    // "09" and is shown as two superscript digits.
                                    exponent = exponent.substring(1);
                                }

                                // Заменяем цифры на надстрочные символы (может быть и отрицательным)
                                StringBuilder exp = new StringBuilder();
                                // Maps the exponent one character at a time. Any character without
                                // a case is appended unchanged.
                                for (char c : exponent.toCharArray()) {
                                    switch (c) {
                                        case '0':
                                            exp.append("\u2070");
                                            break;
                                        case '1':
                                            exp.append("\u00B9");
                                            break;
                                        case '2':
                                            exp.append("\u00B2");
                                            break;
                                        case '3':
                                            exp.append("\u00B3");
                                            break;
                                        case '4':
                                            exp.append("\u2074");
                                            break;
                                        case '5':
                                            exp.append("\u2075");
                                            break;
                                        case '6':
                                            exp.append("\u2076");
                                            break;
                                        case '7':
                                            exp.append("\u2077");
                                            break;
                                        case '8':
                                            exp.append("\u2078");
                                            break;
                                        case '9':
                                            exp.append("\u2079");
                                            break;
                                        case '-':
                                            exp.append("\u207B");
                                            break;
                                        default:
                                            exp.append(c);
                                    }
                                }

                                // Joins the mantissa, the multiplication sign and "10", and the
                                // superscript exponent. For the 5-tonne example the result reads 5
                                // × 10 followed by superscript 0 and 9.
                                formattedValue = CommonUtils.concat3(mantissa, " \u00D7 10", exp.toString());
                            } else if (Math.abs(convertedValue) >= 1) {
                                // Для значений > 1 - разделители тысяч
                                DecimalFormat formatter = new DecimalFormat("#,###.######");
                                // Creates a new formatter for each row, with US symbols so that
                                // groups are split by commas and decimals by a dot. It keeps up to
                                // six fraction digits; for example, 1234.5678901 becomes
                                // "1,234.56789".
                                formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                                formattedValue = formatter.format(convertedValue);
                            } else {
                                // Обычное форматирование для значений < 1 и > 0.0001
                                formattedValue = decimalFormat.format(convertedValue);
                                // Убираем лишние нули только для десятичных чисел
                                if (formattedValue.contains(".")) {
                                    // Covers magnitudes above 0.0001 and below 1. Trailing zeros
                                    // are cut only after a dot, so integer digits are never
                                    // stripped. For example, 0.25 stays "0.25".
                                    formattedValue = formattedValue.replaceAll("0+$", "");
                                    if (formattedValue.endsWith(".")) {
                                        formattedValue = CommonUtils.trimEnds(1, 0, formattedValue);
                                    }
                                }
                            }
                        }

                        // Создаём элемент интерфейса
                        View item = LayoutInflater.from(this)
                                .inflate(R.layout.item_converter_value, convertersList, false);

                        // Looked up from the inflated row, not from the activity. The row was
                        // inflated with attach set to false, so its views are not yet in the
                        // layout; it is added to the list at the end of the loop body.
                        TextView tvFullName = item.findViewById(R.id.tvUnitFullName);
                        TextView tvAbbreviation = item.findViewById(R.id.tvUnitAbbreviation);
                        TextView tvValue = item.findViewById(R.id.tvConvertedValue);

                        tvFullName.setText(unit.name);
                        tvAbbreviation.setText(unit.symbol);
                        tvValue.setText(formattedValue);

                        // Rows are appended in group and item order, which matches the order of
                        // unitGroups.
                        convertersList.addView(item);
                    }
                }
            }
        }
    }

    /**
     * The steps must run in this order: the layout is set before the view lookups, the groups are
     * built before the starting unit is chosen, and selectedUnit and convertersList exist before
     * the listeners and the first update use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertor_mass);

        // Инициализация UI
        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        convertersList = findViewById(R.id.convertersListMass);
        // Held only locally and passed to the ad helper; the converter never uses it.
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // Metric
        ArrayList<ConverterUnit> metricUnits = new ArrayList<>();
        // Each factor is the number of kilograms in one unit. The gram is 0.001 and the kilogram,
        // which is the base, is 1.0. Entries are not sorted by size.
        metricUnits.add(new ConverterUnit(getString(R.string.unit_gram), getString(R.string.unit_gram_symbol), 0.001));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_kilogram), getString(R.string.unit_kilogram_symbol), 1.0)); // Base unit
        metricUnits.add(new ConverterUnit(getString(R.string.unit_tonne), getString(R.string.unit_tonne_symbol), 1000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_yottagram), getString(R.string.unit_yottagram_symbol), 1e21));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_zettagram), getString(R.string.unit_zettagram_symbol), 1e18));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_exagram), getString(R.string.unit_exagram_symbol), 1e15));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_petagram), getString(R.string.unit_petagram_symbol), 1e12));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_teragram), getString(R.string.unit_teragram_symbol), 1e9));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_gigatonne), getString(R.string.unit_gigatonne_symbol), 1e12));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_gigagram), getString(R.string.unit_gigagram_symbol), 1e6));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_megatonne), getString(R.string.unit_megatonne_symbol), 1e9));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_megagram), getString(R.string.unit_megagram_symbol), 1e3));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_kilotonne), getString(R.string.unit_kilotonne_symbol), 1e6));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_hectogram), getString(R.string.unit_hectogram_symbol), 0.1));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_decatonne), getString(R.string.unit_decatonne_symbol), 10000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_centner), getString(R.string.unit_centner_symbol), 100.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_myriagram), getString(R.string.unit_myriagram_symbol), 10.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_decagram), getString(R.string.unit_decagram_symbol), 0.01));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_decigram), getString(R.string.unit_decigram_symbol), 0.0001));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_centigram), getString(R.string.unit_centigram_symbol), 0.00001));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_milligram), getString(R.string.unit_milligram_symbol), 1e-6));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_microgram), getString(R.string.unit_microgram_symbol), 1e-9));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_nanogram), getString(R.string.unit_nanogram_symbol), 1e-12));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_picogram), getString(R.string.unit_picogram_symbol), 1e-15));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_femtogram), getString(R.string.unit_femtogram_symbol), 1e-18));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_zeptogram), getString(R.string.unit_zeptogram_symbol), 1e-24));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_yoctogram), getString(R.string.unit_yoctogram_symbol), 1e-27));


        // The metric group is added first. The fallback at the end of the selection search relies
        // on this, because it takes the first item of the first group.
        unitGroups.add(new MassUnitGroup(getString(R.string.group_mass_metric), metricUnits));

        // Imperial
        ArrayList<ConverterUnit> imperialUnits = new ArrayList<>();
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_pound), getString(R.string.unit_pound_symbol), 0.45359237));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_ounce), getString(R.string.unit_ounce_symbol), 0.028349523125));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_long_ton), getString(R.string.unit_long_ton_symbol), 1016.0469088));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_kiloton_long), getString(R.string.unit_kiloton_long_symbol), 1016046.9088));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_hundredweight_uk), getString(R.string.unit_hundredweight_uk_symbol), 50.80234544));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_short_ton), getString(R.string.unit_short_ton_symbol), 907.18474));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_kiloton_short), getString(R.string.unit_kiloton_short_symbol), 907184.74));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_hundredweight_us), getString(R.string.unit_hundredweight_us_symbol), 45.359237));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_cental), getString(R.string.unit_cental_symbol), 45.359237));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_dram), getString(R.string.unit_dram_symbol), 0.0017718451953125));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_grain), getString(R.string.unit_grain_symbol), 6.479891e-5));

        unitGroups.add(new MassUnitGroup(getString(R.string.group_mass_imperial), imperialUnits));

        // Carat (ювелирные)
        ArrayList<ConverterUnit> caratUnits = new ArrayList<>();
        caratUnits.add(new ConverterUnit(getString(R.string.unit_carat), getString(R.string.unit_carat_symbol), 0.0002));
        caratUnits.add(new ConverterUnit(getString(R.string.unit_carat_historical), getString(R.string.unit_carat_historical_symbol), 0.000205196548));

        unitGroups.add(new MassUnitGroup(getString(R.string.group_mass_carat), caratUnits));

        // Troy & Apothecary
        ArrayList<ConverterUnit> troyUnits = new ArrayList<>();
        troyUnits.add(new ConverterUnit(getString(R.string.unit_troy_pound), getString(R.string.unit_troy_pound_symbol), 0.3732417216));
        troyUnits.add(new ConverterUnit(getString(R.string.unit_troy_ounce), getString(R.string.unit_troy_ounce_symbol), 0.0311034768));
        troyUnits.add(new ConverterUnit(getString(R.string.unit_apothecary_dram), getString(R.string.unit_apothecary_dram_symbol), 0.0038879346));

        unitGroups.add(new MassUnitGroup(getString(R.string.group_mass_troy), troyUnits));

        // Russian
        ArrayList<ConverterUnit> russianUnits = new ArrayList<>();
        russianUnits.add(new ConverterUnit(getString(R.string.unit_berkovets), getString(R.string.unit_berkovets_symbol), 163.804815));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_pood), getString(R.string.unit_pood_symbol), 16.3804815));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_russian_pound), getString(R.string.unit_russian_pound_symbol), 0.40951241));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_zolotnik), getString(R.string.unit_zolotnik_symbol), 0.0042658908));
        russianUnits.add(new ConverterUnit(getString(R.string.unit_dolia), getString(R.string.unit_dolia_symbol), 4.44359e-5));

        unitGroups.add(new MassUnitGroup(getString(R.string.group_mass_russian), russianUnits));

        // Инициализация выбранной единицы
        for (MassUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                // Picks the first unit, in group order, whose symbol equals "кг". Once it is
                // found, both loops stop.
                if (unit.symbol.equals("кг")) {
                    selectedUnit = unit;
                    break;
                }
            }
            if (selectedUnit != null) break;
        }

        // If no symbol matches, the first metric entry, the gram, is used.
        if (selectedUnit == null) {
            selectedUnit = unitGroups.get(0).items.get(0);
        }

        // The button shows the symbol of the current unit.
        unitButton.setText(selectedUnit.symbol);

        // Обработчики событий
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 11));
        // Both listeners get this activity and a fixed number, passed as is. The input watcher is
        // attached before the unit button's click handler.
        unitButton.setOnClickListener(new UnitSheetClickListener(13, this));

        // Sets up the feed ad. The first update follows, so a restored or empty input yields a
        // list that matches the current state.
        AdViewHelper.setupFeedAd(feedRecyclerView);

        // Первое обновление значений
        updateConvertedValues();
    }
}
