/*
 * Channel calculator with four section dimensions: height, flange width, web thickness and flange
 * thickness. onCreate binds them together with the amount, density, price and quantity fields and
 * the result line. It then connects five buttons to ChannelCalculateListener, which chooses its
 * action by kind number. Aliased fields give the density field and the mark button several names,
 * and length mode is marked at start.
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

import app.calc.circle.ChannelCalculateListener;

/**
 * Channel of custom dimensions: mass from length or length from mass.
 */
public class ShvellerCustomCalculate extends RollCalculate {

    public TextView modeLabel, unitLabel;
    public EditText valueField, densityField, valueInput, heightField, flangeWidthField, webThicknessField, flangeThicknessField, priceField, quantityField;
    public TextView materialSelector, selectedText, gradeField, markText;
    public View gradeSelector;
    public Button lengthButton, massButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_calculate_shveller_custom);

        modeLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueField = findViewById(R.id.editTextValue);
        densityField = valueInput = findViewById(R.id.editTextDensity);
        heightField = findViewById(R.id.editTextHeightH);
        // Ids and names differ here: editTextWidthB holds the flange width, editTextThicknessS the
        // web thickness and editTextThicknessT the flange thickness. Keep both sides in step when
        // editing the layout.
        flangeWidthField = findViewById(R.id.editTextWidthB);
        webThicknessField = findViewById(R.id.editTextThicknessS);
        flangeThicknessField = findViewById(R.id.editTextThicknessT);
        priceField = findViewById(R.id.editTextPricePerKg);
        quantityField = findViewById(R.id.editTextQuantity);
        // resultText must be set here, because validateInputs writes to it.
        resultText = findViewById(R.id.textViewTotal);
        materialSelector = selectedText = findViewById(R.id.btnMaterial);
        gradeSelector = gradeField = markText = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        // All eight fields must be found; if any one is missing, the screen logs the error and
        // closes.
        if (valueField == null || densityField == null || heightField == null || flangeWidthField == null || webThicknessField == null || flangeThicknessField == null || priceField == null || quantityField == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 material menu, 2 grade menu, 3 length mode, 4 mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new ChannelCalculateListener(this, 0));
        materialSelector.setOnClickListener(new ChannelCalculateListener(this, 1));
        gradeSelector.setOnClickListener(new ChannelCalculateListener(this, 2));
        lengthButton.setOnClickListener(new ChannelCalculateListener(this, 3));
        massButton.setOnClickListener(new ChannelCalculateListener(this, 4));
        // The length button starts selected and the mass button unselected.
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
