/*
 * Handles a tap in the language dialog. The item at index which is applied, and MainMenu restarts,
 * only when its code differs both from currentLanguage and from the language stored under
 * app_language in FerronixPrefs.
 */
package app.ui;

import Control.MainMenu;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.taltara.ferronix.R;

import java.util.List;

public final class LanguageSelectListener implements DialogInterface.OnClickListener {
    public final MainMenu menu;
    public final List<LanguageItem> languages;
    public final String currentLanguage;

    public LanguageSelectListener(MainMenu menu, List<LanguageItem> languages, String currentLanguage) {
        this.menu = menu;
        this.languages = languages;
        this.currentLanguage = currentLanguage;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        LanguageItem selected = languages.get(which);
        if (!selected.code.equals(currentLanguage)) {
            SharedPreferences prefs = menu.getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE);
            String saved = prefs.getString("app_language", "");
            // An empty stored value stands for no saved choice, so the device locale's language is
            // compared instead, e.g. saved "" with device "ru" and selection "ru" does nothing.
            if (!selected.code.equals(saved.isEmpty() ? java.util.Locale.getDefault().getLanguage() : saved)) {
                menu.setAppLanguage(selected.code);
                // Перезапуск только при смене языка
                Intent intent = new Intent(menu, menu.getClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                menu.startActivity(intent);
                menu.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                menu.finish();
            }
        }
    }
}
