/*
 * Sloped-flange I-beam table of 17 numbers over GostTableCalculate, with a plain PopupMenu as the
 * number picker.
 */
package com.taltara.ferronix.Roll;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

import app.calc.circle.MarkMenuListener;
import app.util.CommonUtils;

/**
 * I-beams with sloped flanges, GOST 8239-89.
 */
public class DvutavrGost8239_89 extends GostTableCalculate {

    public DvutavrGost8239_89() {
        super(R.layout.roll_calculate_dvutavr_gost_8239_89,
                new String[]{"10", "12", "14", "16", "18", "20", "22", "24", "27", "30", "33", "36", "40", "45", "50", "55", "60"},
                new double[]{9.46, 11.5, 13.7, 15.9, 18.4, 21.0, 24.0, 27.3, 31.5, 36.5, 42.2, 48.6, 57.0, 66.5, 78.5, 92.6, 108.0});
    }

    @Override
    public void openMarks(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        PopupMenu popupMenu = new PopupMenu(this, markText);
        // index advances only by addMenuItem's return value, so that return must exceed index or
        // the loop never ends.
        for (int index = 0; index < marks.length; ) {
            index = CommonUtils.addMenuItem(popupMenu, marks[index], index, 1);
        }
        // MarkMenuListener gets kind 5 for this screen.
        popupMenu.setOnMenuItemClickListener(new MarkMenuListener(this, 5));
        popupMenu.show();
    }
}
