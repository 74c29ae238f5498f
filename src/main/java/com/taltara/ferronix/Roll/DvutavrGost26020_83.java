/*
 * I-beam table screen of 51 numbers over GostTableCalculate. The constructor hands over the layout
 * and the number and mass-per-meter arrays, and the only behaviour added is a searchable number
 * picker. The picker is a PopupWindow with a search field above a list. Typing goes to a
 * FilterTextWatcher and a pick goes to a DropdownItemClickListener, both given the same adapter.
 * Calculation stays in the base class.
 */
package com.taltara.ferronix.Roll;

import android.os.Bundle;
import android.text.InputType;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltara.ferronix.R;

import app.calc.circle.DropdownItemClickListener;
import app.calc.circle.FilterTextWatcher;

/**
 * Hot-rolled I-beams with parallel flanges, GOST 26020-83 (normal Б, wide Ш and column К series),
 * with the search picker of DvutavrGost57837_2017. numberSelector, displayNumbers and
 * massesPerMeter are markText, marks and massPerMeter under the names the picker reads.
 */
public class DvutavrGost26020_83 extends GostTableCalculate {

    public TextView numberSelector;
    /**
     * Field initializers run after super(...) returns, so marks is already set here. This is the
     * same array, not a copy, so a write to one shows in the other; the same holds for
     * massesPerMeter.
     */
    public final String[] displayNumbers = marks;
    public final double[] massesPerMeter = massPerMeter;

    public DvutavrGost26020_83() {
        // Both arrays hold 51 entries in matching order. For example, 30.6 sits at the same index
        // as 20Ш1.
        super(R.layout.roll_calculate_dvutavr_gost_26020_83,
                new String[]{"10Б1", "12Б1", "12Б2", "14Б1", "14Б2", "16Б1", "16Б2", "18Б1", "18Б2", "20Б1", "23Б1",
                        "26Б1", "26Б2", "30Б1", "30Б2", "35Б1", "35Б2", "40Б1", "40Б2", "45Б1", "45Б2", "50Б1", "50Б2",
                        "55Б1", "55Б2", "60Б1", "60Б2", "20Ш1", "23Ш1", "26Ш1", "26Ш2", "30Ш1", "30Ш2", "35Ш1", "35Ш2",
                        "40Ш1", "40Ш2", "20К1", "20К2", "23К1", "23К2", "26К1", "26К2", "26К3", "30К1", "30К2", "30К3",
                        "35К1", "35К2", "40К1", "40К2"},
                new double[]{8.1, 8.7, 10.4, 10.5, 12.9, 12.7, 15.8, 15.4, 18.8, 22.4, 25.8,
                        28.0, 31.2, 32.9, 36.6, 38.9, 43.3, 48.1, 54.7, 59.8, 67.5, 73.0, 80.7,
                        89.0, 97.9, 104.4, 115.6, 30.6, 36.2, 42.7, 49.2, 53.6, 61.0, 75.1, 82.2,
                        96.1, 111.1, 41.5, 46.9, 52.2, 59.5, 65.2, 73.2, 83.1, 84.8, 96.3, 108.9,
                        109.7, 122.7, 138.0, 165.6});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // markText is found in super.onCreate, so the alias must follow that call.
        numberSelector = markText;
    }

    /**
     * A popup with a search field over the list of numbers; kind 0 of the watcher and the pick
     * listener serves this screen.
     */
    @Override
    public void openMarks(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        PopupWindow popupWindow = new PopupWindow(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // setPadding takes pixels, not dp.
        layout.setPadding(16, 16, 16, 16);
        EditText searchEditText = new EditText(this);
        searchEditText.setHint("Поиск номера...");
        searchEditText.setTextColor(0xFFFFFFFF);
        searchEditText.setHintTextColor(0xFFCCCCCC);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the field fills the popup's width and
        // takes its own height.
        layout.addView(searchEditText, new LinearLayout.LayoutParams(-1, -2));
        ListView listView = new ListView(this);
        layout.addView(listView, new LinearLayout.LayoutParams(-1, -2));
        popupWindow.setContentView(layout);
        popupWindow.setWidth(-2);
        popupWindow.setHeight(-2);
        // Without focus the popup's search field could not take keyboard input.
        popupWindow.setFocusable(true);
        // The adapter is built over displayNumbers. The same adapter goes to the watcher and the
        // pick listener, so both work on one list.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, displayNumbers);
        listView.setAdapter(arrayAdapter);
        searchEditText.addTextChangedListener(new FilterTextWatcher(arrayAdapter, 0));
        listView.setOnItemClickListener(new DropdownItemClickListener(this, arrayAdapter, popupWindow, 0));
        // Drops below numberSelector, which is the same view as markText.
        popupWindow.showAsDropDown(numberSelector);
    }
}
