package Control;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import host.StartApp;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void startOpensMainMenuWithItsSections() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.taltara.ferronix");
        assertEquals(MainMenu.class.getName(), launch.getComponent().getClassName());
        MainMenu menu = Robolectric.buildActivity(MainMenu.class, launch).setup().get();
        assertEquals(Arrays.asList("Ферроникс", "Конвертер величин", "Расчёт балок", "Металлопрокат", "ГОСТы"),
                StartApp.visibleTexts(menu.getWindow().getDecorView()));
    }
}
