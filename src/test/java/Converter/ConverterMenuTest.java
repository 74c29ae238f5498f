/*
 * Tests the converter menu through its card list. Titles read from each card's title view give the
 * card order and are used to find cards; a click is checked through the next started activity, and
 * a long click opens the favourite popup. The favourite test reads the "converter_prefs" file the
 * menu writes and reopens the menu, to show that the stored set drives the card order.
 */
package Converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.taltara.ferronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The converter menu: its cards, the Electromagnetism gate and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ConverterMenuTest {

    static ConverterMenu open() {
        return Robolectric.buildActivity(ConverterMenu.class).setup().get();
    }

    /**
     * Reads converterList directly, since the test shares the menu's package; the children are in
     * display order, so the indexes here are screen positions.
     */
    static List<String> titles(ConverterMenu menu) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < menu.converterList.getChildCount(); i++) {
            out.add(((TextView) menu.converterList.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return out;
    }

    static View card(ConverterMenu menu, String title) {
        // indexOf returns the first card with that title. An unknown title gives -1,
        // getChildAt(-1) gives null, and the caller then fails with a NullPointerException instead
        // of an assertion message.
        return menu.converterList.getChildAt(titles(menu).indexOf(title));
    }

    @Test
    public void nineteenCardsEachOpeningItsConverter() {
        ConverterMenu menu = open();
        List<String> titles = titles(menu);
        assertEquals(19, titles.size());
        // There are 19 distinct titles only if no two cards share one, which card() relies on.
        assertEquals(19, new java.util.HashSet<>(titles).size());
        assertEquals("Масса", titles.get(0));
        assertEquals("Яркость", titles.get(18));
        View mass = card(menu, "Масса");
        assertEquals("кг, г, т, фунт, унция…", ((TextView) mass.findViewById(R.id.tvSubtitle)).getText().toString());
        assertEquals(View.GONE, mass.findViewById(R.id.ivFavorite).getVisibility());
        card(menu, "Давление").performClick();
        assertEquals(PressureConverter.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void electromagnetismIsGated() {
        ConverterMenu menu = open();
        card(menu, "Электромагнетизм").performClick();
        // The first tap shows a sheet holding a banner ad view instead of opening the converter.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.bannerAdView));
        sheet.findViewById(R.id.btnClose).performClick();
        assertFalse(sheet.isShowing());

        // With Build.TYPE set to "eng", the same tap shows a toast and still starts nothing, so
        // the gate depends on the build type.
        ShadowBuild.setType("eng");
        card(menu, "Электромагнетизм").performClick();
        assertEquals("Раздел в разработке", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void favouriteMovesFirstStarsAndSurvivesARestart() {
        ConverterMenu menu = open();
        toggleFavourite(menu, "Температура", "Добавить в избранное");
        assertEquals(Collections.singleton("5"),
                RuntimeEnvironment.getApplication().getSharedPreferences("converter_prefs", Context.MODE_PRIVATE)
                        .getStringSet("favorites", null));
        assertEquals("Температура", titles(menu).get(0));
        View star = card(menu, "Температура").findViewById(R.id.ivFavorite);
        assertEquals(View.VISIBLE, star.getVisibility());
        // A scale of 1 means the star's animation ran to its end within the two idled seconds.
        assertEquals(1f, star.getScaleX(), 0.001f);

        // A fresh activity has only the stored set to go on, so Temperature being first here shows
        // that the order is read back from preferences.
        menu = open();
        assertEquals("Температура", titles(menu).get(0));
        toggleFavourite(menu, "Температура", "Убрать из избранного");
        assertEquals("Масса", titles(menu).get(0));
        // Index 4 is its place without favourites, so removing the favourite restores the default
        // order.
        assertEquals(4, titles(menu).indexOf("Температура"));
        assertEquals(View.GONE, card(menu, "Температура").findViewById(R.id.ivFavorite).getVisibility());
    }

    private static void toggleFavourite(ConverterMenu menu, String title, String action) {
        card(menu, title).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        android.view.MenuItem item = popup.getMenu().findItem(R.id.action_favorite);
        // The item's title names the action for the current state, so it also checks whether the
        // card is already a favourite.
        assertEquals(action, item.getTitle().toString());
        // The test calls the listener itself rather than tapping a drawn item. Idling the main
        // looper for two seconds lets posted reordering and animation finish before callers
        // assert.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }
}
