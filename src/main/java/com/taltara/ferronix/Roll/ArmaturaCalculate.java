/*
 * Holds the rebar screen's table and views, which ArmaturaButtonListener is handed when each
 * button is wired. This class itself only wires the listeners and offers helpers for checking
 * input, finding the picked diameter and marking the mode buttons. onCreate finds all views first,
 * then attaches the four listeners, then selects length mode, so length is the mode on start.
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

import java.util.Arrays;

import theme.ThemeHelper;

import base.BaseActivity;

import app.calc.circle.ArmaturaButtonListener;

/**
 * Rebar: mass from length or length from mass for a diameter from the table.
 */
public class ArmaturaCalculate extends BaseActivity {

    /**
     * Parallel arrays: massPerMeter[i] (kg/m, GOST 5781-82 / GOST 34028-2016) belongs to
     * diameters[i] (mm).
     */
    public final String[] diameters = {"6", "8", "10", "12", "14", "16", "18", "20", "22", "25", "28", "32", "36", "40"};
    /**
     * Values are in kg per metre. For example, 12 m of the 10 mm bar weighs 12 × 0.617 = 7.404 kg.
     */
    public final double[] massPerMeter = {0.222, 0.395, 0.617, 0.888, 1.21, 1.58, 2.0, 2.47, 2.98, 3.85, 4.83, 6.31, 7.99, 9.87};
    /**
     * Public and set only in onCreate, so they are null before it runs.
     */
    public EditText valueInput, quantityInput, priceInput;
    public TextView inputTypeText, unitText, resultText, diameterText;
    public Button lengthOption, massOption;

    /**
     * finish() drops this screen, so Back from the next screen does not return here.
     */
    public void btnBack(View view) {
        startActivity(new Intent(this, SelectForm.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.roll_calculate_armatura);

        inputTypeText = findViewById(R.id.textViewValueLabel);
        unitText = findViewById(R.id.textViewUnit);
        valueInput = findViewById(R.id.editTextValue);
        priceInput = findViewById(R.id.editTextPrice);
        quantityInput = findViewById(R.id.editTextQuantity);
        resultText = findViewById(R.id.textViewTotal);
        // The diameter control is read as a TextView; its text also holds the selected diameter,
        // as getSelectedDiameterIndex shows.
        diameterText = findViewById(R.id.btnDiameter);
        lengthOption = findViewById(R.id.btnLength);
        massOption = findViewById(R.id.btnMass);

        if (valueInput == null || priceInput == null || quantityInput == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 diameter menu, 2 length mode, other mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new ArmaturaButtonListener(this, 0));
        diameterText.setOnClickListener(new ArmaturaButtonListener(this, 1));
        lengthOption.setOnClickListener(new ArmaturaButtonListener(this, 2));
        massOption.setOnClickListener(new ArmaturaButtonListener(this, 3));
        // Length mode is set before any tap, so the screen opens with the length button selected.
        switchOption(lengthOption, massOption);
    }

    /**
     * Shows emptyMessage or negativeMessage in the result and returns false for an empty or
     * non-positive text. A text that is not a number passes here and fails in the caller's parse.
     */
    public boolean validateInput(String text, String emptyMessage, String negativeMessage) {
        if (text.isEmpty()) {
            resultText.setText(emptyMessage);
            return false;
        }
        try {
            // Zero is refused as well as negatives, so "0" shows negativeMessage.
            if (Double.parseDouble(text) <= 0) {
                resultText.setText(negativeMessage);
                return false;
            }
        } catch (NumberFormatException e) {
            return true;
        }
        return true;
    }

    /**
     * The index of the shown diameter in diameters, or -1 while none is picked.
     */
    public int getSelectedDiameterIndex() {
        // Matching is exact text equality, so "10" matches but "10.0" or " 10" gives -1.
        return Arrays.asList(diameters).indexOf(diameterText.getText().toString());
    }

    /**
     * Marks the button of the current mode.
     */
    public void switchOption(Button selected, Button other) {
        // Both buttons are set on every call, so a single call switches the mode from either
        // state.
        selected.setSelected(true);
        other.setSelected(false);
    }
}
