/*
 * Runs an Android screen that computes a beam from its height, flange width, two thicknesses,
 * length, load and material inputs. Five buttons each get a BeamButtonClickListener built with
 * this activity and an index from 0 to 4. The chosen material is held as selectedMaterial plus
 * selectedGradeIndex, which index parallel density, elasticity and strength tables whose order
 * matches the grade name arrays built in onCreate. imagePrefix and loadType together pick the load
 * diagram and the load label through updateDiagram. The remaining helpers scale lengths, moments
 * and stresses into readable units and append styled runs to a SpannableStringBuilder.
 */
package Beams.Sheveller;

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

import app.beam.ui.BeamButtonClickListener;

import theme.ThemeHelper;

import java.util.Locale;

import base.BaseActivity;

public class ShvellerCustomBeamCalculate extends BaseActivity {

    /**
     * Index given to the calculate button's listener; the other four buttons use the literal
     * indices 1 to 4.
     */
    public static final int DEFAULT_INDEX = 0;

    // Поля ввода
    public EditText densityInput, heightInput, widthInput, thicknessSInput,
    thicknessTInput, lengthInput, loadInput, elasticityInput;

    // Материал
    public String[] materialNames;
    /**
     * Indexed by selectedGradeIndex in the same order as steelGrades; both hold 19 entries, so any
     * index valid for the names is valid here.
     */
    public final double[] blackMetalDensities = {
        7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850,
        7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850, 7850
    };

    /**
     * Nine entries, parallel to the nine names in stainlessGrades.
     */
    public final double[] stainlessDensities = {
        7700, 7750, 7750, 7750, 7900, 7900, 7900, 7950, 7950};
        /**
         * Ten entries, parallel to the ten names in aluminumGrades.
         */
        public final double[] aluminumDensities = {
            2700, 2700, 2700, 2680, 2680, 2700, 2700, 2800, 2780, 2810};
            /**
             * Three entries, the same count as markNames.
             */
            public final double[] copperDensities = {8940, 8940, 8940};
            /**
             * Three entries, the same count as rollingTypes.
             */
            public final double[] glassDensities = {2500, 2230, 2200};

            /**
             * Elasticity tables follow the same grade order as the density tables. Their values
             * sit on a numeric scale a million times smaller than the strength tables, so the two
             * cannot be combined without converting one of them.
             */
            public final double[] blackMetalElasticities = {
                2.0e5, 2.0e5, 2.0e5, 2.0e5, 2.0e5, 2.1e5, 2.1e5, 2.0e5, 2.0e5, 2.0e5,
                2.0e5, 2.1e5, 2.2e5, 2.1e5, 2.1e5, 2.1e5, 2.1e5, 2.1e5, 2.1e5
            };
            public final double[] stainlessElasticities = {
                1.93e5, 1.93e5, 1.93e5, 1.93e5, 1.93e5, 1.93e5, 1.93e5, 1.93e5, 1.93e5
            };
            public final double[] aluminumElasticities = {
                7.0e4, 7.0e4, 7.0e4, 7.1e4, 7.1e4, 7.0e4, 7.0e4, 7.2e4, 7.2e4, 7.2e4
            };
            public final double[] copperElasticities = {1.17e5, 1.17e5, 1.17e5};
            public final double[] glassElasticities = {7.0e4, 6.5e4, 7.2e4};

            /**
             * Same grade order; getSelectedStrength reads from these tables.
             */
            public final double[] blackMetalStrengths = {
                235e6, 205e6, 245e6, 355e6, 490e6, 380e6, 450e6, 345e6, 315e6, 345e6,
                415e6, 550e6, 690e6, 600e6, 650e6, 700e6, 750e6, 800e6, 850e6
            };
            /**
             * Each strength table has the same length as the matching density table. Any
             * reordering of a grade list must be repeated in all three of its tables.
             */
            public final double[] stainlessStrengths = {
                250e6, 450e6, 550e6, 600e6, 215e6, 215e6, 250e6, 300e6, 350e6
            };
            public final double[] aluminumStrengths = {
                30e6, 40e6, 40e6, 300e6, 250e6, 80e6, 70e6, 400e6, 200e6, 300e6
            };
            public final double[] copperStrengths = {70e6, 100e6, 150e6};
            public final double[] glassStrengths = {50e6, 100e6, 200e6};

            // Другие поля
            public Button materialButton, markButton, loadTypeButton,
            loadDiagramButton, calculateButton;
            public TextView totalView, loadLabel;
            public ImageView diagramImage;
            public String[] markNames, rollingTypes;
            public String[] steelGrades, stainlessGrades, aluminumGrades;
            /**
             * Joined with loadType by an underscore to form a drawable name; the defaults give
             * "sharnir_sharnir_raspred".
             */
            public String imagePrefix = "sharnir_sharnir";
            /**
             * The value "raspred" selects the load_q label and hint in updateDiagram; any other
             * value selects load_p.
             */
            public String loadType = "raspred";

            // Расчётные переменные
            public double densityValue;
            public double heightValue;
            public double flangeWidthValue;
            public double webThicknessValue;
            public double flangeThicknessValue;
            public double lengthValue;
            public double elasticityValue;
            public double loadValue;
            /**
             * -1 means no grade has been chosen yet; getSelectedStrength then returns 0.
             */
            public int selectedGradeIndex = -1;
            /**
             * An empty value matches none of the names in getSelectedStrength, so strength reads
             * as 0 until a material is set.
             */
            public String selectedMaterial = "";

            @Override
            public final void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // ThemeHelper runs before setContentView, so whatever it applies is already in
                // place when the layout is inflated.
                ThemeHelper.applyTheme(this);
                setContentView(R.layout.beam_calculate_shveller);

                // Материалы и марки
                materialNames = new String[]{
                    getString(R.string.black_metal), getString(R.string.stainless_steel), getString(R.string.aluminum), "Медь", "Стекло"
                };

                // Position in this array is the index into the black metal density, elasticity and
                // strength tables.
                steelGrades = new String[]{
                    getString(R.string.steel_3), getString(R.string.steel_10), getString(R.string.steel_20),
                    getString(R.string.steel_45), getString(R.string.steel_40X), getString(R.string.steel_65),
                    getString(R.string.steel_65G), getString(R.string.grade_09G2S), getString(R.string.grade_15X5M),
                    getString(R.string.grade_10XCSND), getString(R.string.grade_12X1MF), getString(R.string.grade_SHX15),
                    getString(R.string.grade_R6M5), getString(R.string.grade_U7), getString(R.string.grade_U8),
                    getString(R.string.grade_U8A), getString(R.string.grade_U10), getString(R.string.grade_U10A), getString(R.string.grade_U12A)
                };
                stainlessGrades = new String[]{
                    getString(R.string.grade_08X17T), getString(R.string.grade_20X13), getString(R.string.grade_30X13),
                    getString(R.string.grade_40X13), getString(R.string.grade_08X18N10), getString(R.string.grade_12X18N10T),
                    getString(R.string.grade_10X17N13M2T), getString(R.string.grade_06XH28MDT), getString(R.string.grade_20X23N18)
                };
                aluminumGrades = new String[]{
                    getString(R.string.grade_A5), getString(R.string.grade_AD), getString(R.string.grade_AD1),
                    getString(R.string.grade_AK4), getString(R.string.grade_AK6), getString(R.string.grade_AMg), getString(R.string.grade_AMc),
                    getString(R.string.grade_V95), getString(R.string.grade_D1), getString(R.string.grade_D16)
                };

                markNames = new String[]{"М1", "М2", "М3"};
                rollingTypes = new String[]{"Листовое (ГОСТ 111)", "Боросиликатное", "Кварцевое"};

                // Получение ссылок
                densityInput = findViewById(R.id.editTextDensity);
                heightInput = findViewById(R.id.editTextHeightH);
                widthInput = findViewById(R.id.editTextWidthB);
                thicknessSInput = findViewById(R.id.editTextThicknessS);
                thicknessTInput = findViewById(R.id.editTextThicknessT);
                lengthInput = findViewById(R.id.editTextLength);
                loadInput = findViewById(R.id.editTextNagruzka);
                elasticityInput = findViewById(R.id.editTextElasticity);

                totalView = findViewById(R.id.textViewTotal);
                loadLabel = findViewById(R.id.textViewNagruzka);

                materialButton = findViewById(R.id.btnMaterial);
                markButton = findViewById(R.id.btnMark);
                loadTypeButton = findViewById(R.id.btnLoadType);
                loadDiagramButton = findViewById(R.id.btnLoadDiagram);
                calculateButton = findViewById(R.id.btnCalculate);
                diagramImage = findViewById(R.id.ImageNagruzka);

                // This check covers every view looked up above except loadLabel. When any of them
                // is null, it logs the error, shows a toast and asks the activity to finish.
                if (densityInput == null || heightInput == null || widthInput == null || thicknessSInput == null ||
                    thicknessTInput == null || lengthInput == null || loadInput == null || elasticityInput == null ||
                    totalView == null || materialButton == null || markButton == null || loadTypeButton == null ||
                    loadDiagramButton == null || calculateButton == null || diagramImage == null) {
                    Log.e("ChannelBeam", getString(R.string.log_init_error));
                    Toast.makeText(this, R.string.log_init_error, Toast.LENGTH_LONG).show();
                    finish();
                }

                //Кнопка "Рассчитать"
                calculateButton.setOnClickListener(new BeamButtonClickListener(this, DEFAULT_INDEX));

                //Кнопка выбора материала
                materialButton.setOnClickListener(new BeamButtonClickListener(this, 1));

                //Кнопка выбора марки
                markButton.setOnClickListener(new BeamButtonClickListener(this, 2));

                //Кнопка типа нагрузки
                loadTypeButton.setOnClickListener(new BeamButtonClickListener(this, 3));

                //Кнопка схемы нагрузки
                loadDiagramButton.setOnClickListener(new BeamButtonClickListener(this, 4));

                // Draws the initial diagram and load label from the default imagePrefix and
                // loadType.
                updateDiagram();
            }

            /**
             * Returns 0 while no grade is chosen or when the material matches none of the five
             * names. Otherwise it picks the strength table by comparing selectedMaterial to the
             * localized names, then reads it at selectedGradeIndex. The index must be below that
             * table's length: for example, copper accepts only 0 to 2.
             */
            public final double getSelectedStrength() {
                if (selectedGradeIndex == -1) return 0;
                if (selectedMaterial.equals(getString(R.string.black_metal))) {
                    return blackMetalStrengths[selectedGradeIndex];
                } else if (selectedMaterial.equals(getString(R.string.stainless_steel))) {
                    return stainlessStrengths[selectedGradeIndex];
                } else if (selectedMaterial.equals(getString(R.string.aluminum))) {
                    return aluminumStrengths[selectedGradeIndex];
                } else if (selectedMaterial.equals("Медь")) {
                    return copperStrengths[selectedGradeIndex];
                } else if (selectedMaterial.equals("Стекло")) {
                    return glassStrengths[selectedGradeIndex];
                }
                return 0;
            }


            /**
             * The signature (View) fits a click handler declared in layout XML. It opens the menu
             * screen and finishes this one so it is not left on the back stack.
             */
            public void btnBack(View view) {
                startActivity(new Intent(ShvellerCustomBeamCalculate.this, ShvellerMenuBeam.class));
                finish();
            }

            /**
             * Reads imagePrefix and loadType at call time, so it reflects whatever those public
             * fields hold then.
             */
            public final void updateDiagram() {
                String imageName = imagePrefix + "_" + loadType;
                // getIdentifier returns 0 when no drawable has that name; the image is then left
                // unchanged and only a log entry is written.
                int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                if (resId != 0) {
                    diagramImage.setImageResource(resId);
                } else {
                    Log.e("ChannelBeam", "Drawable не найден: " + imageName);
                }
                if (loadType.equals("raspred")) {
                    loadLabel.setText(R.string.load_q);
                    loadInput.setHint(R.string.load_q);
                } else {
                    loadLabel.setText(R.string.load_p);
                    loadInput.setHint(R.string.load_p);
                }
            }

            // метод для заголовков: жирный текст заданного цвета
            public static void appendBoldColored(SpannableStringBuilder builder, String text, int color) {
                // Records the insertion point so both spans cover only the newly appended text.
                // With EXCLUSIVE_EXCLUSIVE, later appends do not inherit the style. The text must
                // not be empty, because the framework rejects zero-length spans with this flag.
                int start = builder.length();
                builder.append(text);
                builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // меньше 0.001 мм - в мкм, больше 1000 мм - в см, иначе в мм
            public static String formatLength(double value) {
                // The input is in millimetres and is scaled across two thresholds. For example,
                // 0.0005 becomes "0.50 мкм", 2500 becomes "250.00 см" and 12.5 becomes "12.5000
                // мм". Zero and negative values fall through to millimetres, and
                // Locale.getDefault() may print a comma as the decimal separator.
                if (value < 0.001 && value > 0) {
                    value *= 1000;
                    return String.format(Locale.getDefault(), "%.2f мкм", value);
                } else if (value > 1000) {
                    value /= 10;
                    return String.format(Locale.getDefault(), "%.2f см", value);
                } else {
                    return String.format(Locale.getDefault(), "%.4f мм", value);
                }
            }

            /**
             * Both thresholds are strict. 2,500,000 gives "2.50 МН·м", 4,500 gives "4.50 кН·м",
             * and exactly 1000 stays "1000.00 Н·м".
             */
            public static String formatMoment(double value) {

                if (value > 1000000) {
                    value /= 1000000;
                    return String.format(Locale.getDefault(), "%.2f МН·м", value);
                } else if (value > 1000) {
                    value /= 1000;
                    return String.format(Locale.getDefault(), "%.2f кН·м", value);
                } else {
                    return String.format(Locale.getDefault(), "%.2f Н·м", value);
                }
            }

            /**
             * Values above 1000 are divided by 1000 and shown in ГПа, otherwise in МПа. For
             * example, 2500 gives "2.50 ГПа" and 210 gives "210.00 МПа".
             */
            public static String formatStress(double value) {
                if (value > 1000) {
                    value /= 1000;
                    return String.format(Locale.getDefault(), "%.2f ГПа", value);
                } else {
                    return String.format(Locale.getDefault(), "%.2f МПа", value);
                }
            }

            // Добавляет текст жирным белым
            public final void appendWhiteBold(SpannableStringBuilder builder, String text) {
                int start = builder.length();
                builder.append(text);
                // The color is resolved through the activity's Context on each call, which is why
                // this is an instance method while appendBoldColored takes an already resolved
                // color.
                int white = getColor(R.color.MainElementWhite);
                builder.setSpan(new ForegroundColorSpan(white), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Добавляет текст жирным оранжевым
            public final void appendOrangeBold(SpannableStringBuilder builder, String text) {
                int start = builder.length();
                builder.append(text);
                // The order in which the two spans are applied does not change the result; both
                // cover exactly the appended text.
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(getColor(R.color.orange)), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Строка цветом Disabled с переводом строки (перевод не окрашивается)
            public final void appendDisabledLine(SpannableStringBuilder builder, String text) {
                int start = builder.length();
                builder.append(text).append("\n");
                // Ending the span at length minus one leaves the newline uncolored, so the next
                // append starts outside the span.
                builder.setSpan(
                    new ForegroundColorSpan(getColor(R.color.Disabled)),
                    start, builder.length() - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
