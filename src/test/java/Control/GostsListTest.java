/*
 * Walks from the main menu's standards button to the list, then taps each of the first three
 * buttons and checks its title prefix and the screen it starts.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.taltara.ferronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GostsListTest {

    @Test
    public void mainMenuOpensTheListWhichOpensEachStandard() {
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        menu.findViewById(R.id.btnGosts).performClick();
        Intent toList = shadowOf(menu).getNextStartedActivity();
        GostsList list = Robolectric.buildActivity(GostsList.class, toList).setup().get();

        List<String> opened = Arrays.asList("gostPdf.Gost823989Pdf", "gostPdf.Gost8568_77_pdf", "gostPdf.Gost34028_2016_pdf");
        List<String> titles = Arrays.asList("ГОСТ 8239-89", "ГОСТ 8568-77", "ГОСТ 34028-2016");
        // The content's first child is the list's root; its child 0 is not a standard, so buttons
        // are read from index 1.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < opened.size(); i++) {
            Button button = (Button) buttons.getChildAt(i + 1);
            // Splitting on a literal dot keeps only the text before the first dot, so 'ГОСТ
            // 8239-89. …' compares as 'ГОСТ 8239-89'.
            assertEquals(titles.get(i), button.getText().toString().split("\\.")[0]);
            button.performClick();
            assertEquals(opened.get(i), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
