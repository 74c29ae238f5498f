/*
 * Runs the beam calculation screen for a profile pipe. onCreate fills the material and grade name
 * lists, binds the inputs, outputs, buttons and load diagram, then hands each button to a
 * ButtonClickListener with its own integer code. Per-material arrays of density, elasticity and
 * stress share one index, selectedIndex, and selectedMaterial picks which set applies.
 * updateLoadImage builds the diagram name from imagePrefix and loadType. The static and instance
 * helpers build styled result text and scale lengths, pressures and moments into readable units.
 */
package Beams;

import app.util.ButtonClickListener;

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

/**
 * Activity holding the beam inputs and the selection state that the click listener reads and
 * changes.
 */
public class ProfilePipeBeam extends BaseActivity {
    // Входные поля
    public EditText densityInput;
    public EditText squareAInput;
    public EditText squareBInput;
    public EditText thicknessInput;
    public EditText lengthInput;
    public EditText loadInput;
    public EditText elasticityInput;

    // Выходные поля
    public TextView totalText;
    public TextView loadText;

    // Кнопки
    public Button materialButton;
    public Button markButton;
    public Button loadTypeButton;
    public Button loadDiagramButton;
    public Button calculateButton;

    // View для отображения схемы нагрузки
    public ImageView loadImage;

    public static final int defaultIndex = 0;

    // Плотности по маркам, кг/м³
    public final double[] blackMetalDensities = {7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0,
            7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0, 7850.0};
    /**
     * Each material's three arrays line up with that material's name list, so one index reads
     * density, elasticity and stress for the same grade: 19 for black metal, 9 for stainless, 10
     * for aluminum.
     */
    public final double[] stainlessSteelDensities = {7700.0, 7750.0, 7750.0, 7750.0, 7900.0, 7900.0, 7900.0, 7950.0,
            7950.0};
    public final double[] aluminumDensities = {2700.0, 2700.0, 2700.0, 2680.0, 2680.0, 2700.0, 2700.0, 2800.0, 2780.0,
            2810.0};
    /**
     * Copper and glass arrays hold 3 entries each, the same count as copperGrades and
     * shapeTypes.
     */
    public final double[] copperDensities = {8940.0, 8940.0, 8940.0};
    public final double[] glassDensities = {2500.0, 2230.0, 2200.0};

    // Модули упругости по маркам, МПа
    public final double[] blackMetalElasticities = {200000.0, 200000.0, 200000.0, 200000.0, 200000.0, 210000.0,
            210000.0, 200000.0, 200000.0, 200000.0, 200000.0, 210000.0, 220000.0, 210000.0, 210000.0, 210000.0,
            210000.0, 210000.0, 210000.0};
    public final double[] stainlessSteelElasticities = {193000.0, 193000.0, 193000.0, 193000.0, 193000.0, 193000.0,
            193000.0, 193000.0, 193000.0};
    public final double[] aluminumElasticities = {70000.0, 70000.0, 70000.0, 71000.0, 71000.0, 70000.0, 70000.0,
            72000.0, 72000.0, 72000.0};
    public final double[] copperElasticities = {117000.0, 117000.0, 117000.0};
    public final double[] glassElasticities = {70000.0, 65000.0, 72000.0};

    // Напряжения по маркам, Па
    public final double[] blackMetalStresses = {2.35E08, 2.05E08, 2.45E08, 3.55E08, 4.9E08, 3.8E08, 4.5E08, 3.45E08,
            3.15E08, 3.45E08, 4.15E08, 5.5E08, 6.9E08, 6E08, 6.5E08, 7E08, 7.5E08, 8E08, 8.5E08};
    /**
     * Stresses are kept in pascals while the elasticity arrays are in megapascals, so combining
     * them needs a factor of a million.
     */
    public final double[] stainlessSteelStresses = {2.5E08, 4.5E08, 5.5E08, 6E08, 2.15E08, 2.15E08, 2.5E08, 3E08,
            3.5E08};
    public final double[] aluminumStresses = {3E07, 4E07, 4E07, 3E08, 2.5E08, 8E07, 7E07, 4E08, 2E08, 3E08};
    public final double[] copperStresses = {7E07, 1E08, 1.5E08};
    public final double[] glassStresses = {5E07, 1E08, 2E08};

    // Введённые значения
    public double densityValue;
    public double squareAValue;
    public double squareBValue;
    public double thicknessValue;
    public double lengthValue;
    public double loadValue;
    public double elasticityValue;
    /**
     * Together with loadType this gives the drawable name, "sharnir_sharnir_raspred" at startup.
     */
    public String imagePrefix = "sharnir_sharnir"; // Переменная для хранения префикса
    /**
     * The value "raspred" selects the q load label and hint; any other value selects the p label.
     */
    public String loadType = "raspred"; // Переменная для хранения суффикса
    /**
     * A value of -1 means no grade is chosen yet, and getSelectedStress then returns 0. Otherwise
     * it must stay inside the chosen material's arrays, because no range check is made.
     */
    public int selectedIndex = -1;  // индекс выбранной марки
    /**
     * Matched by string equality against the material names. The empty start value matches none,
     * so the stress stays 0 until a material is set.
     */
    public String selectedMaterial = "";  // строка с выбранным материалом
    public String[] materialNames;
    public String[] markNames;
    public String[] stainlessMarkNames;
    public String[] aluminumGrades;
    public String[] copperGrades;
    public String[] shapeTypes;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.beam_calculate_profile_pipe); // Указание layout файла

        // The first three names come from resources and the last two are literals.
        // getSelectedStress compares against these same texts, so changing one here without
        // changing it there breaks the stress lookup for that material.
        materialNames = new String[]{
                getString(R.string.black_metal),
                getString(R.string.stainless_steel),
                getString(R.string.aluminum),
                "Медь",
                "Стекло"
        };
        // The 19 entries follow the order of the black metal arrays, so grade i reads index i in
        // each of them.
        markNames = new String[]{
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
        // The 9 entries follow the order of the stainless steel arrays.
        stainlessMarkNames = new String[]{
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
        // The 10 entries follow the order of the aluminum arrays.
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
        copperGrades = new String[]{
                "М1", "М2", "М3"
        };
        // These glass kinds index the glass density, elasticity and stress arrays.
        shapeTypes = new String[]{
                "Листовое (ГОСТ 111)",
                "Боросиликатное",
                "Кварцевое"
        };

        //Инициализация элементов интерфейса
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

        // Проверка, что все элементы интерфейса были найдены
        if (densityInput == null || squareAInput == null || squareBInput == null ||
                thicknessInput == null || lengthInput == null || loadInput == null ||
                elasticityInput == null || totalText == null || materialButton == null ||
                markButton == null || loadTypeButton == null || loadDiagramButton == null ||
                calculateButton == null || loadImage == null || loadText == null) {
            String errorMsg = getString(R.string.log_init_error);
            Log.e("ProfilePipeBeam", errorMsg);
            Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
            finish(); // Закрытие активности
        }

        //Обработчики кликов
        calculateButton.setOnClickListener(new ButtonClickListener(this, 0));
        materialButton.setOnClickListener(new ButtonClickListener(this, 1));
        markButton.setOnClickListener(new ButtonClickListener(this, 2));
        loadTypeButton.setOnClickListener(new ButtonClickListener(this, 3));
        loadDiagramButton.setOnClickListener(new ButtonClickListener(this, 4));

        //Отображение схемы нагрузки при старте
        updateLoadImage();
    }

    /**
     * colorRes goes straight into ForegroundColorSpan as a color value, so the caller passes an
     * already resolved color, not a resource id as appendBoldWhite uses.
     */
    public static void appendBoldColored(SpannableStringBuilder sb, String text, int colorRes) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(colorRes), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void appendBoldWhite(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.MainElementWhite)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void appendBoldOrange(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.orange)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The span ends one before the length, so the appended newline is left uncolored.
     */
    public final void appendLineGray(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text).append("\n");
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.Disabled)), start, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The default locale sets the decimal separator. For example, 0.0005 gives "0.50 мкм" and 1500
     * gives "150.00 см". Zero and negative values fall through to millimetres with four decimals.
     */
    public static String formatLength(double lengthInMm) {
        if (lengthInMm < 0.001 && lengthInMm > 0) {
            return String.format(Locale.getDefault(), "%.2f мкм", lengthInMm * 1000);
        }
        if (lengthInMm > 1000) {
            return String.format(Locale.getDefault(), "%.2f см", lengthInMm / 10);
        }
        return String.format(Locale.getDefault(), "%.4f мм", lengthInMm);
    }

    /**
     * Values of exactly 1000 stay in MPa, and 2500 gives "2.50 ГПа".
     */
    public static String formatPressure(double pressureInMPa) {
        if (pressureInMPa > 1000) {
            return String.format(Locale.getDefault(), "%.2f ГПа", pressureInMPa / 1000);
        }
        return String.format(Locale.getDefault(), "%.2f МПа", pressureInMPa);
    }

    /**
     * For example, 2500000 gives "2.50 МН·м", 1500 gives "1.50 кН·м" and exactly 1000 stays
     * "1000.00 Н·м".
     */
    public static String formatMoment(double momentInNm) {
        if (momentInNm > 1000000) {
            return String.format(Locale.getDefault(), "%.2f МН·м", momentInNm / 1_000_000);
        }
        if (momentInNm > 1000) {
            return String.format(Locale.getDefault(), "%.2f кН·м", momentInNm / 1000);
        }
        return String.format(Locale.getDefault(), "%.2f Н·м", momentInNm);
    }

    /**
     * The public View parameter is the signature an XML onClick handler needs. Calling finish
     * after starting BeamMenu takes this screen off the back stack.
     */
    public void btnBack(View view) { //метод для кнопки назад
        Intent intent = new Intent(this, BeamMenu.class);
        startActivity(intent);
        finish();
    }

    /**
     * The material is matched by text against the resource strings and the two literals, checked
     * in that order. For example, "Медь" with index 2 returns 1.5E08 Pa. If nothing is chosen or
     * the material is unknown, it returns 0.
     */
    public final double getSelectedStress() {
        if (selectedIndex == -1) return 0;

        if (selectedMaterial.equals(getString(R.string.black_metal))) {
            return blackMetalStresses[selectedIndex];
        } else if (selectedMaterial.equals(getString(R.string.stainless_steel))) {
            return stainlessSteelStresses[selectedIndex];
        } else if (selectedMaterial.equals(getString(R.string.aluminum))) {
            return aluminumStresses[selectedIndex];
        } else if (selectedMaterial.equals("Медь")) {
            return copperStresses[selectedIndex];
        } else if (selectedMaterial.equals("Стекло")) {
            return glassStresses[selectedIndex];
        }

        return 0;
    }

    public final void updateLoadImage() {
        String resourceName = imagePrefix + "_" + loadType;
        // getIdentifier returns 0 when no drawable has that name, so a bad prefix or suffix only
        // logs and leaves the previous image in place.
        int resourceId = getResources().getIdentifier(resourceName, "drawable", getPackageName());

        if (resourceId != 0) {
            loadImage.setImageResource(resourceId);
        } else {
            Log.e("ProfilePipeBeam", "Drawable не найден: " + resourceName);
        }

        // The label and the input hint change together so the field always names the load the
        // diagram shows.
        if (loadType.equals("raspred")) {
            loadText.setText(R.string.load_q);
            loadInput.setHint(R.string.load_q);
        } else {
            loadText.setText(R.string.load_p);
            loadInput.setHint(R.string.load_p);
        }
    }
}
