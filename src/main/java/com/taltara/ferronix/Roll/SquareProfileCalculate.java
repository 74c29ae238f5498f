/*
 * Square-pipe calculator built on CustomCalculate. The constructor passes the layout and kind 15,
 * dimensionInputs supplies the side and the wall, and sectionArea turns them into the hollow
 * section. gradeListener supplies the grade handler with kind 6, and onCreate copies two parent
 * views into the grade and density names after the parent's setup.
 */
package com.taltara.ferronix.Roll;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.taltara.ferronix.R;

import app.calc.circle.GradeMenuListener;

/**
 * Square pipe: mass from length or length from mass, as ProfilePipeCalculate with equal sides.
 * gradeField and densityField are the grade and density views under the names the grade pick writes.
 */
public class SquareProfileCalculate extends CustomCalculate {

    public TextView gradeField;
    public EditText densityField;

    /**
     * 15 and 6 are kinds the material and grade listeners don't list; their default case serves
     * this screen.
     */
    public SquareProfileCalculate() {
        super(R.layout.roll_calculate_square_profile, 15);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gradeField = markText;
        densityField = valueInput;
    }

    @Override
    public EditText[] dimensionInputs() {
        return new EditText[]{findViewById(R.id.editTextSquareA), findViewById(R.id.editTextThicknessS)};
    }

    /**
     * a² − (a − 2t)², with the side a and the wall t in cm.
     */
    @Override
    public double sectionArea(double[] dimensions) {
        double side = dimensions[0] * 0.1;
        // The wall, in mm × 0.1 and then × 2, removes both walls: a = 40 mm and t = 2 mm give 4.0
        // − 0.4 = 3.6 cm.
        double inner = side - dimensions[1] * 0.1 * 2.0;
        // Continuing the example, 4.0² − 3.6² = 16 − 12.96 = 3.04 cm². When 2t equals a, the inner
        // side is 0 and the full a² comes back.
        return side * side - inner * inner;
    }

    @Override
    public PopupMenu.OnMenuItemClickListener gradeListener(String[] grades, double[] densities, String material) {
        return new GradeMenuListener(this, grades, densities, material, 6);
    }
}
