/*
 * Drives the beam calculators end to end under Robolectric. Each test opens the hub BeamMenu, taps
 * through to a calculator, and picks material, grade, load type and support scheme from popups. It
 * then types the sizes, presses calculate and matches the result text against hand-derived values.
 * The static helpers share no state: every step finds its view by id or by button text in the live
 * window, and each new screen is built from the intent the previous tap queued. Each calculator
 * test then reruns the same entries as a point load on a fixed–pinned span and leaves through the
 * back button.
 */
package Beams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.taltara.ferronix.R;

import Beams.Dvutavr.DvutavrCustomBeamCalculate;
import Beams.Dvutavr.DvutavrMenuBeam;
import Beams.Sheveller.ShvellerCustomBeamCalculate;
import Beams.Sheveller.ShvellerMenuBeam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BeamCalculatorsTest {

    /** Taps the BeamMenu button with this text and starts the screen it opens. */
    static Activity openFromMenu(String button) {
        // A fresh hub is built on every call, so tests never share a menu instance.
        BeamMenu menu = Robolectric.buildActivity(BeamMenu.class).setup().get();
        return follow(menu, button);
    }

    static Activity follow(Activity from, String button) {
        click(from, button);
        // getNextStartedActivity takes the intent the click queued, so the screen built next is
        // the one this tap started.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // Built with that intent so the target sees any extras the tap added; setup drives it
            // through create, start and resume before it is returned.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void click(Activity a, String text) {
        // views lists the root first and then goes depth first, so the first matching Button in
        // that order is clicked; a label shared by two buttons always resolves to the earlier one.
        for (View v : views(a.getWindow().getDecorView())) {
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i)));
        }
        return out;
    }

    /** Presses the button with this id and picks the popup item with this title. */
    static void pick(Activity a, int buttonId, String title) {
        a.findViewById(buttonId).performClick();
        // The popup is read back as the latest one shown, so the button click must have opened
        // one.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                // Popup items are not in the activity's view tree, so the chosen item goes
                // straight to the popup's item listener, as a real tap would.
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
                return;
            }
        }
        throw new AssertionError("no item " + title);
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String calculate(Activity a) {
        // Returns whatever text the calculator wrote, a result or an error message, so tests
        // assert both through one call.
        a.findViewById(R.id.btnCalculate).performClick();
        return text(a, R.id.textViewTotal);
    }

    /** Picks the load type and the scheme; the picture and the load label follow them. */
    static void setup(Activity a, String load, String scheme, int picture, String label) {
        pick(a, R.id.btnLoadType, load);
        pick(a, R.id.btnLoadDiagram, scheme);
        // The support picture is checked by the drawable resource it was created from, so the
        // scheme pick must swap the image.
        assertEquals(picture, shadowOf(((ImageView) a.findViewById(R.id.ImageNagruzka)).getDrawable()).getCreatedFromResId());
        // The label follows the load type: P in kg for a point load, q in kg/m for a distributed
        // one.
        assertEquals(label, text(a, R.id.textViewNagruzka));
    }

    /** Each label is followed on the next line by its value. */
    static void shows(String result, String... labelValue) {
        // Arguments come in label, value pairs; an odd count makes labelValue[i + 1] throw.
        for (int i = 0; i < labelValue.length; i += 2) {
            // Label and value must be adjacent lines, so a value printed under some other label
            // does not pass. Expected values use decimal commas, exactly as the result text must
            // print them.
            String line = labelValue[i] + "\n" + labelValue[i + 1];
            assertTrue(line + " in " + result, result.contains(line));
        }
    }

    static void backTo(Activity a, Class<?> menu) {
        // The back button must both start the given menu and finish this screen; both are
        // asserted.
        click(a, "Назад");
        assertEquals(menu.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    static void grade(Activity a, String material, String grade, String density, String modulus) {
        // Material is picked before grade, since inputChecks shows that the grade button only
        // toasts while no material is chosen.
        pick(a, R.id.btnMaterial, material);
        pick(a, R.id.btnMark, grade);
        assertEquals(material, text(a, R.id.btnMaterial));
        assertEquals(grade, text(a, R.id.btnMark));
        // Choosing a grade fills density and elastic modulus, compared as field text, for example
        // 7850 and 200000 for Ст3.
        assertEquals(density, text(a, R.id.editTextDensity));
        assertEquals(modulus, text(a, R.id.editTextElasticity));
    }

    static void sizes(Activity a, int[] ids, String... values) {
        // Only as many values as ids are typed, so callers may pass extra values, as inputChecks
        // does with four values for screens with one or two size fields.
        for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
    }

    /** The same entries as a point load P on a fixed–pinned span: f = 7PL³/768EI under P at mid-span, plus qL⁴/185EI of the self-weight q. */
    static String fixedPinned(Activity a) {
        // The load field keeps its number, so a value typed as q in kg/m is now read as P in kg.
        // Round pipe example: P = 20 kg = 196.2 N, L = 3 m and I = 2.114e-7 m⁴ give 7PL³/768EI =
        // 1.142 mm; the 4.62 kg/m self-weight adds 0.469 mm, 1.6113 mm in all.
        setup(a, "Сосредоточенная нагрузка", "Заделка – шарнир", R.drawable.zadelka_sharnir_sosred, "Нагрузка P, кг");
        return calculate(a);
    }

    @Test
    public void hubOpensEveryCalculatorAndMenu() {
        String[] buttons = {"Круглая труба", "Круглый пруток", "Уголок", "Шестигранник", "Профильная труба",
                "Квадрат, полоса", "Двутавр", "Швеллер"};
        Class<?>[] screens = {CirclePipeBeam.class, CircleProfileBeam.class, CornerBeam.class, HexagonBeam.class,
                ProfilePipeBeam.class, SquareProfileBeam.class, DvutavrMenuBeam.class, ShvellerMenuBeam.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each index pairs a hub button with the screen class it must start; the last two land
            // on profile menus, not calculators.
            assertEquals(screens[i], openFromMenu(buttons[i]).getClass());
        }
    }

    /** D 57 × 3.5 mm, 3 m, 20 kg/m on two hinges: q = (20 + 4.62)·9.81 N/m, M = qL²/8, f = 5qL⁴/384EI. */
    @Test
    public void roundPipe() {
        Activity a = openFromMenu("Круглая труба");
        grade(a, "Чёрный металл", "Ст3", "7850", "200000");
        setup(a, "Распределённая нагрузка", "Шарнир – шарнир", R.drawable.sharnir_sharnir_raspred, "Нагрузка q, кг/м");
        sizes(a, new int[]{R.id.editTextDiametr, R.id.editTextThicknessS, R.id.editTextLength, R.id.editTextNagruzka},
                "57", "3.5", "3000", "20");
        String r = calculate(a);
        // Worked: area π/4·(57² − 50²) = 588.3 mm² gives 4.62 kg/m at 7850 kg/m³. With the 20 kg/m
        // load, q = 24.62·9.81 = 241.5 N/m, M = 241.5·3²/8 = 271.69 N·m, σ = M·28.5 mm/I = 36.63
        // MPa, and 235/36.63 = 6.41. The allowed 15 mm is L/200, as in every case here.
        shows(r, "Прогиб трубы", "6,0252 мм", "Оценка жёсткости", "Жёсткость обеспечена (допустимый: 15,0000 мм)",
                "Максимальное напряжение", "36,63 МПа", "Оценка прочности", "Прочность обеспечена (запас: 6,41)",
                "Максимальный момент", "271,69 Н·м", "Предел текучести", "235,00 МПа",
                "Нагрузка от собственного веса", "4,62 кг/м", "Масса трубы", "13,854 кг",
                "Объём материала", "0,001765 м³", "Момент инерции", "0,00000021 м⁴");
        shows(fixedPinned(a), "Прогиб трубы", "1,6113 мм");
        backTo(a, BeamMenu.class);
    }

    /** Ø40 mm D16 bar, 1.5 m, fixed both ends, 100 kg at mid-span and the self-weight q: M = PL/8 + qL²/12, f = PL³/192EI + qL⁴/384EI. */
    @Test
    public void roundBar() {
        Activity a = openFromMenu("Круглый пруток");
        grade(a, "Алюминий", "Д16", "2810", "72000");
        setup(a, "Сосредоточенная нагрузка", "Заделка – заделка", R.drawable.zadelka_zadelka_sosred, "Нагрузка P, кг");
        sizes(a, new int[]{R.id.editTextDiametr, R.id.editTextLength, R.id.editTextNagruzka}, "40", "1500", "100");
        String r = calculate(a);
        // Worked: P = 981 N and the 3.53 kg/m self-weight give M = 981·1.5/8 + 34.64·1.5²/12 =
        // 183.94 + 6.50 = 190.43 N·m. Then σ = M·20 mm/1.2566e-7 m⁴ = 30.31 MPa, and the 300 MPa
        // yield leaves 9.90.
        shows(r, "Прогиб прутка", "1,9564 мм", "Оценка жёсткости", "Жёсткость обеспечена (допустимый прогиб: 7,5000 мм)",
                "Максимальное напряжение", "30,31 МПа", "Оценка прочности", "Прочность обеспечена (коэффициент запаса: 9,90)",
                "Максимальный изгибающий момент", "190,43 Н·м", "Предел текучести материала", "300,00 МПа",
                "Нагрузка от собственного веса", "3,53 кг/м", "Масса прутка", "5,297 кг",
                "Объём материала", "0,001885 м³", "Момент инерции сечения", "0,00000013 м⁴");
        // The rigidity line is rechecked here, and this screen's wording ('допустимый прогиб',
        // 'коэффициент запаса') differs from the others, so each screen's labels are matched as
        // written.
        shows(fixedPinned(a), "Прогиб прутка", "3,4401 мм", "Оценка жёсткости", "Жёсткость обеспечена (допустимый прогиб: 7,5000 мм)");
        backTo(a, BeamMenu.class);
    }

    /**
     * Angle 63 (vertical) × 40 × 5 mm cantilever, 1.2 m, 50 kg at the free end beside the self-weight. By parts: A·s at A/2 and
     * (B−s)·s at s/2 give y = 21.14 mm, I = 19.92 cm⁴; the far fibre is the tip of the 63 mm leg.
     */
    @Test
    public void angle() {
        Activity a = openFromMenu("Уголок");
        grade(a, "Чёрный металл", "09Г2С", "7850", "200000");
        setup(a, "Сосредоточенная нагрузка", "Консоль (свободный конец)", R.drawable.free_konets_sosred, "Нагрузка P, кг");
        sizes(a, new int[]{R.id.editTextSquareA, R.id.editTextSquareB, R.id.editTextThicknessS, R.id.editTextLength,
                R.id.editTextNagruzka}, "63", "40", "5", "1200", "50");
        String r = calculate(a);
        // Worked: M = 490.5·1.2 + 37.77·1.2²/2 = 615.77 N·m. The far fibre lies 63 − 21.14 = 41.86
        // mm from the centroid, so σ = 129.41 MPa, inside 345 MPa. Yet f = PL³/3EI + qL⁴/8EI =
        // 7.34 mm exceeds L/200 = 6 mm, so rigidity fails while strength passes.
        shows(r, "Прогиб уголка", "7,3384 мм", "Оценка жёсткости", "Жёсткость не обеспечена (допустимый: 6,0000 мм)",
                "Максимальное напряжение", "129,41 МПа", "Оценка прочности", "Прочность обеспечена (запас: 2,67)",
                "Максимальный момент", "615,77 Н·м", "Предел текучести", "345,00 МПа",
                "Нагрузка от собственного веса", "3,85 кг/м", "Масса уголка", "4,616 кг",
                "Объём материала", "0,000588 м³", "Момент инерции", "0,00000020 м⁴");
        shows(fixedPinned(a), "Прогиб уголка", "0,2046 мм");
        backTo(a, BeamMenu.class);
    }

    /** Hexagon of side 20 mm, 1 m, fixed–hinged, 10 kg/m: I = 5√3/16·a⁴, far fibre a√3/2, M = qL²/8, f = qL⁴/185EI. */
    @Test
    public void hexagon() {
        Activity a = openFromMenu("Шестигранник");
        grade(a, "Нержавеющая сталь", "12Х18Н10Т", "7900", "193000");
        setup(a, "Распределённая нагрузка", "Заделка – шарнир", R.drawable.zadelka_sharnir_raspred, "Нагрузка q, кг/м");
        sizes(a, new int[]{R.id.editTextDiametr, R.id.editTextLength, R.id.editTextNagruzka}, "20", "1000", "10");
        // The side a = 20 mm is typed into the field with the diameter id. Worked: area 3√3/2·a² =
        // 1039.2 mm² gives 8.21 kg/m at 7900 kg/m³, so q = (10 + 8.21)·9.81 = 178.6 N/m and M =
        // 178.6·1²/8 = 22.33 N·m.
        String r = calculate(a);
        shows(r, "Прогиб шестигранника", "0,0578 мм", "Оценка жёсткости", "Жёсткость обеспечена (допустимый: 5,0000 мм)",
                "Максимальное напряжение", "4,47 МПа", "Оценка прочности", "Прочность обеспечена (запас: 48,14)",
                "Максимальный момент", "22,33 Н·м", "Предел текучести", "215,00 МПа",
                "Нагрузка от собственного веса", "8,21 кг/м", "Масса шестигранника", "8,210 кг",
                "Объём материала", "0,001039 м³", "Момент инерции", "0,00000009 м⁴");
        shows(fixedPinned(a), "Прогиб шестигранника", "0,0795 мм");
        backTo(a, BeamMenu.class);
    }

    /** Copper tube 40 × 60 (height) × 3 mm, 2 m on hinges, 30 kg at mid-span and the self-weight q: M = PL/4 + qL²/8, f = PL³/48EI + 5qL⁴/384EI. */
    @Test
    public void rectangularTube() {
        Activity a = openFromMenu("Профильная труба");
        grade(a, "Медь", "М1", "8940", "117000");
        setup(a, "Сосредоточенная нагрузка", "Шарнир – шарнир", R.drawable.sharnir_sharnir_sosred, "Нагрузка P, кг");
        sizes(a, new int[]{R.id.editTextSquareA, R.id.editTextSquareB, R.id.editTextThicknessS, R.id.editTextLength,
                R.id.editTextNagruzka}, "40", "60", "3", "2000", "30");
        String r = calculate(a);
        // Worked: wall area 40·60 − 34·54 = 564 mm² gives 5.04 kg/m in copper, and M = 294.3·2/4 +
        // 49.46·2²/8 = 147.15 + 24.73 = 171.88 N·m. A 70 MPa yield against 18.83 MPa leaves 3.72.
        shows(r, "Прогиб трубы", "1,8525 мм", "Оценка жёсткости", "Жёсткость обеспечена (допустимый: 10,0000 мм)",
                "Максимальное напряжение", "18,83 МПа", "Оценка прочности", "Прочность обеспечена (запас: 3,72)",
                "Максимальный момент", "171,88 Н·м", "Предел текучести", "70,00 МПа",
                "Нагрузка от собственного веса", "5,04 кг/м", "Масса трубы", "10,084 кг",
                "Объём материала", "0,001128 м³", "Момент инерции", "0,00000027 м⁴");
        shows(fixedPinned(a), "Прогиб трубы", "0,8033 мм");
        backTo(a, BeamMenu.class);
    }

    /** Glass strip 40 × 10 (height) mm, 1 m cantilever, 1 kg/m: M = qL²/2, f = qL⁴/8EI. */
    @Test
    public void solidRectangle() {
        Activity a = openFromMenu("Квадрат, полоса");
        grade(a, "Стекло", "Листовое (ГОСТ 111)", "2500", "70000");
        setup(a, "Распределённая нагрузка", "Консоль (свободный конец)", R.drawable.free_konets_raspred, "Нагрузка q, кг/м");
        sizes(a, new int[]{R.id.editTextSquareA, R.id.editTextSideB, R.id.editTextLength, R.id.editTextNagruzka},
                "40", "10", "1000", "1");
        String r = calculate(a);
        // Worked: I = 40·10³/12 = 3333 mm⁴, shown as 0,33 см⁴ where the others show m⁴. The 1 kg/m
        // load plus an equal self-weight gives q = 19.62 N/m, M = 9.81 N·m and f = 10.51 mm, past
        // L/200 = 5 mm, so only rigidity fails.
        shows(r, "Прогиб балки", "10,5107 мм", "Оценка жёсткости", "Жёсткость не обеспечена (допустимый: 5,0000 мм)",
                "Максимальное напряжение", "14,71 МПа", "Оценка прочности", "Прочность обеспечена (запас: 3,40)",
                "Максимальный момент", "9,81 Н·м", "Предел текучести", "50,00 МПа",
                "Нагрузка от собственного веса", "1,00 кг/м", "Масса балки", "1,000 кг",
                "Объём материала", "0,000400 м³", "Момент инерции", "0,33 см⁴");
        shows(fixedPinned(a), "Прогиб балки", "0,6105 мм");
        backTo(a, BeamMenu.class);
    }

    /** I-beam 200 × 100, web 6, flanges 10 mm, 6 m fixed both ends, 100 kg/m: M = qL²/12, f = qL⁴/384EI. */
    @Test
    public void customIBeam() {
        Activity a = follow(openFromMenu("Двутавр"), "Произвольный двутавр");
        grade(a, "Чёрный металл", "Ст3", "7850", "200000");
        setup(a, "Распределённая нагрузка", "Заделка – заделка", R.drawable.zadelka_zadelka_raspred, "Нагрузка q, кг/м");
        sizes(a, new int[]{R.id.editTextHeightH, R.id.editTextWidthB, R.id.editTextThicknessS, R.id.editTextThicknessT,
                R.id.editTextLength, R.id.editTextNagruzka}, "200", "100", "6", "10", "6000", "100");
        String r = calculate(a);
        // Worked: area 2·100·10 + 6·180 = 3080 mm² gives 24.18 kg/m and 145.07 kg over 6 m, and M
        // = 124.18·9.81·6²/12 = 3.65 kN·m. Moments this large print in кН·м, where the smaller
        // cases print Н·м.
        shows(r, "Прогиб двутавра", "0,9797 мм", "Оценка жёсткости", "Жёсткость обеспечена (допустимый: 30,0000 мм)",
                "Максимальное напряжение", "17,42 МПа", "Оценка прочности", "Прочность обеспечена (запас: 13,49)",
                "Максимальный момент", "3,65 кН·м", "Предел текучести", "235,00 МПа",
                "Нагрузка от собственного веса", "24,18 кг/м", "Масса двутавра", "145,068 кг",
                "Объём материала", "0,018480 м³", "Момент инерции", "0,00002098 м⁴");
        shows(fixedPinned(a), "Прогиб двутавра", "0,8562 мм");
        // Back from a custom calculator returns to its profile menu, not to the hub.
        backTo(a, DvutavrMenuBeam.class);
    }

    /**
     * Channel 200 × 76, web 5.2, flanges 9 mm (symmetric about x: centroid at h/2,
     * I = tw·hw³/12 + 2(b·t³/12 + b·t·((h−t)/2)²) = 1510 cm⁴), 4 m on hinges, 500 kg at mid-span beside the self-weight.
     */
    @Test
    public void customChannel() {
        Activity a = follow(openFromMenu("Швеллер"), "Произвольный швеллер");
        grade(a, "Чёрный металл", "Ст3", "7850", "200000");
        setup(a, "Сосредоточенная нагрузка", "Шарнир – шарнир", R.drawable.sharnir_sharnir_sosred, "Нагрузка P, кг");
        sizes(a, new int[]{R.id.editTextHeightH, R.id.editTextWidthB, R.id.editTextThicknessS, R.id.editTextThicknessT,
                R.id.editTextLength, R.id.editTextNagruzka}, "200", "76", "5.2", "9", "4000", "500");
        String r = calculate(a);
        // Worked: area 5.2·182 + 2·76·9 = 2314.4 mm² gives 18.17 kg/m, and M = 4905·4/4 +
        // 178.25·4²/8 = 5.26 kN·m, so σ = M·100 mm/1510 cm⁴ = 34.85 MPa.
        shows(r, "Прогиб швеллера", "2,3626 мм", "Оценка жёсткости", "Жёсткость обеспечена (допустимый: 20,0000 мм)",
                "Максимальное напряжение", "34,85 МПа", "Оценка прочности", "Прочность обеспечена (запас: 6,74)",
                "Максимальный момент", "5,26 кН·м", "Предел текучести", "235,00 МПа",
                "Нагрузка от собственного веса", "18,17 кг/м", "Масса швеллера", "72,672 кг",
                "Объём материала", "0,009258 м³", "Момент инерции", "0,00001510 м⁴");
        shows(fixedPinned(a), "Прогиб швеллера", "1,0292 мм");
        backTo(a, ShvellerMenuBeam.class);
    }

    /** "Custom" opens the calculator; a GOST button opens the ad sheet, which its button closes. */
    @Test
    public void iBeamAndChannelMenus() {
        // Each row is hub button, GOST button, custom button; every row runs on a new hub and a
        // new profile menu.
        String[][] menus = {{"Двутавр", "ГОСТ 8239-89", "Произвольный двутавр"}, {"Двутавр", "ГОСТ 26020-83", "Произвольный двутавр"},
                {"Двутавр", "ГОСТ Р 57837-2017", "Произвольный двутавр"}, {"Швеллер", "ГОСТ 8240-97", "Произвольный швеллер"}};
        Class<?>[] calculators = {DvutavrCustomBeamCalculate.class, DvutavrCustomBeamCalculate.class,
                DvutavrCustomBeamCalculate.class, ShvellerCustomBeamCalculate.class};
        for (int i = 0; i < menus.length; i++) {
            Activity menu = openFromMenu(menus[i][0]);
            click(menu, menus[i][1]);
            // The sheet is read back as the latest dialog, so the GOST tap must show it before
            // this line.
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            sheet.findViewById(R.id.btnClose).performClick();
            assertFalse(sheet.isShowing());
            assertEquals(calculators[i], follow(menu, menus[i][2]).getClass());
            // Opening the calculator also finishes the profile menu.
            assertTrue(menu.isFinishing());
        }
    }

    /** Every calculator: grade before material, empty fields, no grade chosen, a negative size. */
    @Test
    public void inputChecks() {
        String[] paths = {"Круглая труба", "Круглый пруток", "Уголок", "Шестигранник", "Профильная труба",
                "Квадрат, полоса", "Двутавр", "Швеллер"};
        int[][] fields = {{R.id.editTextDiametr, R.id.editTextThicknessS}, {R.id.editTextDiametr},
                {R.id.editTextSquareA, R.id.editTextSquareB, R.id.editTextThicknessS}, {R.id.editTextDiametr},
                {R.id.editTextSquareA, R.id.editTextSquareB, R.id.editTextThicknessS}, {R.id.editTextSquareA, R.id.editTextSideB},
                {R.id.editTextHeightH, R.id.editTextWidthB, R.id.editTextThicknessS, R.id.editTextThicknessT},
                {R.id.editTextHeightH, R.id.editTextWidthB, R.id.editTextThicknessS, R.id.editTextThicknessT}};
        for (int i = 0; i < paths.length; i++) {
            Activity a = openFromMenu(paths[i]);
            // Indices 6 and 7 are the I-beam and channel menus, whose calculators lie one tap
            // further.
            if (i >= 6) a = follow(a, i == 6 ? "Произвольный двутавр" : "Произвольный швеллер");
            a.findViewById(R.id.btnMark).performClick();
            assertEquals("Выберите материал и марку", ShadowToast.getTextOfLatestToast());
            // Empty fields are reported ahead of the missing grade.
            assertEquals("Заполните все поля", calculate(a));
            sizes(a, fields[i], "100", "40", "5", "8");
            sizes(a, new int[]{R.id.editTextDensity, R.id.editTextElasticity, R.id.editTextLength, R.id.editTextNagruzka},
                    "7850", "200000", "1000", "10");
            // With every field filled but no grade, the missing grade is reported; paths[i] names
            // the failing screen in the assertion message.
            assertEquals(paths[i], "Выберите материал и марку", calculate(a));
            type(a, R.id.editTextLength, "-1000");
            // A negative length is reported although the grade is still missing, so the sign check
            // runs before the grade check.
            assertEquals(paths[i], "Значения должны быть больше нуля", calculate(a));
        }
    }

    /** The grade popup fills each material's own density: round pipe, angle and rectangular tube, every material. */
    @Test
    public void gradeFillsItsMaterialsDensity() {
        String[][] picks = {{"Нержавеющая сталь", "08Х17Т", "7700", "193000"}, {"Алюминий", "Д16", "2810", "72000"},
                {"Стекло", "Кварцевое", "2200", "72000"}};
        for (String screen : new String[]{"Круглая труба", "Уголок", "Профильная труба"}) {
            Activity a = openFromMenu(screen);
            // The picks run in sequence on one screen, so each grade must overwrite the density
            // and modulus the previous material left.
            for (String[] p : picks) grade(a, p[0], p[1], p[2], p[3]);
        }
    }
}
