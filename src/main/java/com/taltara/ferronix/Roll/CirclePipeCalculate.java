/*
 * Round-pipe calculator built on CustomCalculate. It supplies the layout, mark kind 2, the two
 * dimension fields, the ring-area formula and the grade listener. The shared code wires the views
 * and does the calculation.
 */
package com.taltara.ferronix.Roll;

import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.taltara.ferronix.R;

import app.menu.ConverterMenuItemClick;

/**
 * Round pipe: mass from length or length from mass, as CircleCalculate. typeSelector is the grade
 * view under the name the grade pick writes.
 */
public class CirclePipeCalculate extends CustomCalculate {

    public static int INITIAL_INDEX = 0;
    public TextView typeSelector;

    public CirclePipeCalculate() {
        super(R.layout.roll_calculate_circle_pipe, 2);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // markText is found in super.onCreate, so this alias must come after that call or it would
        // stay null.
        typeSelector = markText;
    }

    @Override
    public EditText[] dimensionInputs() {
        return new EditText[]{findViewById(R.id.editTextDiametr), findViewById(R.id.editTextThicknessS)};
    }

    /**
     * π·(D − t)·t, with the outer diameter D and the wall t in cm.
     */
    @Override
    public double sectionArea(double[] dimensions) {
        // The wall goes from mm to cm. For example, D 57 mm and t 3 mm give π·(5.7 − 0.3)·0.3 ≈
        // 5.09 cm².
        double wall = dimensions[1] * 0.1;
        return Math.PI * (dimensions[0] * 0.1 - wall) * wall;
    }

    @Override
    public PopupMenu.OnMenuItemClickListener gradeListener(String[] grades, double[] densities, String material) {
        // The material argument is not passed on. The listener gets the two arrays and kind 2.
        return new ConverterMenuItemClick(this, grades, densities, 2);
    }
}
