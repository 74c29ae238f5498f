/*
 * Handles clicks on a solid rectangular profile calculator, with the action code fixed at
 * construction choosing the branch in onClick. Code 3, and anything outside 0 to 3, write the mode
 * label, unit label and amount hint and swap the highlighted button. Code 0 reads that label back
 * to decide whether to compute a length from a mass or a mass from a length. The cross-section is
 * the full width by height, with no wall subtracted. Codes 1 and 2 open the material and grade
 * menus, and the grade menu refuses to open while the material text is still the placeholder.
 */
package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.PryamougolniyProfileCalculate;
import helpers.ErrorHelper;
import app.util.CommonUtils;

import java.util.Locale;

/**
 * Carries no state beyond its two final fields, so each instance is bound to one action code and
 * one screen for its lifetime.
 */
public final class PryamougolniyProfileClickListener implements View.OnClickListener {

    /**
     * 0 calculates, 1 opens the material menu, 2 opens the grade menu, 3 selects length mode, and
     * any other value selects mass mode.
     */
    public final int action;
    /**
     * Used both for its views and arrays and as the Context that builds strings, menus and toasts.
     */
    public final PryamougolniyProfileCalculate calculator;

    public PryamougolniyProfileClickListener(PryamougolniyProfileCalculate calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    /**
     * Haptic feedback comes first in every branch, ahead of any check that might return early.
     */
    @Override
    public final void onClick(View view) {
        int flag;
        switch (action) {
            case 0:
                flag = PryamougolniyProfileCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PryamougolniyProfileCalculate profileCalculate = calculator;
                // The mode label text picks the formula. The mass string means the amount field
                // holds a mass and a length is computed; any other text leads to the mass
                // computation in the else branch.
                String mode = profileCalculate.modeLabel.getText().toString();
                if (mode.equals(profileCalculate.getString(R.string.mass))) {
                    String densityText = CommonUtils.getTrimmedText(profileCalculate.densityInput);
                    String amountText = CommonUtils.getTrimmedText(profileCalculate.amountInput);
                    String widthText = CommonUtils.getTrimmedText(profileCalculate.widthInput);
                    String heightText = CommonUtils.getTrimmedText(profileCalculate.heightInput);
                    // Only width and height are read for the section, with no wall field. Price
                    // and quantity stay outside validateInputs because they are optional.
                    String priceText = CommonUtils.getTrimmedText(profileCalculate.priceInput);
                    String quantityText = CommonUtils.getTrimmedText(profileCalculate.quantityInput);
                    // Four required fields are validated. If validation fails, this branch ends
                    // without writing to the result view.
                    if (profileCalculate.validateInputs(densityText, amountText, widthText, heightText)) {
                        try {
                            double density = Double.parseDouble(densityText);
                            double amount = Double.parseDouble(amountText);
                            // computeQuotient receives width and height scaled by 0.1, density
                            // scaled by 0.001 and the unscaled amount. Its result is kept as is
                            // and divided by 100 at each place it is displayed.
                            double result = CommonUtils.computeQuotient(Double.parseDouble(widthText) * 0.1, Double.parseDouble(heightText) * 0.1, density * 0.001, amount);
                            StringBuilder resultText = new StringBuilder();
                            resultText.append(String.format(Locale.getDefault(),
                                    profileCalculate.getString(R.string.length_unit_format),
                                    result / 100.0));
                            // An empty quantity means one piece and suppresses the total line.
                            // Typed text must parse and be above zero.
                            boolean quantityEmpty = quantityText.isEmpty();
                            double quantity = 1.0;
                            if (!quantityEmpty) {
                                try {
                                    quantity = Double.parseDouble(quantityText);
                                    // Zero counts as invalid along with negatives.
                                    if (quantity <= 0.0) {
                                        profileCalculate.resultView.setText(R.string.error_negative_quantity);
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    // A bad quantity ends the click showing only the error, and
                                    // the partly built result is dropped.
                                    profileCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("PryamougolniyProfile", profileCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            // The total line also divides by 100. Example: a result of 600 with
                            // quantity 3 shows 18.
                            if (!quantityEmpty) {
                                resultText.append("\n").append(
                                        String.format(Locale.getDefault(),
                                                profileCalculate.getString(R.string.total_length_unit_format),
                                                (result * quantity / 100.0)));
                            }
                            // Cost lines appear only when a price is typed. A price of zero is
                            // accepted; negatives are refused.
                            if (!priceText.isEmpty()) {
                                try {
                                    double price = Double.parseDouble(priceText);
                                    if (price < 0.0) {
                                        profileCalculate.resultView.setText(R.string.error_negative_price);
                                        return;
                                    }
                                    // In this branch the amount is the entered mass, so the
                                    // per-piece cost is price × mass. Example: price 2 and amount
                                    // 10 give 20, and with quantity 3 the total line shows 60.
                                    double dPrice = price * amount;
                                    resultText.append("\n").append(
                                            String.format(Locale.getDefault(),
                                                    profileCalculate.getString(R.string.unit_cost_format),
                                                    dPrice));
                                    if (!quantityEmpty) {
                                        resultText.append("\n").append(
                                                String.format(Locale.getDefault(),
                                                        profileCalculate.getString(R.string.total_unit_cost_format),
                                                        (dPrice * quantity)));
                                    }
                                } catch (NumberFormatException e) {
                                    profileCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("PryamougolniyProfile", profileCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            // All lines are written together, only after every optional field
                            // parsed.
                            profileCalculate.resultView.setText(resultText.toString());
                        } catch (NumberFormatException e) {
                            // setTextAndCreateBuilder receives the result view and the
                            // format-error string. Whatever it returns gets the log text and the
                            // exception message appended before logging.
                            Log.e(
                                    "PryamougolniyProfile",
                                    ErrorHelper.setTextAndCreateBuilder(profileCalculate.resultView,
                                                    R.string.error_number_format)
                                            .append(profileCalculate.getString(
                                                    R.string.log_parsing_error))
                                            .append(e.getMessage())
                                            .toString());
                        }
                    }
                } else {
                    // The inputs and validation are the same as in the branch above. Only the
                    // formula and the cost base change.
                    String densityText = CommonUtils.getTrimmedText(profileCalculate.densityInput);
                    String amountText = CommonUtils.getTrimmedText(profileCalculate.amountInput);
                    String widthText = CommonUtils.getTrimmedText(profileCalculate.widthInput);
                    String heightText = CommonUtils.getTrimmedText(profileCalculate.heightInput);
                    String priceText = CommonUtils.getTrimmedText(profileCalculate.priceInput);
                    String quantityText = CommonUtils.getTrimmedText(profileCalculate.quantityInput);
                    if (profileCalculate.validateInputs(densityText, amountText, widthText, heightText)) {
                        try {
                            double density = Double.parseDouble(densityText);
                            double amount = Double.parseDouble(amountText);
                            // The amount is scaled by 0.1 like the other dimensions, matching the
                            // mm unit set in length mode. Example: width 20, height 10, amount
                            // 1000 and density 7.85 give 2 * 1 * 100 * 0.00785 = 1.57 kg.
                            double mass = (Double.parseDouble(widthText) * 0.1) * (Double.parseDouble(heightText) * 0.1) * (amount * 0.1) * (density * 0.001);
                            StringBuilder resultText = new StringBuilder();
                            resultText.append(String.format(Locale.getDefault(),
                                    profileCalculate.getString(R.string.mass_unit_format),
                                    mass));
                            // Quantity is handled exactly as in the length branch: empty means one
                            // piece, and zero, negative or unparsable text returns with an error.
                            boolean quantityEmpty = quantityText.isEmpty();
                            double quantity = 1.0;
                            if (!quantityEmpty) {
                                try {
                                    quantity = Double.parseDouble(quantityText);
                                    if (quantity <= 0.0) {
                                        profileCalculate.resultView.setText(R.string.error_negative_quantity);
                                        return;
                                    }
                                } catch (NumberFormatException e) {
                                    profileCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("PryamougolniyProfile", profileCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            // Example: 1.57 kg with quantity 4 gives a total line of 6.28 kg.
                            if (!quantityEmpty) {
                                resultText.append("\n").append(
                                        String.format(Locale.getDefault(),
                                                profileCalculate.getString(R.string.total_mass_unit_format),
                                                (mass * quantity)));
                            }
                            if (!priceText.isEmpty()) {
                                try {
                                    double price = Double.parseDouble(priceText);
                                    if (price < 0.0) {
                                        profileCalculate.resultView.setText(R.string.error_negative_price);
                                        return;
                                    }
                                    // Here the cost is based on the computed mass, not on the
                                    // amount. Example: 1.57 kg at price 2 gives 3.14 per piece and
                                    // 12.56 for quantity 4.
                                    double dPrice = price * mass;
                                    resultText.append("\n").append(
                                            String.format(Locale.getDefault(),
                                                    profileCalculate.getString(R.string.unit_cost_format),
                                                    dPrice));
                                    if (!quantityEmpty) {
                                        resultText.append("\n").append(
                                                String.format(Locale.getDefault(),
                                                        profileCalculate.getString(R.string.total_unit_cost_format),
                                                        (dPrice * quantity)));
                                    }
                                } catch (NumberFormatException e) {
                                    profileCalculate.resultView.setText(R.string.error_number_format);
                                    Log.e("PryamougolniyProfile", profileCalculate.getString(R.string.log_parsing_error) + e.getMessage());
                                    return;
                                }
                            }
                            // This is reached only when every optional field parsed, so the result
                            // view never shows a partial list.
                            profileCalculate.resultView.setText(resultText.toString());
                        } catch (NumberFormatException e) {
                            Log.e("PryamougolniyProfile",
                                    ErrorHelper.setTextAndCreateBuilder(profileCalculate.resultView,
                                                    R.string.error_number_format)
                                            .append(profileCalculate.getString(
                                                    R.string.log_parsing_error))
                                            .append(e.getMessage())
                                            .toString());
                        }
                    }
                }
                break;
            case 1:
                flag = PryamougolniyProfileCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // This matches the pipe screen's material menu except for the code 11 passed to
                // MarkMenuListener.
                PopupMenu popupUnits = new PopupMenu(calculator, calculator.materialView);
                int materialCount = calculator.materials.length;
                // addMenuItem returns the next index
                for (int index = 0; index < materialCount; ) {
                    index = CommonUtils.addMenuItem(popupUnits, calculator.materials[index], index, 1);
                }
                // The menu listener takes the calculator and the code 11. This class never writes
                // materialView itself.
                popupUnits.setOnMenuItemClickListener(new MarkMenuListener(calculator, 11));
                popupUnits.show();
                break;
            case 2:
                flag = PryamougolniyProfileCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PryamougolniyProfileCalculate pryamougolniyProfileCalculate = calculator;
                // The grade choices depend on the material text, so it is read from the view on
                // every click rather than kept in a field.
                String currentMaterial = pryamougolniyProfileCalculate.materialView.getText().toString();
                // Placeholder text means no material has been chosen yet, so a short toast
                // replaces the menu.
                if (currentMaterial.equals(pryamougolniyProfileCalculate.getString(R.string.material))) {
                    Toast.makeText(pryamougolniyProfileCalculate, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(pryamougolniyProfileCalculate, pryamougolniyProfileCalculate.gradeView);
                String[] titles;
                double[] values;
                // The material text is compared with string resources, so it must match one of
                // them exactly. Each match supplies grade titles and the matching density array.
                if (currentMaterial.equals(pryamougolniyProfileCalculate.getString(R.string.material_black_metal))) {
                    titles = pryamougolniyProfileCalculate.blackMetalGrades;
                    values = pryamougolniyProfileCalculate.blackMetalDensities;
                } else if (currentMaterial.equals(pryamougolniyProfileCalculate.getString(R.string.material_stainless_steel))) {
                    titles = pryamougolniyProfileCalculate.stainlessGrades;
                    values = pryamougolniyProfileCalculate.stainlessDensities;
                } else if (currentMaterial.equals(pryamougolniyProfileCalculate.getString(R.string.material_aluminum))) {
                    titles = pryamougolniyProfileCalculate.aluminumGrades;
                    values = pryamougolniyProfileCalculate.aluminumDensities;
                } else {
                    // Unrecognised material text is logged with its value and refused with a
                    // toast, so no grade menu opens.
                    Log.e("PryamougolniyProfile", pryamougolniyProfileCalculate.getString(R.string.error_unknown_material) + ": " + currentMaterial);
                    Toast.makeText(pryamougolniyProfileCalculate, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                int titleCount = titles.length;
                // addMenuItem returns the next index
                for (int index = 0; index < titleCount; ) {
                    index = CommonUtils.addMenuItem(popupMenu, titles[index], index, 1);
                }
                // The titles, densities, material text and the code 3 go to GradeMenuListener.
                popupMenu.setOnMenuItemClickListener(new GradeMenuListener(pryamougolniyProfileCalculate, titles, values, currentMaterial, 3));
                popupMenu.show();
                break;
            case 3:
                flag = PryamougolniyProfileCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // Length mode: the amount hint becomes a length and the unit label shows
                // millimetres, so the next calculation takes the mass branch.
                calculator.modeLabel.setText(R.string.length);
                calculator.unitLabel.setText(R.string.unit_mm);
                calculator.amountInput.setHint(R.string.length);
                // The default branch reverses the button order, passing the button for the chosen
                // mode first.
                calculator.toggleButtons(calculator.lengthButton, calculator.massButton);
                break;
            default:
                // Any code other than 0 to 3 switches to mass mode. The amount field is labelled
                // in kilograms, and a calculation then computes a length.
                flag = PryamougolniyProfileCalculate.stateFlag;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                calculator.modeLabel.setText(R.string.mass);
                calculator.unitLabel.setText(R.string.unit_kg);
                calculator.amountInput.setHint(R.string.mass);
                calculator.toggleButtons(calculator.massButton, calculator.lengthButton);
                break;
        }
    }
}
