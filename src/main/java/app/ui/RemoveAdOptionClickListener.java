/*
 * Handles the remove-ad bottom sheet buttons by action. Actions 0 and 1 show a toast and close the
 * sheet. Any other value builds and shows the promo-code AlertDialog, then closes the sheet. That
 * dialog wires a PromoCodeClickListener to its activate button and a kind-2 UnitSheetClickListener
 * to its cancel button.
 */
package app.ui;

import Control.MainMenu;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.converter.ui.UnitSheetClickListener;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.taltara.ferronix.R;

/**
 * Обработчики оплаты через ЮKassa (в разработке), восстановления покупок и ввода промо-кода
 */
public final class RemoveAdOptionClickListener implements View.OnClickListener {
    public final MainMenu menu;
    public final BottomSheetDialog dialog;
    public final int action;

    public RemoveAdOptionClickListener(MainMenu menu, BottomSheetDialog dialog, int action) {
        this.menu = menu;
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
            android.widget.Toast.makeText(menu, "Восстановление покупок недоступно в этой версии", android.widget.Toast.LENGTH_SHORT).show();
            dialog.dismiss();
                break;
            }
            case 1: {
            android.widget.Toast.makeText(menu, "Оплата через ЮKassa (в разработке)", android.widget.Toast.LENGTH_SHORT).show();
            dialog.dismiss();
                break;
            }
            default: {
                // Диалог ввода промо-кода
            AlertDialog.Builder builder = new AlertDialog.Builder(menu);
            View promoView = menu.getLayoutInflater().inflate(R.layout.dialog_promo_code, null);
            builder.setView(promoView);

            EditText edit = promoView.findViewById(R.id.edit_promo_code);
            TextView err = promoView.findViewById(R.id.tv_promo_error);
            Button btnActivateView = promoView.findViewById(R.id.btn_activate_promo);
            Button btnCancelView = promoView.findViewById(R.id.btn_cancel_promo);

            // ErrorClearWatcher is attached to the input's text changes with err and kind 0.
            edit.addTextChangedListener(new ErrorClearWatcher(err, 0));

            // The dialog is created before the button listeners because both listeners take it as
            // an argument.
            AlertDialog myDialog = builder.create();

            btnActivateView.setOnClickListener(new PromoCodeClickListener(menu, edit, err, myDialog));

            btnCancelView.setOnClickListener(new UnitSheetClickListener(2, myDialog));

            myDialog.show();

            // The window is adjusted only after show, and only if getWindow returns a window.
            Window window = myDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.getAttributes().windowAnimations = R.style.DialogAnimation;

                DisplayMetrics metrics = new DisplayMetrics();
                menu.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Uses 92% of display width, truncated, e.g. 1080 px gives 993 px, and height
                // follows the content.
                int width = (int) (metrics.widthPixels * 0.92);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // The sheet is closed after the promo dialog is already on screen.
            dialog.dismiss();
            }
        }
    }
}
