package Control;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GostsListTest {

    @Test
    public void listsTheStandardsAndOpensEach() {
        GostsList list = Robolectric.buildActivity(GostsList.class).setup().get();
        List<String> opened = Arrays.asList("gostPdf.Gost823989Pdf", "gostPdf.Gost8568_77_pdf", "gostPdf.Gost34028_2016_pdf");
        List<String> titles = Arrays.asList("ГОСТ 8239-89", "ГОСТ 8568-77", "ГОСТ 34028-2016");
        ViewGroup buttons = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < opened.size(); i++) {
            Button button = (Button) buttons.getChildAt(i + 1);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(titles.get(i), button.getText().toString().split("\\.")[0]);
            button.performClick();
            assertEquals(opened.get(i), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
