/*
 * Table calculator for profiled sheet sizes. The constructor passes the layout and two parallel
 * arrays, labels and masses, to GostTableCalculate. openMarks lists the labels in a popup whose
 * picks go to MarkMenuListener kind 7.
 */
package com.taltara.ferronix.Roll;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

import app.calc.circle.MarkMenuListener;
import app.util.CommonUtils;

/**
 * Steel profiled sheets, GOST 24045-94: mass of one metre of sheet.
 */
public class ListGost24045_94 extends GostTableCalculate {

    public ListGost24045_94() {
        // Both arrays hold 15 entries and must stay equal in length. The mass at index i belongs
        // to the label at index i, so "Н60-845-0,8" pairs with 10.0.
        super(R.layout.roll_calculate_list_gost_24045_94,
                new String[]{"С8-1150-0,6", "С8-1150-0,7", "С10-1000-0,6", "С10-1000-0,7", "С21-1000-0,6", "С21-1000-0,7", "С44-1000-0,7", "Н57-750-0,7", "Н57-750-0,8", "Н60-845-0,7", "Н60-845-0,8", "Н60-845-0,9", "Н75-750-0,7", "Н75-750-0,8", "Н75-750-0,9"},
                new double[]{6.4, 7.4, 6.4, 7.4, 6.4, 7.4, 8.3, 8.4, 9.6, 8.8, 10.0, 11.2, 9.4, 10.7, 12.0});
    }

    @Override
    public void openMarks(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        PopupMenu popupMenu = new PopupMenu(this, markText);
        for (int index = 0; index < marks.length; ) {
            // The loop moves on only by the index addMenuItem returns, so that value must be
            // larger than the index passed in, or the loop never ends.
            index = CommonUtils.addMenuItem(popupMenu, marks[index], index, 1);
        }
        popupMenu.setOnMenuItemClickListener(new MarkMenuListener(this, 7));
        popupMenu.show();
    }
}
