/*
 * Hexagon-bar calculator. onCreate binds the amount, size, density, price and quantity fields and
 * the result line, then wires five buttons to HexagonCalculateListener, whose kind number selects
 * the action. Field aliases make one view reachable under several names, and switchModeButtons
 * marks length mode at start.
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

import app.calc.circle.HexagonCalculateListener;

/**
 * Hexagon bar, sized by its side: mass from length or length from mass.
 */
public class ShestigrannikCalculate extends RollCalculate {

    public TextView modeLabel, unitLabel;
    public EditText valueField, densityField, valueInput, sizeField, priceField, quantityField;
    public TextView materialSelector, selectedText, gradeField, markText;
    public View gradeSelector;
    public Button lengthButton, massButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_calculate_shestigrannik);

        modeLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueField = findViewById(R.id.editTextValue);
        // One EditText has two names; densityField and valueInput hold the same object after this
        // line.
        densityField = valueInput = findViewById(R.id.editTextDensity);
        sizeField = findViewById(R.id.editTextSize);
        priceField = findViewById(R.id.editTextPricePerKg);
        quantityField = findViewById(R.id.editTextQuantity);
        // The inherited resultText is set directly, with no local alias, because validateInputs
        // writes its messages there.
        resultText = findViewById(R.id.textViewTotal);
        materialSelector = selectedText = findViewById(R.id.btnMaterial);
        // The mark button is kept as a View and as TextViews under three more names; all four
        // refer to one button.
        gradeSelector = gradeField = markText = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        // Only the EditText fields are tested here; the labels and buttons are not.
        if (valueField == null || densityField == null || sizeField == null || priceField == null || quantityField == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 material menu, 2 grade menu, 3 length mode, 4 mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new HexagonCalculateListener(this, 0));
        materialSelector.setOnClickListener(new HexagonCalculateListener(this, 1));
        gradeSelector.setOnClickListener(new HexagonCalculateListener(this, 2));
        lengthButton.setOnClickListener(new HexagonCalculateListener(this, 3));
        massButton.setOnClickListener(new HexagonCalculateListener(this, 4));
        // The screen starts with the length button selected and the mass button not.
        // switchModeButtons does the same job as the inherited selectButton.
        switchModeButtons(lengthButton, massButton);
    }

    /**
     * Marks the button of the current mode.
     */
    public void switchModeButtons(Button selected, Button other) {
        selected.setSelected(true);
        other.setSelected(false);
    }
}
