/*
 * Self-contained I-beam table screen for 26 numbers. It holds the number and mass-per-meter
 * arrays, finds the value, price, quantity and result views, and hands every click to a
 * CalcClickListener built with this activity and a kind number. The number popup, the mode switch
 * and the calculation therefore live in that listener and read the public fields here.
 * displayNumbers is a separate copy of the numbers for the picker to show.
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

import base.BaseActivity;

import app.calc.circle.CalcClickListener;

/**
 * Hot-rolled I-beams with parallel flanges, GOST 57837-2017: mass from length or length from
 * mass for a number picked with a search field.
 */
public class DvutavrGost57837_2017 extends BaseActivity {

    /**
     * Parallel arrays: massesPerMeter[i] (kg/m) belongs to beamNumbers[i].
     */
    public final String[] beamNumbers = {"10Б1", "12Б1", "12Б2", "14Б1", "14Б2", "16Б1", "16Б2", "18Б1", "18Б2",
            "20Б1", "25Б1", "25Б2", "30Б1", "30Б2", "35Б1", "35Б2", "40Б1", "40Б2", "45Б1", "45Б2", "50Б1", "50Б2",
            "55Б1", "55Б2", "60Б1", "60Б2"};
    /**
     * 26 values matching the 26 numbers. A number added without its mass here shifts every later
     * pairing.
     */
    public final double[] massesPerMeter = {8.1, 8.7, 10.4, 10.5, 12.9, 12.7, 15.8, 15.4, 18.8,
            21.3, 25.7, 29.6, 32.9, 36.6, 38.9, 43.3, 48.1, 54.7, 59.8, 67.5, 73.0, 80.7,
            89.0, 97.9, 104.4, 115.6};
    public String[] displayNumbers;
    public EditText valueInput, priceInput, quantityInput;
    public TextView modeLabel, unitLabel, resultText, numberSelector;
    public Button lengthButton, massButton;

    /**
     * finish() drops this screen, so Back from the next screen does not return here.
     */
    public void btnBack(View view) {
        // Always goes to SelectForm, whatever screen came before.
        startActivity(new Intent(this, SelectForm.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_calculate_dvutavr_gost_57837_2017);

        // clone gives a separate array, so writes to displayNumbers leave beamNumbers as it is.
        displayNumbers = beamNumbers.clone();

        modeLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueInput = findViewById(R.id.editTextValue);
        priceInput = findViewById(R.id.editTextPricePerKg);
        quantityInput = findViewById(R.id.editTextQuantity);
        resultText = findViewById(R.id.textViewTotal);
        numberSelector = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        // If the layout lacks any of these inputs, the lack is logged under InitError and the
        // activity is asked to close.
        if (valueInput == null || priceInput == null || quantityInput == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 number popup, 2 length mode, other mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new CalcClickListener(this, 0));
        numberSelector.setOnClickListener(new CalcClickListener(this, 1));
        lengthButton.setOnClickListener(new CalcClickListener(this, 2));
        massButton.setOnClickListener(new CalcClickListener(this, 3));
        // The screen opens with the length button marked and the mass button cleared.
        switchButtons(lengthButton, massButton);
    }

    /**
     * Marks the button of the current mode.
     */
    public void switchButtons(Button selected, Button other) {
        // Both flags are set on every call, so only one button stays marked.
        selected.setSelected(true);
        other.setSelected(false);
    }
}
