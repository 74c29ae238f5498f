/*
 * Handles clicks for a calculator working on a circular cross-section, with the action code
 * choosing what each click does. Action 0 reads the CircleCalculate form fields and uses density
 * and the diameter's area π·d²/4 to turn an entered mass into a length, or an entered length into
 * a mass. It can then scale the result by a quantity, price it, and write the text to resultText.
 * Actions 1 and 2 build popup menus of materials and of grades for the chosen material, and 3 and
 * every other value switch the input between length and mass. The mode is kept only as the text of
 * valueLabel, which action 0 reads back.
 */
package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.menu.ConverterMenuItemClick;
import helpers.ErrorHelper;
import app.util.CommonUtils;
import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.CircleCalculate;

import java.util.Locale;

/**
 * Has no state beyond the two final fields, so every read and write goes to the calculator's views
 * and arrays. The calculator also serves as the Context for the menus and toasts.
 */
public final class CircleCalculateClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 calculates, 1 opens the material menu, 2 opens the grade
     * menu, 3 sets length mode, and any other value sets mass mode.
     */
    public final int action;
    public final CircleCalculate calculator;

     /**
      * Stores only the references, and the calculator's views are read on each click, so values
      * are taken as they stand at click time.
      */
     public CircleCalculateClickListener(CircleCalculate calculate, int action) {
         this.action = action;
         this.calculator = calculate;
    }

    /**
     * Every case ends in return, so no case falls through. The local i serves as the menu index in
     * cases 1 and 2 and starts at 0 on each click.
     */
    @Override
    public final void onClick(View view) {
         int i = 0;
        switch (action) {
            case 0:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // Mass mode is detected by comparing the label text with the mass string that the
                // default branch sets. Any other label, including the length string, drops through
                // to the length branch.
                if (calculator.valueLabel.getText().toString().equals(calculator.getString(R.string.mass))) {
                    String densityText = CommonUtils.getTrimmedText(calculator.densityInput);
                    String massText = CommonUtils.getTrimmedText(calculator.valueEdit);
                    String diameterText = CommonUtils.getTrimmedText(calculator.diameterInput);
                    String priceText = CommonUtils.getTrimmedText(calculator.priceInput);
                    String quantityText = CommonUtils.getTrimmedText(calculator.quantityInput);
                    // When validation fails, this code writes nothing. Parsing happens only after
                    // it passes, so a malformed density, mass or diameter ends in the outer catch.
                    if (calculator.validateInputs(densityText, massText, diameterText)) {
                        try {
                            double density = Double.parseDouble(densityText) * 0.001d;
                            double area = (Math.pow(Double.parseDouble(diameterText) * 0.1d, 2.0d) * Math.PI) / 4.0d;
                            double mass = Double.parseDouble(massText);
                            // Length from the entered mass, density and cross-section area
                            double length = (mass / density / area) / 100.0d;
                            // Example: density 7.85 g/cm³, mass 10 and diameter 10 give 0.00785
                            // kg/cm³, area 0.7854 and length 10 / 0.00785 / 0.7854 / 100 ≈ 16.22.
                            StringBuilder sb = new StringBuilder(String.format(Locale.getDefault(), calculator.getString(R.string.length_unit_format), Double.valueOf(length)));
                            // Quantity defaults to 1 so the cost lines below still work when the
                            // field is empty. The total-length line is shown only when the field
                            // has text.
                            double quantity = 1.0d;
                            if (!quantityText.isEmpty()) {
                                try {
                                    quantity = Double.parseDouble(quantityText);
                                    // Zero is rejected along with negatives, which keeps the later
                                    // division by quantity finite. Returning here leaves the error in
                                    // the result instead of the partial text.
                                    if (quantity <= 0.0d) {
                                        calculator.resultText.setText(R.string.error_negative_quantity);
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    calculator.resultText.setText(R.string.error_number_format);
                                    Log.e("CircleCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            if (!quantityText.isEmpty()) {
                                // With length 16.22 and quantity 3, totalLength is about 48.66.
                                double totalLength = length * quantity;
                                sb.append("\n").append(String.format(Locale.getDefault(), calculator.getString(R.string.total_length_unit_format), Double.valueOf(totalLength)));
                            }
                            // An empty price field skips every cost line. A zero price passes the
                            // check and prints zero costs.
                            if (!priceText.isEmpty()) {
                                try {
                                    double price = Double.parseDouble(priceText);
                                    if (price < 0.0d) {
                                        calculator.resultText.setText(R.string.error_negative_price);
                                        return;
                                    }
                                    // Cost is entered mass × quantity × price, so price is per
                                    // mass unit and totalCost / quantity is the cost of one piece.
                                    double totalCost = (mass * quantity) * price;
                                    // For mass 10, quantity 3 and price 2, totalCost is 60 and
                                    // this line shows 20. Quantity cannot be zero here because
                                    // zero returned earlier.
                                    sb.append("\n").append(String.format(Locale.getDefault(), calculator.getString(R.string.unit_cost_format), Double.valueOf(totalCost / quantity)));
                                    // The total cost line appears only with a typed quantity,
                                    // matching the total-length line.
                                    if (!quantityText.isEmpty()) {
                                        sb.append("\n").append(String.format(Locale.getDefault(), calculator.getString(R.string.total_unit_cost_format), Double.valueOf(totalCost)));
                                    }
                                } catch (NumberFormatException e2) {
                                    calculator.resultText.setText(R.string.error_number_format);
                                    Log.e("CircleCalculate", calculator.getString(R.string.log_parsing_error) + e2.getMessage());
                                    return;
                                }
                            }
                            // The result is replaced only after each optional field has parsed and
                            // passed its check. Each early return leaves only its own error
                            // message.
                            calculator.resultText.setText(sb.toString());
                        } catch (NumberFormatException e3) {
                            // The helper receives resultText and the format error string, and the
                            // builder it returns gains the log prefix and exception message for
                            // Log.e.
                            Log.e("CircleCalculate", ErrorHelper.setTextAndCreateBuilder(calculator.resultText, R.string.error_number_format).append(calculator.getString(R.string.log_parsing_error)).append(e3.getMessage()).toString());
                        }
                    }
                    // This return keeps the mass branch from also running the length branch.
                    return;
                }
                // Length mode reads the same fields, with valueEdit now holding a length.
                String densityText = CommonUtils.getTrimmedText(calculator.densityInput);
                String lengthText = CommonUtils.getTrimmedText(calculator.valueEdit);
                String diameterText = CommonUtils.getTrimmedText(calculator.diameterInput);
                String priceText = CommonUtils.getTrimmedText(calculator.priceInput);
                String quantityText = CommonUtils.getTrimmedText(calculator.quantityInput);
                if (calculator.validateInputs(densityText, lengthText, diameterText)) {
                    try {
                        // Diameter, length and density are all parsed inside the same try, so any
                        // bad one ends in the outer catch below.
                        double area = (Math.pow(Double.parseDouble(diameterText) * 0.1d, 2.0d) * Math.PI) / 4.0d;
                        double length = Double.parseDouble(lengthText);
                        double density = Double.parseDouble(densityText);
                        // Mass from the entered length, density and cross-section area
                        double mass = (area * (length * 100.0d)) * (density * 0.001d);
                        // This is the inverse of the mass branch: with the same density and
                        // diameter, length 16.22 gives back a mass of about 10.
                        StringBuilder sb = new StringBuilder(String.format(Locale.getDefault(), calculator.getString(R.string.mass_unit_format), Double.valueOf(mass)));
                        // Quantity and price handling mirror the mass branch, with totalMass in
                        // place of total length.
                        double quantity = 1.0d;
                        if (!quantityText.isEmpty()) {
                            try {
                                quantity = Double.parseDouble(quantityText);
                                if (quantity <= 0.0d) {
                                    calculator.resultText.setText(R.string.error_negative_quantity);
                                    return;
                                }
                            } catch (NumberFormatException e4) {
                                calculator.resultText.setText(R.string.error_number_format);
                                Log.e("CircleCalculate", calculator.getString(R.string.log_parsing_error) + e4.getMessage());
                                return;
                            }
                        }
                        if (!quantityText.isEmpty()) {
                            double totalMass = mass * quantity;
                            sb.append("\n").append(String.format(Locale.getDefault(), calculator.getString(R.string.total_mass_unit_format), Double.valueOf(totalMass)));
                        }
                        if (!priceText.isEmpty()) {
                            try {
                                double price = Double.parseDouble(priceText);
                                if (price < 0.0d) {
                                    calculator.resultText.setText(R.string.error_negative_price);
                                    return;
                                }
                                // Here mass is the computed value, so mass 10, quantity 2 and
                                // price 3 give a unit line of 30 and a total of 60.
                                double totalCost = (mass * quantity) * price;
                                sb.append("\n").append(String.format(Locale.getDefault(), calculator.getString(R.string.unit_cost_format), Double.valueOf(totalCost / quantity)));
                                if (!quantityText.isEmpty()) {
                                    sb.append("\n").append(String.format(Locale.getDefault(), calculator.getString(R.string.total_unit_cost_format), Double.valueOf(totalCost)));
                                }
                            } catch (NumberFormatException e5) {
                                calculator.resultText.setText(R.string.error_number_format);
                                Log.e("CircleCalculate", calculator.getString(R.string.log_parsing_error) + e5.getMessage());
                                return;
                            }
                        }
                        calculator.resultText.setText(sb.toString());
                    } catch (NumberFormatException e6) {
                        Log.e("CircleCalculate", ErrorHelper.setTextAndCreateBuilder(calculator.resultText, R.string.error_number_format).append(calculator.getString(R.string.log_parsing_error)).append(e6.getMessage()).toString());
                    }
                }
                return;
            case 1:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // The popup is anchored to materialButton, with the calculator as its Context.
                PopupMenu popupMenu = new PopupMenu(calculator, calculator.materialButton);
                String[] materials = calculator.materials;
                int materialCount = materials.length;
                // addMenuItem returns the index of the next item to add
                while (i < materialCount) {
                    i = CommonUtils.addMenuItem(popupMenu, materials[i], i, 1);
                }
                popupMenu.setOnMenuItemClickListener(new MarkMenuListener(calculator, 1));
                popupMenu.show();
                return;
            case 2:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                String charSequence = calculator.materialButton.getText().toString();
                // Until a material is chosen, the button still shows the placeholder string. No
                // grades are listed and a short toast appears, since duration 0 is
                // Toast.LENGTH_SHORT.
                if (charSequence.equals(calculator.getString(R.string.material))) {
                    Toast.makeText(calculator, R.string.error_no_material, 0).show();
                    return;
                }
                PopupMenu popupMenu2 = new PopupMenu(calculator, calculator.gradeButton);
                String[] strArr;
                double[] dArr;
                // Names and values are taken as a pair from the same material, so the listener
                // receives matching arrays.
                if (charSequence.equals(calculator.getString(R.string.material_black_metal))) {
                    strArr = calculator.blackMetalNames;
                    dArr = calculator.blackMetalValues;
                } else if (charSequence.equals(calculator.getString(R.string.material_stainless_steel))) {
                    strArr = calculator.stainlessSteelNames;
                    dArr = calculator.stainlessSteelValues;
                } else if (charSequence.equals(calculator.getString(R.string.material_aluminum))) {
                    strArr = calculator.aluminumNames;
                    dArr = calculator.aluminumValues;
                } else {
                    // A button text matching none of the three materials is logged and reported in
                    // a toast, and no menu opens.
                    Log.e("CircleCalculate", "Выбран неизвестный материал: ".concat(charSequence));
                    Toast.makeText(calculator, "Внутренняя ошибка: Неизвестный материал.", 0).show();
                    return;
                }
                int optionCount = strArr.length;
                // i is still 0 here, because the case 1 loop never runs on this path.
                while (i < optionCount) {
                    i = CommonUtils.addMenuItem(popupMenu2, strArr[i], i, 1);
                }
                // Code 1 and both arrays go to the menu listener, which handles the chosen grade.
                popupMenu2.setOnMenuItemClickListener(new ConverterMenuItemClick(calculator, strArr, dArr, 1));
                popupMenu2.show();
                return;
            case 3:
                // Switching to length mode changes the label text that action 0 tests, as well as
                // the unit label and the hint. selectModeButtons gets the length button first.
                calculator.valueLabel.setText(R.string.length);
                calculator.valueUnitLabel.setText(R.string.unit_meter);
                calculator.valueEdit.setHint(R.string.length);
                calculator.selectModeButtons(calculator.lengthModeButton, calculator.massModeButton);
                return;
            // Any action other than 0 to 3 lands here and restores mass mode, setting the label to
            // the mass string that action 0 compares against.
            default:
                calculator.valueLabel.setText(R.string.mass);
                calculator.valueUnitLabel.setText(R.string.unit_kg);
                calculator.valueEdit.setHint(R.string.mass);
                calculator.selectModeButtons(calculator.massModeButton, calculator.lengthModeButton);
                return;
        }
    }
}
