/*
 * Android screen that converts a typed acceleration value into every other listed unit and shows
 * one row per unit. onCreate builds five unit groups whose units each carry a factor, picks a
 * default unit, attaches a text watcher and a unit-picker click listener, then calls
 * updateConverted once. updateConverted multiplies the input by the selected unit's factor to
 * reach the unit whose factor is 1.0, divides by each other unit's factor, formats the number and
 * adds a row to listContainer. The groups list and selectedUnit are shared state that onCreate
 * must fill before updateConverted runs.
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

import app.ui.ConverterTextWatcher;

import app.menu.BoostUnitGroup;
import app.menu.ConverterUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;
import app.ui.AdViewHelper;

public class BoostConverter extends BaseActivity {

    public EditText inputField;
    public TextView unitButton;
    public LinearLayout listContainer;
    /**
     * Filled once in onCreate; its order, and the order inside each group, is the order of the
     * result rows.
     */
    public final ArrayList<BoostUnitGroup> groups = new ArrayList<>();
    /**
     * US symbols keep the decimal separator a '.', which the zero-trimming in updateConverted
     * searches for; the pattern allows up to ten fraction digits.
     */
    public final DecimalFormat formatter;
    /**
     * Compared by identity in updateConverted to skip its own row, so it must be one of the
     * objects held in groups and non-null before that method runs.
     */
    public ConverterUnit selectedUnit;

    {
        // The instance initializer runs for every instance before the constructor body, which is
        // how the final formatter gets its value.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        formatter = new DecimalFormat("0.##########", symbols);
    }

    public void btnBack(View view) {
        finish();
    }

    public final void updateConverted() {
        // Clearing first means each early return below leaves an empty list rather than rows for
        // an older input.
        listContainer.removeAllViews();

        String input = CommonUtils.getTrimmedText(inputField);
        if (input.isEmpty()) return;

        double value;
        try {
            // A comma is swapped for a dot so "1,5" parses as 1.5; text such as "1.2.3" throws and
            // the list stays empty.
            value = Double.parseDouble(input.replace(',', '.'));
        } catch (NumberFormatException e) {
            return;
        }

        // Example: 2 in the unit with factor 1000.0 gives a base of 2000; the 0.3048 unit then
        // gets 2000 / 0.3048 ≈ 6561.68.
        double baseValue = value * selectedUnit.factor;

        for (BoostUnitGroup group : groups) {
            for (ConverterUnit unit : group.items) {
                // Identity, not factor, decides the skip: the two 9.80665 units are separate
                // objects, so picking one still lists the other.
                if (unit == selectedUnit) continue;

                double result = baseValue / unit.factor;
                String formattedResult;

                // -0.0 == 0 is true, so a negative zero also shows as "0".
                if (result == 0) formattedResult = "0";
                else {
                    double absResult = Math.abs(result);

                    // Scientific form is used at or above 1e6 (finite only) or above 0 up to
                    // 0.0001; an infinite result fails both tests and goes to the grouped format
                    // below.
                    if ((absResult >= 1e6 && !Double.isInfinite(absResult)) || (absResult <= 0.0001 && absResult > 0)) {
                        // Преобразование в научную запись
                        String sci = String.format(Locale.US, "%.4E", result); // E.g. 6.7000E+02
                        // Splitting on "E" leaves the mantissa and a signed exponent, for example
                        // "2.0000E+20" gives "2.0000" and "+20".
                        String[] parts = sci.split("E");
                        String base = parts[0]; // "6.7000"
                        String exp = parts[1];  // "+02" или "-07"

                        // Убираем лишние нули из базы, если есть
                        if (base.endsWith("0000"))
                            base = base.substring(0, base.indexOf("."));

                        // Убираем знак "+"
                        if (exp.startsWith("+")) exp = exp.substring(1);

                        // Заменяем степень на юникод (например, -7 → ⁻⁷)
                        StringBuilder expFormatted = new StringBuilder();
                        // Each exponent character becomes its superscript form and '-' becomes a
                        // superscript minus, so "-49" turns into "⁻⁴⁹"; any other character is
                        // copied as is.
                        for (char c : exp.toCharArray()) {
                            switch (c) {
                                case '-': expFormatted.append("⁻"); break;
                                case '0': expFormatted.append("⁰"); break;
                                case '1': expFormatted.append("¹"); break;
                                case '2': expFormatted.append("²"); break;
                                case '3': expFormatted.append("³"); break;
                                case '4': expFormatted.append("⁴"); break;
                                case '5': expFormatted.append("⁵"); break;
                                case '6': expFormatted.append("⁶"); break;
                                case '7': expFormatted.append("⁷"); break;
                                case '8': expFormatted.append("⁸"); break;
                                case '9': expFormatted.append("⁹"); break;
                                default: expFormatted.append(c); break;
                            }
                        }

                        // Traced for 2e20: base "2.0000" ends in "0000" and is cut to "2",
                        // exponent "+20" loses its plus, and the row reads "2 × 10²⁰".
                        formattedResult = CommonUtils.concat3(base, " × 10", expFormatted.toString());

                    } else {
                        // Here the magnitude is at least 1 and below 1e6, or infinite. Example:
                        // 6561.679790026… formats as "6,561.67979", with grouping commas, at most
                        // six fraction digits and trailing zeros dropped.
                        if (absResult >= 1) {
                            // A new formatter is built for each such row; US symbols keep the
                            // comma for grouping and the dot for decimals.
                            DecimalFormat bigFormat = new DecimalFormat("#,###.######");
                            bigFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            formattedResult = bigFormat.format(result);
                        } else {
                            // Values between 0.0001 and 1 keep up to ten fraction digits, for
                            // example 0.001 becomes "0.001".
                            formattedResult = formatter.format(result);
                            // Trailing zeros after the point are stripped, and a string that ends
                            // up ending in '.' is passed to CommonUtils.trimEnds.
                            if (formattedResult.contains(".")) {
                                formattedResult = formattedResult.replaceAll("0+$", "");
                                if (formattedResult.endsWith("."))
                                    formattedResult = CommonUtils.trimEnds(1, 0, formattedResult);
                            }
                        }
                    }
                }

                // Создание и добавление элемента конвертации
                View item = LayoutInflater.from(this)
                        .inflate(R.layout.item_converter_value, listContainer, false);

                // The row is inflated against listContainer without attaching it, so its layout
                // parameters fit the container before addView adds it.
                TextView name = item.findViewById(R.id.tvUnitFullName);
                TextView abbr = item.findViewById(R.id.tvUnitAbbreviation);
                TextView valueTv = item.findViewById(R.id.tvConvertedValue);

                name.setText(unit.name);
                abbr.setText(unit.symbol);
                valueTv.setText(formattedResult);

                listContainer.addView(item);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.convertor_boost);

        inputField = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        listContainer = findViewById(R.id.convertersListMass);

        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // A factor is how many of the factor-1.0 unit one of this unit holds; for example, 250 in
        // the 0.01 unit is 2.5 in the factor-1.0 unit.
        ArrayList<ConverterUnit> accelerationMetricUnits = new ArrayList<>();
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_ms2), getString(R.string.unit_ms2_symbol), 1.0));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_kms2), getString(R.string.unit_kms2_symbol), 1000.0));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_kmh2), getString(R.string.unit_kmh2_symbol), 7.716049382716049e-05));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_cms2), getString(R.string.unit_cms2_symbol), 0.01));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_mms2), getString(R.string.unit_mms2_symbol), 0.001));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_dms2), getString(R.string.unit_dms2_symbol), 0.1));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_μms2), getString(R.string.unit_μms2_symbol), 0.000001));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_gal), getString(R.string.unit_gal_symbol), 0.01));
        accelerationMetricUnits.add(new ConverterUnit(getString(R.string.unit_mgal), getString(R.string.unit_mgal_symbol), 0.00001));
        groups.add(new BoostUnitGroup(getString(R.string.group_acceleration_metric), accelerationMetricUnits));

        ArrayList<ConverterUnit> accelerationGravityUnits = new ArrayList<>();
        accelerationGravityUnits.add(new ConverterUnit(getString(R.string.unit_g), getString(R.string.unit_g_symbol), 9.80665));
        accelerationGravityUnits.add(new ConverterUnit(getString(R.string.unit_gn), getString(R.string.unit_gn_symbol), 9.80665));
        accelerationGravityUnits.add(new ConverterUnit(getString(R.string.unit_kmh_s), getString(R.string.unit_kmh_s_symbol), 0.2777777777777778));
        accelerationGravityUnits.add(new ConverterUnit(getString(R.string.unit_mh_s), getString(R.string.unit_mh_s_symbol), 0.0002777777777777778));
        groups.add(new BoostUnitGroup(getString(R.string.group_acceleration_gravity), accelerationGravityUnits));

        ArrayList<ConverterUnit> accelerationImperialUnits = new ArrayList<>();
        accelerationImperialUnits.add(new ConverterUnit(getString(R.string.unit_fts2), getString(R.string.unit_fts2_symbol), 0.3048));
        accelerationImperialUnits.add(new ConverterUnit(getString(R.string.unit_ins2), getString(R.string.unit_ins2_symbol), 0.0254));
        accelerationImperialUnits.add(new ConverterUnit(getString(R.string.unit_yds2), getString(R.string.unit_yds2_symbol), 0.9144));
        accelerationImperialUnits.add(new ConverterUnit(getString(R.string.unit_mis2), getString(R.string.unit_mis2_symbol), 1609.344));
        accelerationImperialUnits.add(new ConverterUnit(getString(R.string.unit_fth_s), getString(R.string.unit_fth_s_symbol), 0.00008466666666666667));
        groups.add(new BoostUnitGroup(getString(R.string.group_acceleration_imperial), accelerationImperialUnits));

        ArrayList<ConverterUnit> accelerationOtherUnits = new ArrayList<>();
        accelerationOtherUnits.add(new ConverterUnit(getString(R.string.unit_kmmin2), getString(R.string.unit_kmmin2_symbol), 0.2777777777777778));
        accelerationOtherUnits.add(new ConverterUnit(getString(R.string.unit_kn_s), getString(R.string.unit_kn_s_symbol), 0.5144444444444444));
        accelerationOtherUnits.add(new ConverterUnit(getString(R.string.unit_mach_s), getString(R.string.unit_mach_s_symbol), 343.2));
        accelerationOtherUnits.add(new ConverterUnit(getString(R.string.unit_c_s), getString(R.string.unit_c_s_symbol), 299792458.0));
        accelerationOtherUnits.add(new ConverterUnit(getString(R.string.unit_ap), getString(R.string.unit_ap_symbol), 5.5608E51));
        groups.add(new BoostUnitGroup(getString(R.string.group_acceleration_other), accelerationOtherUnits));

        ArrayList<ConverterUnit> accelerationHistoricalUnits = new ArrayList<>();
        accelerationHistoricalUnits.add(new ConverterUnit(getString(R.string.unit_sazhen_s2), getString(R.string.unit_sazhen_s2_symbol), 2.1336));
        accelerationHistoricalUnits.add(new ConverterUnit(getString(R.string.unit_arshin_s2), getString(R.string.unit_arshin_s2_symbol), 0.7112));
        accelerationHistoricalUnits.add(new ConverterUnit(getString(R.string.unit_vershok_s2), getString(R.string.unit_vershok_s2_symbol), 0.04445));
        groups.add(new BoostUnitGroup(getString(R.string.group_acceleration_historical), accelerationHistoricalUnits));

        // Выбор единицы по умолчанию
        selectedUnit = findDefaultUnit();

        // The label shows the default unit's symbol, so the groups must be built first.
        unitButton.setText(selectedUnit.symbol);

        // The watcher and the click listener both get this activity, giving them access to its
        // public fields and updateConverted.
        inputField.addTextChangedListener(new ConverterTextWatcher(this, 1));
        unitButton.setOnClickListener(new UnitSheetClickListener(3, this));

        AdViewHelper.setupFeedAd(feedRecyclerView);

        // The first pass runs with whatever the field holds; an empty field yields an empty list.
        updateConverted();
    }

    // Единица с обозначением "кг", иначе первая единица первой группы
    private ConverterUnit findDefaultUnit() {
        // Groups are flattened in insertion order, so the first matching unit wins; the fallback
        // is the first metric unit added in onCreate, and get(0) would throw if groups or its
        // first group were empty.
        return groups.stream().flatMap(group ->
                group.items.stream()
        ).filter(u -> u.symbol.equals("кг")).findFirst().orElseGet(() -> groups.get(0).items.get(0));
    }

}
