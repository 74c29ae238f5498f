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

/**
 * Unit picker click handler shared by all converter screens. menuItem and target must be the
 * converter and unit type for switching_field, or the cast throws ClassCastException.
 */
public final class ConverterItemClick implements View.OnClickListener {
    public final int switching_field;
    public final m.j_2 menuItem;
    public final c9.l_2 payload;
    public final Object target;

    /**
     * switching_field 0 to 17 names a converter; any other value is treated as Volume.
     */
    public ConverterItemClick(m.j_2 menuItem, Object target, c9.l_2 payload, int switching_field) {
        this.switching_field = switching_field;
        this.menuItem = menuItem;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Applies the picked unit to the converter and closes the picker.
        switch (this.switching_field) {
            // Every case keeps one order: store the unit, relabel the button, recompute, then
            // dismiss the picker.
            case 0:
                BoostConverter boost = (BoostConverter) this.menuItem;
                // selectedUnit is assigned first because both the button label and the recompute
                // read it.
                boost.selectedUnit = (ConverterUnit) this.target;
                boost.unitButton.setText(boost.selectedUnit.symbol);
                // The recompute method name differs per converter, so copy it from the matching
                // class when adding a case.
                boost.updateConverted();
                // Dismiss comes last, so the picker stays open if any step above throws.
                this.payload.dismiss();
                return;
            case 1:
                BrightnessConverter brightness = (BrightnessConverter) this.menuItem;
                brightness.selectedUnit = (BrightnessUnit) this.target;
                brightness.unitButton.setText(brightness.selectedUnit.symbol);
                brightness.refreshValues();
                this.payload.dismiss();
                return;
            case 2:
                ComputerUnitsConverter computer = (ComputerUnitsConverter) this.menuItem;
                computer.selectedUnit = (ComputerUnit) this.target;
                computer.unitButton.setText(computer.selectedUnit.symbol);
                computer.refreshValues();
                this.payload.dismiss();
                return;
            case 3:
                CornerConverter corner = (CornerConverter) this.menuItem;
                corner.selectedUnit = (CornerUnit) this.target;
                corner.unitButton.setText(corner.selectedUnit.symbol);
                corner.updateResults();
                this.payload.dismiss();
                return;
            case 4:
                DensityConverter density = (DensityConverter) this.menuItem;
                density.selectedUnit = (DensityUnit) this.target;
                density.unitButton.setText(density.selectedUnit.symbol);
                density.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 5:
                ElectromagnetismConverter electromagnetism = (ElectromagnetismConverter) this.menuItem;
                electromagnetism.selectedUnit = (EmUnit) this.target;
                electromagnetism.unitButton.setText(electromagnetism.selectedUnit.symbol);
                electromagnetism.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 6:
                EnergyConverter energy = (EnergyConverter) this.menuItem;
                energy.selectedUnit = (EnergyUnit) this.target;
                energy.unitButton.setText(energy.selectedUnit.symbol);
                energy.updateConversions();
                this.payload.dismiss();
                return;
            case 7:
                FrequencyConverter frequency = (FrequencyConverter) this.menuItem;
                frequency.selectedUnit = (FrequencyUnit) this.target;
                frequency.unitButton.setText(frequency.selectedUnit.symbol);
                frequency.updateConversions();
                this.payload.dismiss();
                return;
            case 8:
                LengthConverter length = (LengthConverter) this.menuItem;
                length.selectedUnit = (LengthUnit) this.target;
                length.unitButton.setText(length.selectedUnit.symbol);
                length.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 9:
                LightingConverter lighting = (LightingConverter) this.menuItem;
                lighting.selectedUnit = (LightingUnit) this.target;
                lighting.unitButton.setText(lighting.selectedUnit.symbol);
                lighting.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 10:
                // Cast type names do not always follow the converter name, e.g. UnitItem here and
                // PowerUnitItem below.
                MassConverter mass = (MassConverter) this.menuItem;
                mass.selectedUnit = (UnitItem) this.target;
                mass.unitButton.setText(mass.selectedUnit.symbol);
                mass.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 11:
                PowerConverter power = (PowerConverter) this.menuItem;
                power.selectedUnit = (PowerUnitItem) this.target;
                power.unitButton.setText(power.selectedUnit.symbol);
                power.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 12:
                PressureConverter pressure = (PressureConverter) this.menuItem;
                pressure.selectedUnit = (PressureUnit) this.target;
                pressure.unitButton.setText(pressure.selectedUnit.symbol);
                pressure.updateConversions();
                this.payload.dismiss();
                return;
            case 13:
                SpeedConverter speed = (SpeedConverter) this.menuItem;
                speed.selectedUnit = (SpeedUnit) this.target;
                speed.unitButton.setText(speed.selectedUnit.symbol);
                speed.updateConversions();
                this.payload.dismiss();
                return;
            case 14:
                SquareConverter square = (SquareConverter) this.menuItem;
                // This cast targets a type named Unit, not kotlin.Unit, which this file does not
                // import.
                square.selectedUnit = (Unit) this.target;
                square.unitButton.setText(square.selectedUnit.symbol);
                square.updateResults();
                this.payload.dismiss();
                return;
            case 15:
                StrengthConverter strength = (StrengthConverter) this.menuItem;
                strength.selectedUnit = (StrengthUnit) this.target;
                strength.unitButton.setText(strength.selectedUnit.symbol);
                strength.updateResults();
                this.payload.dismiss();
                return;
            case 16:
                TemperatureConverter temperature = (TemperatureConverter) this.menuItem;
                temperature.selectedUnit = (TemperatureUnit) this.target;
                temperature.unitButton.setText(temperature.selectedUnit.symbol);
                temperature.updateConvertedValues();
                this.payload.dismiss();
                return;
            case 17:
                TimeConverter time = (TimeConverter) this.menuItem;
                time.selectedUnit = (TimeUnit2) this.target;
                time.unitButton.setText(time.selectedUnit.symbol);
                time.updateConvertedValues();
                this.payload.dismiss();
                return;
            // Case 18 and every unlisted value reach here, so a new converter needs its own case
            // above this one.
            default:
                VolumeConverter volume = (VolumeConverter) this.menuItem;
                volume.selectedUnit = (VolumeUnit) this.target;
                volume.unitButton.setText(volume.selectedUnit.symbol);
                volume.refreshConversions();
                this.payload.dismiss();
                return;
        }
    }
}
