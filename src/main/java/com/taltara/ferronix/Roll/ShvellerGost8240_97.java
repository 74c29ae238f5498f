/*
 * Channel table calculator. The constructor gives GostTableCalculate the layout and parallel
 * arrays of labels and masses. openMarks lists every label in a popup whose picks go to
 * MarkMenuListener kind 14.
 */
package com.taltara.ferronix.Roll;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

import app.calc.circle.MarkMenuListener;
import app.util.CommonUtils;

/**
 * Channels, GOST 8240-97: series У (sloped flanges) and П (parallel flanges).
 */
public class ShvellerGost8240_97 extends GostTableCalculate {

    public ShvellerGost8240_97() {
        // There are 36 labels and 36 masses, paired by index. The П half repeats the masses of the
        // У half in the same order, so "20У" and "20П" both give 18.4.
        super(R.layout.roll_calculate_shveller_gost_8240_97,
                new String[]{"5У", "6.5У", "8У", "10У", "12У", "14У", "16У", "16аУ", "18У", "18аУ", "20У", "22У", "24У", "27У", "30У", "33У", "36У", "40У", "5П", "6.5П", "8П", "10П", "12П", "14П", "16П", "16аП", "18П", "18аП", "20П", "22П", "24П", "27П", "30П", "33П", "36П", "40П"},
                new double[]{4.84, 5.90, 7.05, 8.59, 10.4, 12.3, 14.2, 15.3, 16.3, 17.4, 18.4, 21.0, 24.0, 27.7, 31.8, 36.5, 41.9, 48.3, 4.84, 5.90, 7.05, 8.59, 10.4, 12.3, 14.2, 15.3, 16.3, 17.4, 18.4, 21.0, 24.0, 27.7, 31.8, 36.5, 41.9, 48.3});
    }

    @Override
    public void openMarks(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        PopupMenu popupMenu = new PopupMenu(this, markText);
        for (int index = 0; index < marks.length; ) {
            // The loop depends on addMenuItem returning a higher index each time.
            index = CommonUtils.addMenuItem(popupMenu, marks[index], index, 1);
        }
        popupMenu.setOnMenuItemClickListener(new MarkMenuListener(this, 14));
        popupMenu.show();
    }
}
