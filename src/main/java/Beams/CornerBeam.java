/*
 * Sets up an Android screen for a beam calculation: it inflates a layout, looks up its input
 * fields, result texts, buttons and load image, and hands each button to a BeamButtonListener
 * built with an integer code. The class keeps its selection state (material group label, grade
 * index, load mode and image base name) in public fields, next to five groups of parallel material
 * tables for density, elastic modulus and strength. getSelectedStrength reads that selection to
 * pick a value from the tables, and updateDiagram turns the load mode and image name into a
 * drawable and a load label. Static and instance helpers format lengths, moments and stresses with
 * unit prefixes and append bold or coloured runs to a SpannableStringBuilder.
 */
package Beams;

import app.util.BeamButtonListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class CornerBeam extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    public EditText densityInput, squareAInput, squareBInput, thicknessInput, lengthInput, loadInput, elasticityInput;
    public TextView totalText, loadText;
    public Button materialButton, markButton, loadTypeButton, loadDiagramButton, calculateButton;
    public ImageView loadImage;

    public String[] materials, steelGrades, stainlessGrades, aluminumGrades, markNames, sectionTypes;

    /**
     * An empty label together with index -1 means no grade has been chosen yet;
     * getSelectedStrength returns 0 in that state.
     */
    public String selectedMaterial = "";
    public int selectedIndex = -1;
    public double squareA, squareB, thicknessS, length, load, density, elasticity;

    /**
     * Together with loadMode this forms the drawable name that updateDiagram looks up, which is
     * sharnir_sharnir_raspred with these defaults.
     */
    public String imageBaseName = "sharnir_sharnir";
    public String loadMode = "raspred";

    /**
     * Each table in this and the following groups is indexed by selectedIndex and must keep the
     * same length and order as its grade list: 19 entries for steelGrades, 9 for stainlessGrades,
     * 10 for aluminumGrades, 3 for markNames and 3 for sectionTypes.
     */
    public final double[] blackMetalDensities = {7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850,
            7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850};
    public final double[] stainlessDensities = {7700, 7750, 7750, 7750, 7900, 7900, 7900, 7950, 7950};
    public final double[] aluminumDensities = {2700, 2700, 2700, 2680, 2680, 2700, 2700, 2800, 2780, 2810};
    public final double[] copperDensities = {8940, 8940, 8940};
    public final double[] glassDensities = {2500, 2230, 2200};

    public final double[] steelElasticModuli = {200000, 200000, 200000, 200000, 200000, 210000, 210000, 200000, 200000,
            200000, 200000, 210000, 220000, 210000, 210000, 210000, 210000, 210000, 210000};
    public final double[] stainlessElasticModuli = {193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000};
    public final double[] aluminumElasticModuli = {70000, 70000, 70000, 71000, 71000, 70000, 70000, 72000, 72000, 72000};
    public final double[] copperElasticModuli = {117000, 117000, 117000};
    public final double[] glassElasticModuli = {70000, 65000, 72000};

    /**
     * Strengths are written as multiples of 1e6, unlike the density and modulus tables, so code
     * that combines them must account for the difference in scale.
     */
    public final double[] blackMetalStrengths = {235e6, 205e6, 245e6, 355e6, 490e6, 380e6, 450e6, 345e6, 315e6, 345e6,
            415e6, 550e6, 690e6, 600e6, 650e6, 700e6, 750e6, 800e6, 850e6};
    public final double[] stainlessStrengths = {250e6, 450e6, 550e6, 600e6, 215e6, 215e6, 250e6, 300e6, 350e6};
    public final double[] aluminumStrengths = {30e6, 40e6, 40e6, 300e6, 250e6, 80e6, 70e6, 400e6, 200e6, 300e6};
    public final double[] copperStrengths = {70e6, 100e6, 150e6};
    public final double[] glassStrengths = {50e6, 100e6, 200e6};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.beam_calculate_corner);

        // Three entries come from string resources and two are literals; getSelectedStrength
        // compares selectedMaterial against exactly these same sources, so changing one side
        // without the other makes it return 0.
        materials = new String[] {
                getString(R.string.black_metal),
                getString(R.string.stainless_steel),
                getString(R.string.aluminum),
                "Медь",
                "Стекло"
        };

        steelGrades = new String[] {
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

        stainlessGrades = new String[] {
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

        aluminumGrades = new String[] {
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

        // Grade lists for the two literal groups: markNames lines up with the copper tables and
        // sectionTypes with the glass tables.
        markNames = new String[] {
                "М1",
                "М2",
                "М3"
        };

        sectionTypes = new String[] {
                "Листовое (ГОСТ 111)",
                "Боросиликатное",
                "Кварцевое"
        };

        densityInput = findViewById(R.id.editTextDensity);
        squareAInput = findViewById(R.id.editTextSquareA);
        squareBInput = findViewById(R.id.editTextSquareB);
        thicknessInput = findViewById(R.id.editTextThicknessS);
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

        // Any view missing from the layout logs the error, shows a long toast and calls finish.
        if (densityInput == null || squareAInput == null || squareBInput == null || thicknessInput == null
                || lengthInput == null || loadInput == null || elasticityInput == null || totalText == null
                || materialButton == null || markButton == null || loadTypeButton == null
                || loadDiagramButton == null || calculateButton == null || loadImage == null || loadText == null) {
            Log.e("CornerBeam", getString(R.string.log_init_error));
            Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
            finish();
        }

        // The second argument selects which button action the listener performs
        calculateButton.setOnClickListener(new BeamButtonListener(this, 0));
        materialButton.setOnClickListener(new BeamButtonListener(this, 1));
        markButton.setOnClickListener(new BeamButtonListener(this, 2));
        loadTypeButton.setOnClickListener(new BeamButtonListener(this, 3));
        loadDiagramButton.setOnClickListener(new BeamButtonListener(this, 4));

        // Runs once at startup so the image and load label match the default imageBaseName and
        // loadMode before any button is pressed.
        updateDiagram();
    }

    /**
     * Takes a View, so it can serve as a click handler; it opens BeamMenu and then calls finish,
     * so this screen is not left on the back stack.
     */
    public void btnBack(View view) {
        startActivity(new Intent(this, BeamMenu.class));
        finish();
    }

    /**
     * Values between 0 and 0.001 are multiplied by 1000 and labelled мкм, so 0.0005 becomes "0.50
     * мкм"; values above 1000 are divided by 10 and labelled см, so 1500 becomes "150.00 см";
     * zero, negatives and everything else keep four decimals in мм. The default locale sets the
     * decimal separator.
     */
    public static String formatLength(double lengthMm) {
        if (lengthMm < 0.001 && lengthMm > 0) {
            return String.format(Locale.getDefault(), "%.2f мкм", lengthMm * 1000);
        } else if (lengthMm > 1000) {
            return String.format(Locale.getDefault(), "%.2f см", lengthMm / 10);
        } else {
            return String.format(Locale.getDefault(), "%.4f мм", lengthMm);
        }
    }

    /**
     * Scales by the largest step the value strictly exceeds: 2500 gives "2.50 кН·м" and 3e6 gives
     * "3.00 МН·м", while exactly 1000 or any negative value stays in Н·м.
     */
    public static String formatMoment(double moment) {
        if (moment > 1e6) {
            return String.format(Locale.getDefault(), "%.2f МН·м", moment / 1e6);
        } else if (moment > 1000) {
            return String.format(Locale.getDefault(), "%.2f кН·м", moment / 1000);
        } else {
            return String.format(Locale.getDefault(), "%.2f Н·м", moment);
        }
    }

    /**
     * Only values above 1000 switch to ГПа, for example 1500 gives "1.50 ГПа"; everything else is
     * printed in МПа with two decimals.
     */
    public static String formatStress(double stressMPa) {
        if (stressMPa > 1000) {
            return String.format(Locale.getDefault(), "%.2f ГПа", stressMPa / 1000);
        } else {
            return String.format(Locale.getDefault(), "%.2f МПа", stressMPa);
        }
    }

    /**
     * Records the builder length before appending, so both spans cover only the new text;
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from inheriting the colour or the bold style.
     * Because the method is static, the caller must pass an already resolved colour int.
     */
    public static void appendColoredBold(SpannableStringBuilder ssb, String text, int color) {
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(new ForegroundColorSpan(color), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Follows the same pattern but resolves MainElementWhite through the activity's getColor,
     * which is why it is an instance method.
     */
    public final void appendWhiteBold(SpannableStringBuilder ssb, String text) {
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.MainElementWhite)), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Applies bold before the orange colour; the order makes no visible difference because both
     * spans cover the same range.
     */
    public final void appendOrangeBold(SpannableStringBuilder ssb, String text) {
        int start = ssb.length();
        ssb.append(text);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.orange)), start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Ends the text with a newline but stops the Disabled colour span one character short, so the
     * newline itself is left uncoloured.
     */
    public final void appendDisabledLine(SpannableStringBuilder ssb, String text) {
        int start = ssb.length();
        ssb.append(text).append("\n");
        ssb.setSpan(new ForegroundColorSpan(getColor(R.color.Disabled)), start, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Strength of the selected grade, 0 when nothing is selected
    public final double getSelectedStrength() {
        if (selectedIndex == -1) return 0;
        double[] strengths;
        // Chooses the table by comparing the label rather than an index, so the label must equal
        // the current localized resource string or one of the two literals. selectedIndex must
        // then be a valid position in that table; for example, index 3 in the black metal group
        // gives 355e6.
        if (selectedMaterial.equals(getString(R.string.black_metal))) {
            strengths = blackMetalStrengths;
        } else if (selectedMaterial.equals(getString(R.string.stainless_steel))) {
            strengths = stainlessStrengths;
        } else if (selectedMaterial.equals(getString(R.string.aluminum))) {
            strengths = aluminumStrengths;
        } else if (selectedMaterial.equals("Медь")) {
            strengths = copperStrengths;
        } else if (selectedMaterial.equals("Стекло")) {
            strengths = glassStrengths;
        } else {
            return 0;
        }
        return strengths[selectedIndex];
    }

    public final void updateDiagram() {
        String currentDrawable = imageBaseName + "_" + loadMode;
        // Resolves the drawable by name at runtime, which yields 0 when no such resource exists;
        // in that case the previous image stays in place and only a log entry is written.
        int resId = getResources().getIdentifier(currentDrawable, "drawable", getPackageName());
        if (resId != 0) {
            loadImage.setImageResource(resId);
        } else {
            Log.e("CornerBeam", "Drawable не найден: " + currentDrawable);
        }

        // Only the exact string raspred selects load_q for both the label and the hint; every
        // other mode shows load_p.
        if (loadMode.equals("raspred")) {
            loadText.setText(R.string.load_q);
            loadInput.setHint(R.string.load_q);
        } else {
            loadText.setText(R.string.load_p);
            loadInput.setHint(R.string.load_p);
        }
    }
}
