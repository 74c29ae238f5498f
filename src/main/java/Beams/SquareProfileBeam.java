/*
 * Defines an Android screen that collects dimensions, load and material data for a beam with a
 * square profile. Material properties come from parallel tables, where one index picks the
 * density, modulus and strength of a grade within its material group. The screen is built in
 * onCreate, which fills the grade-name arrays, binds views and gives each button its own numbered
 * click listener. The chosen support scheme and load kind are held as strings that select the
 * diagram image and the load label. Static helpers scale numbers into unit strings, and instance
 * helpers add styled text segments to a SpannableStringBuilder.
 */
package Beams;

import app.util.ActionClickListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taltara.ferronix.R;

import theme.ThemeHelper;

import java.util.Locale;

import base.BaseActivity;

/**
 * Beam calculator for a square profile.
 */
public class SquareProfileBeam extends BaseActivity {
    /**
     * Bound in onCreate from the beam_calculate_square layout, so these are null until
     * setContentView and the lookups have run.
     */
    public EditText densityInput, squareSideInput, sideBInput, lengthInput, loadInput, elasticityInput;
    public TextView totalText, loadText;
    public Button materialButton, markButton, loadTypeButton, loadDiagramButton, calculateButton;
    public ImageView loadImage;

    public double modulus, density, sideA, sideB, length, load;

    /**
     * The grade arrays line up by index with the material tables: steelGrades has 19 names like
     * the black-metal arrays, stainlessGrades 9, aluminumGrades 10, and markNames and profileTypes
     * 3 each, matching copper and glass.
     */
    public String[] materialNames, steelGrades, stainlessGrades, aluminumGrades, markNames, profileTypes;

    /** Black metal — kg/m³ */
    public final double[] blackMetalDensities = {7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850};

    /** Stainless steel — kg/m³ */
    public final double[] stainlessDensities = {7700, 7750, 7750, 7750, 7900, 7900, 7900, 7950, 7950};

    /** Aluminum alloys — kg/m³ */
    public final double[] aluminumDensities = {2700, 2700, 2700, 2680, 2680, 2700, 2700, 2800, 2780, 2810};

    /** Copper — kg/m³ */
    public final double[] copperDensities = {8940, 8940, 8940};

    /** Glass — kg/m³ */
    public final double[] glassDensities = {2500, 2230, 2200};

    public static final int INITIAL_INDEX = 0;

    /**
     * Modulus tables use the same index order as the density tables above; for example,
     * black-metal index 12 gives 2.20E5.
     */
    public final double[] blackMetalModuli = {2.00E5, 2.00E5, 2.00E5, 2.00E5, 2.00E5, 2.10E5, 2.10E5, 2.00E5, 2.00E5, 2.00E5, 2.00E5, 2.10E5, 2.20E5, 2.10E5, 2.10E5, 2.10E5, 2.10E5, 2.10E5, 2.10E5};
    public final double[] stainlessModuli = {1.93E5, 1.93E5, 1.93E5, 1.93E5, 1.93E5, 1.93E5, 1.93E5, 1.93E5, 1.93E5};
    public final double[] aluminumModuli = {7.0E4, 7.0E4, 7.0E4, 7.1E4, 7.1E4, 7.0E4, 7.0E4, 7.2E4, 7.2E4, 7.2E4};
    public final double[] copperModuli = {1.17E5, 1.17E5, 1.17E5};
    public final double[] glassModuli = {7.0E4, 6.5E4, 7.2E4};

    /**
     * Strength tables follow the same index order, so getSelectedStrength can read a value with
     * selectedIndex alone once the material's array is chosen.
     */
    public final double[] blackMetalStrengths = {235e6, 205e6, 245e6, 355e6, 490e6, 380e6, 450e6, 345e6, 315e6, 345e6, 415e6, 550e6, 690e6, 600e6, 650e6, 700e6, 750e6, 800e6, 850e6};
    public final double[] stainlessStrengths = {250e6, 450e6, 550e6, 600e6, 215e6, 215e6, 250e6, 300e6, 350e6};
    public final double[] aluminumStrengths = {30e6, 40e6, 40e6, 300e6, 250e6, 80e6, 70e6, 400e6, 200e6, 300e6};
    public final double[] copperStrengths = {70e6, 100e6, 150e6};
    public final double[] glassStrengths = {50e6, 100e6, 200e6};

    /**
     * Together with loadKind, forms the drawable name that updateLoadView looks up, so both
     * strings must match drawable resource names.
     */
    public String schemeKind = "sharnir_sharnir";
    public String loadKind = "raspred";

    /**
     * Stays at -1 until a grade is chosen; getSelectedStrength returns 0.0 in that state.
     */
    public int selectedIndex = -1;
    /**
     * Compared against the material display names, so it must hold one of the exact strings placed
     * in materialNames.
     */
    public String selectedMaterial = "";

    public static String formatLength(double meters) {
        if (meters < 0.001 && meters > 0) return String.format(Locale.getDefault(), "%.2f мкм", meters * 1000);
        else if (meters > 1000) return String.format(Locale.getDefault(), "%.2f см", meters / 10);
        else return String.format(Locale.getDefault(), "%.4f мм", meters);
    }

    /**
     * Picks the unit by magnitude: 2500 is above 1e3 but not 1e6, so it becomes "2.50 кН·м", while
     * exactly 1000 stays in Н·м.
     */
    public static String formatMoment(double moment) {
        if (moment > 1e6) return String.format(Locale.getDefault(), "%.2f МН·м", moment / 1e6);
        else if (moment > 1e3) return String.format(Locale.getDefault(), "%.2f кН·м", moment / 1e3);
        else return String.format(Locale.getDefault(), "%.2f Н·м", moment);
    }

    /**
     * Values above 1000 are divided by 1000 and shown with the larger unit; for example, 2.0E5
     * prints as "200.00 ГПа" and 700 prints as "700.00 МПа".
     */
    public static String formatPressure(double pa) {
        if (pa > 1e3) return String.format(Locale.getDefault(), "%.2f ГПа", pa / 1e3);
        else return String.format(Locale.getDefault(), "%.2f МПа", pa);
    }

    /** Appends a disabled-colored line to the text builder. */
    public final void appendDisabledLine(SpannableStringBuilder out, String text) {
        // Records the start offset before appending, so the span covers only the new text.
        int s = out.length();
        out.append(text).append("\n");
        // The span ends at length - 1, which leaves the appended newline unstyled; with a start of
        // 10 and the text "abc", the span covers 10 to 13 and the newline sits at 13.
        out.setSpan(new ForegroundColorSpan(getColor(R.color.Disabled)),
                s, out.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Appends bold colored text segment. */
    public static void appendColoredBold(SpannableStringBuilder out, String text, int color) {
        // Colour and bold spans share the same start and end, so the segment is styled as one
        // piece; the caller passes the colour int directly, unlike the instance helpers that
        // resolve a resource.
        int s = out.length();
        out.append(text);
        out.setSpan(new ForegroundColorSpan(color), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        out.setSpan(new StyleSpan(Typeface.BOLD), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Appends bold orange text. */
    public final void appendOrangeBold(SpannableStringBuilder out, String text) {
        // Same pattern as appendColoredBold, but the orange colour is resolved from resources,
        // which needs the activity context and is why this helper is not static.
        int s = out.length();
        out.append(text);
        out.setSpan(new StyleSpan(Typeface.BOLD), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        out.setSpan(new ForegroundColorSpan(getColor(R.color.orange)), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Appends bold text in the main element white color. */
    public final void appendWhiteBold(SpannableStringBuilder out, String text) {
        int s = out.length();
        out.append(text);
        out.setSpan(new ForegroundColorSpan(getColor(R.color.MainElementWhite)), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        out.setSpan(new StyleSpan(Typeface.BOLD), s, out.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Opens BeamMenu and then finishes this activity, so going back from the menu does not return
     * to this screen.
     */
    public void btnBack(View v) {
        startActivity(new Intent(this, BeamMenu.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied after super.onCreate but before setContentView, so the inflated
        // views pick up the theme.
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.beam_calculate_square);

        // The first three names come from string resources and the last two are literals;
        // getSelectedStrength compares against the same sources, so changing one requires changing
        // the other.
        materialNames = new String[]{
                getString(R.string.black_metal),
                getString(R.string.stainless_steel),
                getString(R.string.aluminum),
                "Медь",
                "Стекло"
        };

        steelGrades = new String[]{
                getString(R.string.steel_3),
                getString(R.string.steel_10),
                getString(R.string.steel_20),
                getString(R.string.steel_45),
                getString(R.string.steel_40X),
                getString(R.string.steel_65),
                getString(R.string.steel_65G),
                getString(R.string.grade_09G2S),
                getString(R.string.grade_15X5M),
                getString(R.string.grade_10XCSND),
                getString(R.string.grade_12X1MF),
                getString(R.string.grade_SHX15),
                getString(R.string.grade_R6M5),
                getString(R.string.grade_U7),
                getString(R.string.grade_U8),
                getString(R.string.grade_U8A),
                getString(R.string.grade_U10),
                getString(R.string.grade_U10A),
                getString(R.string.grade_U12A)
        };

        stainlessGrades = new String[]{
                getString(R.string.grade_08X17T),
                getString(R.string.grade_20X13),
                getString(R.string.grade_30X13),
                getString(R.string.grade_40X13),
                getString(R.string.grade_08X18N10),
                getString(R.string.grade_12X18N10T),
                getString(R.string.grade_10X17N13M2T),
                getString(R.string.grade_06XH28MDT),
                getString(R.string.grade_20X23N18)
        };

        aluminumGrades = new String[]{
                getString(R.string.grade_A5),
                getString(R.string.grade_AD),
                getString(R.string.grade_AD1),
                getString(R.string.grade_AK4),
                getString(R.string.grade_AK6),
                getString(R.string.grade_AMg),
                getString(R.string.grade_AMc),
                getString(R.string.grade_V95),
                getString(R.string.grade_D1),
                getString(R.string.grade_D16)
        };

        markNames = new String[]{"\u041c1", "\u041c2", "\u041c3"};

        profileTypes = new String[]{
                "Листовое (ГОСТ 111)",
                "Боросиликатное",
                "Кварцевое"
        };

        // The IDs must exist in beam_calculate_square; a missing ID makes findViewById return
        // null, which the check below logs and reports.
        densityInput = findViewById(R.id.editTextDensity);
        squareSideInput = findViewById(R.id.editTextSquareA);
        sideBInput = findViewById(R.id.editTextSideB);
        lengthInput = findViewById(R.id.editTextLength);
        loadInput = findViewById(R.id.editTextNagruzka);
        elasticityInput = findViewById(R.id.editTextElasticity);
        totalText = findViewById(R.id.textViewTotal);
        loadText = findViewById(R.id.textViewNagruzka);
        materialButton = findViewById(R.id.btnMaterial);
        markButton = findViewById(R.id.btnMark);
        loadTypeButton = findViewById(R.id.btnLoadType);
        loadDiagramButton = findViewById(R.id.btnLoadDiagram);
        calculateButton = findViewById(R.id.btnCalculate);
        loadImage = findViewById(R.id.ImageNagruzka);

        if (densityInput == null || squareSideInput == null || sideBInput == null ||
                lengthInput == null || loadInput == null || elasticityInput == null ||
                totalText == null || materialButton == null || markButton == null ||
                loadTypeButton == null || loadDiagramButton == null || calculateButton == null ||
                loadImage == null || loadText == null) {
            Log.e("SquareProfileBeam", getString(R.string.log_init_error));
            Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
            finish();
        }

        // Each button gets a listener carrying its own action number, 0 through 4, and that number
        // is what tells the five actions apart.
        calculateButton.setOnClickListener(new ActionClickListener(this, 0));
        materialButton.setOnClickListener(new ActionClickListener(this, 1));
        markButton.setOnClickListener(new ActionClickListener(this, 2));
        loadTypeButton.setOnClickListener(new ActionClickListener(this, 3));
        loadDiagramButton.setOnClickListener(new ActionClickListener(this, 4));

        // Syncs the image and load label with the initial schemeKind and loadKind before any user
        // choice.
        updateLoadView();
    }

    /**
     * Returns the strength for the chosen grade: -1 gives 0.0, then selectedMaterial is matched
     * against the five material names to pick the array, and a name that matches none also gives
     * 0.0.
     */
    public final double getSelectedStrength() {
        if (selectedIndex == -1) return 0.0;
        double[] strengths;
        if (selectedMaterial.equals(getString(R.string.black_metal))) strengths = blackMetalStrengths;
        else if (selectedMaterial.equals(getString(R.string.stainless_steel))) strengths = stainlessStrengths;
        else if (selectedMaterial.equals(getString(R.string.aluminum))) strengths = aluminumStrengths;
        else if (selectedMaterial.equals("Медь")) strengths = copperStrengths;
        else if (selectedMaterial.equals("Стекло")) strengths = glassStrengths;
        else return 0.0;
        // selectedIndex must be within the chosen array, for example 0 to 8 for stainless steel,
        // because the index is used as is.
        return strengths[selectedIndex];
    }

    public final void updateLoadView() {
        // With the defaults this builds "sharnir_sharnir_raspred", which must name a drawable in
        // the app package.
        String name = schemeKind + "_" + loadKind;
        // getIdentifier returns 0 when no drawable of that name exists, which the check below
        // relies on.
        int drawableRes = getResources().getIdentifier(name, "drawable", getPackageName());
        if (drawableRes != 0) {
            loadImage.setImageResource(drawableRes);
        } else {
            Log.e("SquareProfileBeam", "Drawable не найден: " + name);
        }
        // Only the exact value "raspred" selects the q label and hint; any other loadKind falls
        // back to the p label.
        if (loadKind.equals("raspred")) {
            loadText.setText(R.string.load_q);
            loadInput.setHint(R.string.load_q);
        } else {
            loadText.setText(R.string.load_p);
            loadInput.setHint(R.string.load_p);
        }
    }
}
