/*
 * Rectangular-pipe calculator. onCreate binds the width, height and wall fields, the amount,
 * density, price and quantity fields and the result line. It then gives every button a
 * ProfilePipeClickListener whose kind number picks its action. Several fields name the same view,
 * so each view can be reached under the names the calculator screens share. Length mode is marked
 * at start through toggleButtons.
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

import app.calc.circle.ProfilePipeClickListener;

/**
 * Rectangular pipe: mass from length or length from mass.
 */
public class ProfilePipeCalculate extends RollCalculate {

    public static int stateFlag = 0;
    public TextView modeLabel, unitLabel, resultView;
    public EditText amountInput, densityInput, densityField, valueInput, widthInput, heightInput, wallInput, priceInput, quantityInput;
    public TextView materialView, selectedText, gradeField, markText;
    public View gradeView;
    public Button lengthButton, massButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        // setContentView must come before the lookups below; without the layout every findViewById
        // returns null.
        setContentView(R.layout.roll_calculate_profile_pipe);

        modeLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        amountInput = findViewById(R.id.editTextValue);
        // Three names refer to one EditText, so text set through any of them is what the others
        // show.
        densityInput = densityField = valueInput = findViewById(R.id.editTextDensity);
        widthInput = findViewById(R.id.editTextSquareA);
        heightInput = findViewById(R.id.editTextSquareB);
        wallInput = findViewById(R.id.editTextThicknessS);
        priceInput = findViewById(R.id.editTextPricePerKg);
        quantityInput = findViewById(R.id.editTextQuantity);
        // resultText is the inherited field that validateInputs writes to, so it must point at the
        // result line before any check runs.
        resultView = resultText = findViewById(R.id.textViewTotal);
        materialView = selectedText = findViewById(R.id.btnMaterial);
        // The mark button is held as a View for its click listener and as TextViews under two more
        // names; all three refer to one button.
        gradeView = gradeField = markText = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        if (amountInput == null || densityInput == null || widthInput == null || heightInput == null || wallInput == null || priceInput == null || quantityInput == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 material menu, 2 grade menu, 3 length mode, 4 mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new ProfilePipeClickListener(this, 0));
        materialView.setOnClickListener(new ProfilePipeClickListener(this, 1));
        gradeView.setOnClickListener(new ProfilePipeClickListener(this, 2));
        lengthButton.setOnClickListener(new ProfilePipeClickListener(this, 3));
        massButton.setOnClickListener(new ProfilePipeClickListener(this, 4));
        // The length button starts selected and the mass button unselected.
        toggleButtons(lengthButton, massButton);
    }

    /**
     * Marks the button of the current mode.
     */
    public void toggleButtons(Button selected, Button other) {
        selected.setSelected(true);
        other.setSelected(false);
    }
}
