/*
 * Converts an angle typed in one selected unit into every other listed angle unit and shows one
 * row per unit. onCreate builds four unit groups, each unit's factor being its size in radians,
 * picks a starting unit, and wires the text watcher and unit sheet listener, both handed this
 * activity and thus its public fields. updateResults turns the input into radians with the
 * selected factor, divides by each other unit's factor, and formats each result by magnitude:
 * scientific with superscript exponent, grouped decimals, or plain decimals.
 */
package Converter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.converter.ui.UnitSheetClickListener;
import app.menu.CornerUnitGroup;
import app.menu.ConverterUnit;
import app.ui.AdViewHelper;
import app.ui.ConverterTextWatcher;
import app.util.CommonUtils;

import com.taltara.ferronix.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class CornerConverter extends BaseActivity {

    public EditText input;
    public TextView unitButton;
    public LinearLayout resultsList;

    /**
     * Group and item order sets the row order and the fallback starting unit.
     */
    public final ArrayList<CornerUnitGroup> groups = new ArrayList<>();
    /**
     * Compared by reference in updateResults to skip its own row.
     */
    public ConverterUnit selectedUnit;
    public final DecimalFormat formatter;
    {
        // US symbols keep the decimal separator a dot, which the trailing-zero trimming in
        // updateResults depends on; the pattern allows up to ten fraction digits.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        formatter = new DecimalFormat("0.##########", symbols);
    }

    public void btnBack(View view) {
        finish();
    }

    /**
     * Clears old rows first, so empty or unparsable input leaves an empty list.
     */
    public final void updateResults() {
        resultsList.removeAllViews();
        String raw = CommonUtils.getTrimmedText(input);
        if (raw.isEmpty()) return;

        double valueInUnit;
        // A comma becomes a dot, so "1,5" parses as 1.5, while "1.000,5" becomes "1.000.5", fails,
        // and shows nothing.
        try { valueInUnit = Double.parseDouble(raw.replace(',', '.')); }
        catch (NumberFormatException e) { return; }

        // Converts into radians. For example, 90 with degrees selected gives 90 × π/180 ≈ 1.5708.
        double baseValue = valueInUnit * selectedUnit.factor;

        for (CornerUnitGroup group : groups)
            for (ConverterUnit u : group.items) {
                // The skip is by reference, so another unit with an equal factor still gets a row.
                if (u == selectedUnit) continue;
                // Continuing the example, 1.5708 / (π/200) gives 100 gon.
                double converted = baseValue / u.factor;

                String result;
                if (converted == 0) {
                    result = "0";
                } else {
                    double absVal = Math.abs(converted);
                    // Scientific form applies for finite magnitudes of at least one million or at
                    // most 0.0001. Infinite values fail the first test and fall to the grouped
                    // branch.
                    if ((absVal >= 1_000_000 && !Double.isInfinite(absVal)) || (absVal > 0 && absVal <= 0.0001)) {
                        // The US locale keeps "E" as the separator for the split. For example,
                        // 2500000 formats as "2.5000E+06": the mantissa stays "2.5000" because
                        // only a trailing "0000" (as in "3.0000") is cut down to the integer part,
                        // and the exponent loses its plus sign to become "06".
                        String sci = String.format(Locale.US, "%.4E", converted);
                        String[] parts = sci.split("E");

                        String mantissa = parts[0];
                        String exponent = parts[1];

                        if (mantissa.endsWith("0000")) mantissa = mantissa.substring(0, mantissa.indexOf("."));
                        if (exponent.startsWith("+")) exponent = exponent.substring(1);

                        // Exponent written with superscript characters
                        StringBuilder superscript = new StringBuilder();
                        // Maps every exponent character one by one, the minus sign included, and
                        // copies any other character unchanged, so a leading zero in the exponent
                        // stays.
                        for (char c : exponent.toCharArray())
                            switch (c) {
                                case '-': superscript.append("\u207B"); break;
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
                                default: superscript.append(c);
                            }
                        result = CommonUtils.concat3(mantissa, " × 10", superscript.toString());
                    } else if (absVal >= 1) {
                        // Covers magnitudes from 1 up to one million, plus infinity: thousands
                        // separators and up to six decimals, for example 1296.5 shows as
                        // "1,296.5".
                        DecimalFormat df = new DecimalFormat("#,###.######");
                        df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                        result = df.format(converted);
                    } else {
                        // Covers magnitudes between 0.0001 and 1, using up to ten decimals. For
                        // example, 0.5 gives "0.5", and then any trailing zeros and a dangling dot
                        // are removed.
                        result = formatter.format(converted);
                        if (result.contains(".")) {
                            result = result.replaceAll("0+$", "");
                            if (result.endsWith(".")) result = CommonUtils.trimEnds(1, 0, result);
                        }
                    }
                }
                // One row per target unit, inflated unattached and added once filled.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_converter_value, resultsList, false);

                TextView tvFullName = itemView.findViewById(R.id.tvUnitFullName);
                tvFullName.setText(u.name);

                TextView tvAbbreviation = itemView.findViewById(R.id.tvUnitAbbreviation);
                tvAbbreviation.setText(u.symbol);

                TextView tvValue = itemView.findViewById(R.id.tvConvertedValue);
                tvValue.setText(result);

                resultsList.addView(itemView);
            }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.convertor_corner);

        input = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        resultsList = findViewById(R.id.convertersListMass);
        RecyclerView feedView = findViewById(R.id.feedRecyclerView);
        // Every factor is the unit's size in radians. Radian is 1.0, degree is π/180, and a
        // revolution is 2π.
        ArrayList<ConverterUnit> angleBasic = new ArrayList<>();
        angleBasic.add(new ConverterUnit(getString(R.string.unit_rad), getString(R.string.unit_rad_symbol), 1.0));
        angleBasic.add(new ConverterUnit(getString(R.string.unit_deg), getString(R.string.unit_deg_symbol), Math.PI / 180.0));
        angleBasic.add(new ConverterUnit(getString(R.string.unit_arcmin), getString(R.string.unit_arcmin_symbol), Math.PI / 10800.0));
        angleBasic.add(new ConverterUnit(getString(R.string.unit_arcsec), getString(R.string.unit_arcsec_symbol), Math.PI / 648000.0));
        angleBasic.add(new ConverterUnit(getString(R.string.unit_gon), getString(R.string.unit_gon_symbol), Math.PI / 200.0));
        angleBasic.add(new ConverterUnit(getString(R.string.unit_rev), getString(R.string.unit_rev_symbol), Math.PI * 2));
        angleBasic.add(new ConverterUnit(getString(R.string.unit_percent_rev), getString(R.string.unit_percent_rev_symbol), Math.PI * 2 / 100.0));
        groups.add(new CornerUnitGroup(getString(R.string.group_angle_basic), angleBasic));

        ArrayList<ConverterUnit> angleSpecial = new ArrayList<>();
        // Each mil factor splits a full turn into 6400, 6300 or 6000 parts.
        angleSpecial.add(new ConverterUnit(getString(R.string.unit_mil_nato), getString(R.string.unit_mil_nato_symbol), (2 * Math.PI) / 6400.0));
        angleSpecial.add(new ConverterUnit(getString(R.string.unit_mil_se), getString(R.string.unit_mil_se_symbol), (2 * Math.PI) / 6300.0));
        angleSpecial.add(new ConverterUnit(getString(R.string.unit_mil_ru), getString(R.string.unit_mil_ru_symbol), (2 * Math.PI) / 6000.0));
        angleSpecial.add(new ConverterUnit(getString(R.string.unit_compass_point), getString(R.string.unit_compass_point_symbol), Math.PI / 16.0));
        angleSpecial.add(new ConverterUnit(getString(R.string.unit_rumb), getString(R.string.unit_rumb_symbol), Math.PI / 8.0));
        angleSpecial.add(new ConverterUnit(getString(R.string.unit_hour_angle), getString(R.string.unit_hour_angle_symbol), (2 * Math.PI) / 24.0));
        groups.add(new CornerUnitGroup(getString(R.string.group_angle_special), angleSpecial));

        ArrayList<ConverterUnit> angleRare = new ArrayList<>();
        angleRare.add(new ConverterUnit(getString(R.string.unit_quadrant), getString(R.string.unit_quadrant_symbol), Math.PI / 2.0));
        angleRare.add(new ConverterUnit(getString(R.string.unit_sextant), getString(R.string.unit_sextant_symbol), Math.PI / 3.0));
        angleRare.add(new ConverterUnit(getString(R.string.unit_octant), getString(R.string.unit_octant_symbol), Math.PI / 4.0));
        angleRare.add(new ConverterUnit(getString(R.string.unit_zodiac), getString(R.string.unit_zodiac_symbol), Math.PI / 6.0));
        // Milliradian and microradian use plain decimal factors.
        angleRare.add(new ConverterUnit(getString(R.string.unit_mrad), getString(R.string.unit_mrad_symbol), 0.001));
        angleRare.add(new ConverterUnit(getString(R.string.unit_μrad), getString(R.string.unit_μrad_symbol), 0.000001));
        groups.add(new CornerUnitGroup(getString(R.string.group_angle_rare), angleRare));

        ArrayList<ConverterUnit> angleAstro = new ArrayList<>();
        // These astronomical factors are written as radian literals, not as expressions.
        angleAstro.add(new ConverterUnit(getString(R.string.unit_mas), getString(R.string.unit_mas_symbol), 4.8481368110953594e-09));
        angleAstro.add(new ConverterUnit(getString(R.string.unit_μas), getString(R.string.unit_μas_symbol), 4.84813681109536e-12));
        angleAstro.add(new ConverterUnit(getString(R.string.unit_parsec), getString(R.string.unit_parsec_symbol), 4.84813681109536e-06));
        groups.add(new CornerUnitGroup(getString(R.string.group_angle_astro), angleAstro));

        // The labeled break leaves both loops at the first unit whose symbol equals the literal.
        // With no match, the first unit of the first group is used, which is radian with factor
        // 1.0.
        search:
        for (CornerUnitGroup group : groups)
            for (ConverterUnit unit : group.items)
                if (unit.symbol.equals("кг")) {
                    selectedUnit = unit;
                    break search;
                }
        if (selectedUnit == null)
            selectedUnit = groups.get(0).items.get(0);

        unitButton.setText(selectedUnit.symbol);

        // Attached after selectedUnit is set, because updateResults multiplies by its factor.
        input.addTextChangedListener(new ConverterTextWatcher(this, 4));

        unitButton.setOnClickListener(new UnitSheetClickListener(6, this));

        AdViewHelper.setupFeedAd(feedView);

        // Renders once for whatever the field already holds; an empty field gives an empty list.
        updateResults();
    }
}
