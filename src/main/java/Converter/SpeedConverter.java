/*
 * Shows a speed typed in one chosen unit as a list of rows for every other unit. onCreate builds
 * five unit groups, where each unit's factor converts that unit to metres per second. It then
 * picks a default unit and hands this activity to a text watcher and a unit-button click listener.
 * updateConversions parses the field and multiplies by selectedUnit's factor. It then divides by
 * every other unit's factor and inflates one formatted row per result into converterList. The
 * views, unitGroups and selectedUnit must be set, in that order, before the first
 * updateConversions call that ends onCreate.
 */
package Converter;

import app.menu.SpeedUnitGroup;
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

import app.converter.ui.UnitSheetClickListener;

import com.taltara.ferronix.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class SpeedConverter extends BaseActivity {

    /**
     * Bound in onCreate after setContentView and null before it.
     */
    public EditText valueField;
    public TextView unitButton;
    public LinearLayout converterList;

    /**
     * Only this exact object is skipped in the results. Knot and nautical mile per hour share the
     * factor 0.5144444444444444, so selecting one still lists the other with the same number.
     */
    public ConverterUnit selectedUnit;
    /**
     * Filled once in onCreate; the row order follows group order, then unit order.
     */
    public final ArrayList<SpeedUnitGroup> unitGroups = new ArrayList<>();

    /**
     * Used only for magnitudes above 0.0001 and below 1 (and NaN), with up to ten fraction digits
     * and a point separator on every locale.
     */
    public final DecimalFormat plainFormat = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US));

    public void btnBack(View v) {
        finish();
    }

    /**
     * Rows are cleared before parsing, so blank or unparsable input leaves an empty list instead
     * of old results.
     */
    public final void updateConversions() {
        converterList.removeAllViews();

        String input = CommonUtils.getTrimmedText(valueField);
        if (input.isEmpty()) return;

        double number;
        try {
            // The comma is taken as the decimal point, so "0,5" gives 0.5, but "1,000.5" becomes
            // "1.000.5" and fails to parse.
            number = Double.parseDouble(input.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // With km/h selected, 36 × 0.2777777777777778 gives 10 m/s. The loop divides that by
        // 0.44704 for miles per hour, about 22.3693629, shown as "22.369363".
        double valueInMetersPerSecond = number * selectedUnit.factor;

        for (SpeedUnitGroup group : unitGroups) for (ConverterUnit unit : group.items) {
            if (unit == selectedUnit) continue;

            // Переводим из метров в секунду обратно в ЭТУ единицу
            double converted = valueInMetersPerSecond / unit.factor;

            String resultText;

            // Zero is handled before the magnitude tests, whose lower bound excludes it.
            if (converted == 0) {
                resultText = "0";
            } else {
                double absVal = Math.abs(converted);

                // Finite magnitudes of a million or more, or of 0.0001 or less, use scientific
                // notation; infinity goes to the grouped branch. With m/s selected, 1 divided by
                // 299792458.0 is about 3.3356e-9, printed as "3.3356E-09" and shown as "3.3356 ×
                // 10⁻⁰⁹".
                if ((absVal >= 1e6 && !Double.isInfinite(absVal)) || (absVal <= 0.0001 && absVal > 0)) {
                    String sci = String.format(Locale.US, "%.4E", converted);
                    String[] parts = sci.split("E");
                    String mantissa = parts[0];
                    // The mantissa loses its fraction only when it ends in four zeros. For
                    // example, 1 km/s in mm/min is 1000 / (0.001 / 60.0), about 6e7, giving
                    // "6.0000E+07" and then "6 × 10⁰⁷", with the exponent's leading zero kept.
                    String exponent = parts[1];

                    // Убираем лишние нули и точку в мантиссе
                    if (mantissa.endsWith("0000")) mantissa = mantissa.substring(0, mantissa.indexOf("."));
                    // Убираем + в начале показателя
                    if (exponent.startsWith("+")) exponent = exponent.substring(1);

                    // Превращаем цифры показателя в надстрочные символы
                    StringBuilder sup = new StringBuilder();
                    // Digits and a minus map to superscripts; other characters are copied
                    // unchanged.
                    for (char c : exponent.toCharArray()) {
                        switch (c) {
                            case '0': sup.append("⁰"); break;
                            case '1': sup.append("¹"); break;
                            case '2': sup.append("²"); break;
                            case '3': sup.append("³"); break;
                            case '4': sup.append("⁴"); break;
                            case '5': sup.append("⁵"); break;
                            case '6': sup.append("⁶"); break;
                            case '7': sup.append("⁷"); break;
                            case '8': sup.append("⁸"); break;
                            case '9': sup.append("⁹"); break;
                            case '-': sup.append("⁻"); break;
                            default: sup.append(c);
                        }
                    }
                    resultText = CommonUtils.concat3(mantissa, " × 10", sup.toString());

                } else if (absVal >= 1.0) {
                    // Magnitudes from 1 below a million, plus infinity, get comma grouping and up
                    // to six fraction digits, so 1 m/s in mm/min, 60000, shows as "60,000".
                    DecimalFormat df = new DecimalFormat("#,###.######");
                    df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                    resultText = df.format(converted);
                } else {
                    // 1 m/s in miles per second, 1 / 1609.344, is about 0.00062137119, shown with
                    // ten fraction digits as "0.0006213712".
                    resultText = plainFormat.format(converted);
                    // Убираем лишние нули (0.50 -> 0.5)
                    if (resultText.contains(".")) {
                        resultText = resultText.replaceAll("0+$", "");
                        if (resultText.endsWith(".")) resultText = CommonUtils.trimEnds( 1, 0, resultText);
                    }
                }
            }

            // Inflated without attaching, so the addView below attaches each row once.
            View item = LayoutInflater.from(this).inflate(R.layout.item_converter_value, converterList, false);
            ((TextView) item.findViewById(R.id.tvUnitFullName)).setText(unit.name);
            ((TextView) item.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
            ((TextView) item.findViewById(R.id.tvConvertedValue)).setText(resultText);
            converterList.addView(item);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the view lookups that follow.
        setContentView(R.layout.convertor_speed);

        valueField = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        converterList = findViewById(R.id.convertersListMass);
        RecyclerView feedAdView = findViewById(R.id.feedRecyclerView);

        // 1. МЕТРИЧЕСКАЯ СИСТЕМА (СИ)
        ArrayList<ConverterUnit> metric = new ArrayList<>();
        // Factors are metres per second per unit; km/h is 1000 / 3600 and m/min is 1 / 60.
        metric.add(new ConverterUnit(getString(R.string.unit_meter_per_s), getString(R.string.unit_meter_per_s_symbol), 1.0));
        metric.add(new ConverterUnit(getString(R.string.unit_km_per_h), getString(R.string.unit_km_per_h_symbol), 0.2777777777777778));
        metric.add(new ConverterUnit(getString(R.string.unit_meter_per_min), getString(R.string.unit_meter_per_min_symbol), 0.016666666666666666));
        metric.add(new ConverterUnit(getString(R.string.unit_km_per_min), getString(R.string.unit_km_per_min_symbol), 16.666666666666668));
        metric.add(new ConverterUnit(getString(R.string.unit_km_per_s), getString(R.string.unit_km_per_s_symbol), 1000.0));
        metric.add(new ConverterUnit(getString(R.string.unit_cm_per_s), getString(R.string.unit_cm_per_s_symbol), 0.01));
        metric.add(new ConverterUnit(getString(R.string.unit_mm_per_s), getString(R.string.unit_mm_per_s_symbol), 0.001));
        // 1 cm/min in m/s is about 0.0001666667, still above the scientific threshold. 1 mm/min is
        // about 1.6667e-5 and is shown as "1.6667 × 10⁻⁰⁵".
        metric.add(new ConverterUnit(getString(R.string.unit_cm_per_min), getString(R.string.unit_cm_per_min_symbol), 0.01 / 60.0));
        metric.add(new ConverterUnit(getString(R.string.unit_mm_per_min), getString(R.string.unit_mm_per_min_symbol), 0.001 / 60.0));
        // Group order fixes the row order and makes this group's first unit the fallback default.
        unitGroups.add(new SpeedUnitGroup(getString(R.string.group_speed_metric), metric));

        // 2. ИМПЕРСКАЯ СИСТЕМА (FPS)
        ArrayList<ConverterUnit> imperial = new ArrayList<>();
        imperial.add(new ConverterUnit(getString(R.string.unit_mile_per_h), getString(R.string.unit_mile_per_h_symbol), 0.44704));
        imperial.add(new ConverterUnit(getString(R.string.unit_foot_per_s), getString(R.string.unit_foot_per_s_symbol), 0.3048));
        imperial.add(new ConverterUnit(getString(R.string.unit_foot_per_min), getString(R.string.unit_foot_per_min_symbol), 0.00508));
        imperial.add(new ConverterUnit(getString(R.string.unit_yard_per_s), getString(R.string.unit_yard_per_s_symbol), 0.9144));
        imperial.add(new ConverterUnit(getString(R.string.unit_yard_per_min), getString(R.string.unit_yard_per_min_symbol), 0.01524));
        imperial.add(new ConverterUnit(getString(R.string.unit_inch_per_s), getString(R.string.unit_inch_per_s_symbol), 0.0254));
        imperial.add(new ConverterUnit(getString(R.string.unit_inch_per_min), getString(R.string.unit_inch_per_min_symbol), 0.0004233333333333333));
        imperial.add(new ConverterUnit(getString(R.string.unit_mile_per_s), getString(R.string.unit_mile_per_s_symbol), 1609.344));
        unitGroups.add(new SpeedUnitGroup(getString(R.string.group_speed_imperial), imperial));

        // 3. МОРСКАЯ И БЫСТРЫЕ
        ArrayList<ConverterUnit> nautical = new ArrayList<>();
        nautical.add(new ConverterUnit(getString(R.string.unit_knot), getString(R.string.unit_knot_symbol), 0.5144444444444444));
        // Same factor as the knot above, so these two rows always show equal values.
        nautical.add(new ConverterUnit(getString(R.string.unit_nautical_mile_per_h), getString(R.string.unit_nautical_mile_per_h_symbol), 0.5144444444444444));
        nautical.add(new ConverterUnit(getString(R.string.unit_mach), getString(R.string.unit_mach_symbol), 343.2));
        unitGroups.add(new SpeedUnitGroup(getString(R.string.group_speed_nautical), nautical));

        // 4. ДРУГИЕ (Количественные и Астро)
        ArrayList<ConverterUnit> otherSystems = new ArrayList<>();
// Используем точное значение c по SI: 299 792 458 м/с
        otherSystems.add(new ConverterUnit(getString(R.string.unit_speed_of_light), getString(R.string.unit_speed_of_light_symbol), 299792458.0));
        otherSystems.add(new ConverterUnit(getString(R.string.unit_km_per_day), getString(R.string.unit_km_per_day_symbol), 0.011574074074074073));
        otherSystems.add(new ConverterUnit(getString(R.string.unit_meter_per_h), getString(R.string.unit_meter_per_h_symbol), 0.0002777777777777778));
        unitGroups.add(new SpeedUnitGroup(getString(R.string.group_speed_other), otherSystems));

        // 5. РЕДКИЕ (Русские дореволюционные)
        ArrayList<ConverterUnit> rare = new ArrayList<>();
        rare.add(new ConverterUnit(getString(R.string.unit_sazhen_per_s), getString(R.string.unit_sazhen_per_s_symbol), 2.1336)); // 7 футов
        rare.add(new ConverterUnit(getString(R.string.unit_arshin_per_s), getString(R.string.unit_arshin_per_s_symbol), 0.7112)); // 28 дюймов
        rare.add(new ConverterUnit(getString(R.string.unit_versta_per_h), getString(R.string.unit_versta_per_h_symbol), 0.2963333333333333)); // 1066.8 м
        rare.add(new ConverterUnit(getString(R.string.unit_lokot_per_s), getString(R.string.unit_lokot_per_s_symbol), 0.46));
        unitGroups.add(new SpeedUnitGroup(getString(R.string.group_speed_rare), rare));

        // Выбираем единицу "Метры в секунду" по умолчанию
        selectedUnit = findUnit();

        // selectedUnit must be set before this text, the listeners and the first
        // updateConversions, since all of them read it.
        unitButton.setText(selectedUnit.symbol);

        // Registered only after selectedUnit is set, so any call the watcher makes back into this
        // activity finds a unit.
        valueField.addTextChangedListener(new ConverterTextWatcher(this, 14));

        unitButton.setOnClickListener(new UnitSheetClickListener(16, this));

        AdViewHelper.setupFeedAd(feedAdView);

        // Renders the first list; an empty field leaves converterList cleared.
        updateConversions();
    }

    // Первая единица с обозначением "кг", иначе первая единица первой группы
    private ConverterUnit findUnit()
    {
        // The fallback passed to orElse is evaluated even when a match is found, so there must be
        // a first group with a first unit, or get throws IndexOutOfBoundsException. Without a unit
        // whose symbol is "кг", metres per second, with factor 1.0, is chosen.
        return
            (ConverterUnit)
            unitGroups.stream()
                    .flatMap(group -> group.items.stream())
                    .filter(unit -> unit.symbol.equals("кг"))
                    .findFirst()
                    .orElse(unitGroups.get(0).items.get(0));
    }
}
