/*
 * Shows a pressure typed in one chosen unit as a list of rows for every other unit. onCreate
 * builds four unit groups, where each unit's factor converts that unit to pascals. It then picks a
 * default unit and hands this activity to a text watcher and a unit-button click listener.
 * updateConversions reads the field and turns the number into pascals through selectedUnit. It
 * then divides by each other unit's factor and inflates one row per result into converterList. The
 * views, unitGroups and selectedUnit must all be set, in that order, before the first
 * updateConversions call at the end of onCreate.
 */
package Converter;

import app.menu.PressureUnitGroup;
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

public class PressureConverter extends BaseActivity {

    /**
     * Bound in onCreate after setContentView, so these views are null before then.
     */
    public EditText valueField;
    public TextView unitButton;
    public LinearLayout converterList;

    /**
     * The unit the typed number is in. Only this exact object is skipped in the results, so a
     * different unit with the same factor still gets its own row showing the same number, as with
     * hectopascal and millibar at 100.0.
     */
    public ConverterUnit selectedUnit;
    /**
     * Filled once in onCreate. Rows come out in group order, then in unit order within each group.
     */
    public final ArrayList<PressureUnitGroup> unitGroups = new ArrayList<>();

    /**
     * Used only for results whose magnitude is above 0.0001 and below 1 (and NaN). It gives up to
     * ten fraction digits with no grouping, and the US symbols keep the point as decimal separator
     * on any device locale.
     */
    public final DecimalFormat plainFormat = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US));

    public void btnBack(View v) {
        finish();
    }

    /**
     * Rebuilds the whole list on each call, so it can follow any change to the text or to
     * selectedUnit. Rows are removed first, so empty or unparsable input leaves an empty list
     * rather than stale values.
     */
    public final void updateConversions() {
        converterList.removeAllViews();

        String input = CommonUtils.getTrimmedText(valueField);
        if (input.isEmpty()) return;

        double number;
        try {
            // A comma is read as the decimal point, so "1,5" parses as 1.5. Text with both
            // separators, such as "1,234.5", becomes "1.234.5", fails to parse and returns with
            // the list empty.
            number = Double.parseDouble(input.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // Every conversion passes through pascals. With atm selected and 1 typed, 1 × 101325.0
        // gives 101325 Pa, which the loop divides by 100000.0 for bar to give 1.01325.
        double valueInPascals = number * selectedUnit.factor;

        for (PressureUnitGroup group : unitGroups) for (ConverterUnit unit : group.items) {
            if (unit == selectedUnit) continue;

            // Переводим из Паскалей обратно в ЭТУ единицу
            double converted = valueInPascals / unit.factor;

            String resultText;

            // Exact zero is caught first; the scientific branch's lower test needs a magnitude
            // above zero anyway.
            if (converted == 0) {
                resultText = "0";
            } else {
                double absVal = Math.abs(converted);

                // Scientific notation is used for finite magnitudes of a million or more, or of
                // 0.0001 or less. Infinity is kept out and falls to the grouped branch, while NaN
                // fails every comparison and reaches the last branch. One pascal in Planck
                // pressure is about 2.1584e-114, formatted as "2.1584E-114" and shown as "2.1584 ×
                // 10⁻¹¹⁴".
                if ((absVal >= 1e6 && !Double.isInfinite(absVal)) || (absVal <= 0.0001 && absVal > 0)) {
                    // Four fraction digits are always printed, and Locale.US keeps the point that
                    // the mantissa trimming searches for.
                    String sci = String.format(Locale.US, "%.4E", converted);
                    String[] parts = sci.split("E");
                    String mantissa = parts[0];
                    // The mantissa drops its fraction only when all four digits are zero, so
                    // "2.0000E+06" becomes "2 × 10⁰⁶" while "1.2346E+06" keeps its digits. A
                    // leading zero in the exponent is kept and turns into a superscript zero.
                    String exponent = parts[1];

                    // Убираем лишние нули и точку в мантиссе
                    if (mantissa.endsWith("0000")) mantissa = mantissa.substring(0, mantissa.indexOf("."));
                    // Убираем + в начале показателя
                    if (exponent.startsWith("+")) exponent = exponent.substring(1);

                    // Превращаем цифры показателя в надстрочные символы
                    StringBuilder sup = new StringBuilder();
                    // A minus sign becomes a superscript minus; any character outside the cases is
                    // copied unchanged.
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
                    // Covers magnitudes from 1 up to a million, plus infinity, with comma grouping
                    // and up to six fraction digits. For example, 101325 Pa in psi, about
                    // 14.69594877, shows as "14.695949". A new formatter is built for each row.
                    DecimalFormat df = new DecimalFormat("#,###.######");
                    df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                    resultText = df.format(converted);
                } else {
                    // Remaining magnitudes between 0.0001 and 1, such as 0.25 shown as "0.25".
                    // Trailing-zero stripping runs only when a point is present, so zeros in an
                    // integer part are never touched.
                    resultText = plainFormat.format(converted);
                    // Убираем лишние нули (0.50 -> 0.5)
                    if (resultText.contains(".")) {
                        resultText = resultText.replaceAll("0+$", "");
                        if (resultText.endsWith(".")) resultText = CommonUtils.trimEnds( 1, 0, resultText);
                    }
                }
            }

            // Inflated against converterList for its layout parameters but not attached, so the
            // explicit addView below adds each row exactly once.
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
        // The layout must be set before the findViewById lookups below, which would otherwise find
        // nothing.
        setContentView(R.layout.convertor_pressure);

        valueField = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        converterList = findViewById(R.id.convertersListMass);
        RecyclerView feedAdView = findViewById(R.id.feedRecyclerView);

        // 1. МЕТРИЧЕСКАЯ СИСТЕМА (СИ)
        ArrayList<ConverterUnit> metric = new ArrayList<>();
        // Factors are pascals per unit. Several values repeat across units and groups, such as
        // 98066.5 for the technical atmosphere and kgf/cm² and 0.1 for dyne/cm² and barye, so
        // those rows always show equal numbers.
        metric.add(new ConverterUnit(getString(R.string.unit_pascal), getString(R.string.unit_pascal_symbol), 1.0));
        metric.add(new ConverterUnit(getString(R.string.unit_hectopascal), getString(R.string.unit_hectopascal_symbol), 100.0));
        metric.add(new ConverterUnit(getString(R.string.unit_kilopascal), getString(R.string.unit_kilopascal_symbol), 1000.0));
        metric.add(new ConverterUnit(getString(R.string.unit_megapascal), getString(R.string.unit_megapascal_symbol), 1e6));
        metric.add(new ConverterUnit(getString(R.string.unit_gigapascal), getString(R.string.unit_gigapascal_symbol), 1e9));
        metric.add(new ConverterUnit(getString(R.string.unit_bar), getString(R.string.unit_bar_symbol), 100000.0));
        metric.add(new ConverterUnit(getString(R.string.unit_millibar), getString(R.string.unit_millibar_symbol), 100.0));
        metric.add(new ConverterUnit(getString(R.string.unit_mmHg), getString(R.string.unit_mmHg_symbol), 133.322387415));
        metric.add(new ConverterUnit(getString(R.string.unit_mHg), getString(R.string.unit_mHg_symbol), 133322.387415)); // Метр ртути

        // Метр водяного столба (стандартный, 9.80665 кПа/мВ)
        metric.add(new ConverterUnit(getString(R.string.unit_mmH2O), getString(R.string.unit_mmH2O_symbol), 9.80665));
        metric.add(new ConverterUnit(getString(R.string.unit_mH2O), getString(R.string.unit_mH2O_symbol), 9806.65));

        metric.add(new ConverterUnit(getString(R.string.unit_at_tech), getString(R.string.unit_at_tech_symbol), 98066.5)); // 1 кгс/см2
        metric.add(new ConverterUnit(getString(R.string.unit_atm), getString(R.string.unit_atm_symbol), 101325.0));

        // Group order here fixes both the order of result rows and the fallback default unit.
        unitGroups.add(new PressureUnitGroup(getString(R.string.group_pressure_metric), metric));

        // 2. ИМПЕРСКАЯ (СИЛА НА ПЛОЩАДЬ)
        ArrayList<ConverterUnit> imperial = new ArrayList<>();
        // 1 psi = 6894.757293168361 Па
        imperial.add(new ConverterUnit(getString(R.string.unit_psi), getString(R.string.unit_psi_symbol), 6894.757293168361));
        // 1 psf = 47.88025898033584 Па
        imperial.add(new ConverterUnit(getString(R.string.unit_psf), getString(R.string.unit_psf_symbol), 47.88025898033584));

        // --- ДЮЙМЫ (inHg) ---
        // 1 inHg = 0.0254 м * 13595.1 * 9.80665 = 3386.389 Па
        imperial.add(new ConverterUnit(getString(R.string.unit_inHg), getString(R.string.unit_inHg_symbol), 3386.389));

        // --- ФУТЫ (ftHg) ---
        // 1 ftHg = 12 * inHg = 12 * 3386.389 = 40636.668 Па
        imperial.add(new ConverterUnit(getString(R.string.unit_ftHg), getString(R.string.unit_ftHg_symbol), 40636.668));

        imperial.add(new ConverterUnit(getString(R.string.unit_inH2O), getString(R.string.unit_inH2O_symbol), 249.08891)); // 1 inch Water
        imperial.add(new ConverterUnit(getString(R.string.unit_ftH2O), getString(R.string.unit_ftH2O_symbol), 2989.06692)); // 1 ft Water
        imperial.add(new ConverterUnit(getString(R.string.unit_torr), getString(R.string.unit_torr_symbol), 133.32236842105263));

        unitGroups.add(new PressureUnitGroup(getString(R.string.group_pressure_imperial), imperial));

        // 3. ДРУГИЕ
        ArrayList<ConverterUnit> otherSystems = new ArrayList<>();
        otherSystems.add(new ConverterUnit(getString(R.string.unit_kgf_per_cm2), getString(R.string.unit_kgf_per_cm2_symbol), 98066.5));
        otherSystems.add(new ConverterUnit(getString(R.string.unit_kgf_per_m2), getString(R.string.unit_kgf_per_m2_symbol), 9.80665));
        otherSystems.add(new ConverterUnit(getString(R.string.unit_dyne_per_cm2), getString(R.string.unit_dyne_per_cm2_symbol), 0.1)); // СГС -> Паскаль
        otherSystems.add(new ConverterUnit(getString(R.string.unit_barye), getString(R.string.unit_barye_symbol), 0.1)); // СГС

        unitGroups.add(new PressureUnitGroup(getString(R.string.group_pressure_other), otherSystems));

        // 4. РЕДКИЕ
        ArrayList<ConverterUnit> rare = new ArrayList<>();
        rare.add(new ConverterUnit(getString(R.string.unit_micropascal), getString(R.string.unit_micropascal_symbol), 1e-6));
        rare.add(new ConverterUnit(getString(R.string.unit_nanopascal), getString(R.string.unit_nanopascal_symbol), 1e-9));
        rare.add(new ConverterUnit(getString(R.string.unit_picopascal), getString(R.string.unit_picopascal_symbol), 1e-12));
        // The largest factor in the list. A large input multiplied by it can overflow to infinity,
        // which the formatter routes to the grouped branch.
        rare.add(new ConverterUnit(getString(R.string.unit_planck_pressure), getString(R.string.unit_planck_pressure_symbol), 4.633094812E113));

        unitGroups.add(new PressureUnitGroup(getString(R.string.group_pressure_rare), rare));

        // Выбираем единицу "Паскаль" по умолчанию
        selectedUnit = findUnit();

        // selectedUnit must be set before this line, the listeners and the first
        // updateConversions, since all of them read it.
        unitButton.setText(selectedUnit.symbol);

        // Registered only after selectedUnit is set, so any call the watcher makes back into this
        // activity finds a unit.
        valueField.addTextChangedListener(new ConverterTextWatcher(this, 13));

        unitButton.setOnClickListener(new UnitSheetClickListener(15, this));

        AdViewHelper.setupFeedAd(feedAdView);

        // Draws the first list; with an empty field it only clears converterList.
        updateConversions();
    }

    // Первая единица с обозначением "кг", иначе первая единица первой группы
    private ConverterUnit findUnit()
    {
        // orElse builds its fallback eagerly, so unitGroups needs at least one group with at least
        // one unit even when a match exists, or get throws IndexOutOfBoundsException. When no unit
        // has the symbol "кг", the first metric entry is chosen: the pascal, with factor 1.0.
        return
            (ConverterUnit)
            unitGroups.stream()
                    .flatMap(group -> group.items.stream())
                    .filter(unit -> unit.symbol.equals("кг"))
                    .findFirst()
                    .orElse(unitGroups.get(0).items.get(0));
    }
}
