/*
 * Robolectric tests of the main menu activity: each test builds the activity, clicks its buttons,
 * and checks what it started or saved through the activity's shadow. The language tests read the
 * same preference file and key that the menu writes, so renaming either one breaks them.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.taltara.ferronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import host.StartApp;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static MainMenu start() {
        // setup() runs create, start, resume and makes the window visible, so the layout and its
        // click listeners exist before any click.
        return Robolectric.buildActivity(MainMenu.class).setup().get();
    }

    @Test
    public void startOpensMainMenuWithItsSections() {
        // The intent comes from the package manager's reading of the manifest, so this checks that
        // the menu is the launcher entry and not only that it builds.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.taltara.ferronix");
        assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, launch).setup().get();
        assertEquals(Arrays.asList("Ферроникс", "Конвертер величин", "Расчёт балок", "Металлопрокат", "ГОСТы",
                        "Язык", "Отключить рекламу", "Восстановить покупки", "Сообщить об ошибке"),
                StartApp.visibleTexts(menu.getWindow().getDecorView()));
    }

    /** Each section button opens its section. */
    @Test
    public void sectionButtonsOpenTheirSections() {
        MainMenu menu = start();
        int[] buttons = {R.id.btnConverters, R.id.btnBeams, R.id.btnRoll, R.id.btnGosts};
        Class<?>[] sections = {Converter.ConverterMenu.class, Beams.BeamMenu.class,
                com.taltara.ferronix.Roll.SelectForm.class, GostsList.class};
        // buttons and sections are parallel arrays. getNextStartedActivity removes the intent it
        // returns, so each pass sees only what its own click started.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(sections[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Picking English saves it and restarts the menu, which then shows English. */
    @Test
    public void languageChoiceIsSavedAndRestartsInIt() {
        MainMenu menu = start();
        menu.findViewById(R.id.btnLanguage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(dialog).clickOnItem(1);

        assertEquals("en", menu.getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).getString("app_language", ""));
        // A new language starts a fresh MainMenu and finishes this one, so the locale takes effect
        // when the activity is rebuilt rather than in place.
        Intent restart = shadowOf(menu).getNextStartedActivity();
        assertEquals(MainMenu.class.getName(), restart.getComponent().getClassName());
        assertTrue(menu.isFinishing());
        MainMenu again = Robolectric.buildActivity(MainMenu.class, restart).setup().get();
        // Index 1 is the first section after the title. Going on into the converter menu shows
        // that the choice reaches other screens too.
        assertEquals("Unit converter", StartApp.visibleTexts(again.getWindow().getDecorView()).get(1));
        again.findViewById(R.id.btnConverters).performClick();
        Converter.ConverterMenu converters = Robolectric.buildActivity(Converter.ConverterMenu.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(StartApp.visibleTexts(converters.getWindow().getDecorView()).contains("Mass"));
    }

    /** Picking the language already in use changes nothing. */
    @Test
    public void sameLanguageChangesNothing() {
        MainMenu menu = start();
        menu.findViewById(R.id.btnLanguage).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The key still returns getString's fallback, so nothing was written, and no restart
        // intent was queued.
        assertEquals("", menu.getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).getString("app_language", ""));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }
}
