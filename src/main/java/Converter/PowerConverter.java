/*
 * Converts one power value into every other listed unit and shows each result as a row in a list.
 * onCreate fills five unit groups from string resources, chooses a starting unit, attaches the
 * input and unit-button listeners, and runs a first update. updateConvertedValues clears the list
 * and, for parsable input, scales it into watts with the selected factor, then divides by each
 * other unit's factor. Values are formatted by magnitude: scientific notation with a superscript
 * exponent at the extremes, comma-grouped digits from 1 upward, and plain decimals in between.
 */
package Converter;

import app.menu.PowerUnitGroup;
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

public class PowerConverter extends BaseActivity {
    /**
     * Groups in the order they are shown. The result rows keep this order and the item order
     * inside each group.
     */
    public final ArrayList<PowerUnitGroup> unitGroups = new ArrayList<>();
    /**
     * Uses US symbols, so its output always has a dot as the decimal point. The "." checks in
     * updateConvertedValues rely on this.
     */
    public final DecimalFormat decimalFormat;
    public EditText valueInput;
    public TextView unitButton;
    public LinearLayout convertersList;
    /**
     * Unit of the typed value. It is read without a null check on every update, so onCreate
     * assigns it before attaching listeners or calling updateConvertedValues.
     */
    public ConverterUnit selectedUnit;

    /**
     * Creates the shared formatter, which keeps up to ten fraction digits and at least one integer
     * digit. For example, 0.001 prints as "0.001".
     */
    public PowerConverter() {
        DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols(Locale.US);
        this.decimalFormat = new DecimalFormat("0.##########", formatSymbols);
    }

    /**
     * Closes the activity. Its public void, single-View signature fits the form Android expects
     * for a layout onClick handler.
     */
    public void btnBack(View v) {
        finish();
    }

    /**
     * Rebuilds all rows from the current input and selected unit. Each row's value is the input
     * times the selected factor, which gives watts, divided by that row unit's factor.
     */
    public final void updateConvertedValues() {
        // Clears first, so that an empty or bad input leaves no stale rows behind.
        this.convertersList.removeAllViews();
        String inputText = CommonUtils.getTrimmedText(this.valueInput);
        if (!inputText.isEmpty()) {
            double value;
            try {
                // A comma is read as a decimal point, so "2,5" parses as 2.5.
                value = Double.parseDouble(inputText.replace(',', '.'));
            } catch (NumberFormatException e) {
                // Stops with the list already empty when the text is not a number.
                return;
            }
            // Watts are the base, where the factor is 1.0. Example: 1 kW is 1000 W, which in
            // metric horsepower is 1000 / 735.49875 ≈ 1.3596216, shown as "1.359622".
            double valueInBaseUnit = value * this.selectedUnit.factor;
            for (PowerUnitGroup group : this.unitGroups) {
                for (ConverterUnit unit : group.items) {
                    // Skips only the selected object itself. The two horsepower pairs that share a
                    // factor, and the watt and watt-hour entries, still each get a row.
                    if (unit != this.selectedUnit) {
                        double convertedValue = valueInBaseUnit / unit.factor;
                        String formattedValue;

                        // Also catches -0.0, which compares equal to 0.0.
                        if (convertedValue == 0.0) {
                            formattedValue = "0";
                        } else {
                            double absValue = Math.abs(convertedValue);

                            // Examples: 2 MW in watts is 2e6 and goes to scientific form, and 1 W
                            // in yottawatts is 1e-24 and does too. Infinite results skip this
                            // branch and reach the grouped branch.
                            if ((absValue >= 1e6 && !Double.isInfinite(absValue)) || (absValue <= 1e-4 && absValue > 0)) {
                                // Научная нотация для > 1M или < 0.0001
                                String scientific = String.format(java.util.Locale.US, "%.4E", convertedValue);
                                // The US-locale "%.4E" output has the form "2.0000E+06": four
                                // mantissa decimals and a signed exponent of at least two digits.
                                String[] parts = scientific.split("E");
                                String mantissa = parts[0];
                                String exponent = parts[1];

                                // Убираем нули в мантиссе (2.0000E3 -> 2E3)
                                if (mantissa.endsWith("0000")) {
                                    // Only an all-zero fraction is dropped, so "3.8260" stays as
                                    // it is.
                                    mantissa = mantissa.substring(0, mantissa.indexOf("."));
                                }

                                // Убираем плюс в экспоненте (+3 -> 3)
                                if (exponent.startsWith("+")) {
                                    // A negative exponent keeps its minus sign here, and the loop
                                    // below maps that sign too, so "-24" becomes superscript
                                    // minus, 2 and 4.
                                    exponent = exponent.substring(1);
                                }

                                // Заменяем цифры на надстрочные символы (может быть и отрицательным)
                                StringBuilder exp = new StringBuilder();
                                // Characters without a case pass through unchanged.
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

                                // For 2 MW in watts this gives 2 × 10 followed by superscript 0
                                // and 6, because the two-digit exponent "06" is kept.
                                formattedValue = CommonUtils.concat3(mantissa, " \u00D7 10", exp.toString());
                            } else if (Math.abs(convertedValue) >= 1) {
                                // Для значений > 1 - разделители тысяч
                                DecimalFormat formatter = new DecimalFormat("#,###.######");
                                // A fresh formatter for each row, with US symbols for comma
                                // grouping and a dot decimal and at most six fraction digits. For
                                // example, 1 kW in BTU per hour is about 3412.14, shown as
                                // "3,412.141633".
                                formatter.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                                formattedValue = formatter.format(convertedValue);
                            } else {
                                // Обычное форматирование для значений < 1 и > 0.0001
                                formattedValue = decimalFormat.format(convertedValue);
                                // Убираем лишние нули только для десятичных чисел
                                if (formattedValue.contains(".")) {
                                    // Reached for magnitudes above 0.0001 and below 1. The
                                    // trailing-zero cut runs only when a dot is present, so
                                    // integer digits are never removed.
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

                        // Found inside the row that was just inflated without attaching it; the
                        // row joins the list only at the addView below.
                        TextView tvFullName = item.findViewById(R.id.tvUnitFullName);
                        TextView tvAbbreviation = item.findViewById(R.id.tvUnitAbbreviation);
                        TextView tvValue = item.findViewById(R.id.tvConvertedValue);

                        tvFullName.setText(unit.name);
                        tvAbbreviation.setText(unit.symbol);
                        tvValue.setText(formattedValue);

                        // Appended in group and item order.
                        convertersList.addView(item);
                    }
                }
            }
        }
    }

    /**
     * The order matters: the layout is set before the lookups, the groups are built before
     * selection, and selection comes before the listeners and the first update, which both depend
     * on selectedUnit.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertor_power);

        // Инициализация UI
        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        // The result list container uses the same id name as the mass screen.
        convertersList = findViewById(R.id.convertersListMass);
        // Held locally only, for the ad helper.
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // Metric
        ArrayList<ConverterUnit> metricUnits = new ArrayList<>();
        // Each factor is the number of watts in one unit; the watt itself is 1.0. Entries are not
        // ordered by size.
        metricUnits.add(new ConverterUnit(getString(R.string.unit_watt), getString(R.string.unit_watt_symbol), 1.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_kilowatt), getString(R.string.unit_kilowatt_symbol), 1000.0));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_megawatt), getString(R.string.unit_megawatt_symbol), 1e6));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_gigawatt), getString(R.string.unit_gigawatt_symbol), 1e9));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_terawatt), getString(R.string.unit_terawatt_symbol), 1e12));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_milliwatt), getString(R.string.unit_milliwatt_symbol), 0.001));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_microwatt), getString(R.string.unit_microwatt_symbol), 0.000001));
        metricUnits.add(new ConverterUnit(getString(R.string.unit_nanowatt), getString(R.string.unit_nanowatt_symbol), 0.000000001));

        // Added first, so the selection fallback takes the watt, the first item of this group.
        unitGroups.add(new PowerUnitGroup(getString(R.string.group_power_metric), metricUnits));

        // Мощность двигателей
        ArrayList<ConverterUnit> mechanicalUnits = new ArrayList<>();
        mechanicalUnits.add(new ConverterUnit(getString(R.string.unit_hp_metric), getString(R.string.unit_hp_metric_symbol), 735.49875));
        mechanicalUnits.add(new ConverterUnit(getString(R.string.unit_hp_imperial), getString(R.string.unit_hp_imperial_symbol), 745.6998715822702));
        mechanicalUnits.add(new ConverterUnit(getString(R.string.unit_hp_electric), getString(R.string.unit_hp_electric_symbol), 746.0));
        mechanicalUnits.add(new ConverterUnit(getString(R.string.unit_hp_boiler), getString(R.string.unit_hp_boiler_symbol), 9809.5));
        mechanicalUnits.add(new ConverterUnit(getString(R.string.unit_hp_us), getString(R.string.unit_hp_us_symbol), 745.6998715822702));
        mechanicalUnits.add(new ConverterUnit(getString(R.string.unit_pferdestarke), getString(R.string.unit_pferdestarke_symbol), 735.49875));

        unitGroups.add(new PowerUnitGroup(getString(R.string.group_power_mechanical), mechanicalUnits));

        // Imperial
        ArrayList<ConverterUnit> imperialUnits = new ArrayList<>();
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_foot_pound_per_s), getString(R.string.unit_foot_pound_per_s_symbol), 1.3558179483314003));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_foot_pound_per_min), getString(R.string.unit_foot_pound_per_min_symbol), 0.0225969658058567));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_btu_per_s), getString(R.string.unit_btu_per_s_symbol), 1055.05585262));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_btu_per_min), getString(R.string.unit_btu_per_min_symbol), 17.584264042));
        imperialUnits.add(new ConverterUnit(getString(R.string.unit_btu_per_h), getString(R.string.unit_btu_per_h_symbol), 0.2930710708333333));

        unitGroups.add(new PowerUnitGroup(getString(R.string.group_power_imperial), imperialUnits));

        // Международные (физико-химические)
        ArrayList<ConverterUnit> thermalUnits = new ArrayList<>();
        thermalUnits.add(new ConverterUnit(getString(R.string.unit_cal_per_s), getString(R.string.unit_cal_per_s_symbol), 4.184));
        thermalUnits.add(new ConverterUnit(getString(R.string.unit_kcal_per_h), getString(R.string.unit_kcal_per_h_symbol), 1.163));
        thermalUnits.add(new ConverterUnit(getString(R.string.unit_ton_refrigeration), getString(R.string.unit_ton_refrigeration_symbol), 3516.8528420666667));
        thermalUnits.add(new ConverterUnit(getString(R.string.unit_erg_per_s), getString(R.string.unit_erg_per_s_symbol), 0.0000001));
        thermalUnits.add(new ConverterUnit(getString(R.string.unit_watt_hour_power), getString(R.string.unit_watt_hour_power_symbol), 1.0));

        unitGroups.add(new PowerUnitGroup(getString(R.string.group_power_thermal), thermalUnits));

        // Редкие
        ArrayList<ConverterUnit> rareUnits = new ArrayList<>();
        rareUnits.add(new ConverterUnit(getString(R.string.unit_solar_luminosity), getString(R.string.unit_solar_luminosity_symbol), 3.826e26));
        rareUnits.add(new ConverterUnit(getString(R.string.unit_planck_power), getString(R.string.unit_planck_power_symbol), 3.6283e52));
        rareUnits.add(new ConverterUnit(getString(R.string.unit_yottawatt), getString(R.string.unit_yottawatt_symbol), 1e24));
        rareUnits.add(new ConverterUnit(getString(R.string.unit_zettawatt), getString(R.string.unit_zettawatt_symbol), 1e21));

        unitGroups.add(new PowerUnitGroup(getString(R.string.group_power_rare), rareUnits));

        // Инициализация выбранной единицы
        for (PowerUnitGroup group : unitGroups) {
            for (ConverterUnit unit : group.items) {
                // Takes the first unit, in group order, whose symbol equals "кг". When none
                // matches, the fallback below keeps the watt.
                if (unit.symbol.equals("кг")) {
                    selectedUnit = unit;
                    break;
                }
            }
            if (selectedUnit != null) break;
        }

        if (selectedUnit == null) {
            selectedUnit = unitGroups.get(0).items.get(0);
        }

        // The button label follows the chosen unit's symbol.
        unitButton.setText(selectedUnit.symbol);

        // Обработчики событий
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 12));
        // Both listeners take this activity and a fixed number, passed unchanged.
        unitButton.setOnClickListener(new UnitSheetClickListener(14, this));

        // Sets up the feed ad before the first update fills the list.
        AdViewHelper.setupFeedAd(feedRecyclerView);

        // Первое обновление значений
        updateConvertedValues();
    }
}
