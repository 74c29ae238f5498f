/*
 * Handles a tap on one unit in a converter's unit picker sheet. kind selects which of nineteen
 * converter activity types converter is cast to. The handler stores target as that converter's
 * selectedUnit, writes the unit's symbol on the converter's unit button, asks the converter to
 * recompute, and then dismisses the picker sheet held in payload. The order matters: the button
 * text and the recompute both read the newly assigned selectedUnit, so assigning it first keeps
 * the label and the results in step.
 */
package app.menu;

import Converter.BoostConverter;
import Converter.BrightnessConverter;
import Converter.ComputerUnitsConverter;
import Converter.CornerConverter;
import Converter.DensityConverter;
import Converter.ElectromagnetismConverter;
import Converter.EnergyConverter;
import Converter.FrequencyConverter;
import Converter.LengthConverter;
import Converter.LightingConverter;
import Converter.MassConverter;
import Converter.PowerConverter;
import Converter.PressureConverter;
import Converter.SpeedConverter;
import Converter.SquareConverter;
import Converter.StrengthConverter;
import Converter.TemperatureConverter;
import Converter.TimeConverter;
import Converter.VolumeConverter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Unit picker click handler shared by all converter screens. converter and target must be the
 * converter and unit type for kind, or the cast throws ClassCastException.
 */
public final class ConverterItemClick implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, and with it the class that converter is cast to; it is fixed
     * for the life of the listener.
     */
    public final int kind;
    /**
     * The screen whose selection changes; it is held as an AppCompatActivity and cast per kind.
     */
    public final AppCompatActivity converter;
    /**
     * The picker sheet; every branch dismisses it last, after the converter has been updated.
     */
    public final BottomSheetDialog payload;
    /**
     * The chosen unit: a TemperatureUnit when kind is 16, and a ConverterUnit for every other
     * kind.
     */
    public final Object target;

    /**
     * kind 0 to 17 names a converter; any other value is treated as Volume.
     */
    public ConverterItemClick(AppCompatActivity converter, Object target, BottomSheetDialog payload, int kind) {
        this.kind = kind;
        this.converter = converter;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Applies the picked unit to the converter and closes the picker.
        switch (this.kind) {
            // Boost recomputes through updateConverted, not the updateConvertedValues that several
            // other screens use.
            case 0:
                BoostConverter boost = (BoostConverter) this.converter;
                boost.selectedUnit = (ConverterUnit) this.target;
                boost.unitButton.setText(boost.selectedUnit.symbol);
                boost.updateConverted();
                // Because dismiss comes after the recompute, the sheet stays open if the recompute
                // throws.
                this.payload.dismiss();
                return;
            // Brightness and Computer units (case 2) both recompute through refreshValues.
            case 1:
                BrightnessConverter brightness = (BrightnessConverter) this.converter;
                brightness.selectedUnit = (ConverterUnit) this.target;
                brightness.unitButton.setText(brightness.selectedUnit.symbol);
                brightness.refreshValues();
                this.payload.dismiss();
                return;
            case 2:
                ComputerUnitsConverter computer = (ComputerUnitsConverter) this.converter;
                computer.selectedUnit = (ConverterUnit) this.target;
                computer.unitButton.setText(computer.selectedUnit.symbol);
                computer.refreshValues();
                this.payload.dismiss();
                return;
            // Corner, Square (14) and Strength (15) recompute through updateResults.
            case 3:
                CornerConverter corner = (CornerConverter) this.converter;
                corner.selectedUnit = (ConverterUnit) this.target;
                corner.unitButton.setText(corner.selectedUnit.symbol);
                corner.updateResults();
                this.payload.dismiss();
                return;
            // Density, Electromagnetism, Length, Lighting, Mass and Power share the
            // updateConvertedValues recompute.
            case 4:
                DensityConverter density = (DensityConverter) this.converter;
                density.selectedUnit = (ConverterUnit) this.target;
                density.unitButton.setText(density.selectedUnit.symbol);
                density.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 5:
                ElectromagnetismConverter electromagnetism = (ElectromagnetismConverter) this.converter;
                electromagnetism.selectedUnit = (ConverterUnit) this.target;
                electromagnetism.unitButton.setText(electromagnetism.selectedUnit.symbol);
                electromagnetism.updateConvertedValues();
                this.payload.dismiss();
                return;
            // Energy, Frequency, Pressure and Speed recompute through updateConversions.
            case 6:
                EnergyConverter energy = (EnergyConverter) this.converter;
                energy.selectedUnit = (ConverterUnit) this.target;
                energy.unitButton.setText(energy.selectedUnit.symbol);
                energy.updateConversions();
                this.payload.dismiss();
                return;
            case 7:
                FrequencyConverter frequency = (FrequencyConverter) this.converter;
                frequency.selectedUnit = (ConverterUnit) this.target;
                frequency.unitButton.setText(frequency.selectedUnit.symbol);
                frequency.updateConversions();
                this.payload.dismiss();
                return;
            // Example: with a LengthConverter and a unit whose symbol is "m", the button reads m,
            // updateConvertedValues runs with that unit, and only then does the sheet close.
            case 8:
                LengthConverter length = (LengthConverter) this.converter;
                length.selectedUnit = (ConverterUnit) this.target;
                length.unitButton.setText(length.selectedUnit.symbol);
                length.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 9:
                LightingConverter lighting = (LightingConverter) this.converter;
                lighting.selectedUnit = (ConverterUnit) this.target;
                lighting.unitButton.setText(lighting.selectedUnit.symbol);
                lighting.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 10:
                MassConverter mass = (MassConverter) this.converter;
                mass.selectedUnit = (ConverterUnit) this.target;
                mass.unitButton.setText(mass.selectedUnit.symbol);
                mass.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 11:
                PowerConverter power = (PowerConverter) this.converter;
                power.selectedUnit = (ConverterUnit) this.target;
                power.unitButton.setText(power.selectedUnit.symbol);
                power.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 12:
                PressureConverter pressure = (PressureConverter) this.converter;
                pressure.selectedUnit = (ConverterUnit) this.target;
                pressure.unitButton.setText(pressure.selectedUnit.symbol);
                pressure.updateConversions();
                this.payload.dismiss();
                return;
            case 13:
                SpeedConverter speed = (SpeedConverter) this.converter;
                speed.selectedUnit = (ConverterUnit) this.target;
                speed.unitButton.setText(speed.selectedUnit.symbol);
                speed.updateConversions();
                this.payload.dismiss();
                return;
            case 14:
                SquareConverter square = (SquareConverter) this.converter;
                square.selectedUnit = (ConverterUnit) this.target;
                square.unitButton.setText(square.selectedUnit.symbol);
                square.updateResults();
                this.payload.dismiss();
                return;
            case 15:
                StrengthConverter strength = (StrengthConverter) this.converter;
                strength.selectedUnit = (ConverterUnit) this.target;
                strength.unitButton.setText(strength.selectedUnit.symbol);
                strength.updateResults();
                this.payload.dismiss();
                return;
            // This is the only branch that casts target to TemperatureUnit, so passing a
            // ConverterUnit here throws. Its button field is btnConverterUnit, not unitButton.
            case 16:
                TemperatureConverter temperature = (TemperatureConverter) this.converter;
                temperature.selectedUnit = (TemperatureUnit) this.target;
                temperature.btnConverterUnit.setText(temperature.selectedUnit.symbol);
                temperature.updateConvertedValues();
                this.payload.dismiss();
                return;
            // Time keeps ConverterUnit as its unit type but uses the btnConverterUnit field, like
            // Temperature.
            case 17:
                TimeConverter time = (TimeConverter) this.converter;
                time.selectedUnit = (ConverterUnit) this.target;
                time.btnConverterUnit.setText(time.selectedUnit.symbol);
                time.updateConvertedValues();
                this.payload.dismiss();
                return;
            // Volume recomputes through refreshConversions. If converter is not a VolumeConverter,
            // the cast throws before selectedUnit or the sheet is touched.
            default:
                VolumeConverter volume = (VolumeConverter) this.converter;
                volume.selectedUnit = (ConverterUnit) this.target;
                volume.unitButton.setText(volume.selectedUnit.symbol);
                volume.refreshConversions();
                this.payload.dismiss();
                return;
        }
    }
}
