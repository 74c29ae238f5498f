/*
 * Shared body of the custom-dimension screens. A subclass gives a layout, a mark kind, its
 * dimension fields, a section-area formula and a grade listener, and this class wires the views,
 * menus and calculation around them. calculate reads the mode from valueLabel, parses density,
 * value and dimensions, and asks sectionArea for the cross-section. It turns that into a mass or a
 * length, adding totals and cost when a quantity or price is given. The mode is kept only as the
 * label text, so switchMode must have run before calculate can tell which way to compute.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

import theme.ThemeHelper;

import app.calc.circle.MarkMenuListener;
import app.util.CommonUtils;

import helpers.ErrorHelper;

/**
 * A calculator of custom dimensions whose screens (round pipe, square pipe, sheet) have no click
 * listener of their own: material and grade menus fill the density, and calculate gives the mass
 * from a length or the length from a mass, as CornerClickListener does. Dimensions are in mm,
 * density in g/cm³, length in m.
 */
public abstract class CustomCalculate extends RollCalculate {

    public final int layout;
    /**
     * Passed to MarkMenuListener each time the material menu opens. Each subclass picks its own
     * value through the constructor.
     */
    public final int markKind;
    public TextView valueLabel, unitLabel, selectedText, markText;
    /**
     * valueEdit holds the mass or length; valueInput is the density field.
     */
    public EditText valueEdit, valueInput, priceEdit, quantityEdit;
    public Button lengthButton, massButton;

    protected CustomCalculate(int layout, int markKind) {
        this.layout = layout;
        this.markKind = markKind;
    }

    /**
     * The dimension fields, in the order sectionArea reads them.
     */
    public abstract EditText[] dimensionInputs();

    /**
     * The cross-section in cm² from the dimensions in mm.
     */
    public abstract double sectionArea(double[] dimensions);

    /**
     * The listener that writes the picked grade and its density.
     */
    public abstract PopupMenu.OnMenuItemClickListener gradeListener(String[] grades, double[] densities, String material);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        // layout was stored by the subclass constructor, which always runs before onCreate.
        setContentView(layout);

        valueLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueEdit = findViewById(R.id.editTextValue);
        valueInput = findViewById(R.id.editTextDensity);
        priceEdit = findViewById(R.id.editTextPricePerKg);
        quantityEdit = findViewById(R.id.editTextQuantity);
        resultText = findViewById(R.id.textViewTotal);
        selectedText = findViewById(R.id.btnMaterial);
        markText = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        // If the layout lacks any of these inputs, the lack is logged under InitError and the
        // activity is asked to close.
        if (valueEdit == null || valueInput == null || priceEdit == null || quantityEdit == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        Button calculateButton = findViewById(R.id.btnCalculate);
        // Method references bind the handlers to this instance, so a subclass that overrides
        // calculate, openMaterials or openGrades changes what the button does.
        calculateButton.setOnClickListener(this::calculate);
        selectedText.setOnClickListener(this::openMaterials);
        markText.setOnClickListener(this::openGrades);
        lengthButton.setOnClickListener(view -> switchMode(R.string.length, R.string.unit_meter, lengthButton, massButton));
        massButton.setOnClickListener(view -> switchMode(R.string.mass, R.string.unit_kg, massButton, lengthButton));
        // Starts in length mode, so valueLabel holds the length string before the first calculate.
        switchMode(R.string.length, R.string.unit_meter, lengthButton, massButton);
    }

    /**
     * Sets the mode the calculation reads back from valueLabel, and marks its button.
     */
    public void switchMode(int label, int unit, Button selected, Button other) {
        // calculate compares this text with the mass string, so the label is the only record of
        // the mode.
        valueLabel.setText(label);
        unitLabel.setText(unit);
        valueEdit.setHint(label);
        selected.setSelected(true);
        other.setSelected(false);
    }

    public void openMaterials(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        PopupMenu popup = new PopupMenu(this, selectedText);
        // j advances only by the value addMenuItem returns, so that return must exceed j or the
        // loop never ends. Each item is added with its array index j.
        for (int j = 0; j < materials.length; ) {
            j = CommonUtils.addMenuItem(popup, materials[j], j, 1);
        }
        // A new MarkMenuListener is built each time, given this subclass's markKind.
        popup.setOnMenuItemClickListener(new MarkMenuListener(this, markKind));
        popup.show();
    }

    public void openGrades(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // The material is known only by the text of selectedText, compared with string resources.
        // Before any pick it holds the R.string.material text, and the grade menu is refused.
        String material = selectedText.getText().toString();
        String[] grades;
        double[] densities;
        if (material.equals(getString(R.string.material))) {
            Toast.makeText(this, R.string.error_no_material, Toast.LENGTH_SHORT).show();
            return;
        } else if (material.equals(getString(R.string.material_black_metal))) {
            grades = blackMetalGrades;
            densities = blackMetalDensities;
        } else if (material.equals(getString(R.string.material_stainless_steel))) {
            grades = stainlessGrades;
            densities = stainlessDensities;
        } else if (material.equals(getString(R.string.material_aluminum))) {
            grades = aluminumGrades;
            densities = aluminumDensities;
        } else {
            Log.e("CustomCalculate", "Выбран неизвестный материал: " + material);
            Toast.makeText(this, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
            return;
        }
        PopupMenu popup = new PopupMenu(this, markText);
        for (int j = 0; j < grades.length; ) {
            j = CommonUtils.addMenuItem(popup, grades[j], j, 1);
        }
        // The subclass decides how a picked grade is written back. The grade and density arrays
        // are passed in matching order.
        popup.setOnMenuItemClickListener(gradeListener(grades, densities, material));
        popup.show();
    }

    /**
     * With the mass string in valueLabel the value is a mass and a length comes out; otherwise the
     * value is a length and a mass comes out. Cost is price per kg × mass × quantity.
     */
    public void calculate(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        boolean massMode = valueLabel.getText().toString().equals(getString(R.string.mass));
        EditText[] dimensionInputs = dimensionInputs();
        // Slot 0 holds the density, slot 1 the value, and slots 2 onward the dimensions in
        // dimensionInputs order. A pipe with two dimensions gives four slots.
        String[] required = new String[dimensionInputs.length + 2];
        required[0] = CommonUtils.getTrimmedText(valueInput);
        required[1] = CommonUtils.getTrimmedText(valueEdit);
        for (int i = 0; i < dimensionInputs.length; i++) {
            required[i + 2] = CommonUtils.getTrimmedText(dimensionInputs[i]);
        }
        // Price and quantity are optional, so they are kept out of the required check.
        String priceInput = CommonUtils.getTrimmedText(priceEdit);
        String quantityInput = CommonUtils.getTrimmedText(quantityEdit);
        // The calculation stops here, with nothing parsed, when validateInputs rejects the
        // required strings.
        if (!validateInputs(required)) {
            return;
        }
        try {
            double density = Double.parseDouble(required[0]);
            double value = Double.parseDouble(required[1]);
            double[] dimensions = new double[dimensionInputs.length];
            for (int i = 0; i < dimensions.length; i++) {
                dimensions[i] = Double.parseDouble(required[i + 2]);
            }
            // The area is in cm², computed from the dimensions in mm.
            double area = sectionArea(dimensions);
            // Length (m) = mass / (ρ·0.001) / A / 100; mass = A · L·100 · ρ·0.001.
            double result = massMode ? value / (density * 0.001) / area / 100.0 : area * (value * 100.0) * (density * 0.001);
            // In mass mode the mass is the entered value, and otherwise the computed result, so
            // cost always uses kilograms. For example, A 5.09 cm² and ρ 7.85 give 5.09·100·0.00785
            // ≈ 4.0 kg for 1 m, and 4.0 kg gives back about 1 m.
            double mass = massMode ? value : result;
            StringBuilder sb = new StringBuilder(String.format(Locale.getDefault(),
                    getString(massMode ? R.string.length_unit_format : R.string.mass_unit_format), result));
            // Without a quantity the unit count stays 1. Cost below is then mass × price, and no
            // total line is added.
            double unit = 1.0;
            if (!quantityInput.isEmpty()) {
                try {
                    unit = Double.parseDouble(quantityInput);
                    // Zero and negative quantities are refused with a message in resultText, and
                    // the partial result is dropped.
                    if (unit <= 0.0) {
                        resultText.setText(R.string.error_negative_quantity);
                        return;
                    }
                } catch (NumberFormatException e) {
                    resultText.setText(R.string.error_number_format);
                    Log.e("CustomCalculate", getString(R.string.log_parsing_error) + e.getMessage());
                    return;
                }
                sb.append("\n").append(String.format(Locale.getDefault(),
                        getString(massMode ? R.string.total_length_unit_format : R.string.total_mass_unit_format), result * unit));
            }
            if (!priceInput.isEmpty()) {
                try {
                    double price = Double.parseDouble(priceInput);
                    // A zero price is accepted. Only a negative price is refused.
                    if (price < 0) {
                        resultText.setText(R.string.error_negative_price);
                        return;
                    }
                    // For example, 4 kg, 3 pieces and a price of 100 per kg give a total of 1200
                    // and 400 per unit. totalCost / unit always equals mass × price.
                    double totalCost = mass * unit * price;
                    sb.append("\n").append(String.format(Locale.getDefault(), getString(R.string.unit_cost_format), totalCost / unit));
                    // The total-cost line appears only when a quantity was entered.
                    if (!quantityInput.isEmpty()) {
                        sb.append("\n").append(String.format(Locale.getDefault(), getString(R.string.total_unit_cost_format), totalCost));
                    }
                } catch (NumberFormatException e) {
                    resultText.setText(R.string.error_number_format);
                    Log.e("CustomCalculate", getString(R.string.log_parsing_error) + e.getMessage());
                    return;
                }
            }
            resultText.setText(sb.toString());
        } catch (NumberFormatException e) {
            Log.e("CustomCalculate", ErrorHelper.setTextAndCreateBuilder(resultText, R.string.error_number_format)
                    .append(getString(R.string.log_parsing_error)).append(e.getMessage()).toString());
        }
    }
}
