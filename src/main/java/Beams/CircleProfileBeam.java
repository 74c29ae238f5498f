/*
 * Activity screen for a beam of round cross-section. onCreate applies the theme and layout, then
 * runs initData, initViews, setupListeners and updateLoadView in that order. The material and
 * grade name arrays line up by index with the density, elasticity and limit arrays. The public
 * fields calculationScheme, loadType, selectedMaterial and selectedIndex hold the current choices:
 * updateLoadView reads the first two to pick the diagram and labels, and getLimit reads the last
 * two to look up a limit. The static and instance append helpers build styled result text, and the
 * format helpers pick a unit by magnitude.
 */
package Beams;

import app.util.BeamClickListener;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class CircleProfileBeam extends BaseActivity {

    // Поля интерфейса
    public EditText editDensity, editDiameter, editLength, editLoad, editElasticity;
    public TextView resultText, textLoad;
    public Button btnMaterial, btnMark, btnLoadType, btnLoadDiagram, btnCalculate;
    public ImageView imageLoad;

    // Константы и переменные
    public static final int DEFAULT_INDEX = 0;
    /**
     * The five name arrays are filled in initData. Each one lines up by index with one material's
     * property arrays: steelGrades with the steel ones, stainlessGrades with the stainless ones,
     * alloyGrades with the alloy and aluminum ones, marks with copper, and profileTypes with
     * glass.
     */
    public String[] steelGrades, stainlessGrades, alloyGrades, materials, marks, profileTypes;
    public double momentOfInertia, sectionModulus, bendingMoment, stress, deflection;
    public double density, diameter, length, load, elasticModulus;

    /**
     * Each density array has the same length as its grade array (19, 9, 10, 3 and 3 entries), so a
     * grade index can be used on it directly.
     */
    public final double[] steelDensities = {7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850,
            7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850};
    public final double[] stainlessDensities = {7700, 7750, 7750, 7750, 7900, 7900, 7900, 7950, 7950};
    public final double[] alloyDensities = {2700, 2700, 2700, 2680, 2680, 2700, 2700, 2800, 2780, 2810};
    public final double[] copperDensities = {8940, 8940, 8940};
    public final double[] glassDensities = {2500, 2230, 2200};

    /**
     * Same lengths and order as the density arrays above. These values carry no e6 factor, unlike
     * the limit arrays below.
     */
    public final double[] steelElasticities = {200000, 200000, 200000, 200000, 200000, 210000, 210000, 200000,
            200000, 200000, 200000, 210000, 220000, 210000, 210000, 210000, 210000, 210000, 210000};
    public final double[] stainlessElasticities = {193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000};
    public final double[] alloyElasticities = {70000, 70000, 70000, 71000, 71000, 70000, 70000, 72000, 72000, 72000};
    public final double[] copperElasticities = {117000, 117000, 117000};
    public final double[] glassElasticities = {70000, 65000, 72000};

    /**
     * Each limit array is selected by getLimit from the material name and then indexed by
     * selectedIndex. The lengths (19, 9, 10, 3, 3) match the grade lists.
     */
    public final double[] blackMetalLimits = {235e6, 205e6, 245e6, 355e6, 490e6, 380e6, 450e6, 345e6, 315e6, 345e6,
            415e6, 550e6, 690e6, 600e6, 650e6, 700e6, 750e6, 800e6, 850e6};
    public final double[] stainlessLimits = {250e6, 450e6, 550e6, 600e6, 215e6, 215e6, 250e6, 300e6, 350e6};
    public final double[] aluminumLimits = {30e6, 40e6, 40e6, 300e6, 250e6, 80e6, 70e6, 400e6, 200e6, 300e6};
    public final double[] copperLimits = {70e6, 100e6, 150e6};
    public final double[] glassLimits = {50e6, 100e6, 200e6};

    /**
     * calculationScheme and loadType are joined with an underscore to name the diagram drawable,
     * so the defaults give "sharnir_sharnir_raspred".
     */
    public String calculationScheme = "sharnir_sharnir";
    public String loadType = "raspred";
    /**
     * -1 means no grade has been chosen yet; getLimit returns 0 in that case.
     */
    public int selectedIndex = -1;
    /**
     * This must equal one of the materials entries exactly for getLimit to find a table. The empty
     * default matches none of them.
     */
    public String selectedMaterial = "";

    // ---------- Методы жизненного цикла ----------
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        ThemeHelper.apply(this);
        setContentView(R.layout.beam_calculate_circle);

        initData();
        // setupListeners and updateLoadView use the widgets bound here, so this call must come
        // before them.
        initViews();
        setupListeners();
        updateLoadView();
    }

    private void initData() {
        // The order here matches the branch order in getLimit. Copper and glass are literal
        // strings, and getLimit compares against the same literals.
        materials = new String[]{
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

        alloyGrades = new String[]{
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

        // Three copper grades, indexed together with copperDensities, copperElasticities and
        // copperLimits.
        marks = new String[]{"М1", "М2", "М3"};
        // Three glass types, indexed together with the glass density, elasticity and limit arrays.
        profileTypes = new String[]{"Листовое (ГОСТ 111)", "Боросиликатное", "Кварцевое"};
    }

    private void initViews() {
        editDensity = findViewById(R.id.editTextDensity);
        editDiameter = findViewById(R.id.editTextDiametr);
        editLength = findViewById(R.id.editTextLength);
        editLoad = findViewById(R.id.editTextNagruzka);
        editElasticity = findViewById(R.id.editTextElasticity);
        resultText = findViewById(R.id.textViewTotal);
        textLoad = findViewById(R.id.textViewNagruzka);
        btnMaterial = findViewById(R.id.btnMaterial);
        btnMark = findViewById(R.id.btnMark);
        btnLoadType = findViewById(R.id.btnLoadType);
        btnLoadDiagram = findViewById(R.id.btnLoadDiagram);
        btnCalculate = findViewById(R.id.btnCalculate);
        imageLoad = findViewById(R.id.ImageNagruzka);

        // If any widget is missing from the layout, the error is logged, a toast is shown and
        // finish() is called on the activity.
        if (editDensity == null || editDiameter == null || editLength == null ||
                editLoad == null || editElasticity == null || resultText == null ||
                btnMaterial == null || btnMark == null || btnLoadType == null ||
                btnLoadDiagram == null || btnCalculate == null || imageLoad == null ||
                textLoad == null) {

            Log.e("CircleProfileBeam", getString(R.string.log_init_error));
            Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void setupListeners() {
        // Each button gets its own BeamClickListener with a distinct integer code from 0 to 4. How
        // a code is handled is decided inside that listener.
        btnCalculate.setOnClickListener(new BeamClickListener(this, 0));
        btnMaterial.setOnClickListener(new BeamClickListener(this, 1));
        btnMark.setOnClickListener(new BeamClickListener(this, 2));
        btnLoadType.setOnClickListener(new BeamClickListener(this, 3));
        btnLoadDiagram.setOnClickListener(new BeamClickListener(this, 4));
    }

    // ---------- Методы для взаимодействия с интерфейсом ----------
    public void btnBack(View view) {
        Intent intent = new Intent(this, BeamMenu.class);
        startActivity(intent);
        finish();
    }

    public final void updateLoadView() {
        String currentDrawableName = calculationScheme + "_" + loadType;
        // getIdentifier returns 0 when no drawable has that name. That case is only logged, and
        // the previous image stays in place.
        int drawableId = getResources().getIdentifier(currentDrawableName, "drawable", getPackageName());

        if (drawableId != 0) {
            imageLoad.setImageResource(drawableId);
        } else {
            Log.e("CircleProfileBeam", "Drawable не найден: " + currentDrawableName);
        }

        // Only "raspred" gets the q label and hint. Any other loadType value falls to the P label.
        if (loadType.equals("raspred")) {
            textLoad.setText(R.string.load_q);
            editLoad.setHint(R.string.load_q);
        } else {
            textLoad.setText(R.string.load_p);
            editLoad.setHint(R.string.load_p);
        }
    }

    // Предел прочности для выбранной марки материала
    public final double getLimit() {
        // With no grade chosen, 0 is returned before the material is checked.
        if (selectedIndex == -1) return 0;

        double[] currentArray;
        // The names are compared against the current string resources, so selectedMaterial must
        // hold exactly the text placed in materials.
        if (selectedMaterial.equals(getString(R.string.black_metal))) {
            currentArray = blackMetalLimits;
        } else if (selectedMaterial.equals(getString(R.string.stainless_steel))) {
            currentArray = stainlessLimits;
        } else if (selectedMaterial.equals(getString(R.string.aluminum))) {
            currentArray = aluminumLimits;
        } else if (selectedMaterial.equals("Медь")) {
            currentArray = copperLimits;
        } else if (selectedMaterial.equals("Стекло")) {
            currentArray = glassLimits;
        } else {
            return 0;
        }

        // selectedIndex must be within the length of the chosen array, or an
        // ArrayIndexOutOfBoundsException is thrown. For example, "Медь" with index 2 returns
        // 150e6.
        return currentArray[selectedIndex];
    }

    /**
     * The start is recorded before appending so that both spans cover only the new text.
     * EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting the color or bold style.
     */
    public static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void appendLabel(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        // A newline follows the label so the next item starts on its own line.
        builder.append(text).append("\n");
        int color = getColor(R.color.Disabled);
        // The span stops at length - 1, so the label is colored but its trailing newline is not.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length() - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Bold orange text with no newline, so the caller adds any line break.
     */
    public final void appendHeader(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = getColor(R.color.orange);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Bold text in the MainElementWhite color, again with no trailing newline.
     */
    public final void appendValue(SpannableStringBuilder builder, String text) {
        int start = builder.length();
        builder.append(text);
        int color = getColor(R.color.MainElementWhite);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The comparisons are strict. For example, 2500 gives "2.50 кН·м", while exactly 1e6 is not
     * above 1e6 and gives "1000.00 кН·м". Zero and negative values always print in Н·м. The
     * default locale sets the decimal separator.
     */
    public static String formatMoment(double value) {
        if (value > 1e6) {
            return String.format(Locale.getDefault(), "%.2f МН·м", value / 1e6);
        } else if (value > 1e3) {
            return String.format(Locale.getDefault(), "%.2f кН·м", value / 1e3);
        }
        return String.format(Locale.getDefault(), "%.2f Н·м", value);
    }

    /**
     * The value is taken as МПа and switches to ГПа only above 1000. For example, 1500 gives "1.50
     * ГПа" and 1000 gives "1000.00 МПа".
     */
    public static String formatStress(double value) {
        if (value > 1e3) {
            return String.format(Locale.getDefault(), "%.2f ГПа", value / 1e3);
        }
        return String.format(Locale.getDefault(), "%.2f МПа", value);
    }

    /**
     * The value is taken as мм. Positive values below 0.001 become мкм, so 0.0005 gives "0.50
     * мкм". Values above 1000 are divided by 10 for см, so 2500 gives "250.00 см". Zero, negatives
     * and everything in between print in мм with four decimals.
     */
    public static String formatDeflection(double value) {
        if (value < 0.001 && value > 0) {
            return String.format(Locale.getDefault(), "%.2f мкм", value * 1000);
        } else if (value > 1e3) {
            return String.format(Locale.getDefault(), "%.2f см", value / 10);
        }
        return String.format(Locale.getDefault(), "%.4f мм", value);
    }
}
