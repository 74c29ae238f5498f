/*
 * Shows one data amount or rate converted into every other unit of a fixed list of storage, bit,
 * transfer rate, word-size and rare units. onCreate fills five groups of ConverterUnit whose
 * factors all count bytes, chooses a default selected unit, connects the input field and unit
 * button to helper listeners, prepares the feed list and calls refreshValues once. refreshValues
 * scales the input by the selected unit's factor into bytes, divides by each other unit's factor
 * and adds one row per unit, choosing plain, grouped or superscript-exponent formatting by
 * magnitude. Every group shares the single byte base, so rows for all groups appear whatever unit
 * is selected, and selectedUnit plus the views must be set before refreshValues runs.
 */
package Converter;

import base.BaseActivity;
import app.converter.ui.UnitSheetClickListener;
import app.menu.ConverterUnit;
import app.menu.ComputerUnitGroup;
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

// Единицы измерения компьютера/информации
public class ComputerUnitsConverter extends BaseActivity {

    /* =======================================
       1. ПЕРЕМЕННЫЕ И КОНСТАНТЫ
       ======================================= */

    public EditText valueInput;
    /**
     * Displays the selected unit's symbol and opens the unit picker on tap.
     */
    public TextView  unitButton;
    /**
     * Row container that refreshValues clears and rebuilds each time.
     */
    public LinearLayout convertersList;

    /**
     * US symbols fix the separator to '.', which the zero-trimming in refreshValues depends on;
     * allows up to ten fraction digits and serves only magnitudes below 1.
     */
    public final DecimalFormat decimalFormat;
    /**
     * Iteration order here fixes row order, and the fallback default is the first unit of the
     * first group.
     */
    public final ArrayList<ComputerUnitGroup> unitGroups = new ArrayList<>();
    /**
     * Read for its factor on every refresh, so it must not be null by then; matched by reference
     * to hide its own row.
     */
    public ConverterUnit selectedUnit;                    // текущая выбранная единица

    
    /* =======================================
       2. ИНИЦИАЛИЗАЦИЯ
       ======================================= */

    public ComputerUnitsConverter() {
        // The format field is final, so it is built here and shared by every refreshValues call.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        decimalFormat = new DecimalFormat("0.##########", symbols);
    }


    /* =======================================
       3. ОСНОВНОЙ ЖИЗНЕННЫЙ ЦИКЛ
       ======================================= */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede the findViewById calls below.
        setContentView(R.layout.convertor_computer_units);

        // инициализация view
        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        convertersList = findViewById(R.id.convertersListMass);
        RecyclerView rv = findViewById(R.id.feedRecyclerView);


        // Жесткие диски и хранилище
        ArrayList<ConverterUnit> storageList = new ArrayList<>();
        // Factors are bytes per unit, so value × factor is a byte count; e.g. 3 in unit_gigabyte
        // is 3 × 1073741824 = 3221225472 bytes, shown as 3072 in unit_megabyte.
        storageList.add(new ConverterUnit(getString(R.string.unit_byte), getString(R.string.unit_byte_symbol), 1.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_kilobyte), getString(R.string.unit_kilobyte_symbol), 1024.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_megabyte), getString(R.string.unit_megabyte_symbol), 1048576.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_gigabyte), getString(R.string.unit_gigabyte_symbol), 1073741824.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_terabyte), getString(R.string.unit_terabyte_symbol), 1099511627776.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_petabyte), getString(R.string.unit_petabyte_symbol), 1125899906842624.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_exabyte), getString(R.string.unit_exabyte_symbol), 1152921504606847000.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_zetabyte), getString(R.string.unit_zetabyte_symbol), 1.1805916207174113E21));
        storageList.add(new ConverterUnit(getString(R.string.unit_yottabyte), getString(R.string.unit_yottabyte_symbol), 1208925819614629174706176.0));
        // These repeat the factors of unit_kilobyte, unit_megabyte and unit_gigabyte; since
        // refreshValues skips only the selected object itself, both rows of a pair show the same
        // number.
        storageList.add(new ConverterUnit(getString(R.string.unit_kibibyte), getString(R.string.unit_kibibyte_symbol), 1024.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_mebibyte), getString(R.string.unit_mebibyte_symbol), 1048576.0));
        storageList.add(new ConverterUnit(getString(R.string.unit_gibibyte), getString(R.string.unit_gibibyte_symbol), 1073741824.0));
        unitGroups.add(new ComputerUnitGroup(getString(R.string.group_computer_storage), storageList));




        // Биты и передача данных
        ArrayList<ConverterUnit> bitsList = new ArrayList<>();
        // One unit_bit is 0.125 bytes, so 16 in unit_bit becomes 2 bytes and shows as 2 in
        // unit_byte.
        bitsList.add(new ConverterUnit(getString(R.string.unit_bit), getString(R.string.unit_bit_symbol), 0.125));
        bitsList.add(new ConverterUnit(getString(R.string.unit_kilobit), getString(R.string.unit_kilobit_symbol), 128.0));
        bitsList.add(new ConverterUnit(getString(R.string.unit_megabit), getString(R.string.unit_megabit_symbol), 131072.0));
        bitsList.add(new ConverterUnit(getString(R.string.unit_gigabit), getString(R.string.unit_gigabit_symbol), 134217728.0));
        bitsList.add(new ConverterUnit(getString(R.string.unit_terabit), getString(R.string.unit_terabit_symbol), 137438953472.0));
        bitsList.add(new ConverterUnit(getString(R.string.unit_kibibit), getString(R.string.unit_kibibit_symbol), 128.0));
        bitsList.add(new ConverterUnit(getString(R.string.unit_mebibit), getString(R.string.unit_mebibit_symbol), 131072.0));
        unitGroups.add(new ComputerUnitGroup(getString(R.string.group_computer_bits), bitsList));


        // Скорость передачи данных
        ArrayList<ConverterUnit> speedList = new ArrayList<>();
        // Factors in this group count bytes, the shared base: one byte per second is 1.0 and one bit per second 0.125.
        speedList.add(new ConverterUnit(getString(R.string.unit_bps), getString(R.string.unit_bps_symbol), 0.125));
        // Rates use the same byte base, so 100 in unit_mbps becomes 1.25E7 and shows as 12.5 in
        // unit_MBps.
        speedList.add(new ConverterUnit(getString(R.string.unit_kbps), getString(R.string.unit_kbps_symbol), 125.0));
        speedList.add(new ConverterUnit(getString(R.string.unit_mbps), getString(R.string.unit_mbps_symbol), 1.25E5));
        speedList.add(new ConverterUnit(getString(R.string.unit_gbps), getString(R.string.unit_gbps_symbol), 1.25E8));
        speedList.add(new ConverterUnit(getString(R.string.unit_tbps), getString(R.string.unit_tbps_symbol), 1.25E11));
        // With factor 1.0 this matches unit_byte, so a unit_Bps input shows the same number in the
        // unit_byte row of the storage group.
        speedList.add(new ConverterUnit(getString(R.string.unit_Bps), getString(R.string.unit_Bps_symbol), 1.0));
        speedList.add(new ConverterUnit(getString(R.string.unit_KBps), getString(R.string.unit_KBps_symbol), 1000.0));
        speedList.add(new ConverterUnit(getString(R.string.unit_MBps), getString(R.string.unit_MBps_symbol), 1E6));
        speedList.add(new ConverterUnit(getString(R.string.unit_GBps), getString(R.string.unit_GBps_symbol), 1E9));
        unitGroups.add(new ComputerUnitGroup(getString(R.string.group_computer_speed), speedList));

        // другие единицы
        ArrayList<ConverterUnit> otherList = new ArrayList<>();
        // Sizes here are plain byte multiples, e.g. 8 in unit_byte shows as 16 in unit_nibble and
        // 2 in unit_dword.
        otherList.add(new ConverterUnit(getString(R.string.unit_nibble), getString(R.string.unit_nibble_symbol), 0.5));
        otherList.add(new ConverterUnit(getString(R.string.unit_word_16), getString(R.string.unit_word_16_symbol), 2.0));
        otherList.add(new ConverterUnit(getString(R.string.unit_dword), getString(R.string.unit_dword_symbol), 4.0));
        otherList.add(new ConverterUnit(getString(R.string.unit_qword), getString(R.string.unit_qword_symbol), 8.0));
        otherList.add(new ConverterUnit(getString(R.string.unit_pixel_24bit), getString(R.string.unit_pixel_24bit_symbol), 3.0));
        // Shares factor 1.0 with unit_byte, so it always shows the same number as the unit_byte
        // row.
        otherList.add(new ConverterUnit(getString(R.string.unit_flops), getString(R.string.unit_flops_symbol), 1.0));
        unitGroups.add(new ComputerUnitGroup(getString(R.string.group_computer_other), otherList));


        // Редкие/специальные
        ArrayList<ConverterUnit> rareList = new ArrayList<>();
        rareList.add(new ConverterUnit(getString(R.string.unit_decabyte), getString(R.string.unit_decabyte_symbol), 10.0));
        // These factors are large enough that ordinary inputs fall to the tiny-magnitude
        // scientific branch, e.g. 1 unit_byte shows as about 8.0779 × 10⁻²⁸ here.
        rareList.add(new ConverterUnit(getString(R.string.unit_brontobyte), getString(R.string.unit_brontobyte_symbol), 1.2379400392853803E27));
        rareList.add(new ConverterUnit(getString(R.string.unit_geopbyte), getString(R.string.unit_geopbyte_symbol), 1.2676506E30));
        unitGroups.add(new ComputerUnitGroup(getString(R.string.group_computer_rare), rareList));


        // Поиск единицы по умолчанию (kg)
        for (ComputerUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                if (unit.symbol.equals("кг")) {
                    selectedUnit = unit;
                    break;
                }
            }
            if (selectedUnit != null) break;
        }

        // Fallback — если кг не нашли
        if (selectedUnit == null) {
            // No emptiness check here; it relies on the groups built above each holding units.
            selectedUnit = unitGroups.get(0).items.get(0); // первая единица первой группы
        }

        // Depends on selectedUnit having been set by the search or the fallback.
        unitButton.setText(selectedUnit.symbol);

        // ввод значения
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 3));

        //лист выбора единица
        unitButton.setOnClickListener(new UnitSheetClickListener(5,this));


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
     * Rebuilds every result row from the current text: parse, convert to bytes, convert to each
     * other unit, format by magnitude and inflate a row.
     */
    public final void refreshValues() {
        // Clearing before validation leaves an empty list for blank or unparseable input instead
        // of old results.
        convertersList.removeAllViews();
        String input = CommonUtils.getTrimmedText(valueInput);
        if (input.isEmpty()) return;

        double value;
        try {
            // A comma is taken as the decimal point, so "2,5" parses as 2.5.
            String cleaned = input.replace(',', '.');
            value = Double.parseDouble(cleaned);
        } catch (NumberFormatException e) { return; }

        // Base byte count; e.g. 1 in unit_terabyte gives 1099511627776.
        double baseValue = value * selectedUnit.factor;   // переводим в байты

        for (ComputerUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                // Only this exact object is skipped; units with equal factors stay listed.
                if (unit == selectedUnit) continue;

                // Byte count back into this row's unit; infinite results are not treated as zero.
                double converted = baseValue / unit.factor;

                String formattedValue;

                // Exact zero prints as "0" without an exponent.
                if (converted == 0.0) {
                    formattedValue = "0";
                } else {
                    double absConv = Math.abs(converted);


                    // At least 1E06 or at most 0.0001 in magnitude goes scientific unless
                    // infinite. Example: 1099511627776 formats as "1.0995E+12", split into
                    // significand "1.0995" and exponent "+12".
                    if ((absConv >= 1E06 && !Double.isInfinite(absConv)) || (absConv <= 0.0001 && absConv > 0)) {
                        String exponentialNotation = String.format(Locale.US, "%.4E", converted);
                        String[] parts = exponentialNotation.split("E");
                        String significand = parts[0];
                        String exponent = parts[1];
                        // Only an all-zero fraction like "5.0000" ends with four zeros, so it
                        // becomes "5" and any other fraction is kept.
                        if (significand.endsWith("0000")) {
                            significand = significand.substring(0, significand.indexOf("."));
                        }
                        // Removes the plus sign; a minus survives and becomes a superscript minus
                        // below.
                        if (exponent.startsWith("+")) {
                            exponent = exponent.substring(1);
                        }
                        StringBuilder superscriptExponent = new StringBuilder();
                        // Replaces digits and '-' with superscript characters, so "12" becomes
                        // superscript 1 and 2.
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
                        // Produces text such as "1.0995 × 10" followed by the superscript
                        // exponent.
                        formattedValue = CommonUtils.concat3(significand, " × 10", superscriptExponent.toString());

                    } else {
                        // From 1 up to below 1E06, comma grouping with up to six decimals, e.g.
                        // 1536 shows as "1,536"; infinite values also land here.
                        if (absConv >= 1.0) { // Для чисел >= 1
                            DecimalFormat clean = new DecimalFormat("#,###.######");
                            clean.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            formattedValue = clean.format(converted);
                        } else { // Для чисел < 1
                            // Between 0.0001 and 1, e.g. 0.5 shows as "0.5"; the following trims
                            // remove trailing zeros and a bare trailing '.'.
                            formattedValue = decimalFormat.format(converted);
                            if (formattedValue.contains(".")) {
                                formattedValue =formattedValue.replaceAll("0+$", "");
                                if (formattedValue.endsWith(".")) {
                                    formattedValue = CommonUtils.trimEnds(1, 0, formattedValue);
                                }
                            }
                        }
                    }
                }

                LayoutInflater inflater = LayoutInflater.from(this);
                // Parent is passed only for layout parameters; the row is attached by addView
                // after its texts are filled.
                View convertersItemLayout = inflater.inflate(R.layout.item_converter_value, convertersList, false);
                TextView tvUnitFullName = convertersItemLayout.findViewById(R.id.tvUnitFullName);
                tvUnitFullName.setText(unit.name);
                TextView tvUnitAbbreviation = convertersItemLayout.findViewById(R.id.tvUnitAbbreviation);
                tvUnitAbbreviation.setText(unit.symbol);
                TextView tvConvertedValue = convertersItemLayout.findViewById(R.id.tvConvertedValue);
                tvConvertedValue.setText(formattedValue);
                // Rows are appended in group and unit order, matching unitGroups.
                convertersList.addView(convertersItemLayout);
            }
        }
    }

}
