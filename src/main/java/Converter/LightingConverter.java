/*
 * Builds a photometry conversion screen. Units are grouped by the quantity they measure
 * (illuminance, flux, intensity, luminance, efficacy, exposure, photon flux), each with a factor
 * relative to its group's base unit. onCreate fills the groups, picks a starting unit, wires the
 * input watcher and the unit sheet listener, then renders once. updateConvertedValues converts the
 * typed number into the base unit of the selected unit's group. It then lists it only in the other
 * units of that same group, formatted by magnitude. groups, selectedUnit and the views set in
 * onCreate are the state shared between the two methods.
 */
package Converter;

import app.converter.ui.UnitSheetClickListener;
import app.menu.LightingGroup;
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

import com.taltara.ferronix.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import base.BaseActivity;

public class LightingConverter extends BaseActivity {

    public EditText valueInput;
    public TextView unitButton;
    public LinearLayout convertersList;
    /**
     * Decides both the conversion factor and which single group gets listed. Rows skip it by
     * reference.
     */
    public ConverterUnit selectedUnit;

    /**
     * Each group holds units of one quantity. Factors are comparable only within a group.
     */
    public final ArrayList<LightingGroup> groups = new ArrayList<>();

    /**
     * Up to ten fraction digits with a '.' separator regardless of locale, which the trailing-zero
     * cleanup needs.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.##########", new DecimalFormatSymbols(Locale.US));

    public void btnBack(View v) {
        finish();
    }

    /**
     * Same pipeline as the length screen, but limited to one group. For example, 1 foot-candle
     * becomes 10.763910416709722 lux, which shows as "10.76391" in the lux row and "0.001076391"
     * in the phot row.
     */
    public final void updateConvertedValues() {
        // Clearing first means empty or invalid input ends with no rows at all.
        convertersList.removeAllViews();
        String inputStr = CommonUtils.getTrimmedText(valueInput);
        if (inputStr.isEmpty()) return;

        double valueInLux;
        try {
            // The name says lux, but the result is in whatever base unit the selected group uses
            // (lux, lumen, candela and so on), since each group's first unit has factor 1.0.
            valueInLux = Double.parseDouble(inputStr.replace(',', '.')) * selectedUnit.factor;
        } catch (NumberFormatException e) {
            return;
        }

        for (LightingGroup group : groups) {
            // Each group measures its own quantity, so only the selected unit's group is listed.
            if (!group.items.contains(selectedUnit)) continue;
            for (ConverterUnit unit : group.items) {
                // Reference comparison. Selecting cd/m² still lists nit with the same value,
                // because both factors are 1.0. In the single-unit groups nothing remains, so the
                // list stays empty.
                if (unit == selectedUnit) continue;

                double convertedValue = valueInLux / unit.factor;
                String formattedValue;

                // Catches 0.0 and -0.0 alike, so no "-0" row appears.
                if (convertedValue == 0) {
                    formattedValue = "0";
                } else {
                    double absValue = Math.abs(convertedValue);
                    // Power-of-ten notation applies at 1,000,000 and above, and at 0.0001 and
                    // below (excluding 0). Infinite values drop to the grouped format instead.
                    if ((absValue >= 1_000_000 && !Double.isInfinite(absValue)) || (absValue <= 0.0001 && absValue > 0)) {
                        // Example: 1 megalumen in lumens formats as "1.0000E+06". That becomes
                        // mantissa "1" and exponent "06", shown as "1 × 10⁰⁶".
                        String[] parts = String.format(Locale.US, "%.4E", convertedValue).split("E");
                        String mantissa = parts[0];
                        String exponent = parts[1];

                        if (mantissa.endsWith("0000")) {
                            mantissa = mantissa.substring(0, mantissa.indexOf("."));
                        }

                        if (exponent.startsWith("+")) {
                            exponent = exponent.substring(1);
                        }

                        StringBuilder superscriptExponent = new StringBuilder();
                        String exponentChars = "⁰¹²³⁴⁵⁶⁷⁸⁹";
                        String originalChars = "0123456789";

                        // A '-' becomes the superscript minus. Digits map by position in the two
                        // strings. Any other character is kept as is.
                        for (char c : exponent.toCharArray()) {
                            if (c == '-') {
                                superscriptExponent.append("⁻");
                            } else {
                                int index = originalChars.indexOf(c);
                                if (index != -1) {
                                    superscriptExponent.append(exponentChars.charAt(index));
                                } else {
                                    superscriptExponent.append(c);
                                }
                            }
                        }
                        formattedValue = CommonUtils.concat3(mantissa, " × 10", superscriptExponent.toString());
                    } else if (absValue >= 1.0) {
                        // Values of 1 and above get comma grouping and at most six decimals, e.g.
                        // 3183.098861837907 shows as "3,183.098862".
                        DecimalFormat wholeNumberFormat = new DecimalFormat("#,###.######");
                        wholeNumberFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
                        formattedValue = wholeNumberFormat.format(convertedValue);
                    }
                    else {
                        // Below 1, up to ten decimals are kept and then any trailing zeros and a
                        // bare point are trimmed.
                        formattedValue = decimalFormat.format(convertedValue);
                        if (formattedValue.contains(".")) {
                            formattedValue = formattedValue.replaceAll("0+$", "");
                            if (formattedValue.endsWith(".")) {
                                formattedValue = CommonUtils.trimEnds(1, 0, formattedValue);
                            }
                        }
                    }
                }

                // One inflated row per listed unit, showing its name, its symbol and the formatted
                // value.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_converter_value, convertersList, false);
                ((TextView) itemView.findViewById(R.id.tvUnitFullName)).setText(unit.name);
                ((TextView) itemView.findViewById(R.id.tvUnitAbbreviation)).setText(unit.symbol);
                ((TextView) itemView.findViewById(R.id.tvConvertedValue)).setText(formattedValue);
                convertersList.addView(itemView);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the view lookups that follow.
        setContentView(R.layout.convertor_lighting);

        valueInput = findViewById(R.id.etValue);
        unitButton = findViewById(R.id.btnConverterUnit);
        convertersList = findViewById(R.id.convertersListMass);
        RecyclerView feedRecyclerView = findViewById(R.id.feedRecyclerView);

        // --- Illuminance (Освещенность) ---
        ArrayList<ConverterUnit> illuminanceUnits = new ArrayList<>();
        // Factors are lux per unit. Millilux and nox both have 0.001, so they show identical
        // values.
        illuminanceUnits.add(new ConverterUnit(getString(R.string.unit_lux), getString(R.string.unit_lux_symbol), 1.0));
        illuminanceUnits.add(new ConverterUnit(getString(R.string.unit_kilolux), getString(R.string.unit_kilolux_symbol), 1000.0));
        illuminanceUnits.add(new ConverterUnit(getString(R.string.unit_millilux), getString(R.string.unit_millilux_symbol), 0.001));
        illuminanceUnits.add(new ConverterUnit(getString(R.string.unit_foot_candle), getString(R.string.unit_foot_candle_symbol), 10.763910416709722));
        illuminanceUnits.add(new ConverterUnit(getString(R.string.unit_phot), getString(R.string.unit_phot_symbol), 10000.0));
        illuminanceUnits.add(new ConverterUnit(getString(R.string.unit_nox), getString(R.string.unit_nox_symbol), 0.001));
        groups.add(new LightingGroup(getString(R.string.group_illum_illuminance), illuminanceUnits));

        // --- Flux (Световой поток) ---
        ArrayList<ConverterUnit> fluxUnits = new ArrayList<>();
        // Factors are lumens per unit.
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_lumen), getString(R.string.unit_lumen_symbol), 1.0));
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_kilolumen), getString(R.string.unit_kilolumen_symbol), 1000.0));
        fluxUnits.add(new ConverterUnit(getString(R.string.unit_megalumen), getString(R.string.unit_megalumen_symbol), 1000000.0));
        groups.add(new LightingGroup(getString(R.string.group_illum_flux), fluxUnits));

        // --- Intensity (Сила света) ---
        ArrayList<ConverterUnit> intensityUnits = new ArrayList<>();
        // Factors are candela per unit.
        intensityUnits.add(new ConverterUnit(getString(R.string.unit_candela), getString(R.string.unit_candela_symbol), 1.0));
        intensityUnits.add(new ConverterUnit(getString(R.string.unit_millicandela), getString(R.string.unit_millicandela_symbol), 0.001));
        intensityUnits.add(new ConverterUnit(getString(R.string.unit_kilocandela), getString(R.string.unit_kilocandela_symbol), 1000.0));
        intensityUnits.add(new ConverterUnit(getString(R.string.unit_candle_old), getString(R.string.unit_candle_old_symbol), 1.0));
        groups.add(new LightingGroup(getString(R.string.group_illum_intensity), intensityUnits));

        // --- Luminance (Яркость) ---
        ArrayList<ConverterUnit> luminanceUnits = new ArrayList<>();
        // Factors are cd/m² per unit. Lambert, millilambert and apostilb use multiples of 1/π in
        // this base.
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_cd_per_m2), getString(R.string.unit_cd_per_m2_symbol), 1.0));
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_nit), getString(R.string.unit_nit_symbol), 1.0));
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_cd_per_cm2), getString(R.string.unit_cd_per_cm2_symbol), 10000.0));
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_cd_per_ft2), getString(R.string.unit_cd_per_ft2_symbol), 10.763910416709722));
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_lambert), getString(R.string.unit_lambert_symbol), 3183.098861837907));
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_millilambert), getString(R.string.unit_millilambert_symbol), 3.183098861837907));
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_stilb), getString(R.string.unit_stilb_symbol), 10000.0));
        luminanceUnits.add(new ConverterUnit(getString(R.string.unit_apostilb), getString(R.string.unit_apostilb_symbol), 0.3183098861837907));
        groups.add(new LightingGroup(getString(R.string.group_illum_luminance), luminanceUnits));

        // --- Other Units ---
        // Efficacy, exposure and photon flux are unrelated quantities, so each has a group of its own.
        ArrayList<ConverterUnit> otherUnits = new ArrayList<>();
        // This group, and each of the two after it, holds exactly one unit, so selecting any of
        // them yields no rows.
        otherUnits.add(new ConverterUnit(getString(R.string.unit_lm_per_w), getString(R.string.unit_lm_per_w_symbol), 1.0));
        groups.add(new LightingGroup(getString(R.string.group_illum_other), otherUnits));
        ArrayList<ConverterUnit> exposureUnits = new ArrayList<>();
        exposureUnits.add(new ConverterUnit(getString(R.string.unit_lux_second), getString(R.string.unit_lux_second_symbol), 1.0));
        groups.add(new LightingGroup(getString(R.string.group_illum_exposure), exposureUnits));
        ArrayList<ConverterUnit> photonUnits = new ArrayList<>();
        photonUnits.add(new ConverterUnit(getString(R.string.unit_photon_per_s), getString(R.string.unit_photon_per_s_symbol), 1.0));
        groups.add(new LightingGroup(getString(R.string.group_illum_photon_flux), photonUnits));

        // Установка единицы по умолчанию
        ConverterUnit defaultUnit = null;
        // The first unit whose symbol equals the literal wins. The outer break stops the search
        // across groups.
        for (LightingGroup g : groups) {
            for (ConverterUnit u : g.items) {
                if (u.symbol.equals("лк")) {
                    defaultUnit = u;
                    break;
                }
            }
            if (defaultUnit != null) {
                break;
            }
        }
        // Falls back to the first unit of the first group, which is lux here. The emptiness checks
        // guard the two get(0) calls.
        if (defaultUnit == null && !groups.isEmpty() && !groups.get(0).items.isEmpty()) {
            defaultUnit = groups.get(0).items.get(0);
        }

        // Has to be set before updateConvertedValues and before reading its symbol.
        selectedUnit = defaultUnit;
        unitButton.setText(selectedUnit.symbol);

        // Watcher and listener receive this activity and the values 10 and 12, passed as they
        // stand.
        valueInput.addTextChangedListener(new ConverterTextWatcher(this, 10));
        unitButton.setOnClickListener(new UnitSheetClickListener(12, this));

        AdViewHelper.setupFeedAd(feedRecyclerView);
        // First render using whatever text the field currently holds.
        updateConvertedValues();
    }
}
