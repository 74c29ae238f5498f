/*
 * Wires the angle screen. It finds the views for the value, density, sides A and B, thickness,
 * price and quantity, then routes each click to a CornerClickListener built with this activity and
 * a kind number. Reading the inputs and computing happen there, through the public fields here.
 * Chained assignments give one view several names, so each caller can use the name it expects.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltara.ferronix.R;

import theme.ThemeHelper;

import app.calc.circle.CornerClickListener;

/**
 * Equal or unequal angle: mass from length or length from mass.
 */
public class CornerCalculate extends RollCalculate {

    public static int INITIAL_INDEX = 0;
    public TextView valueLabel, unitLabel;
    public EditText valueEdit, densityEdit, valueInput, sideAEdit, sideBEdit, thicknessEdit, priceEdit, quantityEdit;
    public TextView materialView, selectedText, typeSelector, markText;
    public View gradeView;
    public Button lengthButton, massButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_calculate_corner);

        valueLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueEdit = findViewById(R.id.editTextValue);
        // densityEdit and valueInput are the same field, so a density written through valueInput
        // is the one read as densityEdit.
        densityEdit = valueInput = findViewById(R.id.editTextDensity);
        sideAEdit = findViewById(R.id.editTextSquareA);
        sideBEdit = findViewById(R.id.editTextSideB);
        thicknessEdit = findViewById(R.id.editTextThicknessS);
        priceEdit = findViewById(R.id.editTextPricePerKg);
        quantityEdit = findViewById(R.id.editTextQuantity);
        resultText = findViewById(R.id.textViewTotal);
        materialView = selectedText = findViewById(R.id.btnMaterial);
        gradeView = typeSelector = markText = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        // If the layout lacks any of these inputs, the lack is logged under InitError and the
        // activity is asked to close.
        if (valueEdit == null || densityEdit == null || sideAEdit == null || sideBEdit == null || thicknessEdit == null || priceEdit == null || quantityEdit == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 material menu, 2 grade menu, 3 length mode, 4 mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new CornerClickListener(this, 0));
        materialView.setOnClickListener(new CornerClickListener(this, 1));
        gradeView.setOnClickListener(new CornerClickListener(this, 2));
        lengthButton.setOnClickListener(new CornerClickListener(this, 3));
        massButton.setOnClickListener(new CornerClickListener(this, 4));
        // selectButton is inherited from RollCalculate. The screen opens with the length button
        // marked and the mass button cleared.
        selectButton(lengthButton, massButton);
    }
}
