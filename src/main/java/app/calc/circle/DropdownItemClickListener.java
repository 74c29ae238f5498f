/*
 * Handles a tap on an entry of the beam number popup. It writes the tapped text into the
 * activity's numberSelector, looks the text up in displayNumbers to log the matching
 * massesPerMeter value, then closes the popup. The item is read from the adapter, so positions
 * stay correct after FilterTextWatcher has narrowed the list. The mode field picks which activity
 * class the BaseActivity target is cast to.
 */
package app.calc.circle;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.taltara.ferronix.Roll.DvutavrGost26020_83;
import com.taltara.ferronix.Roll.DvutavrGost57837_2017;

import java.util.Arrays;

import base.BaseActivity;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    /**
     * Must be a DvutavrGost26020_83 when mode is 0 and a DvutavrGost57837_2017 otherwise, or the
     * cast in onItemClick throws ClassCastException.
     */
    public final BaseActivity target;
    public final ArrayAdapter adapter;
    public final PopupWindow popup;

    public DropdownItemClickListener(BaseActivity target, ArrayAdapter adapter, PopupWindow popup, int mode) {
        this.mode = mode;
        this.target = target;
        this.adapter = adapter;
        this.popup = popup;
    }

    // Shows the picked beam number and logs its mass per meter
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // position indexes the possibly filtered adapter, not displayNumbers, so each branch finds
        // the index again by the item text.
        switch (this.mode) {
            case 0: { // DvutavrGost26020_83
                DvutavrGost26020_83 calculator = (DvutavrGost26020_83) target;
                String item = (String) adapter.getItem(position);
                // The text is set before the lookup, so the selector changes even when no mass is
                // found.
                calculator.numberSelector.setText(item);
                int index = Arrays.asList(calculator.displayNumbers).indexOf(item);
                if (index != -1) {
                    double[] masses = calculator.massesPerMeter;
                    // The bounds check stops a displayNumbers longer than massesPerMeter from
                    // throwing; the lookup only feeds the log.
                    if (index < masses.length) {
                        Log.d("DvutavrGost26020_83", "Выбран " + item + ", его масса " + masses[index] + " кг/м");
                    } else {
                        Log.e("DvutavrGost26020_83", "Не удалось найти массу для выбранной марки");
                    }
                } else {
                    Log.e("DvutavrGost26020_83", "Не удалось найти массу для выбранной марки");
                }
                break;
            }
            // Taken for every mode other than 0.
            default: { // DvutavrGost57837_2017
                DvutavrGost57837_2017 calculator = (DvutavrGost57837_2017) target;
                String item = (String) adapter.getItem(position);
                calculator.numberSelector.setText(item);
                int index = Arrays.asList(calculator.displayNumbers).indexOf(item);
                if (index != -1) {
                    double[] masses = calculator.massesPerMeter;
                    if (index < masses.length) {
                        Log.d("Выбранная марка", "Выбран " + item + ", его масса " + masses[index] + " кг/м");
                    } else {
                        Log.e("Ошибка", "Не удалось найти массу для выбранной марки");
                    }
                } else {
                    Log.e("Ошибка", "Не удалось найти массу для выбранной марки");
                }
                break;
            }
        }
        // Dismissed after either branch, including when no mass was found.
        this.popup.dismiss();
    }

}
