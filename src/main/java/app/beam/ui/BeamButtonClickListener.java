/*
 * Handles taps on the custom channel-beam screen, choosing its behaviour by the action code given
 * at construction. Action 0 reads the eight text inputs and validates them. It then computes the
 * section area and moment of inertia, the self weight, and the moment and deflection for the
 * support scheme held in calculator.imagePrefix, and writes a coloured SpannableStringBuilder
 * report into totalView. Actions 1 to 3, and any other value, open popup menus for material,
 * grade, load type and support scheme. Their picks come back through BeamMenuItemClickListener or
 * BeamUnitMenuListener, which set imagePrefix, loadType, button texts and inputs that action 0
 * later reads.
 */
package app.beam.ui;

import Beams.Sheveller.ShvellerCustomBeamCalculate;

import app.util.BeamUnitMenuListener;
import app.util.CommonUtils;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

public final class BeamButtonClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 calculates, 1 opens the material menu, 2 the grade menu, 3
     * the load type menu, and any other value the support scheme menu.
     */
    public final int action;
    /**
     * Screen that owns every input, button, material table and the result view; this listener
     * reads and writes its fields directly and also uses it as the Context for menus, toasts,
     * strings and colours.
     */
    public final ShvellerCustomBeamCalculate calculator;

    public BeamButtonClickListener(ShvellerCustomBeamCalculate calculator, int action) {
        this.action = action;
        this.calculator = calculator;
    }

    @Override
    public void onClick(View v) {
        v.performHapticFeedback(
                android.view.HapticFeedbackConstants.LONG_PRESS);
        switch (action) {
            case 0: {
                String densityStr  = CommonUtils.getTrimmedText(calculator.densityInput);
                String heightStr   = CommonUtils.getTrimmedText(calculator.heightInput);
                String widthStr    = CommonUtils.getTrimmedText(calculator.widthInput);
                String thickSStr   = CommonUtils.getTrimmedText(calculator.thicknessSInput);
                String thickTStr   = CommonUtils.getTrimmedText(calculator.thicknessTInput);
                String lengthStr   = CommonUtils.getTrimmedText(calculator.lengthInput);
                String loadStr     = CommonUtils.getTrimmedText(calculator.loadInput);
                String elasticStr  = CommonUtils.getTrimmedText(calculator.elasticityInput);

                // A blank field stops before any parsing, so no parsed value is stored on the
                // calculator in that case.
                if (densityStr.isEmpty() || heightStr.isEmpty() || widthStr.isEmpty() || thickSStr.isEmpty()
                        || thickTStr.isEmpty() || lengthStr.isEmpty() || loadStr.isEmpty() || elasticStr.isEmpty()) {
                    calculator.totalView.setText(R.string.error_empty_fields);
                    return;
                }

                // Parsed values go straight into the calculator's fields, so a later field that
                // fails to parse leaves the earlier ones already updated; the
                // NumberFormatException is handled by the outer catch.
                try {
                    calculator.densityValue         = Double.parseDouble(densityStr);
                    calculator.heightValue          = Double.parseDouble(heightStr);
                    calculator.flangeWidthValue     = Double.parseDouble(widthStr);
                    calculator.webThicknessValue    = Double.parseDouble(thickSStr);
                    calculator.flangeThicknessValue = Double.parseDouble(thickTStr);
                    calculator.lengthValue          = Double.parseDouble(lengthStr);
                    calculator.loadValue            = Double.parseDouble(loadStr);
                    // Elasticity is entered scaled down by 1e6, e.g. an entry of 200000 becomes
                    // 2e11; stresses are divided by 1e6 the same way before formatStress.
                    calculator.elasticityValue      = Double.parseDouble(elasticStr) * 1e6;

                    // Load may be zero, leaving only self weight; every other value must be
                    // strictly positive.
                    if (calculator.densityValue <= 0 || calculator.heightValue <= 0
                            || calculator.flangeWidthValue <= 0 || calculator.webThicknessValue <= 0
                            || calculator.flangeThicknessValue <= 0 || calculator.lengthValue <= 0
                            || calculator.loadValue < 0 || calculator.elasticityValue <= 0) {
                        calculator.totalView.setText(R.string.error_negative_values);
                        return;
                    }

                    // Rejects shapes with no web between the flanges (height not above twice the
                    // flange thickness, which would make hw zero or negative) or flanges no wider
                    // than the web.
                    if (calculator.heightValue <= 2 * calculator.flangeThicknessValue || calculator.flangeWidthValue <= calculator.webThicknessValue) {
                        calculator.totalView.setText("Некорректные размеры швеллера (полки или стенка слишком толстые)");
                        return;
                    }

                    // Any runtime exception from the section maths, the formatting or the span
                    // building is logged and shown as a generic error.
                    try {
                        double yieldStrength = calculator.getSelectedStrength();
                        // A strength of exactly zero is taken to mean no grade has been chosen.
                        if (yieldStrength == 0) {
                            calculator.totalView.setText(R.string.error_no_material);
                            return;
                        }

                        // Dimensions are entered in millimetres
                        double height = calculator.heightValue * 0.001;
                        double bf = calculator.flangeWidthValue * 0.001;
                        double tw = calculator.webThicknessValue * 0.001;
                        double tf = calculator.flangeThicknessValue * 0.001;
                        double length = calculator.lengthValue * 0.001;

                        // Section is the web between the flanges plus two flanges, e.g. height
                        // 100, flange width 50, web 5 and flange 8 mm give hw 0.084 m, Aw 0.00042
                        // m², Af 0.0008 m² and A 0.00122 m².
                        double hw = height - 2 * tf;
                        double Aw = tw * hw;
                        double Af = 2 * bf * tf;
                        double A = Aw + Af;
                        double y_top = height - tf / 2;
                        double y_bottom = height / 2;
                        // Area-weighted centroid, with the web centred at h/2 and the two flanges
                        // at tf/2 and y_top, whose mean is also h/2.
                        double yCenter = (Aw * y_bottom + Af * height / 2) / A;
                        // Parallel axis rule: each part's own moment plus its area times its
                        // squared offset from yCenter. Because yCenter equals height/2, the web's
                        // offset term is zero and each flange sits height/2 minus tf/2 away; the
                        // flange sum is doubled for the two flanges.
                        double I_wx = tw * Math.pow(hw, 3) / 12;
                        double I_steiner_w = Aw * Math.pow(yCenter - y_bottom, 2);
                        double I_wg = I_wx + I_steiner_w;
                        double I_fx = bf * Math.pow(tf, 3) / 12;
                        double I_steiner_f = Math.pow(yCenter - y_top, 2) * (tf * bf);
                        double I_fp = 2 * (I_fx + I_steiner_f);
                        double momentOfInertia = I_wg + I_fp;
                        double maxMoment = 0, deflection = 0;
                        // Mass uses the whole section over the span, so weightPerMeter equals
                        // density times A; times 9.81 it gives the self weight in newtons per
                        // metre.
                        double volume = A * length;
                        double mass = calculator.densityValue * volume;
                        double weightPerMeter = mass / length;
                        double dynamicLoad = weightPerMeter * 9.81;
                        // Self weight is distributed under either load type
                        double totalLoad = calculator.loadType.equals("raspred") ? (calculator.loadValue * 9.81 + dynamicLoad) : dynamicLoad;
                        // With a concentrated load the entry becomes a point force of loadValue
                        // times 9.81; with a distributed load this stays 0 and the entry is added
                        // to totalLoad instead.
                        double concentratedLoad = !calculator.loadType.equals("raspred") ? calculator.loadValue * 9.81 : 0;

                        // Each support scheme passes its own coefficients for moment and
                        // deflection to the CommonUtils helpers, combining the distributed part
                        // (totalLoad) and the point part (concentratedLoad). The keys are the
                        // values BeamMenuItemClickListener stores in imagePrefix; any other value
                        // leaves maxMoment and deflection at 0.
                        switch (calculator.imagePrefix) {
                            case "zadelka_sharnir":
                                maxMoment = CommonUtils.computeMultiplyDivideAdd(concentratedLoad, length, 4.0,
                                        CommonUtils.computeRatio(totalLoad, length, length, 8.0));
                                double term1ZS = totalLoad * Math.pow(length, 4);
                                double term2ZS = 7 * concentratedLoad * Math.pow(length, 3);
                                deflection = CommonUtils.computeInverseOffset(
                                        calculator.elasticityValue, 768.0,
                                        momentOfInertia, term2ZS,
                                        CommonUtils.computeQuotient(calculator.elasticityValue, 185.0, momentOfInertia, term1ZS));
                                break;

                            case "free_konets":
                                // This scheme adds the point-load moment inline as
                                // concentratedLoad times length, with only the distributed share
                                // from the helper, using divisor 2.0.
                                maxMoment = concentratedLoad * length + CommonUtils.computeRatio(totalLoad, length, length, 2.0);
                                double term1FK = totalLoad * Math.pow(length, 4);
                                double term2FK = concentratedLoad * Math.pow(length, 3);
                                deflection = CommonUtils.computeInverseOffset(
                                        calculator.elasticityValue, 3.0,
                                        momentOfInertia, term2FK,
                                        CommonUtils.computeQuotient(calculator.elasticityValue, 8.0, momentOfInertia, term1FK));
                                break;

                            case "zadelka_zadelka":
                                maxMoment = CommonUtils.computeMultiplyDivideAdd(concentratedLoad, length, 8.0,
                                        CommonUtils.computeRatio(totalLoad, length, length, 12.0));
                                double term1ZZ = totalLoad * Math.pow(length, 4);
                                double term2ZZ = concentratedLoad * Math.pow(length, 3);
                                deflection = CommonUtils.computeInverseOffset(
                                        calculator.elasticityValue, 192.0,
                                        momentOfInertia, term2ZZ,
                                        CommonUtils.computeQuotient(calculator.elasticityValue, 384.0, momentOfInertia, term1ZZ));
                                break;

                            case "sharnir_sharnir":
                                maxMoment = CommonUtils.computeMultiplyDivideAdd(concentratedLoad, length, 4.0,
                                        CommonUtils.computeRatio(totalLoad, length, length, 8.0));
                                double term1SS = 5 * totalLoad * Math.pow(length, 4);
                                double term2SS = concentratedLoad * Math.pow(length, 3);
                                deflection = CommonUtils.computeInverseOffset(
                                        calculator.elasticityValue, 48.0,
                                        momentOfInertia, term2SS,
                                        CommonUtils.computeQuotient(calculator.elasticityValue, 384.0, momentOfInertia, term1SS));
                                break;
                        }
                        // Extreme fibre distance is the larger distance to the two outer faces;
                        // with yCenter at height/2 both are height/2.
                        double yMax = Math.max(yCenter, height - yCenter);
                        // Stress follows M·y/I with lengths in metres, which is why it is divided
                        // by 1e6 for display.
                        double bendingStress = maxMoment * yMax / momentOfInertia;
                        // Deflection goes from metres to millimetres so it can be compared with
                        // the limit, which is also in millimetres.
                        double deflectionMm = deflection * 1000;
                        String deflectionFormatted = ShvellerCustomBeamCalculate.formatLength(deflectionMm);
                        String stressFormatted = ShvellerCustomBeamCalculate.formatStress(bendingStress / 1e6);
                        String momentFormatted = ShvellerCustomBeamCalculate.formatMoment(maxMoment);
                        String strengthFormatted = ShvellerCustomBeamCalculate.formatStress(yieldStrength / 1e6);
                        // Small inertias switch to cm⁴, since 1 m⁴ is 1e8 cm⁴, e.g. 4e-9 m⁴ prints
                        // as 0.40 cm⁴.
                        String i_wxFormatted = momentOfInertia < 1e-8
                                ? String.format(Locale.getDefault(), "%.2f см⁴", momentOfInertia * 1e8)
                                : String.format(Locale.getDefault(), "%.8f м⁴", momentOfInertia);
                        // Likewise 1 m³ is 1e6 cm³, so 5e-7 m³ prints as 0.50 cm³.
                        String volumeFormatted = volume < 1e-6
                                ? String.format(Locale.getDefault(), "%.2f см³", volume * 1e6)
                                : String.format(Locale.getDefault(), "%.6f м³", volume);
                        String weightFormatted = String.format(Locale.getDefault(), "%.2f кг/м", weightPerMeter);
                        // lengthValue is still the length in mm here, so the limit is
                        // span/200, e.g. 6000 mm gives 30 mm.
                        double deflectionLimitMm = calculator.lengthValue / 200.0;
                        String allowedDeflection = ShvellerCustomBeamCalculate.formatLength(deflectionLimitMm);
                        String stiffnessText = (deflectionMm <= deflectionLimitMm)
                                ? "Жёсткость обеспечена (допустимый: " + allowedDeflection + ")"
                                : "Жёсткость не обеспечена (допустимый: " + allowedDeflection + ")";
                        // Safety factor is yield strength over bending stress, and 1 or more
                        // passes; when maxMoment is 0 the division gives Infinity rather than an
                        // exception.
                        double safetyFactor = yieldStrength / bendingStress;
                        String strengthText = safetyFactor >= 1 ? "Прочность обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")" : "Прочность не обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")";

                        // Report is built as two blocks, main results and then extra parameters,
                        // each value after a dimmed label; the pass and fail lines are coloured
                        // green or red from the same tests that chose their texts.
                        SpannableStringBuilder result = new SpannableStringBuilder();

                        calculator.appendOrangeBold(result, "Основные результаты расчёта\n\n");
                        calculator.appendDisabledLine(result, "Прогиб швеллера");
                        calculator.appendWhiteBold(result, deflectionFormatted + "\n\n");
                        calculator.appendDisabledLine(result, "Оценка жёсткости");

                        int stiffnessColorRes = (deflectionMm <= deflectionLimitMm) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
                        ShvellerCustomBeamCalculate.appendBoldColored(result, stiffnessText + "\n\n", calculator.getColor(stiffnessColorRes));
                        calculator.appendDisabledLine(result, "Максимальное напряжение");
                        calculator.appendWhiteBold(result, stressFormatted + "\n\n");
                        calculator.appendDisabledLine(result, "Оценка прочности");

                        int strengthColorRes = (safetyFactor >= 1) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
                        ShvellerCustomBeamCalculate.appendBoldColored(result, strengthText + "\n\n", calculator.getColor(strengthColorRes));
                        calculator.appendOrangeBold(result, "Дополнительные параметры\n\n");
                        calculator.appendDisabledLine(result, "Максимальный момент");
                        calculator.appendWhiteBold(result, momentFormatted + "\n");
                        calculator.appendDisabledLine(result, "Предел текучести");
                        calculator.appendWhiteBold(result, strengthFormatted + "\n");
                        calculator.appendDisabledLine(result, "Нагрузка от собственного веса");
                        calculator.appendWhiteBold(result, weightFormatted + "\n");
                        calculator.appendDisabledLine(result, "Масса швеллера");
                        calculator.appendWhiteBold(result, String.format(Locale.getDefault(), "%.3f кг\n", mass));
                        calculator.appendDisabledLine(result, "Объём материала");
                        calculator.appendWhiteBold(result, volumeFormatted + "\n");
                        calculator.appendDisabledLine(result, "Момент инерции");
                        calculator.appendWhiteBold(result, i_wxFormatted + "\n");
                        calculator.totalView.setText(result);
                    } catch (Exception e) {
                        Log.e("ChannelBeam", "Ошибка расчёта: " + e.getMessage());
                        calculator.totalView.setText(R.string.error);
                    }
                } catch (NumberFormatException e) {
                    // Reached only from parsing, since the inner catch takes every exception
                    // raised after the values are read.
                    Log.e("ChannelBeam", calculator.getString(R.string.log_parsing_error) + e.getMessage());
                    calculator.totalView.setText(R.string.error_number_format);
                }
                // Without this return control would fall through into case 1 and open the material
                // menu.
                return;
            }
            case 1: {
                // Menu anchored to the material button lists materialNames by index; a pick goes
                // to BeamMenuItemClickListener action 1, which resets the grade, density and
                // elasticity.
                PopupMenu menu = new PopupMenu(calculator, calculator.materialButton);
                String[] materials = calculator.materialNames;
                int count = materials.length;
                // addMenuItem adds the entry and returns the next index
                for (int i = 0; i < count; i = CommonUtils.addMenuItem(menu, materials[i], i, 1)) {
                }
                menu.setOnMenuItemClickListener(new BeamMenuItemClickListener(calculator, 1));
                menu.show();
                return;
            }
            case 2: {
                // Button still showing its placeholder text means no material was picked, so no
                // grade list is offered.
                String material = calculator.materialButton.getText().toString();
                if (material.equals(calculator.getString(R.string.material))) {
                    Toast.makeText(calculator, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                PopupMenu menu = new PopupMenu(calculator, calculator.markButton);
                String[] marks;
                double[] densities;
                double[] elasticities;
                // Material is matched on the button's text: three against string resources, copper
                // and glass against literal words; each match supplies a names array plus density
                // and elasticity arrays.
                if (material.equals(calculator.getString(R.string.black_metal))) {
                    marks = calculator.steelGrades;
                    densities = calculator.blackMetalDensities;
                    elasticities = calculator.blackMetalElasticities;
                } else if (material.equals(calculator.getString(R.string.stainless_steel))) {
                    marks = calculator.stainlessGrades;
                    densities = calculator.stainlessDensities;
                    elasticities = calculator.stainlessElasticities;
                } else if (material.equals(calculator.getString(R.string.aluminum))) {
                    marks = calculator.aluminumGrades;
                    densities = calculator.aluminumDensities;
                    elasticities = calculator.aluminumElasticities;
                } else if (material.equals("Медь")) {
                    marks = calculator.markNames;
                    densities = calculator.copperDensities;
                    elasticities = calculator.copperElasticities;
                } else if (material.equals("Стекло")) {
                    marks = calculator.rollingTypes;
                    densities = calculator.glassDensities;
                    elasticities = calculator.glassElasticities;
                } else {
                    Log.e("ChannelBeam", calculator.getString(R.string.error_unknown_material));
                    Toast.makeText(calculator, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                int count = marks.length;
                for (int i = 0; i < count; i = CommonUtils.addMenuItem(menu, marks[i], i, 1)) {
                }
                // Grade picks are handled by BeamUnitMenuListener, which gets the material text
                // and all three chosen arrays.
                menu.setOnMenuItemClickListener(new BeamUnitMenuListener(calculator, material, marks, densities, elasticities, 7));
                menu.show();
                return;
            }
            case 3: {
                // Two fixed entries; action 2 sends the pick to BeamMenuItemClickListener's
                // default branch, which maps the title back to loadType.
                PopupMenu menu = new PopupMenu(calculator, calculator.loadTypeButton);
                menu.getMenu().add(calculator.getString(R.string.load_raspred));
                menu.getMenu().add(calculator.getString(R.string.load_sosred));
                menu.setOnMenuItemClickListener(new BeamMenuItemClickListener(calculator, 2));
                menu.show();
                return;
            }
            default: {
                // Any action other than 0 to 3 shows the four support schemes; action 0 of the
                // item listener turns the chosen title into imagePrefix.
                PopupMenu menu = new PopupMenu(calculator, calculator.loadDiagramButton);
                menu.getMenu().add(calculator.getString(R.string.scheme_sharnir_sharnir));
                menu.getMenu().add(calculator.getString(R.string.scheme_zadelka_sharnir));
                menu.getMenu().add(calculator.getString(R.string.scheme_zadelka_zadelka));
                menu.getMenu().add(calculator.getString(R.string.scheme_free_konets));
                menu.setOnMenuItemClickListener(new BeamMenuItemClickListener(calculator, 0));
                menu.show();
            }
        }
    }
}
