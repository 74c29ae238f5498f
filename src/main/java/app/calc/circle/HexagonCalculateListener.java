/*
 * Handles the hexagon bar calculator's buttons through one listener class, whose action id is
 * fixed at construction and picks the handler in onClick. The mode buttons set the mode label,
 * unit label and value hint on the ShestigrannikCalculate activity. The calculate action reads
 * that label to treat the value field as either a mass or a length, and computes the other
 * quantity from the density and the hexagon side in sizeField. It writes a multi-line result, with
 * optional totals and cost, to resultText. The selector actions fill popup menus from the
 * activity's material and grade arrays and pass clicks to MarkMenuListener or GradeMenuListener.
 */
package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.util.CommonUtils;
import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.ShestigrannikCalculate;
import helpers.ErrorHelper;

import java.util.Locale;

public final class HexagonCalculateListener implements View.OnClickListener {
    /**
     * Activity that owns every input, label and array the handlers use.
     */
    public final ShestigrannikCalculate calculate;
    /**
     * Chooses the handler; any id outside 0 to 3 selects mass mode.
     */
    public final int actionId;

    public HexagonCalculateListener(ShestigrannikCalculate calculate, int actionId) {
        this.calculate = calculate;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        switch (actionId) {
            case 0: handleCalculateWeightOrLength(v); break;
            case 1: handleOpenUnitMenu(v); break;
            case 2: handleOpenMaterialMenu(v); break;
            case 3: handleLengthMode(v); break;
            default: handleMassMode(v); break;
        }
    }

    /**
     * Log tag for parse errors and unknown-material errors.
     */
    private static final String TAG = "ShestigrannikCalculate";


    private void handleCalculateWeightOrLength(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        String unitMode = calculate.modeLabel.getText().toString();

        // The branch choice rests only on the modeLabel text; anything other than the mass string
        // runs the length branch.
        if (unitMode.equals(calculate.getString(R.string.mass))) {
            String d = CommonUtils.getTrimmedText(calculate.densityField);
            String s = CommonUtils.getTrimmedText(calculate.valueField);
            String l = CommonUtils.getTrimmedText(calculate.sizeField);
            String unitCostInput = CommonUtils.getTrimmedText(calculate.priceField);
            String quantityInput = CommonUtils.getTrimmedText(calculate.quantityField);

            // Only density, value and size are validated here; price and quantity are optional and
            // are checked later.
            if (!calculate.validateInputs(d, s, l)) return;

            try {
                double drob = Double.parseDouble(d);
                double M = Double.parseDouble(s);       // масса (кг)
                double rLength = Double.parseDouble(l) * 0.1; // сторона шестиугольника (см)

                // The value is about 2.598 and is scaled by the square of the side below.
                double s1 = Math.sqrt(3) * 3 / 2; // площадь шестиугольника со стороной = 1

                // Length = mass / (density×0.001) / (2.598 × side²) × 0.01. Example: density 7.85,
                // mass 10 and size 20 give side 2.0 and area ≈ 10.39, so length ≈ 1273.9 / 10.39 ×
                // 0.01 ≈ 1.23.
                double length = (M / (drob * 0.001)) / (s1 * Math.pow(rLength, 2)) * 0.01;

                StringBuilder builder = new StringBuilder();
                // Formatting follows the device's default locale, including its decimal separator.
                builder.append(String.format(Locale.getDefault(), calculate.getString(R.string.length_unit_format), length));

                // An empty quantity stays 1 and adds no total lines. A zero, negative or
                // unparsable quantity shows an error and returns without displaying the computed
                // value.
                double quantity = 1;
                boolean quantityInputIsEmpty = quantityInput.isEmpty();

                if (!quantityInputIsEmpty) {
                    try {
                        quantity = Double.parseDouble(quantityInput);
                        if (quantity <= 0) {
                            calculate.resultText.setText(R.string.error_negative_quantity);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        calculate.resultText.setText(R.string.error_number_format);
                        Log.e(TAG, calculate.getString(R.string.log_parsing_error) + e.getMessage());
                        return;
                    }
                }

                if (!quantityInputIsEmpty) {
                    builder.append("\n").append(String.format(Locale.getDefault(), calculate.getString(R.string.total_length_unit_format), length * quantity));
                }

                // Price is optional; a negative value is rejected and zero passes.
                if (!unitCostInput.isEmpty()) {
                    try {
                        double costPerUnit = Double.parseDouble(unitCostInput);
                        if (costPerUnit < 0) {
                            calculate.resultText.setText(R.string.error_negative_price);
                            return;
                        }
                        // Cost is the price multiplied by the entered mass.
                        double unitCost = costPerUnit * M;

                        builder.append("\n").append(String.format(Locale.getDefault(), calculate.getString(R.string.unit_cost_format), unitCost));

                        if (!quantityInputIsEmpty) {
                            builder.append("\n").append(String.format(Locale.getDefault(), calculate.getString(R.string.total_unit_cost_format), unitCost * quantity));
                        }
                    } catch (NumberFormatException e) {
                        calculate.resultText.setText(R.string.error_number_format);
                        Log.e(TAG, calculate.getString(R.string.log_parsing_error) + e.getMessage());
                        return;
                    }
                }

                // Written only after every optional input has passed, so the result is never shown
                // partially.
                calculate.resultText.setText(builder.toString());

            } catch (NumberFormatException e) {
                // Covers the three main parses only. ErrorHelper gets resultText and the error
                // string id, and its returned builder carries the log text.
                Log.e(TAG, ErrorHelper.setTextAndCreateBuilder(calculate.resultText, R.string.error_number_format)
                        .append(calculate.getString(R.string.log_parsing_error)).append(e.getMessage()).toString());
            }
        } else {
            // valueField now holds the length, while sizeField still holds the side.
            String d = CommonUtils.getTrimmedText(calculate.densityField);
            String l = CommonUtils.getTrimmedText(calculate.valueField);
            String rMass = CommonUtils.getTrimmedText(calculate.sizeField);
            String unitCostInput = CommonUtils.getTrimmedText(calculate.priceField);
            String quantityInput = CommonUtils.getTrimmedText(calculate.quantityField);

            if (!calculate.validateInputs(d, l, rMass)) return;

            try {
                double drob = Double.parseDouble(d);
                double l_m = Double.parseDouble(l);
                // The side is scaled by 0.1, as in the mass branch.
                double rLength = Double.parseDouble(rMass) * 0.1;

                double s1 = Math.sqrt(3) * 3 / 2.0;
                // Dividing the length by 0.01 multiplies it by 100. With side 2.0, length 1 and
                // density 7.85, this gives 2.598 × 4 × 100 × 0.00785 ≈ 8.16.
                double mass = s1 * Math.pow(rLength, 2) * (l_m / 0.01) * (drob * 0.001);

                StringBuilder resultBuilder = new StringBuilder();
                resultBuilder.append(String.format(Locale.getDefault(), calculate.getString(R.string.mass_unit_format), mass));

                double quantity = 1;
                boolean quantityInputIsEmpty = quantityInput.isEmpty();

                if (!quantityInputIsEmpty) {
                    try {
                        quantity = Double.parseDouble(quantityInput);
                        if (quantity <= 0) {
                            calculate.resultText.setText(R.string.error_negative_quantity);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        calculate.resultText.setText(R.string.error_number_format);
                        Log.e(TAG, calculate.getString(R.string.log_parsing_error) + e.getMessage());
                        return;
                    }
                }

                if (!quantityInputIsEmpty) {
                    resultBuilder.append("\n").append(String.format(Locale.getDefault(), calculate.getString(R.string.total_mass_unit_format), mass * quantity));
                }

                if (!unitCostInput.isEmpty()) {
                    try {
                        double priceKg = Double.parseDouble(unitCostInput);
                        if (priceKg < 0) {
                            calculate.resultText.setText(R.string.error_negative_price);
                            return;
                        }
                        // Cost is the price multiplied by the computed mass; the quantity total
                        // follows only if a quantity was entered.
                        double totalCost = priceKg * mass;

                        resultBuilder.append("\n").append(String.format(Locale.getDefault(), calculate.getString(R.string.unit_cost_format), totalCost));

                        if (!quantityInputIsEmpty) {
                            resultBuilder.append("\n").append(String.format(Locale.getDefault(), calculate.getString(R.string.total_unit_cost_format), totalCost * quantity));
                        }
                    } catch (NumberFormatException e) {
                        calculate.resultText.setText(R.string.error_number_format);
                        Log.e(TAG, calculate.getString(R.string.log_parsing_error) + e.getMessage());
                        return;
                    }
                }

                calculate.resultText.setText(resultBuilder.toString());

            } catch (NumberFormatException e) {
                Log.e(TAG, ErrorHelper.setTextAndCreateBuilder(calculate.resultText, R.string.error_number_format)
                        .append(calculate.getString(R.string.log_parsing_error)).append(e.getMessage()).toString());
            }
        }
    }
    private void handleOpenUnitMenu(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        // The menu is anchored to the material selector and lists calculate.materials; clicks go
        // to MarkMenuListener with id 12.
        PopupMenu popupMenu = new PopupMenu(calculate, calculate.materialSelector);
        String[] units = calculate.materials;
        int i = 0;
        // The loop's progress depends entirely on the index that addMenuItem returns.
        while (i < units.length) {
            i = CommonUtils.addMenuItem(popupMenu, units[i], i, 1);
        }
        popupMenu.setOnMenuItemClickListener(new MarkMenuListener(calculate, 12));
        popupMenu.show();
    }

    private void handleOpenMaterialMenu(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        String material = calculate.materialSelector.getText().toString();

        // Placeholder text on the material selector means nothing has been chosen, so a toast
        // replaces the grade menu.
        if (material.equals(calculate.getString(R.string.material))) {
            Toast.makeText(calculate, R.string.error_no_material, Toast.LENGTH_SHORT).show();
        } else {
            PopupMenu menu = new PopupMenu(calculate, calculate.gradeSelector);
            String[] Grade;
            double[] density;
            // Picks the grade and density arrays for the chosen material; both go together to
            // GradeMenuListener with id 4.
            if (material.equals(calculate.getString(R.string.material_black_metal))) {
                Grade = calculate.blackMetalGrades;
                density = calculate.blackMetalDensities;
            } else if (material.equals(calculate.getString(R.string.material_stainless_steel))) {
                Grade = calculate.stainlessGrades;
                density = calculate.stainlessDensities;
            } else if (material.equals(calculate.getString(R.string.material_aluminum))) {
                Grade = calculate.aluminumGrades;
                density = calculate.aluminumDensities;
            } else {
                // An unknown material is logged and toasted, and no menu is shown.
                Log.e(TAG, calculate.getString(R.string.error_unknown_material) + ": " + material);
                Toast.makeText(calculate, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                return;
            }

            int i = 0;
            while (i < Grade.length) {
                i = CommonUtils.addMenuItem(menu, Grade[i], i, 1);
            }

            menu.setOnMenuItemClickListener(new GradeMenuListener(calculate, Grade, density, material, 4));
            menu.show();
        }
    }

    private void handleLengthMode(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Changes only the labels and the hint; entered values stay, and the next calculate click
        // takes the length branch.
        calculate.modeLabel.setText(R.string.length);
        calculate.unitLabel.setText(R.string.unit_meter);
        calculate.valueField.setHint(R.string.length);
        calculate.switchModeButtons(calculate.lengthButton, calculate.massButton);
    }

    private void handleMassMode(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Mirrors handleLengthMode, so the next calculate click takes the mass branch.
        calculate.modeLabel.setText(R.string.mass);
        calculate.unitLabel.setText(R.string.unit_kg);
        calculate.valueField.setHint(R.string.mass);
        calculate.switchModeButtons(calculate.massButton, calculate.lengthButton);
    }
}
