/*
 * Shows a volume converter screen: a typed number in the selected unit is rendered in every other
 * listed unit. onCreate builds four unit groups whose factors are cubic metres per unit, picks a
 * default unit, wires the input watcher and unit button, then draws the first list.
 * refreshConversions rebuilds the whole list each time it runs: it converts the input to cubic
 * metres with the selected unit's factor, then divides by each other unit's factor. Each result is
 * formatted as plain, comma-grouped or scientific text depending on its magnitude. selectedUnit
 * and the views must be set in onCreate before refreshConversions runs.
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

import app.menu.VolumeUnitGroup;
import app.menu.ConverterUnit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class VolumeConverter extends BaseActivity {
    /**
     * Position, within the first group, of the fallback unit used when the symbol search in
     * onCreate finds no match.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled once in onCreate, and their order is the order of the rendered rows.
     */
    public final ArrayList<VolumeUnitGroup> groups = new ArrayList<>();
    /**
     * Uses US symbols so the decimal separator is always a dot whatever the device locale, and
     * shows up to ten fraction digits with no trailing zeros.
     */
    public final DecimalFormat formatter;
    /**
     * Read by refreshConversions for both the input factor and the skip test, so it must be
     * non-null before the first refresh.
     */
    public ConverterUnit selectedUnit;
    public EditText inputValue;
    public TextView unitButton;
    public LinearLayout convertersList;

    /**
     * Only builds the fixed formatter, because views and units need the activity to be created
     * first.
     */
    public VolumeConverter() {
        DecimalFormatSymbols dotSymbols = new DecimalFormatSymbols(Locale.US);
        this.formatter = new DecimalFormat("0.##########", dotSymbols);
    }

    
    /**
     * Closes this screen with finish().
     */
    public void btnBack(View view) {
        finish();
    }

    /**
     * Rebuilds the result rows from the current input text and selected unit.
     */
    public final void refreshConversions() {
        // Clears first, so empty or unparsable input leaves an empty list, not stale rows.
        this.convertersList.removeAllViews();
        String inputStr = CommonUtils.getTrimmedText(this.inputValue);
        if (!inputStr.isEmpty()) {
            double inputVal;
            try {
                // Accepts a comma as the decimal separator, so "2,5" parses as 2.5. Text that
                // still fails to parse ends the refresh with nothing shown.
                inputVal = Double.parseDouble(inputStr.replace(',', '.'));
            } catch (NumberFormatException e) {
                return;
            }
            // Converts to cubic metres; 3 litres gives 3 × 0.001 = 0.003.
            double valueInBase = inputVal * this.selectedUnit.factor;
            for (VolumeUnitGroup group : this.groups) {
                for (ConverterUnit unit : group.items) {
                    // Compares by identity, so a unit sharing the selected factor (litre and cubic
                    // decimeter are both 0.001) is still listed.
                    if (unit == this.selectedUnit) {
                        continue;
                    }
                    // From the base to this unit; 0.003 m³ into millilitres is 0.003 / 0.000001 =
                    // 3000.
                    double convertedVal = valueInBase / unit.factor;
                    String formattedVal;
                    if (convertedVal == 0.0d) {
                        formattedVal = "0";
                    } else {
                        double absVal = Math.abs(convertedVal);
                        // Both ends are inclusive: 0.0001 and 1000000 go scientific. Negative
                        // results use the same bands through the absolute value. An infinite
                        // result skips this branch and is formatted by the grouped branch instead.
                        if ((absVal >= 1000000.0d && !Double.isInfinite(absVal)) || (absVal <= 1.0E-4d && absVal > 0.0d)) {
                            // With four fraction digits, 1000000 becomes "1.0000E+06", split into
                            // "1.0000" and "+06".
                            String[] parts = String.format(Locale.US, "%.4E", convertedVal).split("E");
                            String mantissa = parts[0];
                            String exponent = parts[1];
                            // Drops the fraction only when all four digits are zero: "1.0000"
                            // becomes "1" and "-1.0000" becomes "-1", but "2.5000" is kept.
                            if (mantissa.endsWith("0000")) {
                                mantissa = mantissa.substring(0, mantissa.indexOf("."));
                            }
                            // A positive exponent loses its plus sign ("+06" becomes "06"). A
                            // negative one keeps its minus, which is mapped below.
                            if (exponent.startsWith("+")) {
                                exponent = exponent.substring(1);
                            }
                            // Render the exponent with Unicode superscript characters
                            StringBuilder superscript = new StringBuilder();
                            for (char c : exponent.toCharArray()) {
                                switch (c) {
                                    case '-':
                                        superscript.append("\u207b");
                                        break;
                                    case '0':
                                        superscript.append("\u2070");
                                        break;
                                    case '1':
                                        superscript.append("\u00b9");
                                        break;
                                    case '2':
                                        superscript.append("\u00b2");
                                        break;
                                    case '3':
                                        superscript.append("\u00b3");
                                        break;
                                    case '4':
                                        superscript.append("\u2074");
                                        break;
                                    case '5':
                                        superscript.append("\u2075");
                                        break;
                                    case '6':
                                        superscript.append("\u2076");
                                        break;
                                    case '7':
                                        superscript.append("\u2077");
                                        break;
                                    case '8':
                                        superscript.append("\u2078");
                                        break;
                                    case '9':
                                        superscript.append("\u2079");
                                        break;
                                    default:
                                        // Passes through any character that is not a digit or
                                        // minus.
                                        superscript.append(c);
                                        break;
                                }
                            }
                            formattedVal = CommonUtils.concat3(mantissa, " \u00d7 10", superscript.toString());
                        } else if (absVal >= 1.0d) {
                            // Results from 1 up to but not including 1000000 get thousands
                            // separators and at most six fraction digits, so 1234.5678 shows as
                            // "1,234.5678". A new format is built for each row.
                            DecimalFormat groupedFormat = new DecimalFormat("#,###.######");
                            groupedFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                            formattedVal = groupedFormat.format(convertedVal);
                        } else {
                            // Covers results above 0.0001 and below 1, such as 0.5 shown as "0.5".
                            // A NaN result also lands here, because every comparison with NaN is
                            // false.
                            formattedVal = this.formatter.format(convertedVal);
                            if (formattedVal.contains(".")) {
                                formattedVal = formattedVal.replaceAll("0+$", "");
                                // Only when every fraction digit was removed by the zero strip is
                                // the point left dangling.
                                if (formattedVal.endsWith(".")) {
                                    formattedVal = CommonUtils.trimEnds(1, 0, formattedVal);
                                }
                            }
                        }
                    }
                    // Passing the parent with attachToRoot false gives the row the list's layout
                    // parameters without adding it, and addView below does the adding.
                    View itemView = LayoutInflater.from(this).inflate(R.layout.item_converter_value, this.convertersList, false);
                    ((TextView) itemView.findViewById(R.id.tvUnitFullName)).setText(unit.name);
                    ((TextView) itemView.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
                    ((TextView) itemView.findViewById(R.id.tvConvertedValue)).setText(formattedVal);
                    this.convertersList.addView(itemView);
                }
            }
        }
    }

    /**
     * Builds the views and unit data in the order that refreshConversions depends on.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertor_volume);
        this.inputValue = (EditText) findViewById(R.id.etValue);
        this.unitButton = (TextView) findViewById(R.id.btnConverterUnit);
        // Looked up before refreshConversions, which clears and fills this container.
        this.convertersList = (LinearLayout) findViewById(R.id.convertersListMass);
        RecyclerView feedRv = (RecyclerView) findViewById(R.id.feedRecyclerView);

        // region Initialize Unit Database
        ArrayList<ConverterUnit> units = new ArrayList<>();
        // Cubic metre has factor 1.0, making it the base that every other factor is measured
        // against: a US gallon is 0.003785411784 m³.
        units.add(new ConverterUnit(getString(R.string.unit_cubic_meter), getString(R.string.unit_cubic_meter_symbol), 1.0));
        units.add(new ConverterUnit(getString(R.string.unit_cubic_decimeter), getString(R.string.unit_cubic_decimeter_symbol), 0.001));
        units.add(new ConverterUnit(getString(R.string.unit_liter), getString(R.string.unit_liter_symbol), 0.001));
        units.add(new ConverterUnit(getString(R.string.unit_milliliter), getString(R.string.unit_milliliter_symbol), 0.000001));
        units.add(new ConverterUnit(getString(R.string.unit_cubic_centimeter), getString(R.string.unit_cubic_centimeter_symbol), 0.000001));
        units.add(new ConverterUnit(getString(R.string.unit_cubic_millimeter), getString(R.string.unit_cubic_millimeter_symbol), 0.000000001));
        units.add(new ConverterUnit(getString(R.string.unit_hectoliter), getString(R.string.unit_hectoliter_symbol), 0.1));
        units.add(new ConverterUnit(getString(R.string.unit_decaliter), getString(R.string.unit_decaliter_symbol), 0.01));
        units.add(new ConverterUnit(getString(R.string.unit_deciliter), getString(R.string.unit_deciliter_symbol), 0.0001));
        units.add(new ConverterUnit(getString(R.string.unit_centiliter), getString(R.string.unit_centiliter_symbol), 0.00001));
        // Groups are added in this order, so metric rows are listed first.
        groups.add(new VolumeUnitGroup(getString(R.string.group_volume_metric), units));

        ArrayList<ConverterUnit> units2 = new ArrayList<>();
        units2.add(new ConverterUnit(getString(R.string.unit_gallon_us), getString(R.string.unit_gallon_us_symbol), 0.003785411784));
        units2.add(new ConverterUnit(getString(R.string.unit_quart_us), getString(R.string.unit_quart_us_symbol), 0.000946352946));
        units2.add(new ConverterUnit(getString(R.string.unit_pint_us), getString(R.string.unit_pint_us_symbol), 0.000473176473));
        units2.add(new ConverterUnit(getString(R.string.unit_fluid_ounce_us), getString(R.string.unit_fluid_ounce_us_symbol), 0.0000295735295625));
        units2.add(new ConverterUnit(getString(R.string.unit_cup_us), getString(R.string.unit_cup_us_symbol), 0.0002365882365));
        units2.add(new ConverterUnit(getString(R.string.unit_tablespoon_us), getString(R.string.unit_tablespoon_us_symbol), 1.478676478125e-05));
        units2.add(new ConverterUnit(getString(R.string.unit_teaspoon_us), getString(R.string.unit_teaspoon_us_symbol), 4.92892159375e-06));
        units2.add(new ConverterUnit(getString(R.string.unit_gallon_uk), getString(R.string.unit_gallon_uk_symbol), 0.00454609));
        units2.add(new ConverterUnit(getString(R.string.unit_quart_uk), getString(R.string.unit_quart_uk_symbol), 0.0011365225));
        units2.add(new ConverterUnit(getString(R.string.unit_pint_uk), getString(R.string.unit_pint_uk_symbol), 0.00056826125));
        units2.add(new ConverterUnit(getString(R.string.unit_fluid_ounce_uk), getString(R.string.unit_fluid_ounce_uk_symbol), 0.0000284130625));
        units2.add(new ConverterUnit(getString(R.string.unit_bushel_us), getString(R.string.unit_bushel_us_symbol), 0.03523907016688));
        units2.add(new ConverterUnit(getString(R.string.unit_peck_us), getString(R.string.unit_peck_us_symbol), 0.00880976754172));
        units2.add(new ConverterUnit(getString(R.string.unit_cubic_foot), getString(R.string.unit_cubic_foot_symbol), 0.028316846592));
        units2.add(new ConverterUnit(getString(R.string.unit_cubic_yard), getString(R.string.unit_cubic_yard_symbol), 0.764554857984));
        units2.add(new ConverterUnit(getString(R.string.unit_cubic_inch), getString(R.string.unit_cubic_inch_symbol), 0.000016387064));
        groups.add(new VolumeUnitGroup(getString(R.string.group_volume_imperial), units2));

        ArrayList<ConverterUnit> units3 = new ArrayList<>();
        units3.add(new ConverterUnit(getString(R.string.unit_barrel_oil), getString(R.string.unit_barrel_oil_symbol), 0.158987294928));
        units3.add(new ConverterUnit(getString(R.string.unit_metric_cup), getString(R.string.unit_metric_cup_symbol), 0.00025));
        units3.add(new ConverterUnit(getString(R.string.unit_tablespoon), getString(R.string.unit_tablespoon_symbol), 0.000015));
        units3.add(new ConverterUnit(getString(R.string.unit_teaspoon), getString(R.string.unit_teaspoon_symbol), 5.0E-6));
        units3.add(new ConverterUnit(getString(R.string.unit_beer_barrel), getString(R.string.unit_beer_barrel_symbol), 0.16365924));
        groups.add(new VolumeUnitGroup(getString(R.string.group_volume_culinary), units3));

        ArrayList<ConverterUnit> units4 = new ArrayList<>();
        units4.add(new ConverterUnit(getString(R.string.unit_vedro), getString(R.string.unit_vedro_symbol), 0.0123));
        units4.add(new ConverterUnit(getString(R.string.unit_chetverik), getString(R.string.unit_chetverik_symbol), 0.0262384));
        units4.add(new ConverterUnit(getString(R.string.unit_garnets), getString(R.string.unit_garnets_symbol), 0.003277413));
        units4.add(new ConverterUnit(getString(R.string.unit_shtof), getString(R.string.unit_shtof_symbol), 0.001229969));
        units4.add(new ConverterUnit(getString(R.string.unit_kruzhka), getString(R.string.unit_kruzhka_symbol), 0.00123));
        units4.add(new ConverterUnit(getString(R.string.unit_charka), getString(R.string.unit_charka_symbol), 0.0001229969));
        groups.add(new VolumeUnitGroup(getString(R.string.group_volume_historical), units4));
        // endregion

        // region Set Default Selected Unit
        ConverterUnit defaultSelectUnit = null;
        // Takes the first unit, in group order, whose symbol equals the literal below. The outer
        // break stops the search once one is found.
        for (VolumeUnitGroup group : groups) {
            for (ConverterUnit unit : group.items) {
                if(unit.symbol.equals("кг")){
                    defaultSelectUnit = unit;
                    break;
                }
            }
            if(defaultSelectUnit != null) break;
        }
        // Falls back to the first unit of the first group, which is cubic metre, when the search
        // finds nothing.
        if (defaultSelectUnit == null) defaultSelectUnit = groups.get(0).items.get(DEFAULT_INDEX);

        this.selectedUnit = defaultSelectUnit;
        // The button shows the selected unit's symbol, so the two stay in step from the start.
        this.unitButton.setText(this.selectedUnit.symbol);
        // endregion

        // region Definitions
        this.inputValue.addTextChangedListener(new ConverterTextWatcher(this, 19));
        // Set up after selectedUnit is assigned, so a click can never observe a null unit.
        this.unitButton.setOnClickListener(new UnitSheetClickListener(21, this));

        // endregion
        AdViewHelper.setupFeedAd(feedRv);

        // Renders the initial state. With an empty input field this leaves the list empty.
        refreshConversions();
    }
}
