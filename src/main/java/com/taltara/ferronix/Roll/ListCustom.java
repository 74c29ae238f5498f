/*
 * Sheet calculator built on CustomCalculate. The constructor hands over the layout and the number
 * 6, dimensionInputs supplies the width and thickness fields, sectionArea turns them into a
 * cross-section, and gradeListener supplies the grade menu's click handler. onCreate copies two
 * parent views into the grade and density names.
 */
package com.taltara.ferronix.Roll;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.taltara.ferronix.R;

import app.calc.circle.GradeMenuListener;

/**
 * Sheet of custom dimensions: mass from length or length from mass for a width and a thickness.
 * gradeField and densityField are the grade and density views under the names the grade pick writes.
 */
public class ListCustom extends CustomCalculate {

    public TextView gradeField;
    public EditText densityField;

    public ListCustom() {
        super(R.layout.roll_calculate_list_custom, 6);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The copies are taken after super.onCreate, so they pick up whatever the parent has put
        // in markText and valueInput by then.
        gradeField = markText;
        densityField = valueInput;
    }

    @Override
    public EditText[] dimensionInputs() {
        // This order is the one sectionArea assumes: width at index 0, thickness at index 1.
        return new EditText[]{findViewById(R.id.editTextWidthB), findViewById(R.id.editTextThicknessS)};
    }

    /**
     * width·t, in cm.
     */
    @Override
    public double sectionArea(double[] dimensions) {
        // Both values are in mm, and × 0.1 turns them into cm: a 1000 mm width and a 2 mm
        // thickness give 100 × 0.2 = 20 cm².
        return dimensions[0] * 0.1 * (dimensions[1] * 0.1);
    }

    @Override
    public PopupMenu.OnMenuItemClickListener gradeListener(String[] grades, double[] densities, String material) {
        return new GradeMenuListener(this, grades, densities, material, 1);
    }
}
