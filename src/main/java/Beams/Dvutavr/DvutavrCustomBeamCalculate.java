/*
 * Runs an Android screen for an I-beam calculation: it binds the dimension, load and material
 * inputs and wires five buttons to BeamCalculateClickListener, then draws the beam diagram.
 * Per-material tables give density, elastic modulus and strength for each grade. Other classes can
 * read and change the public fields schemeType, loadType, selectedMaterial and selectedMarkIndex,
 * and the shared numeric fields. After schemeType or loadType changes, updateDiagram must be
 * called again, because it is the only place that sets the image and load label. The static and
 * instance helpers build coloured, bold text in a SpannableStringBuilder.
 */
package Beams.Dvutavr;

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

import beam.listeners.BeamCalculateClickListener;

import theme.ThemeHelper;

import java.util.Locale;

import base.BaseActivity;

import com.taltara.ferronix.R;

public class DvutavrCustomBeamCalculate extends BaseActivity {

    public static final int DEFAULT_INDEX = 0; // Индекс по умолчанию
    public ImageView imageNagruzka;
    public EditText editTextDensity, editTextHeightH, editTextWidthB, editTextThicknessS, editTextThicknessT;
    public EditText editTextLength, editTextNagruzka, editTextElasticity;
    public TextView resultText, textViewNagruzka;
    public Button btnMaterial, btnMark, btnNagruzkaType, btnNagruzkaDiagram, btnCalculate;
    public String[] materialArray, materialСталь, materialНерж_сталь, materialАлюминий, materialМедь, materialСтекло;

    /**
     * The tables use the same positions as the grade-name arrays built in onCreate, so one
     * selectedMarkIndex picks density, modulus and strength of the same grade.
     */
    public final double[] materialsDensityСталь = {7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850};
    public final double[] materialsDensityНерж_ста = {7700, 7750, 7750, 7750, 7900, 7900, 7900, 7950, 7950};
    public final double[] materialsDensityАлюмин = {2700, 2700, 2700, 2680, 2680, 2700, 2700, 2800, 2780, 2810};
    public final double[] materialsDensityМед = {8940, 8940, 8940};
    public final double[] materialsDensityСтекло = {2500, 2230, 2200};
    /**
     * Moduli are stored as plain numbers, while the strength tables below carry an e6 factor, so
     * the two sets are on different scales and need separate conversion when combined.
     */
    public final double[] materialsModulusElasticityСталь = {200000, 200000, 200000, 200000, 200000, 210000, 210000, 200000, 200000, 200000, 200000, 210000, 220000, 210000, 210000, 210000, 210000, 210000, 210000};
    public final double[] materialsModulusElasticityНерж_ста = {193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000, 193000};
    public final double[] materialsModulusElasticityАлюмин = {70000, 70000, 70000, 71000, 71000, 70000, 70000, 72000, 72000, 72000};
    public final double[] materialsModulusElasticityМед = {117000, 117000, 117000};
    public final double[] materialsModulusElasticityСтекло = {70000, 65000, 72000};
    /**
     * Read only through getSelectedMaterialValue, which picks the table by material name and the
     * entry by selectedMarkIndex.
     */
    public final double[] materialsStrengthСталь = {235.0e6, 205.0e6, 245.0e6, 355.0e6, 490.0e6, 380.0e6, 450.0e6, 345.0e6, 315.0e6, 345.0e6, 415.0e6, 550.0e6, 690.0e6, 600.0e6, 650.0e6, 700.0e6, 750.0e6, 800.0e6, 850.0e6};
    public final double[] materialsStrengthНерж_ста = {250.0e6, 450.0e6, 550.0e6, 600.0e6, 215.0e6, 215.0e6, 250.0e6, 300.0e6, 350.0e6};
    public final double[] materialsStrengthАлюмин = {30e6, 40.0e6, 40.0e6, 300.0e6, 250.0e6, 80.0e6, 70.0e6, 400.0e6, 200.0e6, 300.0e6};
    public final double[] materialsStrengthМед = {70e6, 100.0e6, 150.0e6};
    public final double[] materialsStrengthСтекло = {50e6, 100.0e6, 200.0e6};

    /**
     * Combined with loadType as "<schemeType>_<loadType>", for example
     * "sharnir_sharnir_raspred". That name must exist as a drawable.
     */
    public String schemeType = "sharnir_sharnir";
    /**
     * updateDiagram shows the load_q label only when this is exactly "raspred" and shows load_p
     * for every other value.
     */
    public String loadType = "raspred";
    /**
     * -1 means no grade is chosen, and getSelectedMaterialValue then returns 0 without touching
     * any table.
     */
    public int selectedMarkIndex = -1;
    /**
     * Compared by text against the localized material names and the literals "Медь" and "Стекло",
     * so an empty or unknown value yields strength 0.
     */
    public String selectedMaterial = "";
    public double M, W, Criterion, Q;
    public double E, l, q, max_z;
    public double density, height, flangeWidth, webThickness, flangeThickness, length, load, elasticModulus;

    // Форматирование цветного жирного текста
    public static void appendColored(SpannableStringBuilder sb, String text, int color) {
        // The start is taken before appending, so the spans cover only the new text;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appends from inheriting the colour or bold style.
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
            start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Форматирование длины/высоты/ширины
    public static String formatDeflection(double millimeters) {
        // Bounds are strict: 0.0005 gives "0.50 мкм" and 1500 gives "150.00 см", while 0.001,
        // 1000, zero and negatives all fall to the мм branch (1000 gives "1000.0000 мм"). The
        // decimal separator follows the device locale.
        if (millimeters < 0.001 && millimeters > 0) {
            return String.format(Locale.getDefault(), "%.2f мкм", millimeters * 1000.);
        } else if (millimeters > 1000) {
            return String.format(Locale.getDefault(), "%.2f см", millimeters / 10.);
        } else {
            return String.format(Locale.getDefault(), "%.4f мм", millimeters);
        }
    }

    public static String formatMoment(double Nm) {
        // For example, 2 500 000 gives "2.50 МН·м" and 1500 gives "1.50 кН·м"; exactly 1000 and
        // any negative value stay in Н·м.
        if (Nm > 1_000_000) {
            return String.format(Locale.getDefault(), "%.2f МН·м", Nm / 1_000_000);
        } else if (Nm > 1_000) {
            return String.format(Locale.getDefault(), "%.2f кН·м", Nm / 1_000);
        }
        return String.format(Locale.getDefault(), "%.2f Н·м", Nm);
    }

    public static String formatStress(double MPa) {
        // The input is treated as MPa, so 1500 becomes "1.50 ГПа" and exactly 1000 stays "1000.00
        // МПа".
        if (MPa > 1000) {
            return String.format(Locale.getDefault(), "%.2f ГПа", MPa / 1000);
        }
        return String.format(Locale.getDefault(), "%.2f МПа", MPa);
    }

    /**
     * Starts the I-beam menu and finishes this screen, so pressing back afterwards does not return
     * here.
     */
    public void btnBack(View view) {
        Intent intent = new Intent(DvutavrCustomBeamCalculate.this, DvutavrMenuBeam.class);
        startActivity(intent);
        finish();
    }

    // Методы для работы с оранжевым цветом
    public final void appendHeader(SpannableStringBuilder sb, String text) {
        // Unlike the static appendColored, this needs the activity for getColor, so it can only
        // run on a live instance.
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.orange)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Методы для работы с белым цветом
    public final void appendValue(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.MainElementWhite)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // Методы для работы с серым цветом
    public final void appendLabel(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        // The newline is appended too, but the span ends one character early so only the label
        // text turns grey; labels are not bold.
        sb.append(text).append("\n");
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.Disabled)), start, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before setContentView so that the inflated layout picks it up.
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.beam_calculate_dvutavr);

        // getSelectedMaterialValue matches these display strings, not their positions, so each
        // name here must equal the string it compares against.
        materialArray = new String[]{
            getString(R.string.black_metal), getString(R.string.stainless_steel),
            getString(R.string.aluminum), "Медь", "Стекло"
        };

        materialСталь = new String[]{
            getString(R.string.steel_3), getString(R.string.steel_10), getString(R.string.steel_20),
            getString(R.string.steel_45), getString(R.string.steel_40X), getString(R.string.steel_65),
            getString(R.string.steel_65G), getString(R.string.grade_09G2S), getString(R.string.grade_15X5M),
            getString(R.string.grade_10XCSND), getString(R.string.grade_12X1MF), getString(R.string.grade_SHX15),
            getString(R.string.grade_R6M5), getString(R.string.grade_U7), getString(R.string.grade_U8),
            getString(R.string.grade_U8A), getString(R.string.grade_U10), getString(R.string.grade_U10A),
            getString(R.string.grade_U12A)
        };

        materialНерж_сталь = new String[]{
            getString(R.string.grade_08X17T), getString(R.string.grade_20X13), getString(R.string.grade_30X13),
            getString(R.string.grade_40X13), getString(R.string.grade_08X18N10), getString(R.string.grade_12X18N10T),
            getString(R.string.grade_10X17N13M2T), getString(R.string.grade_06XH28MDT), getString(R.string.grade_20X23N18)
        };

        materialАлюминий = new String[]{
            getString(R.string.grade_A5), getString(R.string.grade_AD), getString(R.string.grade_AD1),
            getString(R.string.grade_AK4), getString(R.string.grade_AK6), getString(R.string.grade_AMg),
            getString(R.string.grade_AMc), getString(R.string.grade_V95), getString(R.string.grade_D1),
            getString(R.string.grade_D16)
        };

        // Grade order here must match the order of the copper and glass property tables.
        materialМедь = new String[]{"М1", "М2", "М3"};
        materialСтекло = new String[]{"Листовое (ГОСТ 111)", "Боросиликатное", "Кварцевое"};

        // Инициализация представлений
        editTextDensity = findViewById(R.id.editTextDensity);
        editTextHeightH = findViewById(R.id.editTextHeightH);
        editTextWidthB = findViewById(R.id.editTextWidthB);
        editTextThicknessS = findViewById(R.id.editTextThicknessS);
        editTextThicknessT = findViewById(R.id.editTextThicknessT);
        editTextLength = findViewById(R.id.editTextLength);
        editTextNagruzka = findViewById(R.id.editTextNagruzka);
        editTextElasticity = findViewById(R.id.editTextElasticity);
        resultText = findViewById(R.id.textViewTotal);
        textViewNagruzka = findViewById(R.id.textViewNagruzka);
        btnMaterial = findViewById(R.id.btnMaterial);
        btnMark = findViewById(R.id.btnMark);
        btnNagruzkaType = findViewById(R.id.btnLoadType);
        btnNagruzkaDiagram = findViewById(R.id.btnLoadDiagram);
        btnCalculate = findViewById(R.id.btnCalculate);
        imageNagruzka = findViewById(R.id.ImageNagruzka);

        // Проверка инициализации
        if (editTextDensity == null || editTextHeightH == null || editTextWidthB == null ||
            editTextThicknessS == null || editTextThicknessT == null || editTextLength == null ||
            editTextNagruzka == null || editTextElasticity == null || resultText == null ||
            textViewNagruzka == null || btnMaterial == null || btnMark == null ||
            btnNagruzkaType == null || btnNagruzkaDiagram == null || btnCalculate == null ||
            imageNagruzka == null) {
            Log.e("IBeam", getString(R.string.log_init_error));
            Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
            finish();
        }

        // Установка обработчиков событий
        btnCalculate.setOnClickListener(new BeamCalculateClickListener(this, 0));
        btnMaterial.setOnClickListener(new BeamCalculateClickListener(this, 1));
        btnMark.setOnClickListener(new BeamCalculateClickListener(this, 2));
        btnNagruzkaType.setOnClickListener(new BeamCalculateClickListener(this, 3));
        btnNagruzkaDiagram.setOnClickListener(new BeamCalculateClickListener(this, 4));

        // Draws the starting diagram and load label from the default schemeType and loadType.
        updateDiagram();
    }

    public final void updateDiagram() {
        // With the defaults this looks up "sharnir_sharnir_raspred". getIdentifier resolves the
        // name at run time and returns 0 when no such drawable exists.
        String imageName = schemeType + "_" + loadType;
        int imageResId = getResources().getIdentifier(imageName, "drawable", getPackageName());

        if (imageResId != 0) {
            imageNagruzka.setImageResource(imageResId);
        } else {
            Log.e("IBeam", "Drawable не найден: " + imageName);
            Toast.makeText(this, "Изображение не найдено", Toast.LENGTH_SHORT).show();
        }

        if (loadType.equals("raspred")) {
            textViewNagruzka.setText(R.string.load_q);
        } else {
            textViewNagruzka.setText(R.string.load_p);
        }
    }

    public final double getSelectedMaterialValue() {
        // selectedMarkIndex must lie within the chosen material's table, otherwise the array
        // access throws; a material name that matches no branch returns 0.
        if (selectedMarkIndex == -1) return 0;

        if (selectedMaterial.equals(getString(R.string.black_metal))) {
            return materialsStrengthСталь[selectedMarkIndex];
        } else if (selectedMaterial.equals(getString(R.string.stainless_steel))) {
            return materialsStrengthНерж_ста[selectedMarkIndex];
        } else if (selectedMaterial.equals(getString(R.string.aluminum))) {
            return materialsStrengthАлюмин[selectedMarkIndex];
        } else if (selectedMaterial.equals("Медь")) {
            return materialsStrengthМед[selectedMarkIndex];
        } else if (selectedMaterial.equals("Стекло")) {
            return materialsStrengthСтекло[selectedMarkIndex];
        }
        return 0;
    }
}
