/*
 * Wires the custom I-beam screen. It finds the fields for height, flange width, web thickness,
 * flange thickness, density, value, price and quantity. Each click is routed to a
 * DvutavrClickListener built with this activity and a kind number, so reading the inputs and
 * computing happen in that listener through these public fields. Unlike CustomCalculate, this
 * class has no calculate of its own.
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

import app.calc.circle.DvutavrClickListener;

/**
 * I-beam of custom dimensions: mass from length or length from mass.
 */
public class DvutavrCustomCalculate extends RollCalculate {

    public TextView valueLabel, unitLabel;
    public EditText valueEdit, densityEdit, densityField, valueInput, heightEdit, flangeWidthEdit, webThicknessEdit, flangeThicknessEdit, priceEdit, quantityEdit;
    public TextView materialView, selectedText, gradeField, markText;
    public View gradeView;
    public Button lengthButton, massButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_calculate_dvutavr_custom);

        valueLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueEdit = findViewById(R.id.editTextValue);
        // Three names for the density field, so a listener or grade pick reaches the same box
        // whichever name it uses.
        densityEdit = densityField = valueInput = findViewById(R.id.editTextDensity);
        heightEdit = findViewById(R.id.editTextHeightH);
        flangeWidthEdit = findViewById(R.id.editTextWidthB);
        webThicknessEdit = findViewById(R.id.editTextThicknessS);
        flangeThicknessEdit = findViewById(R.id.editTextThicknessT);
        priceEdit = findViewById(R.id.editTextPricePerKg);
        quantityEdit = findViewById(R.id.editTextQuantity);
        resultText = findViewById(R.id.textViewTotal);
        // materialView and selectedText are one view, and gradeView, gradeField and markText on
        // the next line are another.
        materialView = selectedText = findViewById(R.id.btnMaterial);
        gradeView = gradeField = markText = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        // If the layout lacks any of these inputs, the lack is logged under InitError and the
        // activity is asked to close.
        if (valueEdit == null || densityEdit == null || heightEdit == null || flangeWidthEdit == null || webThicknessEdit == null || flangeThicknessEdit == null || priceEdit == null || quantityEdit == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 material menu, 2 grade menu, 3 length mode, 4 mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new DvutavrClickListener(this, 0));
        materialView.setOnClickListener(new DvutavrClickListener(this, 1));
        gradeView.setOnClickListener(new DvutavrClickListener(this, 2));
        lengthButton.setOnClickListener(new DvutavrClickListener(this, 3));
        massButton.setOnClickListener(new DvutavrClickListener(this, 4));
        // selectButton is inherited from RollCalculate. The screen opens with the length button
        // marked.
        selectButton(lengthButton, massButton);
    }
}
