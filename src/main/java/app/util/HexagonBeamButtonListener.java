/*
 * Handles the taps on the hexagon-bar calculator's buttons, and the action depends on actionId.
 * Action 0 runs the strength and stiffness check, and every other value opens a popup menu for
 * material, grade, load type or support scheme. The check reads five text inputs from the shared
 * HexagonBeam and writes the parsed numbers back into its fields. It combines them with the
 * selected strength value, loadTypeKey and scheme and puts a styled report or an error text into
 * totalView. Menu choices go to HexagonBeamMenuListener or BeamUnitMenuListener, which change the
 * same beam state that the next check reads.
 */
package app.util;

import Beams.HexagonBeam;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

/**
 * One instance is made per button, and each shares the same HexagonBeam activity, which serves as
 * the Context for popups and toasts and holds all inputs and results.
 */
public final class HexagonBeamButtonListener implements android.view.View.OnClickListener {
    public final HexagonBeam beam;
    /**
     * 0 runs the calculation, 1 opens the material menu, 2 opens the grade menu and 3 opens the
     * load-type menu; any other value opens the support-scheme menu.
     */
    public final int actionId;

    public HexagonBeamButtonListener(HexagonBeam beam, int actionId) {
        this.actionId = actionId;
        this.beam = beam;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        HexagonBeam beam = this.beam;

        switch (actionId){
            case 0:
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // The side value is read from diameterInput, and each value is trimmed before the
                // empty and parse checks below.
                String densityStr = CommonUtils.getTrimmedText(beam.densityInput);
                String sideStr = CommonUtils.getTrimmedText(beam.diameterInput);
                String spanLengthStr = CommonUtils.getTrimmedText(beam.lengthInput);
                String distributedLoadStr = CommonUtils.getTrimmedText(beam.loadInput);
                String elasticityStr = CommonUtils.getTrimmedText(beam.elasticityInput);

                // Any blank field stops the check before parsing, so parseDouble never sees an
                // empty string.
                boolean isMissingFields = densityStr.isEmpty() || sideStr.isEmpty() ||
                        spanLengthStr.isEmpty() || distributedLoadStr.isEmpty() || elasticityStr.isEmpty();

                if (isMissingFields) {
                    beam.totalView.setText(R.string.error_empty_fields);
                    return;
                }

                try {
                    // The parsed values go straight into the beam's fields, so a later range
                    // failure leaves the rejected numbers stored there.
                    beam.density = Double.parseDouble(densityStr);
                    beam.sideLength = Double.parseDouble(sideStr);
                    beam.spanLength = Double.parseDouble(spanLengthStr);
                    beam.load = Double.parseDouble(distributedLoadStr);
                    // The entered elasticity is scaled by 1e6, so 210000 becomes 2.1e11; stresses
                    // are divided by 1e6 again for display.
                    beam.elasticity = Double.parseDouble(elasticityStr) * 1e6;

                    // The load may be zero, but every other value must be strictly positive, which
                    // keeps inertia, length and stress from being zero in the divisions below.
                    if (beam.density <= 0 || beam.sideLength <= 0 || beam.spanLength <= 0 ||
                            beam.load < 0 || beam.elasticity <= 0) {
                        beam.totalView.setText(R.string.error_negative_values);
                        return;
                    }
                } catch (NumberFormatException e) {
                    // parseDouble rejects text such as "1,5" because it expects a dot as the
                    // decimal separator.
                    Log.e("HexagonBeam", beam.getString(R.string.log_parsing_error) + e.getMessage());
                    beam.totalView.setText(R.string.error_number_format);
                    return;
                }

                try {
                    // A value of exactly zero is treated as no material chosen; otherwise it
                    // serves as the limit that the bending stress is compared to.
                    double materialYS = beam.getSelectedValue();
                    if (materialYS == 0) {
                        beam.totalView.setText(R.string.error_no_material);
                        return;
                    }

                    // side and span are entered in millimetres
                    double side = beam.sideLength * 0.001;
                    // For example, a 20 mm side becomes 0.02 m and a 1000 mm span becomes 1.0 m,
                    // so every formula below works in metres.
                    double length = beam.spanLength * 0.001;

                    double sectionArea = HexagonBeam.HEX_FACTOR * 3.0 / 2.0 * Math.pow(side, 2.0);
                    double momentOfInertia = HexagonBeam.HEX_FACTOR * 5.0 / 16.0 * Math.pow(side, 4.0);
                    double volume = sectionArea * length;
                    // Dividing mass by length again gives density times section area, so the
                    // self-weight per metre does not depend on the span.
                    double mass = beam.density * volume;
                    double massPerMeter = mass / length;
                    // The factor 9.81 turns kilograms per metre into newtons per metre.
                    double weightPerMeter = massPerMeter * 9.81;

                    double forceLoad = 0;
                    double distributedLoadForce = 0;
                    // The bar's self-weight always acts as a distributed load. A point load is the
                    // entered load times 9.81, beside the weight; in distributed mode the force
                    // stays 0.
                    if (beam.loadTypeKey.equals("raspred")) {
                        // With load 10 and self-weight 5 N/m, the distributed force is 10 * 9.81 +
                        // 5 = 103.1 N/m; any key other than "raspred" takes the point-load branch.
                        distributedLoadForce = beam.load * 9.81 + weightPerMeter;
                    } else {
                        forceLoad = beam.load * 9.81;
                        distributedLoadForce = weightPerMeter;
                    }

                    // A null scheme makes the string switch throw, and the outer catch turns that
                    // into the generic error text.
                    double maxDeflection = 0.0;
                    double maxMoment = 0.0;

                    // Each scheme feeds its own formula divisors to CommonUtils. A scheme matching
                    // none of the cases leaves moment and deflection at 0.
                    switch (beam.scheme) {
                        case "sharnir_sharnir":{
                            // The point-load pair gets divisor 4, and the distributed ratio gets
                            // divisor 8 with the length squared.
                            maxMoment = CommonUtils.computeMultiplyDivideAdd(forceLoad, length, 4.0,
                                    CommonUtils.computeRatio(distributedLoadForce, length, length, 8.0));

                            // The distributed deflection uses 5 * q * L^4 over 384 * E * I, and
                            // the point term uses divisor 48.
                            double distributedTerm = CommonUtils.computeQuotient(beam.elasticity, 384.0, momentOfInertia,
                                    distributedLoadForce * 5.0 * Math.pow(length, 4.0));
                            maxDeflection = CommonUtils.computeInverseOffset(beam.elasticity, 48.0, momentOfInertia,
                                    forceLoad * Math.pow(length, 3.0), distributedTerm);
                            break;

                        }case "zadelka_sharnir":{
                            // The moment divisors are the same as in the pinned-pinned case; only
                            // the deflection divisors differ.
                            maxMoment = CommonUtils.computeMultiplyDivideAdd(forceLoad, length, 4.0,
                                    CommonUtils.computeRatio(distributedLoadForce, length, length, 8.0));

                            // The distributed deflection uses divisor 185, and the point term uses
                            // 7 * F * L^3 over 768.
                            double distributedTerm = CommonUtils.computeQuotient(beam.elasticity, 185.0, momentOfInertia,
                                    distributedLoadForce * Math.pow(length, 4.0));
                            maxDeflection = CommonUtils.computeInverseOffset(beam.elasticity, 768.0, momentOfInertia,
                                    forceLoad * 7.0 * Math.pow(length, 3.0), distributedTerm);
                            break;

                        }case "zadelka_zadelka":{
                            // With both ends fixed, the point moment is divided by 8 and the
                            // distributed moment by 12.
                            maxMoment = CommonUtils.computeMultiplyDivideAdd(forceLoad, length, 8.0,
                                    CommonUtils.computeRatio(distributedLoadForce, length, length, 12.0));

                            // The distributed deflection uses divisor 384 without the factor 5,
                            // and the point term uses 192.
                            double distributedTerm = CommonUtils.computeQuotient(beam.elasticity, 384.0, momentOfInertia,
                                    distributedLoadForce * Math.pow(length, 4.0));
                            maxDeflection = CommonUtils.computeInverseOffset(beam.elasticity, 192.0, momentOfInertia,
                                    forceLoad * Math.pow(length, 3.0), distributedTerm);
                            break;

                        }case "free_konets":{
                            // For the free end, the moment is computed inline: the full F * L plus
                            // q * L^2 / 2.
                            maxMoment = forceLoad * length
                                    + CommonUtils.computeRatio(distributedLoadForce, length, length, 2.0);

                            double distributedTerm = CommonUtils.computeQuotient(beam.elasticity, 8.0, momentOfInertia,
                                    distributedLoadForce * Math.pow(length, 4.0));
                            // The free-end deflection divisors are 8 for the distributed load and
                            // 3 for the point load.
                            maxDeflection = CommonUtils.computeInverseOffset(beam.elasticity, 3.0, momentOfInertia,
                                    forceLoad * Math.pow(length, 3.0), distributedTerm);
                            break;
                        }
                    }

                    // The moment-over-inertia ratio is scaled by side * HEX_FACTOR / 2, which
                    // gives newtons per square metre from the metre-based inputs. A zero moment,
                    // reached only when no scheme matched, gives zero stress.
                    double maxStress = side * HexagonBeam.HEX_FACTOR / 2.0 * maxMoment / momentOfInertia;
                    // The deflection is converted from metres to millimetres so it can be compared
                    // with the millimetre limit below.
                    double maxDeflectionMm = maxDeflection * 1000.0;
                    String maxDeflectionFormatted = HexagonBeam.formatLength(maxDeflectionMm);
                    String maxStressFormatted = HexagonBeam.formatStress(maxStress / 1e6);
                    String maxMomentFormatted = HexagonBeam.formatMoment(maxMoment);
                    String materialYSFormatted = HexagonBeam.formatStress(materialYS / 1e6);
                    // Values under 1e-8 m⁴ are shown in cm⁴, so 5e-9 prints as 0.50 см⁴.
                    String momentOfInertiaText = (momentOfInertia < 1e-8)
                            ? String.format(Locale.getDefault(), "%.2f см⁴", momentOfInertia * 1e8)
                            : String.format(Locale.getDefault(), "%.8f м⁴", momentOfInertia);
                    // Values under 1e-6 m³ are shown in cm³, so 2.5e-7 prints as 0.25 см³.
                    String volumeText = (volume < 1e-6)
                            ? String.format(Locale.getDefault(), "%.2f см³", volume * 1e6)
                            : String.format(Locale.getDefault(), "%.6f м³", volume);
                    String massPerMeterText = String.format(Locale.getDefault(), "%.2f кг/м", massPerMeter);
                    // allowed deflection is span / 200, in millimetres
                    double maxAllowableDeflection = beam.spanLength / 200;
                    String maxAllowableDeflectionFormatted = HexagonBeam.formatLength(maxAllowableDeflection);
                    boolean isStiffnessOk = maxDeflectionMm <= maxAllowableDeflection;
                    String stiffnessMessage = isStiffnessOk
                            ? "Жёсткость обеспечена (допустимый: " + maxAllowableDeflectionFormatted + ")"
                            : "Жёсткость не обеспечена (допустимый: " + maxAllowableDeflectionFormatted + ")";
                    // A yield value of 2.35e8 with a stress of 1.175e8 gives a factor of 2.00. A
                    // zero stress makes the factor Infinity, which still counts as sufficient.
                    double safetyFactor = materialYS / maxStress;
                    boolean isStrengthOk = safetyFactor >= 1.0;
                    String strengthInfo;
                    if (isStrengthOk) {
                        strengthInfo = "Прочность обеспечена (запас: " +
                                String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")";
                    } else {
                        strengthInfo = "Прочность не обеспечена (запас: " +
                                String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")";
                    }
                    // The report has a highlighted results block (deflection, stiffness, stress,
                    // strength) and then an additional-parameters block. Each verdict is coloured
                    // green when met and red when not.
                    SpannableStringBuilder resultText = new SpannableStringBuilder();
                    beam.appendHighlight(resultText, "Основные результаты расчёта\n\n");
                    beam.appendDisabledLine(resultText, "Прогиб шестигранника");
                    beam.appendBoldWhite(resultText, maxDeflectionFormatted + "\n\n");
                    beam.appendDisabledLine(resultText, "Оценка жёсткости");
                    HexagonBeam.appendStyled(resultText, stiffnessMessage + "\n\n",
                            beam.getColor(isStiffnessOk ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
                    beam.appendDisabledLine(resultText, "Максимальное напряжение");
                    beam.appendBoldWhite(resultText, maxStressFormatted + "\n\n");
                    beam.appendDisabledLine(resultText, "Оценка прочности");
                    HexagonBeam.appendStyled(resultText, strengthInfo + "\n\n",
                            beam.getColor(isStrengthOk ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
                    beam.appendHighlight(resultText, "Дополнительные параметры\n\n");
                    beam.appendDisabledLine(resultText, "Максимальный момент");
                    beam.appendBoldWhite(resultText, maxMomentFormatted + "\n");
                    beam.appendDisabledLine(resultText, "Предел текучести");
                    beam.appendBoldWhite(resultText, materialYSFormatted + "\n");
                    beam.appendDisabledLine(resultText, "Нагрузка от собственного веса");
                    beam.appendBoldWhite(resultText, massPerMeterText + "\n");
                    beam.appendDisabledLine(resultText, "Масса шестигранника");
                    beam.appendBoldWhite(resultText, String.format(Locale.getDefault(), "%.3f кг\n", mass));
                    beam.appendDisabledLine(resultText, "Объём материала");
                    beam.appendBoldWhite(resultText, volumeText + "\n");
                    beam.appendDisabledLine(resultText, "Момент инерции");
                    beam.appendBoldWhite(resultText, momentOfInertiaText + "\n");
                    beam.totalView.setText(resultText);

                } catch (Exception e) {
                    Log.e("HexagonBeam", "Ошибка расчёта: " + e.getMessage());
                    beam.totalView.setText(R.string.error);
                }
                // Each case ends with a return, so no case falls through into the next.
                return;


            case 1:
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu materialPopup = new PopupMenu(beam, beam.materialButton);
                String[] materialNames = beam.materialNames;
                // addMenuItem returns the next index
                for (int i = 0; i < materialNames.length; i = CommonUtils.addMenuItem(materialPopup, materialNames[i], i, 1)) {
                }
                // Mode 1 stores the picked title as the material and clears the grade, density and
                // elasticity.
                materialPopup.setOnMenuItemClickListener(new HexagonBeamMenuListener(beam, 1));
                materialPopup.show();

                return;

            case 2:
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // The material is identified by the button text; while it still shows the default
                // material label, nothing has been chosen yet.
                String currentMaterial = beam.materialButton.getText().toString();
                if (currentMaterial.equals(beam.getString(R.string.material))) {
                    Toast.makeText(beam, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                    return;
                }

                PopupMenu gradePopup = new PopupMenu(beam, beam.markButton);
                String[] gradeList;
                double[] densityList, elasticityList;

                if (currentMaterial.equals(beam.getString(R.string.black_metal))) {
                    gradeList = beam.steelGrades;
                    densityList = beam.blackMetalDensities;
                    elasticityList = beam.blackMetalElasticities;
                } else if (currentMaterial.equals(beam.getString(R.string.stainless_steel))) {
                    gradeList = beam.stainlessGrades;
                    densityList = beam.stainlessDensities;
                    elasticityList = beam.stainlessElasticities;
                } else if (currentMaterial.equals(beam.getString(R.string.aluminum))) {
                    gradeList = beam.alloyGrades;
                    densityList = beam.aluminumDensities;
                    elasticityList = beam.aluminumElasticities;
                } else if (currentMaterial.equals("Медь")) {
                    gradeList = beam.markNames;
                    densityList = beam.copperDensities;
                    elasticityList = beam.copperElasticities;
                } else if (currentMaterial.equals("Стекло")) {
                    gradeList = beam.glassTypes;
                    densityList = beam.glassDensities;
                    elasticityList = beam.glassElasticities;
                } else {
                    Log.e("HexagonBeam", beam.getString(R.string.error_unknown_material));
                    Toast.makeText(beam, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i = 0; i < gradeList.length; i = CommonUtils.addMenuItem(gradePopup, gradeList[i], i, 1)) {
                }
                // The grade list and its density and elasticity arrays are picked together in each
                // branch above, so they reach the listener as one set.
                gradePopup.setOnMenuItemClickListener(new BeamUnitMenuListener(beam, currentMaterial, gradeList,
                        densityList, elasticityList, 3));
                gradePopup.show();

                return;

            case 3:
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu loadTypePopup = new PopupMenu(beam, beam.loadTypeButton);
                // The titles of the two items are what mode 0 of the menu listener compares to
                // decide the load key.
                loadTypePopup.getMenu().add(beam.getString(R.string.load_raspred));
                loadTypePopup.getMenu().add(beam.getString(R.string.load_sosred));
                loadTypePopup.setOnMenuItemClickListener(new HexagonBeamMenuListener(beam, 0));
                loadTypePopup.show();

                return;

            // Every actionId other than 0 to 3 lands here.
            default:
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu loadSchemePopup = new PopupMenu(beam, beam.loadDiagramButton);
                loadSchemePopup.getMenu().add(beam.getString(R.string.scheme_sharnir_sharnir));
                loadSchemePopup.getMenu().add(beam.getString(R.string.scheme_zadelka_sharnir));
                loadSchemePopup.getMenu().add(beam.getString(R.string.scheme_zadelka_zadelka));
                loadSchemePopup.getMenu().add(beam.getString(R.string.scheme_free_konets));
                // Mode 2 reaches the listener's default branch, which maps these titles to scheme
                // keys.
                loadSchemePopup.setOnMenuItemClickListener(new HexagonBeamMenuListener(beam, 2));
                loadSchemePopup.show();

                return;
        }
    }
}
