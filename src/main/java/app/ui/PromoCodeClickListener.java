/*
 * Checks the entered promo code and, on a match, records that ads are removed and restarts
 * MainMenu. Input is trimmed and upper-cased with Locale.ROOT before lookup in
 * MainMenu.promoCodes, so lower-case entry still matches. A match sets ads_removed in
 * FerronixPrefs, writes or deletes ads_removed.txt depending on menu.userId, then dismisses the
 * dialog and relaunches with a fade. A miss shows an error and shakes the input.
 */
package app.ui;

import Control.MainMenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import app.util.CommonUtils;

import com.taltara.ferronix.R;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Проверка промо-кода и перезапуск с анимацией fade (fade_in/fade_out)
 */
public final class PromoCodeClickListener implements View.OnClickListener {
    public final MainMenu menu;
    public final EditText promoInput;
    public final TextView errorView;
    public final AlertDialog dialog;

    public PromoCodeClickListener(MainMenu menu, EditText promoInput, TextView errorView, AlertDialog dialog) {
        this.menu = menu;
        this.promoInput = promoInput;
        this.errorView = errorView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
                        // Проверка промокода
            String promo = CommonUtils.getTrimmedText(promoInput).toUpperCase(Locale.ROOT);
            // Empty or whitespace-only input stops here without a lookup or animation.
            if (promo.isEmpty()) {
                errorView.setText("Введите промокод");
                errorView.setVisibility(View.VISIBLE);
                return;
            }
            
            if (MainMenu.promoCodes.contains(promo)) {
                // УСПЕХ: Отключаем рекламу
                String tempUserId = menu.userId;
                SharedPreferences prefs = menu.getSharedPreferences(
                    "FerronixPrefs", Context.MODE_PRIVATE);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the value is visible to the restarted activity.
                prefs.edit().putBoolean("ads_removed", true).apply();
                
                // Сохраняем файл статуса рекламы
                try {
                    File dir = menu.getExternalFilesDir(null);
                    // getExternalFilesDir returns null when shared storage is unavailable, and
                    // then only the preference records the change.
                    if (dir != null) {
                        File file = new File(dir, "ads_removed.txt");
                        // A null user id deletes any earlier status file instead of writing one.
                        if (tempUserId != null) {
                            FileWriter writer = new FileWriter(file);
                            writer.write("ADS_REMOVED\n");
                            writer.write("UserID: " + tempUserId + "\n");
                            writer.write("Date: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                            writer.close();
                        } else {
                            // Удаляем старый файл, если ID пропал
                            if (file.exists()) file.delete();
                        }
                    }
                } catch (Exception e) {
                    // File errors are only logged; the preference is already saved and the flow
                    // continues to the restart.
                    Log.e("AdsHelper", "Ошибка сохранения файла статуса рекламы", e);
                }
                
                Toast.makeText(menu, "Реклама отключена", Toast.LENGTH_LONG).show();
                dialog.dismiss();
                
                // Перезапуск активности для применения изменений с fade анимацией
                Intent intent = new Intent(menu, menu.getClass());
                // NO_ANIMATION suppresses the default transition so the fade given to
                // overridePendingTransition is used, and finish then removes the old instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                menu.startActivity(intent);
                menu.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                menu.finish();
                
            } else {
                // ОШИБКА
                errorView.setText("Неверный промокод");
                errorView.setVisibility(View.VISIBLE);
                
                Animation shake = AnimationUtils.loadAnimation(menu, R.anim.shake);
                promoInput.startAnimation(shake);
            }
    }
}
