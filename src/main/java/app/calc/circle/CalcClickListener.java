/*
 * Handles the clicks of one I-beam calculator screen. The mode field picks the action: 0 runs the
 * calculation, 1 opens a searchable number picker, 2 switches input to length, and any other value
 * switches it to mass. The two switch branches write modeLabel, which the calculate branch later
 * reads to decide whether the entered value is a mass or a length. The picker fills numberSelector
 * through DropdownItemClickListener. The calculation looks that text up in displayNumbers to take
 * the mass per meter at the same index of massesPerMeter. Checked input problems and number parse
 * failures are reported in resultText.
 */
package app.calc.circle;

import android.text.InputType;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.taltara.ferronix.Roll.DvutavrGost57837_2017;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

public final class CalcClickListener implements View.OnClickListener {
    /**
     * Fixed per listener: 0 calculates, 1 opens the picker, 2 selects length mode, and any other
     * value selects mass mode.
     */
    public final int mode;
    /**
     * The activity whose views and beam tables this listener reads and writes; case 1 also uses it
     * as the Context for the popup views.
     */
    public final DvutavrGost57837_2017 calculator;

    public CalcClickListener(DvutavrGost57837_2017 calculator, int mode) {
        this.mode = mode;
        this.calculator = calculator;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: // calculate button
                double[] massesPerMeter = calculator.massesPerMeter;
                String[] beamNumbers = calculator.displayNumbers;
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // The formula is chosen by the label text that case 2 and the default branch
                // write. Any label text other than exactly "Масса" is treated as length mode,
                // including a label this listener never set.
                if (this.calculator.modeLabel.getText().toString().equals("Масса")) {
                    // Режим расчета по массе
                    try {
                        // In this branch lengthText holds the mass in kilograms, and weightText is
                        // used as the price. All three inputs are trimmed so surrounding spaces do
                        // not reach parseDouble.
                        String lengthText = this.calculator.valueInput.getText().toString().trim();
                        String weightText = this.calculator.priceInput.getText().toString().trim();
                        String quantityText = this.calculator.quantityInput.getText().toString().trim();

                        // Checked before parsing so an empty field gets its own message instead of
                        // the generic format error from the catch.
                        if (lengthText.isEmpty()) {
                            this.calculator.resultText.setText("Укажите массу!");
                            return;
                        }

                        // parseDouble expects a dot as the decimal separator, so input like "12,5"
                        // throws and lands in the catch below.
                        double mass = Double.parseDouble(lengthText);
                        if (mass <= 0) {
                            this.calculator.resultText.setText("Масса должна быть положительной!");
                            return;
                        }

                        String selectedNumber = this.calculator.numberSelector.getText().toString();
                        // The index found in displayNumbers is used in massesPerMeter without a
                        // bounds check, so both arrays must share the same order and
                        // massesPerMeter must be at least as long.
                        int currentIndex = Arrays.asList(beamNumbers).indexOf(selectedNumber);

                        // -1 means the selector text is not one of displayNumbers, for example
                        // before any number has been picked.
                        if (currentIndex == -1) {
                            this.calculator.resultText.setText("Выберите номер двутавра!");
                            return;
                        }

                        double weightPerUnit = massesPerMeter[currentIndex];
                        // Length per unit is mass divided by kilograms per meter: 120 kg of a beam
                        // at 24 kg/m gives 5.00 m.
                        double length = mass / weightPerUnit;

                        StringBuilder result = new StringBuilder();
                        // Without a quantity, only the per-unit length is shown and the price
                        // field is ignored, because cost is computed only inside the quantity
                        // branch.
                        if (quantityText.isEmpty()) {
                            result.append(String.format(Locale.US, "Длина еденицы: %.2f м", length));
                        } else {
                            // Quantity is parsed as a double, so fractional counts such as 1.5
                            // pass the check.
                            double quantity = Double.parseDouble(quantityText);
                            if (quantity <= 0) {
                                this.calculator.resultText.setText("Количество должно быть > 0");
                                return;
                            }
                            result.append(String.format(Locale.US, "Длина одной еденицы: %.2f м", length));
                            // The total scales by quantity: 5 m times 3 gives 15.00 m.
                            result.append(String.format(Locale.US, "\nОбщая длина: %.2f м", length * quantity));

                            if (!weightText.isEmpty()) {
                                double price = Double.parseDouble(weightText);
                                // Cost multiplies price by the entered mass and the quantity: 80 ×
                                // 120 × 3 = 28800.
                                double totalCost = price * mass * quantity;

                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                // Locale.US supplies the dot decimal point and the grouping
                                // separator is replaced by a space, so 28800 prints as "28
                                // 800.00".
                                symbols.setGroupingSeparator(' ');
                                DecimalFormat formatter = new DecimalFormat("#,##0.00", symbols);


                                // Per-unit cost divides the total back by quantity, which is known
                                // positive here: 28800 / 3 gives "9 600.00".
                                result.append("\nСтоимость одной единицы: " + formatter.format((totalCost / quantity)) + " руб");
                                result.append("\nОбщая стоимость: " + formatter.format((totalCost)) + " руб");
                            }
                        }

                        this.calculator.resultText.setText(result.toString());
                    } catch (NumberFormatException e) {
                        this.calculator.resultText.setText("Ошибка в формате чисел");
                        Log.e("CalcError", "Parsing error: " + e.getMessage());
                    }
                } else {
                    // Режим расчета по длине
                    try {
                        // Same flow as mass mode, but the value is read as a length in meters and
                        // multiplied rather than divided.
                        String lengthText = this.calculator.valueInput.getText().toString().trim();
                        String weightText = this.calculator.priceInput.getText().toString().trim();
                        String quantityText = this.calculator.quantityInput.getText().toString().trim();

                        if (lengthText.isEmpty()) {
                            this.calculator.resultText.setText("Укажите длину!");
                            return;
                        }

                        double length = Double.parseDouble(lengthText);
                        if (length <= 0) {
                            this.calculator.resultText.setText("Длина должна быть положительной!");
                            return;
                        }

                        String selectedNumber = this.calculator.numberSelector.getText().toString();
                        int currentIndex = Arrays.asList(beamNumbers).indexOf(selectedNumber);

                        if (currentIndex == -1) {
                            this.calculator.resultText.setText("Выберите номер двутавра!");
                            return;
                        }

                        double massPerUnit = massesPerMeter[currentIndex];
                        // Mass is kilograms per meter times length: 24 kg/m over 6 m gives 144.00
                        // kg.
                        double totalMass = massPerUnit * length;

                        StringBuilder result = new StringBuilder();
                        if (quantityText.isEmpty()) {
                            result.append(String.format(Locale.US, "Масса двутавра: %.2f кг", totalMass));
                        } else {
                            double quantity = Double.parseDouble(quantityText);
                            if (quantity <= 0) {
                                this.calculator.resultText.setText("Количество должно быть > 0");
                                return;
                            }
                            result.append(String.format(Locale.US, "Масса одной единицы: %.2f кг", totalMass));
                            result.append(String.format(Locale.US, "\nОбщая масса: %.2f кг", totalMass * quantity));

                            if (!weightText.isEmpty()) {
                                double price = Double.parseDouble(weightText);
                                // Here cost is per-unit mass times quantity times price: 144 × 2 ×
                                // 80 = 23040, shown as "23 040.00", with "11 520.00" per unit.
                                double totalCost = totalMass * quantity * price;

                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                symbols.setGroupingSeparator(' ');
                                DecimalFormat formatter = new DecimalFormat("#,##0.00", symbols);

                                result.append("\nСтоимость одной единицы: " + formatter.format((totalCost / quantity)) + " руб");
                                result.append("\nОбщая стоимость: " + formatter.format((totalCost)) + " руб");
                            }
                        }

                        this.calculator.resultText.setText(result.toString());
                    } catch (NumberFormatException e) {
                        this.calculator.resultText.setText("Ошибка в формате чисел");
                        Log.e("CalcError", "Parsing error: " + e.getMessage());
                    }
                }
                break;
            case 1: // number picker popup with search
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                // A new popup and view tree are built on each click, with the activity as Context.
                PopupWindow popupWindow = new PopupWindow(this.calculator);
                LinearLayout layout = new LinearLayout(this.calculator);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setPadding(16, 16, 16, 16);
                EditText searchEditText = new EditText(this.calculator);
                searchEditText.setHint("Поиск номера...");
                searchEditText.setTextColor(0xFFFFFFFF);
                searchEditText.setHintTextColor(0xFFCCCCCC);
                searchEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the search field and the list
                // fill the popup width and size their height to content.
                layout.addView(searchEditText, new LinearLayout.LayoutParams(-1, -2));
                ListView listView = new ListView(this.calculator);
                layout.addView(listView, new LinearLayout.LayoutParams(-1, -2));
                popupWindow.setContentView(layout);
                popupWindow.setWidth(-2);
                popupWindow.setHeight(-2);
                // Focusable so the search field inside the popup can receive keyboard input.
                popupWindow.setFocusable(true);
                // The list shows displayNumbers, and case 0 looks the picked text up in the same
                // array.
                ArrayAdapter arrayAdapter = new ArrayAdapter(this.calculator, android.R.layout.simple_list_item_1, this.calculator.displayNumbers);
                listView.setAdapter(arrayAdapter);
                // Typing filters this same adapter. Mode 1 sends item clicks to the
                // DvutavrGost57837_2017 branch, which reads the tapped item from the filtered
                // adapter rather than by position in displayNumbers.
                searchEditText.addTextChangedListener(new FilterTextWatcher(arrayAdapter, 1));
                listView.setOnItemClickListener(new DropdownItemClickListener(this.calculator, arrayAdapter, popupWindow, 1));
                // Anchored below numberSelector, the field the picked number is written into.
                popupWindow.showAsDropDown(this.calculator.numberSelector);
                break;
            case 2: // length button
                // The label text written here is what case 0 compares to choose its formula;
                // unitLabel and the hint follow it.
                this.calculator.modeLabel.setText("Длина");
                this.calculator.unitLabel.setText("м");
                this.calculator.valueInput.setHint("Длина");
                // Passes the length button first; the mass branch passes the same pair in the
                // opposite order.
                this.calculator.switchButtons(this.calculator.lengthButton, this.calculator.massButton);
                break;
            // Any mode other than 0, 1 or 2 ends here.
            default: // mass button
                this.calculator.modeLabel.setText("Масса");
                this.calculator.unitLabel.setText("кг");
                this.calculator.valueInput.setHint("Масса");
                this.calculator.switchButtons(this.calculator.massButton, this.calculator.lengthButton);
                break;

        }

    }


}
