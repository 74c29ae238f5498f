package Control;

import android.content.Context;
import android.os.Bundle;

import com.taltara.ferronix.R;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import base.BaseActivity;
import theme.ThemeHelper;

/**
 * The launcher: opens the four sections.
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
    }

    /** Saves the language; BaseActivity applies it to every screen that starts after this. */
    public void setAppLanguage(String code) {
        getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).edit().putString("app_language", code).apply();
        Locale.setDefault(new Locale(code));
    }
}
