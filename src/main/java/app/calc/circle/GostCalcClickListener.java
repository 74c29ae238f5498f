/*
 * Click handler for a sheet-mass calculator screen. Action 0 reads length and width in
 * millimetres, the chosen thickness and an optional quantity and price per kg from the host's
 * inputs, then writes a mass and cost summary or an error message to the host's result view. Any
 * other action opens a popup of thickness items anchored to the thickness selector, and
 * MarkMenuListener handles the choice. The selector text is looked up in host.thicknessKeys, and
 * that same index reads host.massPerSquareMeter, so the two arrays must stay aligned.
 */
package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;

import app.util.CommonUtils;

import com.taltara.ferronix.Roll.ListGost8568_77_chechevich;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class GostCalcClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 runs the calculation, and every other value opens the
     * thickness menu.
     */
    public final int action;
    public final ListGost8568_77_chechevich host;

    public GostCalcClickListener(ListGost8568_77_chechevich host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int idx = 0;
        switch (this.action) {
            case 0:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                try {
                    String lengthText = host.lengthInput.getText().toString().trim();
                    String widthText = host.widthInput.getText().toString().trim();
                    String priceText = host.pricePerKgInput.getText().toString().trim();
                    String quantityText = host.quantityInput.getText().toString().trim();
                    // Only length and width are required at this point; quantity and price may be
                    // blank and are checked further down.
                    if (lengthText.isEmpty() || widthText.isEmpty()) {
                        host.resultView.setText("Заполните все поля!");
                    } else {
                        double length = Double.parseDouble(lengthText);
                        double width = Double.parseDouble(widthText);
                        if (length <= 0.0d || width <= 0.0d) {
                            host.resultView.setText("Длина и ширина должны быть положительными!");
                        } else {
                            // millimetres to metres
                            double mmPerMeter = 1000;
                            // Example: 2000 mm becomes 2.0 m and 1250 mm becomes 1.25 m.
                            double lengthMeters = length / mmPerMeter;
                            double widthMeters = width / mmPerMeter;
                            String selectedThickness = host.thicknessSelector.getText().toString();
                            List<?> thicknessList = Arrays.asList(host.thicknessKeys);
                            // The lookup needs an exact string match, so it returns -1 when no
                            // thickness has been picked or the text differs from every key.
                            int indexOf = thicknessList.indexOf(selectedThickness);
                            if (indexOf == -1) {
                                host.resultView.setText("Выберите толщину профиля!");
                            } else {
                                // Example: a table value of 10 with a 2.0 m by 1.25 m sheet gives
                                // 10 × 2.0 × 1.25 = 25, shown as "25.00".
                                double sheetMass = host.massPerSquareMeter[indexOf] * lengthMeters * widthMeters;
                                StringBuilder sb = new StringBuilder();
                                if (quantityText.isEmpty()) {
                                    // Locale.US keeps a dot as the decimal separator whatever the
                                    // device locale is; the copied array only supplies the
                                    // varargs.
                                    sb.append(String.format(Locale.US, "Масса листа: %.2f кг", Arrays.copyOf(new Object[]{Double.valueOf(sheetMass)}, 1)));
                                } else {
                                    double quantity = Double.parseDouble(quantityText);
                                    if (quantity <= 0.0d) {
                                        host.resultView.setText("Количество должно быть > 0");
                                        // Returning here skips the final setText, so the quantity
                                        // message stays visible instead of the partial builder
                                        // text.
                                        return;
                                    }
                                    double totalMass = sheetMass * quantity;
                                    sb.append(String.format(Locale.US, "Масса одного листа: %.2f кг", Arrays.copyOf(new Object[]{Double.valueOf(sheetMass)}, 1)));
                                    sb.append(String.format(Locale.US, "\nОбщая масса: %.2f кг", Arrays.copyOf(new Object[]{Double.valueOf(totalMass)}, 1)));
                                    // Price is only used when a quantity is given; with no
                                    // quantity, the price field is not parsed at all.
                                    if (!priceText.isEmpty()) {
                                        double pricePerKg = Double.parseDouble(priceText);
                                        double totalCost = totalMass * pricePerKg;
                                        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
                                        decimalFormatSymbols.setGroupingSeparator(' ');
                                        // With a space as the grouping separator, 12345.5 is
                                        // formatted as "12 345.50".
                                        DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", decimalFormatSymbols);
                                        // The per-sheet cost divides by quantity, which is known
                                        // to be above zero at this point.
                                        sb.append("\nСтоимость одного листа: " + decimalFormat.format(totalCost / quantity) + " руб");
                                        sb.append("\nОбщая стоимость: " + decimalFormat.format(totalCost) + " руб");
                                    }
                                }
                                host.resultView.setText(sb.toString());
                            }
                        }
                    }
                    return;
                } catch (NumberFormatException e) {
                    host.resultView.setText("Ошибка в формате чисел");
                    Log.e("CalcError", "Parsing error: " + e.getMessage());
                    return;
                }
            // Case 0 returns on every path, so only actions other than 0 reach this branch.
            default:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu popupMenu = new PopupMenu(host, host.thicknessSelector);
                String[] items = host.thicknessMenuItems;
                int length = items.length;
                while (idx < length) {
                    // The loop advances only through the index that addMenuItem returns, with each
                    // item labelled by its position.
                    idx = CommonUtils.addMenuItem(popupMenu, items[idx], idx, 1);
                }
                popupMenu.setOnMenuItemClickListener(new MarkMenuListener(host, 8));
                popupMenu.show();
                return;
        }
    }
}
