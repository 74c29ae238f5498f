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

import app.calc.circle.CornerClickListener;

/**
 * Equal or unequal angle: mass from length or length from mass.
 */
public class CornerCalculate extends BaseActivity {

    public static int INITIAL_INDEX = 0;
    /**
     * Parallel arrays: each density (g/cm³) belongs to the grade at the same index.
     */
    public final String[] blackMetalGrades = {"Ст3", "Сталь 10", "Сталь 20", "Сталь 45", "40Х", "Сталь 65", "65Г", "09Г2С", "15Х5М", "10ХСНД", "12Х1МФ", "ШХ15", "Р6М5", "У7", "У8", "У8А", "У10", "У10А", "У12А"};
    public final double[] blackMetalDensities = {7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85, 7.85};
    public final String[] stainlessGrades = {"08Х17Т", "20Х13", "30Х13", "40Х13", "08Х18Н10", "12Х18Н10Т", "10Х17Н13М2Т", "06ХН28МДТ", "20Х23Н18"};
    public final double[] stainlessDensities = {7.70, 7.75, 7.75, 7.75, 7.90, 7.90, 7.90, 7.95, 7.95};
    public final String[] aluminumGrades = {"А5", "АД", "АД1", "АК4", "АК6", "АМг", "АМц", "В95", "Д1", "Д16"};
    public final double[] aluminumDensities = {2.70, 2.70, 2.70, 2.68, 2.68, 2.70, 2.70, 2.80, 2.78, 2.81};
    public String[] materials;
    public TextView valueLabel, unitLabel, resultText;
    public EditText valueEdit, densityEdit, valueInput, sideAEdit, sideBEdit, thicknessEdit, priceEdit, quantityEdit;
    public TextView materialView, selectedText, typeSelector, markText;
    public View gradeView;
    public Button lengthButton, massButton;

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
        setContentView(R.layout.roll_calculate_corner);
        materials = new String[]{getString(R.string.material_black_metal),
                getString(R.string.material_stainless_steel), getString(R.string.material_aluminum)};

        valueLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueEdit = findViewById(R.id.editTextValue);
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
        selectButton(lengthButton, massButton);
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
    public void selectButton(Button selected, Button other) {
        selected.setSelected(true);
        other.setSelected(false);
    }
}
