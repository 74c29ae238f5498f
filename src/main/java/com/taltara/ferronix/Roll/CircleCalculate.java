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

import app.calc.circle.CircleCalculateClickListener;

/**
 * Round bar: mass from length or length from mass.
 */
public class CircleCalculate extends BaseActivity {

    public static int INITIAL_INDEX = 0;
    /**
     * Parallel arrays: each density (g/cm³) belongs to the grade at the same index.
     */
    public final String[] blackMetalNames = {"Ст3", "Сталь 10", "Сталь 20", "Сталь 45", "40Х", "Сталь 65", "65Г", "09Г2С", "15Х5М", "10ХСНД", "12Х1МФ", "ШХ15", "Р6М5", "У7", "У8", "У8А", "У10", "У10А", "У12А"};
    public final double[] blackMetalValues = {7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85};
    public final String[] stainlessSteelNames = {"08Х17Т", "20Х13", "30Х13", "40Х13", "08Х18Н10", "12Х18Н10Т", "10Х17Н13М2Т", "06ХН28МДТ", "20Х23Н18"};
    public final double[] stainlessSteelValues = {7.70, 7.75, 7.75, 7.75, 7.90, 7.90, 7.90, 7.95, 7.95};
    public final String[] aluminumNames = {"А5", "АД", "АД1", "АК4", "АК6", "АМг", "АМц", "В95", "Д1", "Д16"};
    public final double[] aluminumValues = {2.70, 2.70, 2.70, 2.68, 2.68, 2.70, 2.70, 2.80, 2.78, 2.81};
    public String[] materials;
    public TextView valueLabel, valueUnitLabel, resultText;
    /**
     * valueEdit holds the mass or length; the density field is densityInput, which the grade
     * pick writes under the name valueInput.
     */
    public EditText valueEdit, densityInput, valueInput, diameterInput, priceInput, quantityInput;
    public TextView materialButton, selectedText, typeSelector, markText;
    public View gradeButton;
    public Button lengthModeButton, massModeButton;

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
        setContentView(R.layout.roll_calculate_circle);
        materials = new String[]{getString(R.string.material_black_metal),
                getString(R.string.material_stainless_steel), getString(R.string.material_aluminum)};

        valueLabel = findViewById(R.id.textViewValueLabel);
        valueUnitLabel = findViewById(R.id.textViewUnit);
        valueEdit = findViewById(R.id.editTextValue);
        densityInput = valueInput = findViewById(R.id.editTextDensity);
        diameterInput = findViewById(R.id.editTextDiametr);
        priceInput = findViewById(R.id.editTextPricePerKg);
        quantityInput = findViewById(R.id.editTextQuantity);
        resultText = findViewById(R.id.textViewTotal);
        materialButton = selectedText = findViewById(R.id.btnMaterial);
        gradeButton = typeSelector = markText = findViewById(R.id.btnMark);
        lengthModeButton = findViewById(R.id.btnLength);
        massModeButton = findViewById(R.id.btnMass);

        if (valueEdit == null || densityInput == null || diameterInput == null || priceInput == null || quantityInput == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Kinds: 0 calculate, 1 material menu, 2 grade menu, 3 length mode, 4 mass mode.
        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(new CircleCalculateClickListener(this, 0));
        materialButton.setOnClickListener(new CircleCalculateClickListener(this, 1));
        gradeButton.setOnClickListener(new CircleCalculateClickListener(this, 2));
        lengthModeButton.setOnClickListener(new CircleCalculateClickListener(this, 3));
        massModeButton.setOnClickListener(new CircleCalculateClickListener(this, 4));
        selectModeButtons(lengthModeButton, massModeButton);
    }

    /**
     * Shows its own message and returns false for an empty or non-positive field. A field that is
     * not a number passes here and fails in the caller's parse, which reports it.
     */
    public boolean validateInputs(String... values) {
        for (String value : values) {
            if (value.isEmpty()) {
                resultText.setText(R.string.error_empty_fields);
                return false;
            }
        }
        for (String value : values) {
            try {
                if (Double.parseDouble(value) <= 0) {
                    resultText.setText(R.string.error_negative_values);
                    return false;
                }
            } catch (NumberFormatException e) {
                return true;
            }
        }
        return true;
    }

    /**
     * Marks the button of the current mode.
     */
    public void selectModeButtons(Button selected, Button other) {
        selected.setSelected(true);
        other.setSelected(false);
    }
}
