/*
 * Handles clicks on the hollow rectangular pipe calculator, with the action code fixed at
 * construction choosing the branch in onClick. Code 3, and any code outside 0 to 3, write the mode
 * label, unit label and amount hint and swap the highlighted button. Code 0 later reads that label
 * back to decide whether to compute a length from a mass or a mass from a length. Code 1 opens the
 * material menu and code 2 the grade menu, which reads the material text from its view, so a
 * material must be picked before a grade. Computed results and input errors go to the result view,
 * while menu problems appear as toasts.
 */
package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.ProfilePipeCalculate;
import helpers.ErrorHelper;
import app.util.CommonUtils;

import java.util.Locale;

/**
 * Holds only the action code and the screen it acts on. Both are final, so a listener's behaviour
 * cannot change after construction.
 */
public final class ProfilePipeClickListener implements View.OnClickListener {

    /**
     * Branch selector for onClick: 0 calculates, 1 opens the material menu, 2 opens the grade
     * menu, 3 selects length mode, and any other value selects mass mode.
     */
    public final int action;
    /**
     * The screen whose inputs, labels and arrays every branch reads. It also serves as the Context
     * for getString, PopupMenu and Toast, so it must be a live Context when a click arrives.
     */
    public final ProfilePipeCalculate calculator;

    /**
     * Neither argument is checked. A null calculator only fails at click time, after the haptic
     * feedback, when a branch first dereferences it.
     */
    public ProfilePipeClickListener(ProfilePipeCalculate calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    /**
     * Every branch gives long-press feedback first and then does its work. The returns inside case
     * 0 and case 2 end the click without reaching any later output.
     */
    @Override
    public final void onClick(View view) {
        int flag;
        switch (action) {
            case 0:
                flag = ProfilePipeCalculate.stateFlag;
                // The long-press feedback fires before any
                // validation, so the press is felt even when the input is then rejected.
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                ProfilePipeCalculate profilePipeCalculate = calculator;
                // The label text decides the formula, not a stored flag. When it equals the mass
                // string, the amount field holds a mass and a length is computed; any other text
                // falls through to the mass computation in the else branch.
                String mode = profilePipeCalculate.modeLabel.getText().toString();
                if (mode.equals(profilePipeCalculate.getString(R.string.mass))) {
                    String densityText = CommonUtils.getTrimmedText(profilePipeCalculate.densityInput);
                    String amountText = CommonUtils.getTrimmedText(profilePipeCalculate.amountInput);
                    String widthText = CommonUtils.getTrimmedText(profilePipeCalculate.widthInput);
                    String heightText = CommonUtils.getTrimmedText(profilePipeCalculate.heightInput);
                    String wallText = CommonUtils.getTrimmedText(profilePipeCalculate.wallInput);
                    // Price and quantity are read here but left out of validateInputs, because
                    // they are optional and are parsed and checked separately further down.
                    String priceText = CommonUtils.getTrimmedText(profilePipeCalculate.priceInput);
                    String quantityText = CommonUtils.getTrimmedText(profilePipeCalculate.quantityInput);
                    // Only the five required fields are validated. When validation fails, nothing
                    // is written to the result view by this method, so any message comes from
                    // validateInputs.
                    if (profilePipeCalculate.validateInputs(densityText, amountText, widthText, heightText, wallText)) {
                        // This try catches parse failures of the five required fields. Quantity
                        // and price have their own inner catches, which return before this outer
                        // handler is reached.
                        try {
                            double density = Double.parseDouble(densityText);
                            double amount = Double.parseDouble(amountText);
                            double width = Double.parseDouble(widthText);
                            double height = Double.parseDouble(heightText);
                            double wall = Double.parseDouble(wallText);
                            // Dimensions are scaled by 0.1 and density by 0.001. The wall counts
                            // twice because it lies on both sides of the hollow. Example: width
                            // 40, height 20 and wall 2 give 4, 2 and 0.4, so the area is 4*2 -
                            // 3.6*1.6 = 2.24. With density 7.85 g/cm³ and amount 10, the result is
                            // 10 / 0.00785 / 2.24 / 100 ≈ 5.69 m. A zero area makes the division yield
                            // Infinity rather than throw, since this is double arithmetic.
                            double widthCm = width * 0.1;
                            double heightCm = height * 0.1;
                            double doubleWall = wall * 0.1 * 2.0;
                            // section area: outer rectangle minus the inner hollow
                            double result = amount / (density * 0.001) / ((widthCm * heightCm) - ((widthCm - doubleWall) * (heightCm - doubleWall))) / 100.0;
                            // The first line is the per-piece length. Further lines are appended
                            // only when a quantity or a price is given.
                            StringBuilder resultText = new StringBuilder();
                            // Numbers are formatted with the device's default locale, so
                            // separators follow the user's settings.
                            resultText.append(String.format(Locale.getDefault(),
                                    profilePipeCalculate.getString(R.string.length_unit_format),
                                    result));
                            // An empty quantity counts as one piece. This keeps the cost
                            // arithmetic below valid, but the total lines are left out.
                            boolean quantityEmpty = quantityText.isEmpty();
                            double quantity = 1.0;
                            if (!quantityEmpty) {
                                try {
                                    quantity = Double.parseDouble(quantityText);
                                    // Zero is rejected along with negatives, which also guarantees
                                    // that the later division by quantity never divides by zero.
                                    if (quantity <= 0.0) {
                                        profilePipeCalculate.resultView.setText(R.string.error_negative_quantity);
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    // A bad quantity ends the click with only the error in the
                                    // result view. The partly built result text is dropped.
                                    profilePipeCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("ProfilePipeCalculate", profilePipeCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            if (!quantityEmpty) {
                                // Example: a computed 5.69 m with quantity 3 adds a total line of
                                // about 17.07 m.
                                resultText.append("\n").append(
                                        String.format(Locale.getDefault(),
                                                profilePipeCalculate.getString(R.string.total_length_unit_format),
                                                result * quantity));
                            }
                            // Price is optional. An empty price leaves out both cost lines and
                            // keeps whatever lines were already built.
                            if (!priceText.isEmpty()) {
                                try {
                                    double price = Double.parseDouble(priceText);
                                    // A price of zero passes and gives zero costs. Only negatives
                                    // are rejected.
                                    if (price < 0.0) {
                                        profilePipeCalculate.resultView.setText(R.string.error_negative_price);
                                        return;
                                    }
                                    // In this branch the amount is the entered mass, so the cost
                                    // is mass × pieces × price. Example: amount 10, quantity 3 and
                                    // price 2 give totalCost 60.
                                    double totalCost = amount * quantity * price;
                                    // Dividing by quantity recovers the per-piece cost, 60 / 3 =
                                    // 20 in the example. With an empty quantity the divisor is 1,
                                    // so the value equals totalCost.
                                    resultText.append("\n").append(
                                            String.format(Locale.getDefault(),
                                                    profilePipeCalculate.getString(R.string.unit_cost_format),
                                                    totalCost / quantity));
                                    // The total cost line appears only when a quantity was typed,
                                    // matching the total length line above.
                                    if (!quantityEmpty) {
                                        resultText.append("\n").append(
                                                String.format(Locale.getDefault(),
                                                        profilePipeCalculate.getString(R.string.total_unit_cost_format),
                                                        totalCost));
                                    }
                                } catch (NumberFormatException e) {
                                    profilePipeCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("ProfilePipeCalculate", profilePipeCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            // The result view is written in one call, only after every optional
                            // field parsed. An error in quantity or price therefore shows just the
                            // error, never a half-built result.
                            profilePipeCalculate.resultView.setText(resultText.toString());
                        } catch (NumberFormatException e) {
                            // ErrorHelper.setTextAndCreateBuilder receives the result view and the
                            // format-error string. The value it returns gets the parsing log text
                            // and the exception message appended, and the whole string is logged.
                            Log.e(
                                    "ProfilePipeCalculate",
                                    ErrorHelper.setTextAndCreateBuilder(profilePipeCalculate.resultView,
                                                    R.string.error_number_format)
                                            .append(profilePipeCalculate.getString(
                                                    R.string.log_parsing_error))
                                            .append(e.getMessage())
                                            .toString());
                        }
                    }
                } else {
                    // The reading and validation repeat the mass-label branch field for field.
                    // Only the formula, the format strings and the cost base differ below.
                    String densityText = CommonUtils.getTrimmedText(profilePipeCalculate.densityInput);
                    String amountText = CommonUtils.getTrimmedText(profilePipeCalculate.amountInput);
                    String widthText = CommonUtils.getTrimmedText(profilePipeCalculate.widthInput);
                    String heightText = CommonUtils.getTrimmedText(profilePipeCalculate.heightInput);
                    String wallText = CommonUtils.getTrimmedText(profilePipeCalculate.wallInput);
                    String priceText = CommonUtils.getTrimmedText(profilePipeCalculate.priceInput);
                    String quantityText = CommonUtils.getTrimmedText(profilePipeCalculate.quantityInput);
                    if (profilePipeCalculate.validateInputs(densityText, amountText, widthText, heightText, wallText)) {
                        try {
                            double density = Double.parseDouble(densityText);
                            double amount = Double.parseDouble(amountText);
                            double width = Double.parseDouble(widthText);
                            double height = Double.parseDouble(heightText);
                            double wall = Double.parseDouble(wallText);
                            // Same area as above. Example: width 40, height 20 and wall 2 give
                            // area 2.24; amount 6 and density 7.85 then give 6 * 100 * 2.24 *
                            // 0.00785 ≈ 10.55 kg.
                            double widthCm = width * 0.1;
                            double heightCm = height * 0.1;
                            double doubleWall = wall * 0.1 * 2.0;
                            // section area: outer rectangle minus the inner hollow
                            double mass = amount * 100.0 * ((widthCm * heightCm) - ((widthCm - doubleWall) * (heightCm - doubleWall))) * (density * 0.001);
                            StringBuilder resultText = new StringBuilder();
                            resultText.append(String.format(Locale.getDefault(),
                                    profilePipeCalculate.getString(R.string.mass_unit_format),
                                    mass));
                            // Quantity handling matches the length branch: empty means one piece,
                            // while zero, negative or unparsable text ends the click with an
                            // error.
                            boolean quantityEmpty = quantityText.isEmpty();
                            double quantity = 1.0;
                            if (!quantityEmpty) {
                                try {
                                    quantity = Double.parseDouble(quantityText);
                                    if (quantity <= 0.0) {
                                        profilePipeCalculate.resultView.setText(R.string.error_negative_quantity);
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    profilePipeCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("ProfilePipeCalculate", profilePipeCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            // Example: 10.55 kg with quantity 4 adds a total line of about 42.2
                            // kg.
                            if (!quantityEmpty) {
                                resultText.append("\n").append(
                                        String.format(Locale.getDefault(),
                                                profilePipeCalculate.getString(R.string.total_mass_unit_format),
                                                mass * quantity));
                            }
                            if (!priceText.isEmpty()) {
                                try {
                                    double price = Double.parseDouble(priceText);
                                    if (price < 0.0) {
                                        profilePipeCalculate.resultView.setText(R.string.error_negative_price);
                                        return;
                                    }
                                    // Here the cost is based on the computed mass, not on the
                                    // amount field. Example: 10.55 kg, quantity 4 and price 2 give
                                    // totalCost 84.4 and a per-piece cost of 21.1.
                                    double totalCost = mass * quantity * price;
                                    resultText.append("\n").append(
                                            String.format(Locale.getDefault(),
                                                    profilePipeCalculate.getString(R.string.unit_cost_format),
                                                    totalCost / quantity));
                                    if (!quantityEmpty) {
                                        resultText.append("\n").append(
                                                String.format(Locale.getDefault(),
                                                        profilePipeCalculate.getString(R.string.total_unit_cost_format),
                                                        totalCost));
                                    }
                                } catch (NumberFormatException e) {
                                    profilePipeCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("ProfilePipeCalculate", profilePipeCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            // This is reached only when every optional field parsed, so the lines
                            // are shown all together.
                            profilePipeCalculate.resultView.setText(resultText.toString());
                        } catch (NumberFormatException e) {
                            Log.e("ProfilePipeCalculate",
                                    ErrorHelper.setTextAndCreateBuilder(profilePipeCalculate.resultView,
                                                    R.string.error_number_format)
                                            .append(profilePipeCalculate.getString(
                                                    R.string.log_parsing_error))
                                            .append(e.getMessage())
                                            .toString());
                        }
                    }
                }
                break;
            case 1:
                flag = ProfilePipeCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // The menu is anchored to the material view, whose text case 2 later checks before
                // opening the grade menu.
                PopupMenu popupMenuUnits = new PopupMenu(calculator, calculator.materialView);
                int materialCount = calculator.materials.length;
                // addMenuItem returns the next index
                for (int index = 0; index < materialCount; ) {
                    index = CommonUtils.addMenuItem(popupMenuUnits, calculator.materials[index], index, 1);
                }
                // The chosen item is handled by MarkMenuListener, built with the calculator and
                // the code 10. This class never writes materialView itself.
                popupMenuUnits.setOnMenuItemClickListener(new MarkMenuListener(calculator, 10));
                popupMenuUnits.show();
                break;
            case 2:
                flag = ProfilePipeCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                ProfilePipeCalculate activity = calculator;
                // The material is read from the view's text on each click and is not cached, so a
                // change in the field is picked up the next time.
                String currentMaterial = activity.materialView.getText().toString();
                // While the view still shows the placeholder material string, no grade menu is
                // built and a short toast is shown instead.
                if (currentMaterial.equals(activity.getString(R.string.material))) {
                    Toast.makeText(activity, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(activity, activity.gradeView);
                String[] titles;
                double[] values;
                // Each recognised material selects a pair of arrays: grade titles for the menu
                // items and their densities. Both arrays are handed together to the grade
                // listener.
                if (currentMaterial.equals(activity.getString(R.string.material_black_metal))) {
                    titles = activity.blackMetalGrades;
                    values = activity.blackMetalDensities;
                } else if (currentMaterial.equals(activity.getString(R.string.material_stainless_steel))) {
                    titles = activity.stainlessGrades;
                    values = activity.stainlessDensities;
                } else if (currentMaterial.equals(activity.getString(R.string.material_aluminum))) {
                    titles = activity.aluminumGrades;
                    values = activity.aluminumDensities;
                } else {
                    // Any other text is logged with its value and refused by a toast, so no grade
                    // menu opens.
                    Log.e("ProfilePipeCalculate", activity.getString(R.string.error_unknown_material) + ": " + currentMaterial);
                    Toast.makeText(activity, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                int titleCount = titles.length;
                // addMenuItem returns the next index
                for (int index = 0; index < titleCount; ) {
                    index = CommonUtils.addMenuItem(popupMenu, titles[index], index, 1);
                }
                // GradeMenuListener receives the titles, the densities, the current material text
                // and the code 2.
                popupMenu.setOnMenuItemClickListener(new GradeMenuListener(activity, titles, values, currentMaterial, 2));
                popupMenu.show();
                break;
            case 3:
                flag = ProfilePipeCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // Length mode: the amount field is labelled with the metre unit and a length hint,
                // so the next calculation takes the mass branch of case 0.
                calculator.modeLabel.setText(R.string.length);
                calculator.unitLabel.setText(R.string.unit_meter);
                calculator.amountInput.setHint(R.string.length);
                // The default branch reverses the argument order, so the button of the newly
                // chosen mode is always passed first.
                calculator.toggleButtons(calculator.lengthButton, calculator.massButton);
                break;
            default:
                // Any code other than 0 to 3 lands here and switches to mass mode. The amount
                // field then takes kilograms, and a calculation computes a length.
                flag = ProfilePipeCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                calculator.modeLabel.setText(R.string.mass);
                calculator.unitLabel.setText(R.string.unit_kg);
                calculator.amountInput.setHint(R.string.mass);
                calculator.toggleButtons(calculator.massButton, calculator.lengthButton);
                break;
        }
    }
}
