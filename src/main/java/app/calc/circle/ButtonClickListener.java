/*
 * One listener class serves two buttons of the checker plate screen, told apart by the action
 * fixed at construction. The menu branch fills a popup from the host's label copy and passes picks
 * to MarkMenuListener. The calculate branch reads the host's four inputs and checks them in order.
 * It then writes either one message or the finished result into the host's total view.
 */
package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;

import app.util.CommonUtils;

import com.taltara.ferronix.Roll.ListGost8568_77_romb;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * The rhombic checker plate screen's buttons: action 0 computes mass and cost, and any other
 * action opens the thickness menu. Same work as GostCalcClickListener on the romb fields.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final int action;
    public final ListGost8568_77_romb host;

    public ButtonClickListener(ListGost8568_77_romb host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Feedback runs before either branch, so every tap is felt even when a check then fails.
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        if (this.action != 0) {
            PopupMenu popupMenu = new PopupMenu(host, host.markButton);
            String[] items = host.sizeLabelsCopy;
            // The loop has no increment of its own: idx moves only by the value that addMenuItem
            // returns.
            for (int idx = 0; idx < items.length; ) {
                idx = CommonUtils.addMenuItem(popupMenu, items[idx], idx, 1);
            }
            popupMenu.setOnMenuItemClickListener(new MarkMenuListener(host, 9));
            popupMenu.show();
            return;
        }
        try {
            String lengthText = host.inputLengthA.getText().toString().trim();
            String widthText = host.inputLengthB.getText().toString().trim();
            String priceText = host.inputPricePerKg.getText().toString().trim();
            String quantityText = host.inputQuantity.getText().toString().trim();
            // Quantity and price may stay empty; only length and width are required at this point.
            if (lengthText.isEmpty() || widthText.isEmpty()) {
                host.weightTotalView.setText("Заполните все поля!");
                return;
            }
            double length = Double.parseDouble(lengthText);
            double width = Double.parseDouble(widthText);
            if (length <= 0.0d || width <= 0.0d) {
                host.weightTotalView.setText("Длина и ширина должны быть положительными!");
                return;
            }
            // The thickness is found by matching the button text against sizeLabels, so while the
            // text is none of the labels the index is -1. The same index then picks the mass in
            // sizeWeights.
            int index = Arrays.asList(host.sizeLabels).indexOf(host.markButton.getText().toString());
            if (index == -1) {
                host.weightTotalView.setText("Выберите толщину профиля!");
                return;
            }
            // Dimensions in mm, mass per m², e.g. 2000 × 1000 mm is 2 m².
            double sheetMass = host.sizeWeights[index] * (length / 1000) * (width / 1000);
            StringBuilder sb = new StringBuilder();
            // Without a quantity only one sheet's mass is shown, and an entered price is ignored.
            if (quantityText.isEmpty()) {
                sb.append(String.format(Locale.US, "Масса листа: %.2f кг", sheetMass));
            } else {
                double quantity = Double.parseDouble(quantityText);
                if (quantity <= 0.0d) {
                    host.weightTotalView.setText("Количество должно быть > 0");
                    return;
                }
                double totalMass = sheetMass * quantity;
                sb.append(String.format(Locale.US, "Масса одного листа: %.2f кг", sheetMass));
                sb.append(String.format(Locale.US, "\nОбщая масса: %.2f кг", totalMass));
                if (!priceText.isEmpty()) {
                    // Cost is total mass times price per kg. For example, 15 kg at 100 is 1500,
                    // and with quantity 3 the per-sheet line shows 500.
                    double totalCost = totalMass * Double.parseDouble(priceText);
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                    // A space separates thousands and a dot marks decimals, so 12345.6 shows as 12
                    // 345.60.
                    symbols.setGroupingSeparator(' ');
                    DecimalFormat decimalFormat = new DecimalFormat("#,##0.00", symbols);
                    sb.append("\nСтоимость одного листа: " + decimalFormat.format(totalCost / quantity) + " руб");
                    sb.append("\nОбщая стоимость: " + decimalFormat.format(totalCost) + " руб");
                }
            }
            host.weightTotalView.setText(sb.toString());
        } catch (NumberFormatException e) {
            host.weightTotalView.setText("Ошибка в формате чисел");
            Log.e("CalcError", "Parsing error: " + e.getMessage());
        }
    }
}
