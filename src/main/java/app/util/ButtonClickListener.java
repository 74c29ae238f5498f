/*
 * Handles taps on the buttons of a ProfilePipeBeam screen, with an integer action code fixed at
 * construction choosing the behaviour. Code 0 reads the text inputs and validates them. It then
 * computes bending of a rectangular hollow profile (moment of inertia, mass, maximum moment,
 * deflection, stress) and writes a styled report or an error into beam.totalText. Codes 1 to 3,
 * and any other value, open popup menus whose selections are handled by MenuItemClickListener or
 * BeamUnitMenuListener, which store the chosen material, load type and support scheme back on the
 * beam. The calculation therefore reads beam.loadType, beam.imagePrefix and the selected stress
 * set earlier through those menus.
 */
package app.util;

import Beams.ProfilePipeBeam;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

/**
 * One instance is created per button, and the action value alone selects the branch in onClick: 0
 * to 3 are handled explicitly and every other value is treated as the load diagram button.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final ProfilePipeBeam beam;
    public final int action;

    public ButtonClickListener(ProfilePipeBeam beamActivity, int actionType) {
        super();
        beam = beamActivity;
        action = actionType;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0 -> { // Calculate button
                // Every branch starts with a long-press haptic pulse before doing any other work.
                int hapticFeedbackDefault = HapticFeedbackConstants.LONG_PRESS;
                view.performHapticFeedback(hapticFeedbackDefault);

                String densityStr = CommonUtils.getTrimmedText(beam.densityInput);
                String squareAStr = CommonUtils.getTrimmedText(beam.squareAInput);
                String squareBStr = CommonUtils.getTrimmedText(beam.squareBInput);
                String thicknessStr = CommonUtils.getTrimmedText(beam.thicknessInput);
                String lengthStr = CommonUtils.getTrimmedText(beam.lengthInput);
                String loadStr = CommonUtils.getTrimmedText(beam.loadInput);
                String elasticityStr = CommonUtils.getTrimmedText(beam.elasticityInput);

                // Проверка на пустые поля
                if (densityStr.isEmpty() || squareAStr.isEmpty() || squareBStr.isEmpty() || thicknessStr.isEmpty() || lengthStr.isEmpty() || loadStr.isEmpty() || elasticityStr.isEmpty()) {
                    // Any empty field stops the calculation before parsing, so the beam value
                    // fields keep whatever they held from the previous run.
                    beam.totalText.setText(R.string.error_empty_fields);
                    return;
                }

                try {
                    // Парсинг значений
                    beam.densityValue = Double.parseDouble(densityStr);
                    beam.squareAValue = Double.parseDouble(squareAStr);
                    beam.squareBValue = Double.parseDouble(squareBStr);
                    beam.thicknessValue = Double.parseDouble(thicknessStr);
                    beam.lengthValue = Double.parseDouble(lengthStr);
                    beam.loadValue = Double.parseDouble(loadStr);
                    // For example, an input of 200000 becomes 2.0e11.
                    beam.elasticityValue = Double.parseDouble(elasticityStr) * 1e6; // Перевод из МПа в Па
                } catch (NumberFormatException e) {
                    Log.e("ProfilePipeBeam", beam.getString(R.string.log_parsing_error) + e.getMessage());
                    beam.totalText.setText(R.string.error_number_format);
                    return;
                }

                double squareA = beam.squareAValue;

                // Проверка положительных значений
                if (beam.densityValue <= 0 || squareA <= 0 || beam.squareBValue <= 0 || beam.thicknessValue <= 0
                        || beam.lengthValue <= 0 || beam.loadValue < 0 || beam.elasticityValue <= 0) {
                    // Reached when any dimension, the density or the modulus is zero or negative,
                    // or the load is negative; a load of exactly zero is accepted.
                    beam.totalText.setText(R.string.error_negative_values);
                    return;
                }

                // Стороны профиля должны быть больше двойной толщины стенки
                double doubleThickness = beam.thicknessValue * 2.0;
                // Example: side 4 with wall 2 gives doubleThickness 4, and 4 <= 4 rejects it;
                // otherwise the inner size (side minus twice the wall) would be zero or negative
                // in the inertia and volume formulas.
                if (squareA <= doubleThickness || beam.squareBValue <= doubleThickness) {
                    beam.totalText.setText("Толщина стенки слишком велика для данных размеров");
                    return;
                }

                try {
                    // Расчёт прочности
                    double permissibleStress = beam.getSelectedStress();
                    // A zero from getSelectedStress is treated as no material chosen; otherwise
                    // this value is reported as the yield limit and used as the numerator of the
                    // safety factor.
                    if (permissibleStress == 0) {
                        beam.totalText.setText(R.string.error_no_material);
                        return;
                    }

                    // Расчёт геометрических и физических параметров
                    double squareAMM = squareA * 0.001;
                    // Each millimetre input becomes metres through the 0.001 factor, e.g. 40
                    // becomes 0.04; squareAMM holds metres like the other three.
                    double squareBM = beam.squareBValue * 0.001;
                    double thicknessM = beam.thicknessValue * 0.001;
                    double lengthM = beam.lengthValue * 0.001;

                    // Момент инерции (в м^4)
                    double momentOfInertia = (squareAMM * Math.pow(squareBM, 3) - (squareAMM - 2 * thicknessM) * Math.pow(squareBM - 2 * thicknessM, 3)) / 12;

                    // Объём материала (площадь сечения × длина)
                    double volume = (squareAMM * squareBM - (squareAMM - 2 * thicknessM) * (squareBM - 2 * thicknessM)) * lengthM;

                    // Масса трубы
                    double massKg = beam.densityValue * volume;
                    // Mass divided by length gives kilograms per metre, and times 9.81 that is the
                    // self-weight in N/m. Worked example, 40x40 with a 2 mm wall: outer area
                    // 0.0016 m², inner 0.036² = 0.001296 m², section 0.000304 m². Inertia (0.04⁴ −
                    // 0.036⁴)/12 ≈ 7.34e-8 m⁴, taken with side B cubed, so B acts as the height.
                    double massPerMeter = massKg / lengthM;
                    double selfWeightLoad = massPerMeter * 9.81;
                    // The input load gets the same 9.81 factor as the self-weight, so it is turned
                    // from a mass into a force, added per metre in distributed mode and used as a
                    // single force otherwise.
                    double load = beam.loadValue * 9.81;
                    // Only "raspred" counts as distributed; any other value is treated as
                    // concentrated. In distributed mode the load is added to the self-weight in
                    // N/m. In concentrated mode the self-weight alone is distributed. A null
                    // loadType throws here and ends up in the generic error branch.
                    double distributedLoad = beam.loadType.equals("raspred") ? load + selfWeightLoad : selfWeightLoad;
                    double concentratedLoad = beam.loadType.equals("raspred") ? 0 : load;

                    // Максимальный момент (в Н·м)
                    double maxMomentNm = switch (beam.imagePrefix) {
                        // Hinged-hinged and fixed-hinged share one moment formula: the
                        // concentrated load with the length and divisor 4, combined with the
                        // distributed load, length twice and divisor 8. A null imagePrefix makes
                        // this string switch throw, which ends in the generic error branch below.
                        case "sharnir_sharnir", "zadelka_sharnir" ->
                                CommonUtils.computeMultiplyDivideAdd(concentratedLoad, lengthM, 4, CommonUtils.computeRatio(distributedLoad, lengthM, lengthM, 8));
                        // Both ends fixed uses divisors 8 and 12 in place of 4 and 8.
                        case "zadelka_zadelka" ->
                                CommonUtils.computeMultiplyDivideAdd(concentratedLoad, lengthM, 8, CommonUtils.computeRatio(distributedLoad, lengthM, lengthM, 12));
                        // Free end: the concentrated term is the full load times length, and the
                        // distributed term uses divisor 2.
                        case "free_konets" ->
                                concentratedLoad * lengthM + CommonUtils.computeRatio(distributedLoad, lengthM, lengthM, 2);
                        // An unrecognised prefix gives zero moment and, below, zero deflection and
                        // zero stress, so the safety factor division yields Infinity and reads as
                        // ensured.
                        default -> 0;
                    };

                    // Прогиб (в метрах)
                    double term1, term2;
                    // Each scheme first builds the distributed-load term with its coefficient
                    // (384, with the load times 5 for hinged-hinged, 185 for fixed-hinged, 8 for
                    // free end). It then passes that term to computeInverseOffset with the
                    // concentrated term and a second coefficient (192, 48, 768 with the load times
                    // 7, 3). The modulus and the moment of inertia go to both calls.
                    double deflectionM = switch (beam.imagePrefix) {
                        case "zadelka_zadelka" -> {
                            term1 = CommonUtils.computeQuotient(beam.elasticityValue, 384, momentOfInertia, distributedLoad * Math.pow(lengthM, 4));
                            term2 = concentratedLoad * Math.pow(lengthM, 3);
                            yield CommonUtils.computeInverseOffset(beam.elasticityValue, 192, momentOfInertia, term2, term1);
                        }
                        case "sharnir_sharnir" -> {
                            term1 = CommonUtils.computeQuotient(beam.elasticityValue, 384, momentOfInertia, distributedLoad * 5 * Math.pow(lengthM, 4));
                            term2 = concentratedLoad * Math.pow(lengthM, 3);
                            yield CommonUtils.computeInverseOffset(beam.elasticityValue, 48, momentOfInertia, term2, term1);
                        }
                        case "zadelka_sharnir" -> {
                            term1 = CommonUtils.computeQuotient(beam.elasticityValue, 185, momentOfInertia, distributedLoad * Math.pow(lengthM, 4));
                            term2 = concentratedLoad * 7 * Math.pow(lengthM, 3);
                            yield CommonUtils.computeInverseOffset(beam.elasticityValue, 768, momentOfInertia, term2, term1);
                        }
                        case "free_konets" -> {
                            term1 = CommonUtils.computeQuotient(beam.elasticityValue, 8, momentOfInertia, distributedLoad * Math.pow(lengthM, 4));
                            term2 = concentratedLoad * Math.pow(lengthM, 3);
                            yield CommonUtils.computeInverseOffset(beam.elasticityValue, 3, momentOfInertia, term2, term1);
                        }
                        default -> 0;
                    };

                    // Максимальное напряжение (в Па)
                    double stressPa = (squareBM / 2 * maxMomentNm) / momentOfInertia;

                    // Перевод результатов
                    double deflectionMm = deflectionM * 1000; // В миллиметры

                    // Форматирование результатов
                    String deflectionFormatted = ProfilePipeBeam.formatLength(deflectionMm);
                    // Stress is taken at the outer fibre, half of side B from the axis; this
                    // stress and the permissible stress are divided by 1,000,000 for display.
                    String stressFormatted = ProfilePipeBeam.formatPressure(stressPa / 1_000_000);
                    String momentFormatted = ProfilePipeBeam.formatMoment(maxMomentNm);
                    String permissibleFormatted = ProfilePipeBeam.formatPressure(permissibleStress / 1_000_000);
                    // Inertia below 1e-8 m⁴ is shown in cm⁴ (times 1e8), e.g. 5e-9 becomes 0.50
                    // см⁴; larger values print in m⁴ with eight decimals.
                    String formattedInertia = momentOfInertia < 1e-8
                            ? String.format(Locale.getDefault(), "%.2f см⁴", momentOfInertia * 1e8)
                            : String.format(Locale.getDefault(), "%.8f м⁴", momentOfInertia);

                    // Volume uses the same switch at 1e-6 m³, scaled by 1e6 into cm³.
                    String formattedVolume = volume < 1e-6
                            ? String.format(Locale.getDefault(), "%.2f см³", volume * 1e6)
                            : String.format(Locale.getDefault(), "%.6f м³", volume);

                    String selfWeightFormatted = String.format(Locale.getDefault(), "%.2f кг/м", massPerMeter);
                    // lengthValue is still in millimetres here, so a 3000 mm span allows 15 mm of
                    // deflection.
                    double allowableDeflectionMm = beam.lengthValue / 200.0; // L/200 в мм
                    String allowableDeflectionMmFormatted = ProfilePipeBeam.formatLength(allowableDeflectionMm);
                    String stiffnessResult = deflectionMm <= allowableDeflectionMm
                            ? "Жёсткость обеспечена (допустимый: " + allowableDeflectionMmFormatted + ")"
                            : "Жёсткость не обеспечена (допустимый: " + allowableDeflectionMmFormatted + ")";
                    // Ratio of permissible to computed stress; 1 or more counts as strength
                    // ensured, e.g. 240e6 / 120e6 gives 2.00.
                    double safetyFactor = permissibleStress / stressPa;
                    String safetyFactorStr = safetyFactor >= 1
                            ? "Прочность обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")"
                            : "Прочность не обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")";

                    // Отображение результатов
                    SpannableStringBuilder resultText = new SpannableStringBuilder();
                    // Sections are appended in display order, each gray label followed by its bold
                    // value.
                    beam.appendBoldOrange(resultText, "Основные результаты расчёта\n\n");
                    beam.appendLineGray(resultText, "Прогиб трубы");
                    beam.appendBoldWhite(resultText, deflectionFormatted.concat("\n\n"));
                    beam.appendLineGray(resultText, "Оценка жёсткости");
                    // The colour uses the same comparison as the wording, so green goes with the
                    // ensured text and red with the failed one.
                    ProfilePipeBeam.appendBoldColored(resultText, stiffnessResult + "\n\n", beam.getColor(deflectionMm <= allowableDeflectionMm ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
                    beam.appendLineGray(resultText, "Максимальное напряжение");
                    beam.appendBoldWhite(resultText, stressFormatted.concat("\n\n"));
                    beam.appendLineGray(resultText, "Оценка прочности");
                    ProfilePipeBeam.appendBoldColored(resultText, safetyFactorStr + "\n\n", beam.getColor(safetyFactor >= 1 ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
                    beam.appendBoldOrange(resultText, "Дополнительные параметры\n\n");
                    beam.appendLineGray(resultText, "Максимальный момент");
                    beam.appendBoldWhite(resultText, momentFormatted.concat("\n"));
                    beam.appendLineGray(resultText, "Предел текучести");
                    beam.appendBoldWhite(resultText, permissibleFormatted.concat("\n"));
                    beam.appendLineGray(resultText, "Нагрузка от собственного веса");
                    beam.appendBoldWhite(resultText, selfWeightFormatted.concat("\n"));
                    beam.appendLineGray(resultText, "Масса трубы");
                    beam.appendBoldWhite(resultText, String.format(Locale.getDefault(), "%.3f кг\n", massKg));
                    beam.appendLineGray(resultText, "Объём материала");
                    beam.appendBoldWhite(resultText, formattedVolume.concat("\n"));
                    beam.appendLineGray(resultText, "Момент инерции");
                    beam.appendBoldWhite(resultText, formattedInertia.concat("\n"));

                    // totalText is replaced only after every value has been computed and
                    // formatted.
                    beam.totalText.setText(resultText);
                } catch (Exception e) {
                    // Any runtime failure in the calculation, such as a null loadType or
                    // imagePrefix, is logged and shown as the generic error text.
                    Log.e("ProfilePipeBeam", "Ошибка расчёта: " + e.getMessage());
                    beam.totalText.setText(R.string.error);
                }
            }
            case 1 -> { // Material button
                int hapticFeedbackDefault = HapticFeedbackConstants.LONG_PRESS;
                view.performHapticFeedback(hapticFeedbackDefault);
                // The selection goes to MenuItemClickListener action 0, which sets the material
                // label and clears the mark, density and elasticity.
                PopupMenu materialMenu = new PopupMenu(beam, beam.materialButton);
                String[] materialNames = beam.materialNames;
                int length = materialNames.length;
                // addMenuItem returns the index of the next item
                for (int i = 0; i < length; i = CommonUtils.addMenuItem(materialMenu, materialNames[i], i, 1)) {
                }
                materialMenu.setOnMenuItemClickListener(new MenuItemClickListener(beam, 0));
                materialMenu.show();
            }
            case 2 -> { // Mark button
                int haptic = HapticFeedbackConstants.LONG_PRESS;
                view.performHapticFeedback(haptic);
                String selectedMaterial = beam.materialButton.getText().toString();
                // If the material button still shows its default label, no material was picked
                // yet, and no mark menu is opened.
                if (selectedMaterial.equals(beam.getString(R.string.material))) {
                    Toast.makeText(beam, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                } else {
                    PopupMenu markMenu = new PopupMenu(beam, beam.markButton);
                    String[] markNamesArray;
                    double[] densities;
                    double[] elasticities;

                    // The button text, which is the title of the chosen material item, picks the
                    // name, density and elasticity arrays for the menu; copper and glass are
                    // matched against fixed Russian literals, not resources.
                    if (selectedMaterial.equals(beam.getString(R.string.black_metal))) {
                        markNamesArray = beam.markNames;
                        densities = beam.blackMetalDensities;
                        elasticities = beam.blackMetalElasticities;
                    } else if (selectedMaterial.equals(beam.getString(R.string.stainless_steel))) {
                        markNamesArray = beam.stainlessMarkNames;
                        densities = beam.stainlessSteelDensities;
                        elasticities = beam.stainlessSteelElasticities;
                    } else if (selectedMaterial.equals(beam.getString(R.string.aluminum))) {
                        markNamesArray = beam.aluminumGrades;
                        densities = beam.aluminumDensities;
                        elasticities = beam.aluminumElasticities;
                    } else if (selectedMaterial.equals("Медь")) {
                        markNamesArray = beam.copperGrades;
                        densities = beam.copperDensities;
                        elasticities = beam.copperElasticities;
                    } else if (selectedMaterial.equals("Стекло")) {
                        markNamesArray = beam.shapeTypes;
                        densities = beam.glassDensities;
                        elasticities = beam.glassElasticities;
                    } else {
                        Log.e("ProfilePipeBeam", beam.getString(R.string.error_unknown_material));
                        // A material text matching none of the branches is logged and reported,
                        // and no menu appears.
                        Toast.makeText(beam, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int length = markNamesArray.length;
                    // addMenuItem returns the index of the next item
                    for (int i = 0; i < length; i = CommonUtils.addMenuItem(markMenu, markNamesArray[i], i, 1)) {
                    }
                    // BeamUnitMenuListener receives the material, the three selected arrays and
                    // the code 4, and handles the chosen mark.
                    markMenu.setOnMenuItemClickListener(new BeamUnitMenuListener(beam, selectedMaterial, markNamesArray, densities, elasticities, 4));
                    markMenu.show();
                }
            }
            case 3 -> { // Load type button
                int haptic = HapticFeedbackConstants.LONG_PRESS;
                view.performHapticFeedback(haptic);
                PopupMenu loadTypeMenu = new PopupMenu(beam, beam.loadTypeButton);
                loadTypeMenu.getMenu().add(beam.getString(R.string.load_raspred));
                loadTypeMenu.getMenu().add(beam.getString(R.string.load_sosred));
                // MenuItemClickListener action 2 falls into its default branch, which maps the
                // load_raspred title to "raspred" and any other title to "sosred".
                loadTypeMenu.setOnMenuItemClickListener(new MenuItemClickListener(beam, 2));
                loadTypeMenu.show();
            }
            default -> {
                // Load diagram button
                int haptic = HapticFeedbackConstants.LONG_PRESS;
                view.performHapticFeedback(haptic);
                PopupMenu diagramMenu = new PopupMenu(beam, beam.loadDiagramButton);
                // These titles must equal the resources compared in MenuItemClickListener action
                // 1, which turns them into the imagePrefix keys the calculation switches on.
                diagramMenu.getMenu().add(beam.getString(R.string.scheme_sharnir_sharnir));
                diagramMenu.getMenu().add(beam.getString(R.string.scheme_zadelka_sharnir));
                diagramMenu.getMenu().add(beam.getString(R.string.scheme_zadelka_zadelka));
                diagramMenu.getMenu().add(beam.getString(R.string.scheme_free_konets));
                diagramMenu.setOnMenuItemClickListener(new MenuItemClickListener(beam, 1));
                diagramMenu.show();
            }
        }
    }
}
