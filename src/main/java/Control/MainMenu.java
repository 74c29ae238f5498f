/*
 * onCreate binds every launcher button to its action. The four sections open through one helper,
 * and the three account buttons share MainMenuClickListener, each with its own code. The language
 * dialog and setAppLanguage use the same "app_language" key in FerronixPrefs that BaseActivity
 * reads when each later screen attaches, so a saved choice reaches all screens opened afterwards.
 */
package Control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.SelectForm;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.ui.LanguageAdapter;
import app.ui.LanguageItem;
import app.ui.LanguageSelectListener;
import app.ui.MainMenuClickListener;
import Beams.BeamMenu;
import Converter.ConverterMenu;
import base.BaseActivity;
import theme.ThemeHelper;

/**
 * The launcher: opens the four sections, the language choice, the remove-ads sheet, restore purchases
 * and the error report.
 */
public class MainMenu extends BaseActivity {
    public static BannerAdView adView;
    public static BannerAdView bannerAdView;
    /** Upper-case promo codes that remove ads. None is issued in this version. */
    public static final Set<String> promoCodes = Collections.emptySet();
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.main_menu);
        findViewById(R.id.btnConverters).setOnClickListener(v -> open(ConverterMenu.class));
        findViewById(R.id.btnBeams).setOnClickListener(v -> open(BeamMenu.class));
        findViewById(R.id.btnRoll).setOnClickListener(v -> open(SelectForm.class));
        findViewById(R.id.btnGosts).setOnClickListener(v -> open(GostsList.class));
        findViewById(R.id.btnLanguage).setOnClickListener(v -> showLanguageDialog());
        // Each of the three listeners gets this activity and a code of its own, 0, 1 or 2, one per
        // button.
        findViewById(R.id.btnRemoveAds).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.btnRestorePurchases).setOnClickListener(new MainMenuClickListener(this, 1));
        findViewById(R.id.btnReport).setOnClickListener(new MainMenuClickListener(this, 2));
    }

    /** Opens a section with the slide animation; Back returns here. */
    private void open(Class<?> section) {
        startActivity(new Intent(this, section));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /** The language dialog: Russian and English, the current one marked. */
    public void showLanguageDialog() {
        // Arrays.asList gives a fixed-size list. The same list goes to both the adapter and the
        // selection listener, so a tapped position refers to the same item in each.
        List<LanguageItem> languages = Arrays.asList(
                new LanguageItem("ru", getString(R.string.language_ru), R.drawable.flag_ru),
                new LanguageItem("en", getString(R.string.language_en), R.drawable.flag_en));
        String saved = getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).getString("app_language", "");
        // An empty saved value means no choice was made, so the current default language is taken
        // instead. For example, nothing saved on an English device gives "en".
        String current = saved.isEmpty() ? Locale.getDefault().getLanguage() : saved;
        new AlertDialog.Builder(this)
                .setTitle(R.string.language_title)
                .setAdapter(new LanguageAdapter(this, languages, current), new LanguageSelectListener(this, languages, current))
                .show();
    }

    /** Saves the language; BaseActivity applies it to every screen that starts after this. */
    public void setAppLanguage(String code) {
        // apply() writes to disk in the background, but the in-memory preferences hold the new
        // value at once, so a screen started right after reads it.
        getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).edit().putString("app_language", code).apply();
        // Locale.setDefault changes the process default at once, so text formatted with the
        // default locale follows the new language before any screen is recreated.
        Locale.setDefault(new Locale(code));
    }
}
