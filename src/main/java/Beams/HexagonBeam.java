/*
 * Backs a calculation screen for a beam of hexagonal section: it holds the input fields, the
 * per-material lookup tables and the helpers that format results as styled text. onCreate inflates
 * the layout, builds the grade-name arrays, finds the views and gives each of five buttons its own
 * HexagonBeamButtonListener, which receives this activity and an integer code. All fields are
 * public, so that listener can read and change state such as selectedMaterial, selectedIndex,
 * scheme and loadTypeKey. getSelectedValue then uses that selection to pick a strength, and
 * updateLoadImage uses scheme and loadTypeKey to redraw the load diagram and relabel the load
 * input.
 */
package Beams;

import app.util.HexagonBeamButtonListener;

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

public class HexagonBeam extends BaseActivity {

    public EditText densityInput;
    public EditText diameterInput;
    public EditText lengthInput;
    public EditText loadInput;
    public EditText elasticityInput;
    public TextView totalView;
    public TextView loadView;
    public Button materialButton;
    public Button markButton;
    public Button loadTypeButton;
    public Button loadDiagramButton;
    public Button calculateButton;
    public ImageView loadImage;

    /**
     * These name arrays are filled in onCreate rather than here because getString needs the
     * activity's resources, which are only ready once the activity is created.
     */
    public String[] materialNames;
    public String[] steelGrades;
    public String[] stainlessGrades;
    public String[] alloyGrades;
    public String[] markNames;
    public String[] glassTypes;

    /**
     * Each property array runs in parallel with one grade-name array: 19 entries for steelGrades,
     * 9 for stainlessGrades, 10 for alloyGrades, 3 for markNames and 3 for glassTypes, so one
     * grade index selects density, modulus and strength together. Adding a grade means adding an
     * entry at the same position in all four arrays.
     */
    public final double[] blackMetalDensities = {7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850};
    public final double[] stainlessDensities = {7700, 7750, 7750, 7750, 7900, 7900, 7900, 7950, 7950};
    public final double[] aluminumDensities = {2700, 2700, 2700, 2680, 2680, 2700, 2700, 2800, 2780, 2810};
    public final double[] copperDensities = {8940, 8940, 8940};
    public final double[] glassDensities = {2500, 2230, 2200};
    // Elastic moduli in MPa
    public final double[] blackMetalElasticities = {200000, 200000, 200000, 200000, 200000, 210000, 210000, 200000, 200000, 200000, 200000, 210000, 220000, 210000, 210000, 210000, 210000, 210000, 210000};
    public final double[] stainlessElasticities = {193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000};
    public final double[] aluminumElasticities = {70000, 70000, 70000, 71000, 71000, 70000, 70000, 72000, 72000, 72000};
    public final double[] copperElasticities = {117000, 117000, 117000};
    public final double[] glassElasticities = {70000, 65000, 72000};
    // Strengths in Pa
    public final double[] blackMetalStrengths = {235e6, 205e6, 245e6, 355e6, 490e6, 380e6, 450e6, 345e6, 315e6, 345e6, 415e6, 550e6, 690e6, 600e6, 650e6, 700e6, 750e6, 800e6, 850e6};
    public final double[] stainlessStrengths = {250e6, 450e6, 550e6, 600e6, 215e6, 215e6, 250e6, 300e6, 350e6};
    public final double[] aluminumStrengths = {30e6, 40e6, 40e6, 300e6, 250e6, 80e6, 70e6, 400e6, 200e6, 300e6};
    public final double[] copperStrengths = {70e6, 100e6, 150e6};
    public final double[] glassStrengths = {50e6, 100e6, 200e6};

    /**
     * The defaults join into the drawable name "sharnir_sharnir_raspred", which updateLoadImage
     * looks up when the screen first opens.
     */
    public String scheme = "sharnir_sharnir";
    public String loadTypeKey = "raspred";
    /**
     * -1 means no grade is chosen yet, and getSelectedValue returns 0 for it; any other value must
     * be a valid index into the grade list of selectedMaterial.
     */
    public int selectedIndex = -1;
    public String selectedMaterial = "";
    /**
     * Holds the square root of three, about 1.7320508.
     */
    public static final double HEX_FACTOR = Math.sqrt(3);
    public static final int BASE_INDEX = 0;
    public double density;
    public double sideLength;
    public double spanLength;
    public double load;
    public double elasticity;

    /**
     * Opens BeamMenu and then finishes, so this screen is removed from the back stack and pressing
     * back in the menu does not return here.
     */
    public void btnBack(View view) {
        startActivity(new Intent(HexagonBeam.this, BeamMenu.class));
        finish();
    }

    /**
     * The start is recorded before appending so both spans cover only the new text.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the color or bold style;
     * color must be a resolved color int, not a resource id.
     */
    public static void appendStyled(SpannableStringBuilder text, String line, int color) {
        int start = text.length();
        text.append(line);
        text.setSpan(new ForegroundColorSpan(color), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The newline is appended too, but the span ends one character short, so only the line's own
     * text is greyed and the line break carries no style.
     */
    public final void appendDisabledLine(SpannableStringBuilder text, String line) {
        int start = text.length();
        text.append(line).append("\n");
        text.setSpan(new ForegroundColorSpan(getColor(R.color.Disabled)), start, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.beam_calculate_hexagon);
        materialNames = new String[]{getString(R.string.black_metal), getString(R.string.stainless_steel),
                getString(R.string.aluminum), "Медь", "Стекло"};
        steelGrades = new String[]{
                getString(R.string.steel_3), getString(R.string.steel_10), getString(R.string.steel_20),
                getString(R.string.steel_45), getString(R.string.steel_40X), getString(R.string.steel_65),
                getString(R.string.steel_65G), getString(R.string.grade_09G2S), getString(R.string.grade_15X5M),
                getString(R.string.grade_10XCSND), getString(R.string.grade_12X1MF), getString(R.string.grade_SHX15),
                getString(R.string.grade_R6M5), getString(R.string.grade_U7), getString(R.string.grade_U8),
                getString(R.string.grade_U8A), getString(R.string.grade_U10), getString(R.string.grade_U10A),
                getString(R.string.grade_U12A)
        };
        stainlessGrades = new String[]{
                getString(R.string.grade_08X17T), getString(R.string.grade_20X13), getString(R.string.grade_30X13),
                getString(R.string.grade_40X13), getString(R.string.grade_08X18N10), getString(R.string.grade_12X18N10T),
                getString(R.string.grade_10X17N13M2T), getString(R.string.grade_06XH28MDT), getString(R.string.grade_20X23N18)
        };
        alloyGrades = new String[]{
                getString(R.string.grade_A5), getString(R.string.grade_AD), getString(R.string.grade_AD1),
                getString(R.string.grade_AK4), getString(R.string.grade_AK6), getString(R.string.grade_AMg),
                getString(R.string.grade_AMc), getString(R.string.grade_V95), getString(R.string.grade_D1),
                getString(R.string.grade_D16)
        };
        markNames = new String[]{"М1", "М2", "М3"};
        glassTypes = new String[]{"Листовое (ГОСТ 111)", "Боросиликатное", "Кварцевое"};

        densityInput = findViewById(R.id.editTextDensity);
        diameterInput = findViewById(R.id.editTextDiametr);
        lengthInput = findViewById(R.id.editTextLength);
        loadInput = findViewById(R.id.editTextNagruzka);
        elasticityInput = findViewById(R.id.editTextElasticity);
        totalView = findViewById(R.id.textViewTotal);
        loadView = findViewById(R.id.textViewNagruzka);
        materialButton = findViewById(R.id.btnMaterial);
        markButton = findViewById(R.id.btnMark);
        loadTypeButton = findViewById(R.id.btnLoadType);
        loadDiagramButton = findViewById(R.id.btnLoadDiagram);
        calculateButton = findViewById(R.id.btnCalculate);
        loadImage = findViewById(R.id.ImageNagruzka);

        // If the layout lacks any of these views, the error is logged and shown in a toast, and
        // the activity is asked to finish.
        if (densityInput == null || diameterInput == null || lengthInput == null || loadInput == null ||
                elasticityInput == null || totalView == null || materialButton == null || markButton == null ||
                loadTypeButton == null || loadDiagramButton == null || calculateButton == null || loadImage == null ||
                loadView == null) {
            Log.e("HexagonBeam", getString(R.string.log_init_error));
            Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
            finish();
        }

        // The code tells the shared listener class which button it serves: 0 calculate, 1
        // material, 2 grade, 3 load type, 4 load diagram.
        calculateButton.setOnClickListener(new HexagonBeamButtonListener(this, 0));
        materialButton.setOnClickListener(new HexagonBeamButtonListener(this, 1));
        markButton.setOnClickListener(new HexagonBeamButtonListener(this, 2));
        loadTypeButton.setOnClickListener(new HexagonBeamButtonListener(this, 3));
        loadDiagramButton.setOnClickListener(new HexagonBeamButtonListener(this, 4));

        // Draws the diagram and sets the load label for the default scheme and load type before
        // the user touches anything.
        updateLoadImage();
    }

    /**
     * Same pattern as appendStyled but with the theme's orange color resolved here; the text is
     * not followed by a newline.
     */
    public final void appendHighlight(SpannableStringBuilder text, String line) {
        int start = text.length();
        text.append(line);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(getColor(R.color.orange)), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The resolved MainElementWhite color gives this text a fixed emphasis color, whereas
     * appendStyled takes the color from the caller.
     */
    public final void appendBoldWhite(SpannableStringBuilder text, String line) {
        int start = text.length();
        text.append(line);
        text.setSpan(new ForegroundColorSpan(getColor(R.color.MainElementWhite)), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Input is in millimetres, for example 0.0005 gives "0.50 мкм" and 2500 gives "250.00 см".
     * Zero, negative values and values from 0.001 to 1000 stay in millimetres with four decimals.
     * The default locale may print a comma as the decimal separator.
     */
    public static String formatLength(double valueMm) {
        if (valueMm < 0.001 && valueMm > 0.0) {
            return String.format(Locale.getDefault(), "%.2f мкм", valueMm * 1000.0);
        }
        if (valueMm > 1000.0) {
            return String.format(Locale.getDefault(), "%.2f см", valueMm / 10.0);
        }
        return String.format(Locale.getDefault(), "%.4f мм", valueMm);
    }

    /**
     * By its labels the value is treated as megapascals: 210000 gives "210.00 ГПа" and 355 gives
     * "355.00 МПа". Exactly 1000 stays "1000.00 МПа" because the test is strict.
     */
    public static String formatStress(double paValue) {
        if (paValue > 1000.0) {
            return String.format(Locale.getDefault(), "%.2f ГПа", paValue / 1000.0);
        }
        return String.format(Locale.getDefault(), "%.2f МПа", paValue);
    }

    /**
     * The input is in newton-metres: 2500000 gives "2.50 МН·м" and 1500 gives "1.50 кН·м". Values
     * of exactly 1000 or 1000000 fall to the smaller unit because both tests are strict.
     */
    public static String formatMoment(double nmValue) {
        if (nmValue > 1_000_000.0) {
            return String.format(Locale.getDefault(), "%.2f МН·м", nmValue / 1_000_000.0);
        }
        if (nmValue > 1000.0) {
            return String.format(Locale.getDefault(), "%.2f кН·м", nmValue / 1000.0);
        }
        return String.format(Locale.getDefault(), "%.2f Н·м", nmValue);
    }

    // Strength of the selected grade for the selected material, 0 if none is selected
    public final double getSelectedValue() {
        if (selectedIndex == -1) {
            return 0.0;
        }
        double[] values;
        // The material is matched by its display string, so selectedMaterial must equal one of the
        // materialNames entries. Copper and glass are compared against the same literals used in
        // onCreate, so those must stay in step.
        if (selectedMaterial.equals(getString(R.string.black_metal))) {
            values = blackMetalStrengths;
        } else if (selectedMaterial.equals(getString(R.string.stainless_steel))) {
            values = stainlessStrengths;
        } else if (selectedMaterial.equals(getString(R.string.aluminum))) {
            values = aluminumStrengths;
        } else if (selectedMaterial.equals("Медь")) {
            values = copperStrengths;
        } else if (selectedMaterial.equals("Стекло")) {
            values = glassStrengths;
        } else {
            return 0.0;
        }
        // With black metal and index 3, this returns 355e6, in pascals as noted on the strength
        // tables.
        return values[selectedIndex];
    }

    public final void updateLoadImage() {
        // Drawable name is built from the support scheme and the load type
        String imageName = scheme + "_" + loadTypeKey;
        // getIdentifier returns 0 when no drawable has that name, so a scheme and load-type pair
        // without artwork only logs an error and leaves the previous image shown.
        int imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        if (imageId != 0) {
            loadImage.setImageResource(imageId);
        } else {
            Log.e("HexagonBeam", "Drawable не найден: " + imageName);
        }
        // Only "raspred" gets the q label; any other load type key falls through to the P label,
        // which is set on both the caption and the input hint.
        if (loadTypeKey.equals("raspred")) {
            loadView.setText(R.string.load_q);
            loadInput.setHint(R.string.load_q);
        } else {
            loadView.setText(R.string.load_p);
            loadInput.setHint(R.string.load_p);
        }
    }
}
