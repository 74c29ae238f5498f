/*
 * Handles clicks on the rebar calculator screen, where one listener class serves four buttons and
 * the action code picks the behaviour. Action 0 reads the input mode from inputTypeText and
 * converts a length to a mass, or a mass to a length, using massPerMeter at the selected diameter
 * index, then adds optional quantity and price lines. Action 1 opens a diameter popup whose choice
 * MarkMenuListener writes into diameterText. Action 2 and every other value switch the mode label
 * that action 0 reads, so the label set there decides which conversion runs.
 */
package app.calc.circle;

import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;

import app.util.CommonUtils;
import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.ArmaturaCalculate;

import java.util.Locale;

public final class ArmaturaButtonListener implements View.OnClickListener {
    /**
     * 0 calculates, 1 opens the diameter menu, 2 selects length input, and any other value selects
     * mass input.
     */
    public final int action;
    public final ArmaturaCalculate activity;

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ArmaturaCalculate armaturaCalculate = this.activity;
        switch (action) {
            case 0:
                double[] massPerMeter = armaturaCalculate.massPerMeter;
                // The long-press feedback is given on every branch before any work.
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // The direction is chosen by comparing the label's text with the mass_unit string,
                // so only the exact text written by the default case selects the mass branch, and
                // anything else, including length_unit, runs the length-to-mass branch.
                if (!armaturaCalculate.inputTypeText.getText().toString().equals(armaturaCalculate.getString(R.string.mass_unit))) {
                    // When validateInput returns false, this handler changes nothing else and
                    // resultText keeps its old text.
                    if (armaturaCalculate.validateInput(CommonUtils.getTrimmedText(armaturaCalculate.valueInput), armaturaCalculate.getString(R.string.error_empty_length), armaturaCalculate.getString(R.string.error_negative_length))) {
                        int diameterIndex = armaturaCalculate.getSelectedDiameterIndex();
                        // -1 means no diameter has been picked, so there is no massPerMeter entry
                        // to index.
                        if (diameterIndex == -1) {
                            armaturaCalculate.resultText.setText(R.string.error_no_diameter);
                        } else {
                            try {
                                // A non-numeric value throws NumberFormatException here, which is
                                // caught at the end of this block.
                                double length = Double.parseDouble(armaturaCalculate.valueInput.getText().toString().trim());
                                // Mass is length times the per-metre mass of the chosen diameter;
                                // for example, an entry of 0.617 and a length of 10 give 6.17.
                                double mass = massPerMeter[diameterIndex] * length;
                                StringBuilder result = new StringBuilder();
                                result.append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.mass_unit_format), Double.valueOf(mass)));
                                String quantityText = armaturaCalculate.quantityInput.getText().toString().trim();
                                boolean hasQuantity = !quantityText.isEmpty();
                                // This 0.0 is only read when a quantity was entered, and then it
                                // has already been overwritten.
                                double quantity = 0.0d;
                                if (hasQuantity) {
                                    // The empty-value message is blank because an empty quantity
                                    // never reaches this check; failure returns before resultText
                                    // is set, so the mass line built so far is discarded.
                                    if (!armaturaCalculate.validateInput(quantityText, "", armaturaCalculate.getString(R.string.error_negative_values))) {
                                        return;
                                    } else {
                                        quantity = Double.parseDouble(quantityText);
                                    }
                                }
                                if (hasQuantity) {
                                    // Total mass is the single mass times the quantity; for
                                    // example, 6.17 and 4 give 24.68.
                                    result.append("\n").append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.total_mass_unit_format), Double.valueOf(mass * quantity)));
                                }
                                String priceText = armaturaCalculate.priceInput.getText().toString().trim();
                                if (!priceText.isEmpty()) {
                                    if (!armaturaCalculate.validateInput(priceText, "", armaturaCalculate.getString(R.string.error_negative_price))) {
                                        return;
                                    }
                                    double price = Double.parseDouble(priceText);
                                    // The price is shown as entered, as the cost of one unit.
                                    result.append("\n").append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.unit_cost_format), Double.valueOf(price)));
                                    if (hasQuantity) {
                                        // Total cost is price times quantity only; for example, 50
                                        // and 4 give 200.
                                        result.append("\n").append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.total_unit_cost_format), Double.valueOf(price * quantity)));
                                    }
                                }
                                // resultText is written once, at the end, so a failed check or
                                // parse earlier never shows partial lines.
                                armaturaCalculate.resultText.setText(result.toString());
                            } catch (NumberFormatException e) {
                                // Covers a bad length, quantity or price, since all three are
                                // parsed inside this try.
                                armaturaCalculate.resultText.setText(R.string.error_number_format);
                            }
                        }
                    }
                } else {
                    if (armaturaCalculate.validateInput(CommonUtils.getTrimmedText(armaturaCalculate.valueInput), armaturaCalculate.getString(R.string.error_empty_mass), armaturaCalculate.getString(R.string.error_negative_mass))) {
                        int diameterIndex = armaturaCalculate.getSelectedDiameterIndex();
                        if (diameterIndex == -1) {
                            armaturaCalculate.resultText.setText(R.string.error_no_diameter);
                        } else {
                            try {
                                // Length is the entered mass divided by the per-metre mass; for
                                // example, 6.17 and 0.617 give 10.
                                double length = Double.parseDouble(armaturaCalculate.valueInput.getText().toString().trim()) / massPerMeter[diameterIndex];
                                StringBuilder result = new StringBuilder();
                                result.append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.length_unit_format), Double.valueOf(length)));
                                String quantityText = armaturaCalculate.quantityInput.getText().toString().trim();
                                boolean hasQuantity = !quantityText.isEmpty();
                                // Unlike the length branch, the quantity defaults to 1.0 here.
                                double quantity = 1.0d;
                                // An empty quantity skips validation; a rejected quantity skips
                                // the whole rest of this block, so nothing is written to
                                // resultText.
                                if (!hasQuantity || armaturaCalculate.validateInput(quantityText, "", armaturaCalculate.getString(R.string.error_negative_quantity))) {
                                    if (hasQuantity) {
                                        quantity = Double.parseDouble(quantityText);
                                    }
                                    if (hasQuantity) {
                                        // Total length is the single length times the quantity;
                                        // for example, 10 and 4 give 40.
                                        result.append("\n").append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.total_length_unit_format), Double.valueOf(length * quantity)));
                                    }
                                    String priceText = armaturaCalculate.priceInput.getText().toString().trim();
                                    if (!priceText.isEmpty()) {
                                        if (!armaturaCalculate.validateInput(priceText, "", armaturaCalculate.getString(R.string.error_negative_price))) {
                                            return;
                                        }
                                        double price = Double.parseDouble(priceText);
                                        result.append("\n").append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.unit_cost_format), Double.valueOf(price)));
                                        if (hasQuantity) {
                                            result.append("\n").append(String.format(Locale.getDefault(), armaturaCalculate.getString(R.string.total_unit_cost_format), Double.valueOf(price * quantity)));
                                        }
                                    }
                                    armaturaCalculate.resultText.setText(result.toString());
                                }
                            } catch (NumberFormatException e) {
                                armaturaCalculate.resultText.setText(R.string.error_number_format);
                            }
                        }
                    }
                }
                break;
            case 1:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // The popup is anchored on diameterText, the same view the menu choice is written
                // into.
                PopupMenu popupMenu = new PopupMenu(armaturaCalculate, armaturaCalculate.diameterText);
                String[] diameters = armaturaCalculate.diameters;
                int length = diameters.length;
                // addMenuItem adds the entry and returns the next index
                for (int index = 0; index < length; index = CommonUtils.addMenuItem(popupMenu, diameters[index], index, 1)) {
                }
                // Action 0 of MarkMenuListener casts its activity to ArmaturaCalculate and writes
                // the chosen title into diameterText.
                popupMenu.setOnMenuItemClickListener(new MarkMenuListener(armaturaCalculate, 0));
                popupMenu.show();
                break;
            case 2:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // Setting length_unit here makes action 0 take its length-to-mass branch.
                armaturaCalculate.inputTypeText.setText(R.string.length_unit);
                armaturaCalculate.unitText.setText(R.string.unit_meter);
                armaturaCalculate.valueInput.setHint(R.string.length_unit);
                // The length option is passed first and the mass option second; the default case
                // passes them in the reverse order.
                armaturaCalculate.switchOption(armaturaCalculate.lengthOption, armaturaCalculate.massOption);
                break;
            default:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // This text must stay identical to the mass_unit string compared in action 0, or
                // the mass branch is never chosen.
                armaturaCalculate.inputTypeText.setText(R.string.mass_unit);
                armaturaCalculate.unitText.setText(R.string.unit_kg);
                armaturaCalculate.valueInput.setHint(R.string.mass_unit);
                armaturaCalculate.switchOption(armaturaCalculate.massOption, armaturaCalculate.lengthOption);
                break;
        }
    }

    /**
     * The action code is fixed for the life of the listener, so each button needs its own
     * instance.
     */
    public ArmaturaButtonListener(ArmaturaCalculate armaturaCalculate, int action) {
        this.action = action;
        this.activity = armaturaCalculate;
    }
}
