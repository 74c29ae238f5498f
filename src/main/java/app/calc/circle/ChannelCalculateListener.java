/*
 * Handles all five buttons of the channel calculator screen with one listener class, built with an
 * action id, so onClick can route each button to its handler. The two mode buttons write the mode
 * label, unit label and value hint on the ShvellerCustomCalculate activity. The calculate action
 * later reads that label to decide whether the value field holds a mass or a length. It then reads
 * the density, size, price and quantity fields and writes either one multi-line result or a single
 * error string to resultText. The two selector actions fill popup menus from the activity's
 * material and grade arrays and pass item clicks to separate menu listeners.
 */
package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.util.CommonUtils;
import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.ShvellerCustomCalculate;
import helpers.ErrorHelper;

import java.util.Locale;

public final class ChannelCalculateListener implements View.OnClickListener {

    /**
     * Log tag used for every parse error and unknown-material error written by this listener.
     */
    private static final String TAG = "ShvellerCustom";
    /**
     * Activity whose fields, labels, arrays and strings every handler reads and writes; it is held
     * for the listener's whole lifetime.
     */
    public final ShvellerCustomCalculate calculate;
    /**
     * Selects the handler in onClick; it is fixed at construction, so one class can serve several
     * buttons.
     */
    public final int actionId;

    public ChannelCalculateListener(ShvellerCustomCalculate calculate, int actionId) {
        this.calculate = calculate;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        // Only ids 0 to 3 are matched explicitly; every other id, not just 4, falls through to
        // mass mode.
        switch (actionId) {
            case 0:
                handleCalculateWeightOrLength(v);
                break;
            case 1:
                handleOpenUnitMenu(v);
                break;
            case 2:
                handleOpenMaterialMenu(v);
                break;
            case 3:
                handleLengthMode(v);
                break;
            default:
                handleMassMode(v);
                break;
        }
    }

    private void handleCalculateWeightOrLength(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        // The mode is known only from the label text set by handleLengthMode or handleMassMode, so
        // any label other than the mass string takes the length branch.
        String unitMode = calculate.modeLabel.getText().toString();

        if (unitMode.equals(calculate.getString(R.string.mass))) {
            String d = CommonUtils.getTrimmedText(calculate.densityField);
            String s = CommonUtils.getTrimmedText(calculate.valueField);
            String l = CommonUtils.getTrimmedText(calculate.heightField);
            String a = CommonUtils.getTrimmedText(calculate.flangeWidthField);
            String b = CommonUtils.getTrimmedText(calculate.webThicknessField);
            String midToFloor = CommonUtils.getTrimmedText(calculate.flangeThicknessField);
            String unitCostInput = CommonUtils.getTrimmedText(calculate.priceField);
            String quantityInput = CommonUtils.getTrimmedText(calculate.quantityField);

            // validateInputs alone decides this early return; price and quantity are not passed to
            // it because both may stay empty.
            if (!calculate.validateInputs(d, s, l, a, b, midToFloor)) return;

            try {
                double diameter = Double.parseDouble(d);
                double massKg = Double.parseDouble(s);
                double obwodZaokr = Double.parseDouble(l);
                double wallThickness = Double.parseDouble(a);
                double floorThickness = Double.parseDouble(b);
                double midToFloorCm = Double.parseDouble(midToFloor) * 0.1;

                // площадь сечения (см²): две полки и стенка между ними
                double s1 = wallThickness * 0.1 * midToFloorCm * 2 +
                        (((obwodZaokr * 0.1) - (midToFloorCm * 2)) * (floorThickness * 0.1));

                // Mass is divided by density×0.001, then by the area, then by 100. Example:
                // density 7.85, mass 10, height 100, flange width 50, web 5 and flange thickness 7
                // give area 5.0×0.7×2 + (10 − 1.4)×0.5 = 11.3, so length = 10 / 0.00785 / 11.3 /
                // 100 ≈ 1.127.
                double length = (massKg / (diameter * 0.001)) / s1 / 100.0;

                StringBuilder builder = new StringBuilder();
                // The number format uses Locale.getDefault(), so the decimal separator follows the
                // device locale.
                builder.append(String.format(Locale.getDefault(), calculate.getString(R.string.length_unit_format), length));

                // An empty quantity keeps 1 and adds no total lines. A quantity of zero or less,
                // or text that does not parse, replaces the whole result with an error and returns
                // before the computed value is shown.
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

                // Price is optional; zero is accepted and only a negative value is rejected.
                if (!unitCostInput.isEmpty()) {
                    try {
                        double costPerUnit = Double.parseDouble(unitCostInput);
                        if (costPerUnit < 0) {
                            calculate.resultText.setText(R.string.error_negative_price);
                            return;
                        }
                        // Cost is the price multiplied by the entered mass, not by the computed
                        // length.
                        double unitCost = costPerUnit * massKg;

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

                // This line is reached only after every optional input has passed, so the view
                // shows either the full text or one error, never a partial mix.
                calculate.resultText.setText(builder.toString());

            } catch (NumberFormatException e) {
                // Catches failures of the six main parses only. ErrorHelper receives resultText
                // and the error string id, and the builder it returns is extended with the log
                // message.
                Log.e(TAG, ErrorHelper.setTextAndCreateBuilder(calculate.resultText, R.string.error_number_format)
                        .append(calculate.getString(R.string.log_parsing_error)).append(e.getMessage()).toString());
            }
        } else {
            // The length branch reads the same fields, but valueField now holds the length.
            String d = CommonUtils.getTrimmedText(calculate.densityField);
            String l = CommonUtils.getTrimmedText(calculate.valueField);
            String b = CommonUtils.getTrimmedText(calculate.heightField);
            String a = CommonUtils.getTrimmedText(calculate.flangeWidthField);
            String s = CommonUtils.getTrimmedText(calculate.webThicknessField);
            String midToFloor = CommonUtils.getTrimmedText(calculate.flangeThicknessField);
            String unitCostInput = CommonUtils.getTrimmedText(calculate.priceField);
            String quantityInput = CommonUtils.getTrimmedText(calculate.quantityField);

            // The same six inputs as in the mass branch are passed to validateInputs, in this
            // branch's own variable order.
            if (!calculate.validateInputs(d, l, b, a, s, midToFloor)) return;

            try {
                double diameter = Double.parseDouble(d);
                double length = Double.parseDouble(l);
                double wallThickness = Double.parseDouble(b);
                double floorThickness = Double.parseDouble(a);
                double allowance = Double.parseDouble(s);
                double midToFloorCm = Double.parseDouble(midToFloor) * 0.1;

                // This is the same area formula as in the mass branch, with the fields mapped the
                // same way: flange width × flange thickness × 2, plus (height − 2 × flange
                // thickness) × web, every size first scaled by 0.1.
                double crossSectionArea = floorThickness * 0.1 * midToFloorCm * 2 +
                        (((wallThickness * 0.1) - (midToFloorCm * 2)) * (allowance * 0.1));

                // Mass = area × length×100 × density×0.001. With area 11.3 from the example above
                // and length 1, this gives 11.3 × 100 × 0.00785 ≈ 8.87, the inverse of the mass
                // branch.
                double mass = crossSectionArea * (length * 100.0) * (diameter * 0.001);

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
                        // Cost is the price multiplied by the computed mass; the quantity only
                        // adds the total line below.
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

        // The menu is anchored to the material selector and lists calculate.materials; item clicks
        // go to MarkMenuListener with id 13.
        PopupMenu popupMenu = new PopupMenu(calculate, calculate.materialSelector);

        String[] units = calculate.materials;
        int i = 0;
        // The loop advances only through the index that addMenuItem returns, so that value must
        // grow for the loop to end.
        while (i < units.length) {
            i = CommonUtils.addMenuItem(popupMenu, units[i], i, 1);
        }

        popupMenu.setOnMenuItemClickListener(new MarkMenuListener(calculate, 13));
        popupMenu.show();
    }

    private void handleOpenMaterialMenu(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

        String material = calculate.materialSelector.getText().toString();

        // If the selector still shows the placeholder material string, no material has been chosen
        // yet, so a toast is shown instead of a grade menu.
        if (material.equals(calculate.getString(R.string.material))) {
            Toast.makeText(calculate, R.string.error_no_material, Toast.LENGTH_SHORT).show();
        } else {
            PopupMenu menu = new PopupMenu(calculate, calculate.gradeSelector);
            String[] Grade;
            double[] density;

            // The material text picks one grade array and one density array, and both are handed
            // together to GradeMenuListener.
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
                // Unrecognised material text is logged and toasted, and the method returns before
                // any menu is shown.
                Log.e(TAG, calculate.getString(R.string.error_unknown_material) + ": " + material);
                Toast.makeText(calculate, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                return;
            }

            int i = 0;
            while (i < Grade.length) {
                i = CommonUtils.addMenuItem(menu, Grade[i], i, 1);
            }

            menu.setOnMenuItemClickListener(new GradeMenuListener(calculate, Grade, density, material, 5));
            menu.show();
        }
    }

    private void handleLengthMode(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Sets modeLabel to the string that case 0 compares against, which switches the
        // calculation branch without touching the entered values.
        calculate.modeLabel.setText(R.string.length);
        calculate.unitLabel.setText(R.string.unit_meter);
        calculate.valueField.setHint(R.string.length);
        // switchModeButtons receives the button being activated first and the other mode button
        // second.
        calculate.switchModeButtons(calculate.lengthButton, calculate.massButton);
    }

    private void handleMassMode(View v) {
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        calculate.modeLabel.setText(R.string.mass);
        calculate.unitLabel.setText(R.string.unit_kg);
        calculate.valueField.setHint(R.string.mass);
        // Mirrors handleLengthMode; the unit label now shows the kilogram string and the next
        // calculate click takes the mass branch.
        calculate.switchModeButtons(calculate.massButton, calculate.lengthButton);
    }
}
