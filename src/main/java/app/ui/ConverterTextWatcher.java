/*
 * Connects edits in a converter's input to that converter's refresh method. The watcher holds the
 * screen as a plain Object and casts it in afterTextChanged according to kind. The other two
 * TextWatcher callbacks do nothing, so each edit causes one refresh, made after the text has
 * changed.
 */
package app.ui;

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

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Input watcher of the converter screens: after each edit the kind picks the converter whose list
 * is recomputed (1 Boost ... 19 Volume, the order of UnitSheetClickListener's codes 3 to 21).
 */
public final class ConverterTextWatcher implements TextWatcher {
    /**
     * Typed as Object so one class can serve all nineteen screens. The kind given must match the
     * screen, or the cast throws ClassCastException on the first edit.
     */
    public final Object activity;
    public final int kind;

    public ConverterTextWatcher(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The refresh method names differ from screen to screen, so each case calls its own; the
        // cast is the only check that kind and screen belong together.
        switch (kind) {
            case 1: ((BoostConverter) activity).updateConverted(); break;
            case 2: ((BrightnessConverter) activity).refreshValues(); break;
            case 3: ((ComputerUnitsConverter) activity).refreshValues(); break;
            case 4: ((CornerConverter) activity).updateResults(); break;
            case 5: ((DensityConverter) activity).updateConvertedValues(); break;
            case 6: ((ElectromagnetismConverter) activity).updateConvertedValues(); break;
            case 7: ((EnergyConverter) activity).updateConversions(); break;
            case 8: ((FrequencyConverter) activity).updateConversions(); break;
            case 9: ((LengthConverter) activity).updateConvertedValues(); break;
            case 10: ((LightingConverter) activity).updateConvertedValues(); break;
            case 11: ((MassConverter) activity).updateConvertedValues(); break;
            case 12: ((PowerConverter) activity).updateConvertedValues(); break;
            case 13: ((PressureConverter) activity).updateConversions(); break;
            case 14: ((SpeedConverter) activity).updateConversions(); break;
            case 15: ((SquareConverter) activity).updateResults(); break;
            case 16: ((StrengthConverter) activity).updateResults(); break;
            case 17: ((TemperatureConverter) activity).updateConvertedValues(); break;
            case 18: ((TimeConverter) activity).updateConvertedValues(); break;
            // default covers 19 and every unlisted value, such as 0, and treats all of them as
            // VolumeConverter.
            default: ((VolumeConverter) activity).refreshConversions(); break;
        }
    }
}
