/*
 * attachBaseContext runs before onCreate, so every subclass gets its resources from the wrapped
 * context in the saved language without any code of its own.
 */
package base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * The base of every screen. It starts each screen in the language saved by MainMenu.setAppLanguage
 * ("app_language" in FerronixPrefs); an empty or missing value follows the device.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String code = base.getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).getString("app_language", "");
        if (code.isEmpty()) {
            super.attachBaseContext(base);
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        // The device configuration is copied rather than changed. createConfigurationContext then
        // builds a context whose resources use the new locale.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        super.attachBaseContext(base.createConfigurationContext(config));
    }
}
