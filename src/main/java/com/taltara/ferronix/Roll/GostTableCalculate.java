/*
 * Shared body of the GOST table screens. A subclass passes its layout and two parallel arrays and
 * supplies the number picker; this class wires the views, tracks length or mass mode, and
 * computes. calculate finds the picked number by looking up markText's text in marks and takes its
 * mass per meter. It then turns a length into a mass or a mass into a length, adding totals when a
 * quantity is given and cost when a price is given too. The mode is kept only as modeLabel's text,
 * which switchMode sets.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltara.ferronix.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import theme.ThemeHelper;

import base.BaseActivity;

/**
 * A GOST table screen (I-beams 8239-89 and 26020-83, channels 8240-97, profiled sheet 24045-94):
 * pick a number, then mass from length or length from mass, as DvutavrGost57837_2017 does.
 * Parallel arrays: massPerMeter[i] (kg/m) belongs to marks[i].
 */
public abstract class GostTableCalculate extends BaseActivity {

    public final int layout;
    public final String[] marks;
    public final double[] massPerMeter;
    public EditText valueInput, priceInput, quantityInput;
    public TextView modeLabel, unitLabel, resultText, markText;
    public Button lengthButton, massButton;

    protected GostTableCalculate(int layout, String[] marks, double[] massPerMeter) {
        this.layout = layout;
        // The references are stored, not copied, so a subclass that aliases them shares the same
        // arrays.
        this.marks = marks;
        this.massPerMeter = massPerMeter;
    }

    /**
     * Opens the number picker on markText.
     */
    public abstract void openMarks(View view);

    /**
     * finish() drops this screen, so Back from the next screen does not return here.
     */
    public void btnBack(View view) {
        startActivity(new Intent(this, SelectForm.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        // layout was stored by the subclass constructor, which always runs before onCreate.
        setContentView(layout);

        modeLabel = findViewById(R.id.textViewValueLabel);
        unitLabel = findViewById(R.id.textViewUnit);
        valueInput = findViewById(R.id.editTextValue);
        priceInput = findViewById(R.id.editTextPricePerKg);
        quantityInput = findViewById(R.id.editTextQuantity);
        resultText = findViewById(R.id.textViewTotal);
        markText = findViewById(R.id.btnMark);
        lengthButton = findViewById(R.id.btnLength);
        massButton = findViewById(R.id.btnMass);

        // If the layout lacks any of these inputs, the lack is logged under InitError and the
        // activity is asked to close.
        if (valueInput == null || priceInput == null || quantityInput == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        Button calculateButton = findViewById(R.id.btnCalculate);
        calculateButton.setOnClickListener(this::calculate);
        // Each subclass supplies the picker through openMarks.
        markText.setOnClickListener(this::openMarks);
        lengthButton.setOnClickListener(view -> switchMode(R.string.length, R.string.unit_meter, lengthButton, massButton));
        massButton.setOnClickListener(view -> switchMode(R.string.mass, R.string.unit_kg, massButton, lengthButton));
        // Starts in length mode, so modeLabel holds the length string before the first calculate.
        switchMode(R.string.length, R.string.unit_meter, lengthButton, massButton);
    }

    /**
     * Sets the mode the calculation reads back from modeLabel, and marks its button.
     */
    public void switchMode(int label, int unit, Button selected, Button other) {
        // calculate compares this text with the mass string, so it is the only record of the mode.
        modeLabel.setText(label);
        unitLabel.setText(unit);
        valueInput.setHint(label);
        selected.setSelected(true);
        other.setSelected(false);
    }

    /**
     * The value is a mass (kg) when modeLabel shows the mass string, else a length (m). The price
     * per kg is used only with a quantity.
     */
    public void calculate(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        boolean massMode = modeLabel.getText().toString().equals(getString(R.string.mass));
        try {
            String valueText = valueInput.getText().toString().trim();
            String priceText = priceInput.getText().toString().trim();
            String quantityText = quantityInput.getText().toString().trim();
            // An empty value is refused with a prompt whose wording depends on the mode.
            if (valueText.isEmpty()) {
                resultText.setText(massMode ? "Укажите массу!" : "Укажите длину!");
                return;
            }
            double value = Double.parseDouble(valueText);
            // Zero and negative values are refused before any number is looked up.
            if (value <= 0) {
                resultText.setText(massMode ? "Масса должна быть положительной!" : "Длина должна быть положительной!");
                return;
            }
            // The lookup uses the text shown on markText. Until a number is picked, that text
            // matches nothing and indexOf gives -1. If the text appeared twice, the first match
            // would win.
            int index = Arrays.asList(marks).indexOf(markText.getText().toString());
            if (index == -1) {
                resultText.setText("Выберите номер профиля!");
                return;
            }
            // E.g. 20 kg/m: 6 m give 120 kg, and 120 kg give 6 m.
            double mass = massMode ? value : massPerMeter[index] * value;
            // In mass mode the result is a length in metres. Otherwise it is the mass already
            // computed.
            double result = massMode ? value / massPerMeter[index] : mass;
            // %s takes either an empty suffix or a per-unit suffix, so one format serves both
            // cases.
            String unitFormat = massMode ? "Длина%s: %.2f м" : "Масса%s: %.2f кг";
            StringBuilder sb = new StringBuilder();
            if (quantityText.isEmpty()) {
                // Locale.US keeps a dot as the decimal separator whatever the device locale.
                sb.append(String.format(Locale.US, unitFormat, "", result));
            } else {
                // A quantity or price that fails to parse throws NumberFormatException and lands
                // in the catch below.
                double quantity = Double.parseDouble(quantityText);
                if (quantity <= 0) {
                    resultText.setText("Количество должно быть > 0");
                    return;
                }
                sb.append(String.format(Locale.US, unitFormat, " одной единицы", result));
                sb.append("\n").append(String.format(Locale.US, massMode ? "Общая длина: %.2f м" : "Общая масса: %.2f кг", result * quantity));
                if (!priceText.isEmpty()) {
                    // For example, 20 kg/m, 6 m, 3 pieces and a price of 50 per kg give a mass of
                    // 120, a total of 120·3·50 = 18000, and 6000 per unit.
                    double totalCost = Double.parseDouble(priceText) * mass * quantity;
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                    symbols.setGroupingSeparator(' ');
                    // Groups thousands with a space and always shows two decimals, so 18000 prints
                    // as 18 000.00.
                    DecimalFormat formatter = new DecimalFormat("#,##0.00", symbols);
                    sb.append("\nСтоимость одной единицы: " + formatter.format(totalCost / quantity) + " руб");
                    sb.append("\nОбщая стоимость: " + formatter.format(totalCost) + " руб");
                }
            }
            resultText.setText(sb.toString());
        } catch (NumberFormatException e) {
            resultText.setText("Ошибка в формате чисел");
            Log.e("CalcError", "Parsing error: " + e.getMessage());
        }
    }
}
