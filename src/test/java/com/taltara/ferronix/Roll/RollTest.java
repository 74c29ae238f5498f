/*
 * Robolectric tests of the rolled-metal screens reached from the SelectForm hub. open() taps
 * buttons by label from the hub through any submenu. Each step must finish the current screen with
 * the slide-in animation, and the next activity is built from the intent it sent. pick, type, tap
 * and calculate then drive a screen as a user would and read its result text. Expected masses are
 * worked out in the test from section area, length and density, so a wrong formula or unit step
 * fails here.
 */
package com.taltara.ferronix.Roll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taltara.ferronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import Control.MainMenu;

@RunWith(RobolectricTestRunner.class)
public class RollTest {

    /** Taps the button whose label is text (on the hub, then on a menu when given) and starts the screen it opens. */
    private static Activity open(String... labels) {
        Activity screen = Robolectric.buildActivity(SelectForm.class).setup().get();
        for (String label : labels) {
            tap(screen, label);
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertTrue(screen.isFinishing());
            assertEquals(R.anim.slide_in_right, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
            // Building from the captured intent carries along whatever extras the previous screen
            // put into it.
            screen = Robolectric.buildActivity(classOf(next), next).setup().get();
        }
        return screen;
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Loads the class named in the intent; a class that is not an Activity makes
            // asSubclass throw ClassCastException.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static View find(View root, String label) {
        // Matches any TextView, buttons included, by its whole text, depth first; the first match
        // wins, so an earlier heading with the same text would be the view tapped.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(Activity screen, String label) {
        View button = find(screen.getWindow().getDecorView(), label);
        assertTrue("no button " + label, button != null);
        button.performClick();
    }

    /** Opens the popup menu behind the view with this id and picks the item with this title. */
    private static void pick(Activity screen, int id, String title) {
        // The click opens the popup, and ShadowPopupMenu keeps the latest one shown. The listener
        // is called directly with the matching item rather than tapping a drawn one.
        screen.findViewById(id).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (title.equals(item.getTitle().toString())) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    /**
     * setText replaces the whole content, so "" clears a field, as rebarByDiameter does.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String calculate(Activity screen, int resultId) {
        // Every screen uses the same btnCalculate id but writes its result to the view given by
        // resultId.
        screen.findViewById(R.id.btnCalculate).performClick();
        return text(screen, resultId);
    }

    private static String f(double value) {
        // Two decimals in the default locale; the assertions require the screens to print in this
        // same form.
        return String.format(Locale.getDefault(), "%.2f", value);
    }

    /** A custom screen: where it is opened, its dimension fields with values, and its section in cm². */
    private static final Object[][] CUSTOM = {
            {new String[]{"Круг"}, new int[]{R.id.editTextDiametr}, "20", Math.PI * 2 * 2 / 4},
            {new String[]{"Труба круглая"}, new int[]{R.id.editTextDiametr, R.id.editTextThicknessS}, "50 4", Math.PI * 4.6 * 0.4},
            {new String[]{"Уголок"}, new int[]{R.id.editTextSquareA, R.id.editTextSideB, R.id.editTextThicknessS}, "50 50 5", 9.5 * 0.5},
            {new String[]{"Двутавр (свои размеры)"}, new int[]{R.id.editTextHeightH, R.id.editTextWidthB, R.id.editTextThicknessS, R.id.editTextThicknessT}, "200 100 5.6 8.5", 18.3 * 0.56 + 10 * 0.85 * 2},
            {new String[]{"Швеллер", "Швеллер (свои размеры)"}, new int[]{R.id.editTextHeightH, R.id.editTextWidthB, R.id.editTextThicknessS, R.id.editTextThicknessT}, "200 100 5.6 8.5", 18.3 * 0.56 + 10 * 0.85 * 2},
            {new String[]{"Шестигранник"}, new int[]{R.id.editTextSize}, "10", 3 * Math.sqrt(3) / 2},
            {new String[]{"Труба профильная"}, new int[]{R.id.editTextSquareA, R.id.editTextSquareB, R.id.editTextThicknessS}, "40 20 2", 8 - 3.6 * 1.6},
            {new String[]{"Профиль", "Труба квадратная"}, new int[]{R.id.editTextSquareA, R.id.editTextThicknessS}, "40 2", 16 - 3.6 * 3.6},
            {new String[]{"Листовой прокат", "Лист (свои размеры)"}, new int[]{R.id.editTextWidthB, R.id.editTextThicknessS}, "1000 2", 100 * 0.2},
    };

    /** Material and grade fill the density; 2 m give A·200·0.00785 kg, and that mass in mass mode gives 2 m back. */
    @Test
    public void customScreensGiveMassAndLength() {
        for (Object[] row : CUSTOM) {
            Activity screen = open((String[]) row[0]);
            pick(screen, R.id.btnMaterial, "Чёрный металл");
            pick(screen, R.id.btnMark, "Ст3");
            // Ст3 under this material fills the density field with 7.85; the grade list depends on
            // the material picked first.
            assertEquals("7.85", text(screen, R.id.editTextDensity));
            String[] values = ((String) row[2]).split(" ");
            int[] ids = (int[]) row[1];
            for (int i = 0; i < ids.length; i++) type(screen, ids[i], values[i]);
            // Length 2 m = 200 cm and 7.85 g/cm³ = 0.00785 kg/cm³, with areas in cm² from mm
            // inputs. Circle 20 mm: π·2²/4 ≈ 3.1416, giving 3.1416·200·0.00785 ≈ 4.93 kg. Round
            // pipe: mean diameter 4.6 by wall 0.4. Angle: (50+50−5) mm = 9.5 cm by 0.5. Beam and
            // channel: a 183 mm web plus two 100×8.5 flanges. Hexagon: 3√3/2·a² with a = 1 cm.
            // Profile pipes: outer minus inner rectangle. Sheet: 100 cm by 0.2 cm.
            double mass = (double) row[3] * 200 * 0.00785;
            type(screen, R.id.editTextValue, "2");
            assertEquals(screen.getClass().getSimpleName(), "Масса: " + f(mass) + " кг", calculate(screen, R.id.textViewTotal));
            // Tapping "Масса" switches the value field to mass mode, as its label and unit show.
            // Feeding the computed mass back must give 2 m.
            tap(screen, "Масса");
            assertEquals("Масса", text(screen, R.id.textViewValueLabel));
            assertEquals("кг", text(screen, R.id.textViewUnit));
            type(screen, R.id.editTextValue, String.valueOf(mass));
            assertEquals(screen.getClass().getSimpleName(), "Длина: " + f(2) + " м", calculate(screen, R.id.textViewTotal));
        }
    }

    /** The flat bar takes its length in mm; quantity and price add totals and cost (price per kg × mass). */
    @Test
    public void flatBarTotalsAndCost() {
        Activity screen = open("Профиль", "Полоса");
        pick(screen, R.id.btnMaterial, "Алюминий");
        pick(screen, R.id.btnMark, "Д16");
        assertEquals("2.81", text(screen, R.id.editTextDensity));
        type(screen, R.id.editTextSquareA, "40");
        type(screen, R.id.editTextSquareB, "5");
        type(screen, R.id.editTextValue, "2000");
        type(screen, R.id.editTextQuantity, "3");
        type(screen, R.id.editTextPricePerKg, "100");
        // 40×5 mm is 2 cm², 2000 mm is 200 cm, and 2.81 g/cm³ gives 2·200·0.00281 = 1.124 kg.
        // Three pieces weigh 3.37 kg, and 100 per kg gives 112.40 and 337.20.
        double mass = 4 * 0.5 * 200 * 0.00281;
        assertEquals("Масса: " + f(mass) + " кг\nОбщая масса: " + f(mass * 3) + " кг\nСтоимость единицы: " + f(mass * 100)
                + " руб\nОбщая стоимость: " + f(mass * 300) + " руб", calculate(screen, R.id.textViewTotal));
    }

    /** A price that is no number keeps its error on the profile pipe screen, in length and in mass mode. */
    @Test
    public void profilePipeBadPriceShowsError() {
        Activity screen = open("Труба профильная");
        // A density typed by hand, with no material picked, is enough to get past the other checks
        // to the price.
        type(screen, R.id.editTextDensity, "7.85");
        type(screen, R.id.editTextSquareA, "40");
        type(screen, R.id.editTextSquareB, "20");
        type(screen, R.id.editTextThicknessS, "2");
        type(screen, R.id.editTextValue, "2");
        // A comma decimal is rejected on this screen, while the converter screens accept it.
        type(screen, R.id.editTextPricePerKg, "1,5");
        assertEquals("Неверный формат числа", calculate(screen, R.id.textViewTotal));
        tap(screen, "Масса");
        assertEquals("Неверный формат числа", calculate(screen, R.id.textViewTotal));
    }

    @Test
    public void customScreenChecks() {
        Activity hexagon = open("Шестигранник");
        // Tapping the grade before picking a material only shows a toast.
        hexagon.findViewById(R.id.btnMark).performClick();
        assertEquals("Выберите материал и марку", ShadowToast.getTextOfLatestToast());
        // Each later step fixes the previous fault and adds one new one, so each assertion sees
        // exactly one error.
        assertEquals("Заполните все поля", calculate(hexagon, R.id.textViewTotal));
        type(hexagon, R.id.editTextDensity, "7.85");
        type(hexagon, R.id.editTextSize, "-20");
        type(hexagon, R.id.editTextValue, "2");
        assertEquals("Значения должны быть больше нуля", calculate(hexagon, R.id.textViewTotal));
        type(hexagon, R.id.editTextSize, "2o");
        assertEquals("Неверный формат числа", calculate(hexagon, R.id.textViewTotal));
        type(hexagon, R.id.editTextSize, "20");
        type(hexagon, R.id.editTextQuantity, "0");
        assertEquals("Количество должно быть больше нуля", calculate(hexagon, R.id.textViewTotal));
        type(hexagon, R.id.editTextQuantity, "1");
        type(hexagon, R.id.editTextPricePerKg, "-1");
        assertEquals("Цена не может быть отрицательной", calculate(hexagon, R.id.textViewTotal));
        // A material change clears the density the previous grade set.
        pick(hexagon, R.id.btnMaterial, "Нержавеющая сталь");
        // The grade selector also falls back to its placeholder label.
        assertEquals("", text(hexagon, R.id.editTextDensity));
        assertEquals("Марка", text(hexagon, R.id.btnMark));
        tap(hexagon, "Назад");
        // This screen's Back starts SelectForm, while the hub's own Back only finishes.
        assertEquals(SelectForm.class.getName(), shadowOf(hexagon).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rhombic and lentil plates: thickness 4, 2000 × 1000 mm, 2 sheets at 100 per kg. */
    @Test
    public void checkerPlates() {
        String[] names = {"Лист рифлёный, ромб, ГОСТ 8568-77", "Лист рифлёный, чечевица, ГОСТ 8568-77"};
        double[] perSquareMeter = {33.5, 32.8};
        for (int i = 0; i < 2; i++) {
            Activity screen = open("Листовой прокат", names[i]);
            type(screen, R.id.editTextLengthA, "2000");
            type(screen, R.id.editTextLengthB, "1000");
            // With no thickness picked, the calculation is refused.
            assertEquals("Выберите толщину профиля!", calculate(screen, R.id.textViewWeightTotal));
            pick(screen, R.id.btnMark, "4");
            assertEquals("4", text(screen, R.id.btnMark));
            type(screen, R.id.editTextQuantity, "2");
            type(screen, R.id.editTextPricePerKg, "100");
            // The per-m² figure times a 2 m × 1 m sheet: 33.5·2 = 67.00 kg per sheet, 134.00 kg
            // for two, 6 700.00 and 13 400.00 at 100 per kg.
            double sheet = perSquareMeter[i] * 2;
            // US formatting groups thousands with commas, which are then replaced by spaces to
            // match the screen; the decimal point is left as it is.
            assertEquals(String.format(Locale.US, "Масса одного листа: %.2f кг\nОбщая масса: %.2f кг\nСтоимость одного листа: %,.2f руб\nОбщая стоимость: %,.2f руб",
                    sheet, sheet * 2, sheet * 100, sheet * 200).replace(',', ' '), calculate(screen, R.id.textViewWeightTotal));
        }
    }

    @Test
    public void rebarByDiameter() {
        Activity screen = open("Арматура");
        type(screen, R.id.editTextValue, "10");
        assertEquals("Выберите диаметр", calculate(screen, R.id.textViewTotal));
        pick(screen, R.id.btnDiameter, "12");
        type(screen, R.id.editTextQuantity, "3");
        // A 12 mm bar 10 m long weighs 8.88 kg, which is 0.888 kg/m; three bars weigh 26.64 kg.
        assertEquals("Масса: " + f(8.88) + " кг\nОбщая масса: " + f(26.64) + " кг", calculate(screen, R.id.textViewTotal));
        tap(screen, "Масса изделия");
        assertEquals("Масса изделия", text(screen, R.id.textViewValueLabel));
        type(screen, R.id.editTextValue, "");
        // In mass mode an empty value is refused with its own message.
        assertEquals("Введите массу", calculate(screen, R.id.textViewTotal));
        type(screen, R.id.editTextValue, "8.88");
        type(screen, R.id.editTextQuantity, "");
        // 8.88 kg gives back 10 m, and the empty quantity is accepted, so quantity is optional.
        assertEquals("Длина: " + f(10) + " м", calculate(screen, R.id.textViewTotal));
    }

    /** Picks a number in the search popup: the search narrows the list, a tap puts the number on the selector. */
    private static void searchPick(Activity screen, String query, String number) {
        screen.findViewById(R.id.btnMark).performClick();
        // Clicking the selector shows a PopupWindow whose content holds the search field at child
        // 0 and the list at child 1.
        PopupWindow popup = shadowOf(screen.getApplication()).getLatestPopupWindow();
        LinearLayout content = (LinearLayout) popup.getContentView();
        ((EditText) content.getChildAt(0)).setText(query);
        // Idling lets the filtering posted by the new query finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) content.getChildAt(1);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every remaining entry must start with the query.
            assertTrue(list.getAdapter().getItem(i).toString().startsWith(query));
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (number.equals(list.getAdapter().getItem(i))) {
                // The item is clicked with a null view, and i is passed as both position and id.
                list.performItemClick(null, i, i);
                assertEquals(number, text(screen, R.id.btnMark));
                return;
            }
        }
        throw new AssertionError("no number " + number);
    }

    /** GOST 57837-2017: 20Б1 is 21.3 kg/m; 6 m weigh 127.80 kg and 127.8 kg are 6 m. */
    @Test
    public void iBeam57837WithSearch() {
        Activity screen = open("Двутавр ГОСТ 57837-2017");
        type(screen, R.id.editTextValue, "6");
        // A number must be chosen before any mass is given.
        assertEquals("Выберите номер двутавра!", calculate(screen, R.id.textViewTotal));
        searchPick(screen, "20", "20Б1");
        // 20Б1 at 21.3 kg/m over 6 m gives 127.80 kg.
        assertEquals("Масса двутавра: 127.80 кг", calculate(screen, R.id.textViewTotal));
        tap(screen, "Масса");
        type(screen, R.id.editTextValue, "127.8");
        type(screen, R.id.editTextQuantity, "2");
        type(screen, R.id.editTextPricePerKg, "100");
        // 127.8 kg gives 6.00 m per unit and 12.00 m for two. At 100 per kg, cost is 12 780.00 and
        // 25 560.00, with thousands grouped by a space.
        assertEquals("Длина одной еденицы: 6.00 м\nОбщая длина: 12.00 м\nСтоимость одной единицы: 12 780.00 руб\nОбщая стоимость: 25 560.00 руб",
                calculate(screen, R.id.textViewTotal));
    }

    /** The table screens of issue 7: a number from the standard's table, 2 m of it, and back from its mass. */
    @Test
    public void gostTableScreens() {
        Object[][] rows = {
                {new String[]{"Двутавр ГОСТ 8239-89"}, "20", 21.0},
                {new String[]{"Швеллер", "Швеллер ГОСТ 8240-97"}, "20П", 18.4},
                {new String[]{"Листовой прокат", "Профнастил ГОСТ 24045-94"}, "Н57-750-0,7", 8.4},
                {new String[]{"Двутавр ГОСТ 26020-83"}, "20Б1", 22.4},
        };
        for (Object[] row : rows) {
            Activity screen = open((String[]) row[0]);
            String number = (String) row[1];
            // This screen's selector opens the search popup; the others open a popup menu.
            if (screen instanceof DvutavrGost26020_83) {
                searchPick(screen, "20", number);
            } else {
                pick(screen, R.id.btnMark, number);
            }
            // The per-metre mass from the table times 2 m, for example 21.0·2 = 42.00 kg.
            double mass = (double) row[2] * 2;
            type(screen, R.id.editTextValue, "2");
            assertEquals(String.format(Locale.US, "Масса: %.2f кг", mass), calculate(screen, R.id.textViewTotal));
            tap(screen, "Масса");
            type(screen, R.id.editTextValue, String.valueOf(mass));
            type(screen, R.id.editTextQuantity, "-1");
            // A negative quantity is refused, while an empty one below is accepted.
            assertEquals("Количество должно быть > 0", calculate(screen, R.id.textViewTotal));
            type(screen, R.id.editTextQuantity, "");
            assertEquals("Длина: 2.00 м", calculate(screen, R.id.textViewTotal));
        }
    }

    /** Every hub and menu button opens its screen with the slide; each screen builds and Back leads to the hub;
     *  the hub's Back closes it onto the main menu that opened it. */
    @Test
    public void hubAndMenusOpenEveryScreen() {
        String[][] paths = {{"Листовой прокат", "Лист рифлёный, ромб, ГОСТ 8568-77"}, {"Листовой прокат", "Профнастил ГОСТ 24045-94"},
                {"Профиль", "Полоса"}, {"Швеллер", "Швеллер ГОСТ 8240-97"}, {"Труба профильная"}, {"Двутавр ГОСТ 26020-83"}};
        for (String[] path : paths) {
            Activity screen = open(path);
            // Back from every screen, including ones reached through a submenu, must lead straight
            // to the hub.
            tap(screen, "Назад");
            assertEquals(SelectForm.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        Object[][] hubButtons = {{"Листовой прокат", ListMenu.class}, {"Профиль", ProfileMenu.class}, {"Швеллер", ShvellerMenu.class},
                {"Круг", CircleCalculate.class}, {"Труба круглая", CirclePipeCalculate.class}, {"Уголок", CornerCalculate.class},
                {"Шестигранник", ShestigrannikCalculate.class}, {"Арматура", ArmaturaCalculate.class},
                {"Труба профильная", ProfilePipeCalculate.class}, {"Двутавр (свои размеры)", DvutavrCustomCalculate.class},
                {"Двутавр ГОСТ 8239-89", DvutavrGost8239_89.class}, {"Двутавр ГОСТ 26020-83", DvutavrGost26020_83.class},
                {"Двутавр ГОСТ 57837-2017", DvutavrGost57837_2017.class}};
        for (Object[] button : hubButtons) {
            Activity hub = Robolectric.buildActivity(SelectForm.class).setup().get();
            tap(hub, (String) button[0]);
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
            // The hub leaves with slide_out_left for every button.
            assertEquals(R.anim.slide_out_left, shadowOf(hub).getPendingTransitionExitAnimationResourceId());
        }
        MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();
        tap(menu, "Металлопрокат");
        Activity hub = Robolectric.buildActivity(SelectForm.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        tap(hub, "Назад");
        // Opened from the main menu, the hub's Back only finishes: nothing new starts, and the
        // menu is still alive below it.
        assertTrue(hub.isFinishing());
        assertNull(shadowOf(hub).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }
}
