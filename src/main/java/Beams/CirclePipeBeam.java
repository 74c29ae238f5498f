/*
 * Runs the screen for a round-pipe beam. onCreate loads the layout, builds the material and grade
 * name lists, binds the views and gives five buttons a shared listener class, each with its own
 * integer code. It then draws the starting diagram. The public fields selectedMaterial and
 * selectedIndex name the chosen material and grade position, and getSelectedStrength maps them
 * onto parallel property arrays. scheme and loadType pick the diagram image and the load label.
 * The static and instance helpers build styled result text and format lengths, moments and
 * pressures with unit suffixes.
 */
package Beams;

import app.util.BeamActionListener;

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

public class CirclePipeBeam extends BaseActivity {

    public EditText editDensity, editDiameter, editThickness, editLength, editLoad,editElasticity;
    public TextView totalText;

    public Button materialButton,markButton,calculateButton,loadTypeButton,loadDiagramButton;
    public ImageView loadImage;
    public TextView loadText;
    public String[] materialNames;
    public String[] steelGrades, stainlessGrades, aluminumGrades;
    public String[] markNames;
    public String[] glassTypes;

    /**
     * With these defaults, updateLoadView looks up the drawable "sharnir_sharnir_raspred" at
     * startup, and the "raspred" value selects the q load label.
     */
    public String scheme = "sharnir_sharnir";
    public String loadType = "raspred";

    /**
     * Each density, modulus and strength array is parallel to one name list: black metal to
     * steelGrades, stainless to stainlessGrades, aluminum to aluminumGrades, copper to markNames
     * and glass to glassTypes. Adding a grade means adding an entry at the same position in every
     * matching array.
     */
    public final double[] blackMetalDensities = {7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850,7850};

    public final double[] stainlessDensities = {7700,7750,7750,7750,7900,7900,7900,7950,7950};
    public final double[] aluminumDensities = {2700,2700,2700,2680,2680,2700,2700,2800,2780,2810};
    public final double[] copperDensities = {8940,8940, 8940};
    public final double[] glassDensities = {2500,2230,2200};

    /**
     * Moduli are stored at a different scale from strengths; for the first steel grade the modulus
     * is 200000 while the strength is 0.235e9.
     */
    public final double[] blackMetalModuli = {200000,200000,200000,200000,200000,210000,210000,200000,200000,200000,200000,210000,220000,210000,210000,210000,210000,210000,210000};

    public final double[] stainlessModuli = {193000,193000,193000,193000,193000,193000,193000,193000,193000};
    public final double[] aluminumModuli = {70000,70000,70000,71000,71000,70000,70000,72000,72000,72000};
    public final double[] copperModuli = {117000,117000,117000};
    public final double[] glassModuli = {70000,65000,72000};

    /**
     * The e9 and e6 forms give the same scale: 0.235e9 equals 235e6, so steel and aluminum
     * strengths can be compared directly.
     */
    public final double[] blackMetalStrengths = {0.235e9,0.205e9,0.245e9,0.355e9,0.49e9,0.38e9,0.45e9,0.345e9,0.315e9,0.345e9,0.415e9,0.55e9,0.69e9,0.6e9,0.65e9,0.7e9,0.75e9,0.8e9,0.85e9};

    public final double[] stainlessStrengths = {0.25e9,0.45e9,0.55e9,0.6e9,0.215e9,0.215e9,0.25e9,0.3e9,0.35e9};
    public final double[] aluminumStrengths = {30e6,40e6,40e6,300e6,250e6,80e6,70e6,400e6,200e6,300e6};
    public final double[] copperStrengths = {70e6,100e6,150e6};
    public final double[] glassStrengths = {50e6,100e6,200e6};

    /**
     * -1 means no grade is chosen, and getSelectedStrength returns 0.0 in that case.
     * selectedMaterial is compared against the exact strings placed in materialNames.
     */
    public int selectedIndex = -1;
    public String selectedMaterial = "";

    public double diameter;
    public double elasticity;
    public double load;
    public double thickness;
    public double length;
    public double density;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.beam_calculate_circle_pipe);

        // The first three names come from string resources and the last two are fixed literals.
        // getSelectedStrength compares against the same sources, so a change to either side must
        // be matched on the other.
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
        markNames = new String[]{"М1", "М2", "М3"};
        glassTypes = new String[]{"Листовое (ГОСТ 111)", "Боросиликатное", "Кварцевое"};

        editDensity = findViewById(R.id.editTextDensity);
        editDiameter = findViewById(R.id.editTextDiametr);
        editThickness = findViewById(R.id.editTextThicknessS);
        editLength = findViewById(R.id.editTextLength);
        editLoad = findViewById(R.id.editTextNagruzka);
        editElasticity = findViewById(R.id.editTextElasticity);
        totalText = findViewById(R.id.textViewTotal);
        loadText = findViewById(R.id.textViewNagruzka);
        materialButton = findViewById(R.id.btnMaterial);
        markButton = findViewById(R.id.btnMark);
        loadTypeButton = findViewById(R.id.btnLoadType);
        loadDiagramButton = findViewById(R.id.btnLoadDiagram);
        calculateButton = findViewById(R.id.btnCalculate);
        loadImage = findViewById(R.id.ImageNagruzka);

        // Every listed view must exist in the layout. If any lookup returns null, the error is
        // logged, shown as a long toast and the activity is asked to finish.
        if (editDensity == null || editDiameter == null || editThickness == null ||
                editLength == null || editLoad == null || editElasticity == null ||
                totalText == null || materialButton == null || markButton == null ||
                loadTypeButton == null || loadDiagramButton == null || calculateButton == null ||
                loadImage == null || loadText == null) {
            Log.e("CirclePipeBeam", getString(R.string.log_init_error));
            Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
            finish();
        }

        // All five buttons share BeamActionListener and are told apart only by the code passed
        // with this activity: 1 calculate, 2 material, 3 mark, 4 load type, 0 diagram.
        calculateButton.setOnClickListener(new BeamActionListener(this, 1));
        materialButton.setOnClickListener(new BeamActionListener(this, 2));
        markButton.setOnClickListener(new BeamActionListener(this, 3));
        loadTypeButton.setOnClickListener(new BeamActionListener(this, 4));
        loadDiagramButton.setOnClickListener(new BeamActionListener(this, 0));

        // Shows the diagram and load label for the default scheme and loadType before the user
        // changes anything.
        updateLoadView();
    }

    /**
     * Finishing after starting BeamMenu removes this screen from the back stack instead of leaving
     * it underneath the menu.
     */
    public void btnBack(View view) {
        startActivity(new Intent(this, BeamMenu.class));
        finish();
    }

    /**
     * Unlike the instance helpers, this static variant takes a ready color int instead of
     * resolving a color resource. The spans cover only the newly appended text, for example
     * positions 2 to 4 when "cd" is added to "ab". EXCLUSIVE_EXCLUSIVE keeps later appends from
     * inheriting the style.
     */
    public static void appendColoredBold(SpannableStringBuilder sb, String text, int color) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(color), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    // The trailing line break is left outside the colored span
    public final void appendLine(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text).append("\n");
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.Disabled)), start, sb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public final void appendWhiteBold(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.MainElementWhite)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Same pattern as appendWhiteBold with the orange color. The order in which the two spans are
     * set does not change how the text looks.
     */
    public final void appendOrangeBold(SpannableStringBuilder sb, String text) {
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(getColor(R.color.orange)), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Picks the strength array by comparing selectedMaterial with each material name in turn, then
     * indexes it with selectedIndex. For example, the aluminum name with index 3 returns 300e6. An
     * unrecognized material returns 0.0, the same as no selection.
     */
    public final double getSelectedStrength() {
        if (selectedIndex == -1) return 0.0;
        double[] ss;
        if (selectedMaterial.equals(getString(R.string.black_metal))) {
            ss = blackMetalStrengths;
        } else if (selectedMaterial.equals(getString(R.string.stainless_steel))) {
            ss = stainlessStrengths;
        } else if (selectedMaterial.equals(getString(R.string.aluminum))) {
            ss = aluminumStrengths;
        } else if (selectedMaterial.equals("Медь")) {
            ss = copperStrengths;
        } else if (selectedMaterial.equals("Стекло")) {
            ss = glassStrengths;
        } else return 0.0;
        // selectedIndex must be a valid position in the array chosen above. Each strength array
        // lines up with its grade list: 19 for steelGrades, 9 for stainlessGrades, 10 for
        // aluminumGrades, 3 for markNames and 3 for glassTypes.
        return ss[selectedIndex];
    }

    // The diagram drawable is looked up by name: "<support>_<load>"
    public final void updateLoadView() {
        // scheme and loadType must be drawable-safe names, because they are joined into a
        // resource name.
        String resourceName = scheme + "_" + loadType;
        // getIdentifier returns 0 when no drawable has that name. In that case the image keeps
        // whatever it showed before and only a log entry records the miss.
        int resId = getResources().getIdentifier(resourceName, "drawable", getPackageName());
        if (resId != 0) {
            loadImage.setImageResource(resId);
        } else {
            Log.e("CirclePipeBeam", "Drawable не найден: " + resourceName);
        }
        // Only the exact value "raspred" gets the q label; any other loadType falls to the P
        // label. The input hint always mirrors the label so both name the same load.
        if (loadType.equals("raspred")) {
            loadText.setText(R.string.load_q);
            editLoad.setHint(R.string.load_q);
        } else {
            loadText.setText(R.string.load_p);
            editLoad.setHint(R.string.load_p);
        }
    }

    /**
     * Treats val as millimetres. A positive value below 0.001 is scaled by 1000 to micrometres:
     * 0.0005 gives "0.50 мкм" in a point-decimal locale. A value above 1000 is divided by 10 to
     * centimetres: 1500 gives "150.00 см". Zero and negatives fall through to millimetres, so 0
     * gives "0.0000 мм". The default locale decides the decimal separator.
     */
    public static String formatLength(double val) {
        if (val < 0.001 && val > 0) {
            return String.format(Locale.getDefault(), "%.2f мкм", val * 1000);
        } else if (val > 1000) {
            return String.format(Locale.getDefault(), "%.2f см", val / 10);
        } else {
            return String.format(Locale.getDefault(), "%.4f мм", val);
        }
    }

    /**
     * The comparisons are strict, so exactly 1000 stays in newtons: "1000.00 Н·м". 2500000 becomes
     * "2.50 МН·м". Negative values always use the Н·м branch.
     */
    public static String formatMoment(double val) {
        if (val > 1e6) {
            return String.format(Locale.getDefault(), "%.2f МН·м", val / 1e6);
        } else if (val > 1e3) {
            return String.format(Locale.getDefault(), "%.2f кН·м", val / 1e3);
        } else {
            return String.format(Locale.getDefault(), "%.2f Н·м", val);
        }
    }

    /**
     * Treats val as megapascals. 1500 gives "1.50 ГПа", while exactly 1000 and anything smaller
     * stay as megapascals, for example "1000.00 МПа".
     */
    public static String formatPressure(double val) {
        if (val > 1e3) {
            return String.format(Locale.getDefault(), "%.2f ГПа", val / 1e3);
        } else {
            return String.format(Locale.getDefault(), "%.2f МПа", val);
        }
    }
}
