/*
 * Click handler for MainMenu buttons, chosen by action. Action 0 opens the remove-ad bottom sheet,
 * 1 shows a toast, and any other value opens a chooser to send an error report by email. The
 * sheet's buttons get RemoveAdOptionClickListener instances holding the same dialog, so each can
 * close it.
 */
package app.ui;

import Control.MainMenu;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.taltara.ferronix.R;

/**
 * Обработчики кнопок главного меню: отключение рекламы, восстановление покупок, отчёт об ошибке
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final MainMenu menu;
    public final int action;

    public MainMenuClickListener(MainMenu menu, int action) {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Показываем Bottom Sheet
            View sheetView = menu.getLayoutInflater().inflate(R.layout.remove_ad_bottom_sheet, null);
            BottomSheetDialog dialog = new BottomSheetDialog(menu);
            dialog.setContentView(sheetView);

            // Кнопки
            View btnRemove = sheetView.findViewById(R.id.btnRemoveAd);
            // Each button is wired only if the layout contains it, so the sheet still opens when
            // one is absent.
            if (btnRemove != null) {
                // Codes passed on are 1 for remove, 2 for promo code and 0 for restore;
                // RemoveAdOptionClickListener treats any value other than 0 and 1 as the
                // promo-code dialog.
                btnRemove.setOnClickListener(new RemoveAdOptionClickListener(menu, dialog, 1));
            }

            View btnPromo = sheetView.findViewById(R.id.btn_have_code);
            if (btnPromo != null) {
                btnPromo.setOnClickListener(new RemoveAdOptionClickListener(menu, dialog, 2));
            }

            View btnRestore = sheetView.findViewById(R.id.btn_restore);
            if (btnRestore != null) {
                btnRestore.setOnClickListener(new RemoveAdOptionClickListener(menu, dialog, 0));
            }

            dialog.show();
                break;
            }
            case 1: {
            Toast.makeText(menu, "Восстановление покупок (в разработке)", Toast.LENGTH_LONG).show();
                break;
            }
            default: {
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
                Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(android.net.Uri.parse("mailto:feedback@mail.example"));
        email.putExtra(Intent.EXTRA_SUBJECT, "Ошибка в приложении");
        menu.startActivity(Intent.createChooser(email, "Отправить отчет"));
            }
        }
    }
}
