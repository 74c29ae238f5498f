/*
 * Handles the button presses of a round-bar beam screen, with one listener per button told apart
 * by its action number. Action 0 reads five text fields from the CircleProfileBeam and parses them
 * into the beam's fields. It then computes the bending moment, stress and deflection for the
 * chosen load type and support scheme, and writes a coloured report into beam.resultText. The
 * other actions open popup menus whose choices come back through BeamMenuItemListener or
 * BeamUnitMenuListener. Those listeners set the material, grade, loadType and calculationScheme
 * state that action 0 reads later, so the menus have to run before the calculation can use their
 * choices.
 */
package app.util;

import Beams.CircleProfileBeam;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

public final class BeamClickListener implements View.OnClickListener {
    private static final String TAG = "CircleProfileBeam";

    /**
     * Chooses the branch in onClick: 0 to 3 have their own cases, and any other value falls to the
     * default scheme menu.
     */
    public final int action;
    /**
     * The screen that supplies the inputs and menus and also receives the parsed values and the
     * finished report.
     */
    public final CircleProfileBeam beam;

    public BeamClickListener(CircleProfileBeam b, int act) {
        this.action = act;
        this.beam = b;
    }

    /**
     * Every branch gives haptic feedback first and then returns. The calculation branch also
     * returns early on any input or material error, with only an error message left in resultText.
     */
    @Override
    public final void onClick(android.view.View v) {
        // CircleProfileBeam создаёт этот слушатель с номером действия, по нему и выбирается нужный кейс
        switch (action) {         // кнопка расчёта  /  список материалов  /  список марок  /  вид нагрузки (сосред., распр.)  /  расчётные схемы
            case 0: {
                // Feedback fires before validation, so a press that ends in an error still
                // vibrates.
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                String densityText = CommonUtils.getTrimmedText(beam.editDensity);         // Плотность
                String diameterText = CommonUtils.getTrimmedText(beam.editDiameter);       // Диаметр
                String lengthText = CommonUtils.getTrimmedText(beam.editLength);           // Длина
                String loadText = CommonUtils.getTrimmedText(beam.editLoad);               // Нагрузка
                String modulusText = CommonUtils.getTrimmedText(beam.editElasticity);  // Модуль упругости

                // Validate inputs
                if (densityText.isEmpty() || diameterText.isEmpty() || lengthText.isEmpty() || loadText.isEmpty() || modulusText.isEmpty()) {
                    // Returning here leaves beam.density and the other numeric fields holding the
                    // values from the previous run.
                    beam.resultText.setText(R.string.error_empty_fields);
                    return;
                }

                // Parse values and validate
                try {
                    // The values are assigned to the beam one at a time. If a later field fails to
                    // parse, the fields before it already hold their new values.
                    beam.density = Double.parseDouble(densityText);
                    beam.diameter = Double.parseDouble(diameterText);
                    beam.length = Double.parseDouble(lengthText);
                    beam.load = Double.parseDouble(loadText);
                    // The factor 1e6 is applied before the positivity check. Scaling keeps the
                    // sign, so a zero or negative modulus is still rejected.
                    beam.elasticModulus = Double.parseDouble(modulusText) * 1e6;

                    // Any zero or negative input stops the calculation. Zero would divide by zero
                    // later in length-based or I-based terms.
                    if (beam.density <= 0 || beam.diameter <= 0 || beam.length <= 0 || beam.load <= 0 || beam.elasticModulus <= 0) {
                        beam.resultText.setText(R.string.error_negative_values);
                        return;
                    }
                } catch (NumberFormatException e) {
                    // The log line is the localized prefix followed by the parser's message.
                    Log.e(TAG, beam.getString(R.string.log_parsing_error) + e.getMessage());
                    beam.resultText.setText(R.string.error_number_format);
                    return;
                }

                // Any exception from the calculation or formatting below is caught by the generic
                // handler at the end of this block.
                try {
                    double yieldStrength = beam.getLimit();
                    // A limit of exactly 0.0 is treated as no material chosen.
                    if (yieldStrength == 0.0) {
                        beam.resultText.setText(R.string.error_no_material);
                        return;
                    }
                    // Diameter and length are multiplied by 0.001 to turn millimetres into metres.
                    // The reverse factor 1000 is used for the deflection later.
                    double diameter = beam.diameter * 0.001;
                    double length = beam.length * 0.001;
                    // Second moment of area of a solid circle, π·d⁴/64. For d = 20 mm: 0.02⁴·π/64
                    // ≈ 7.85e-9 m⁴.
                    double I = Math.pow(diameter, 4.0) * Math.PI / 64.0;
                    double radius = diameter / 2.0;
                    // S is the bar volume, π·r²·length, not a cross-section area. For r = 0.01 m
                    // and length 1 m it is ≈ 3.14e-4 m³.
                    double S = Math.pow(radius, 2.0) * Math.PI * length;
                    double mass = beam.density * S;
                    // Dividing the mass by the length leaves density·π·r², which does not depend
                    // on length. With density 7850 and r = 0.01 m this gives ≈ 2.47 per metre.
                    double weightPerMeter = mass / length;
                    // Multiplying by 9.81 turns the per-metre mass into a per-metre weight, ≈ 24.2
                    // in the example above.
                    double Q_n = weightPerMeter * 9.81;
                    double Q_sv = 0.0;
                    double Q_p = 0.0;

                    // Для равномерно распределённой нагрузки (Q_p), прикладывается как всплошную, а не как сосредоточенная.
                    if (beam.loadType.equals("raspred")) {
                        // Self-weight Q_n is added to the distributed load. With a point load it is
                        // the distributed load alone.
                        Q_p = beam.load * 9.81 + Q_n;
                    } else {
                        // With a point load, beam.load becomes the force Q_sv and only the
                        // self-weight remains distributed.
                        Q_sv = beam.load * 9.81;
                        Q_p = Q_n;
                    }

                    // Both accumulators start at zero, and only a matching scheme case overwrites
                    // them.
                    double deflectionMetres = 0.0 , M = 0.0;

                    // If calculationScheme matches no case, M and deflectionMetres stay 0. The stress is then 0,
                    // and yield/0 gives a safety factor of Infinity, which is reported as strength
                    // ensured.
                    switch (beam.calculationScheme) {
                        // The four cases share one pattern: a moment built from Q_sv and Q_p with
                        // length, and a deflection built from a distributed term and a point term.
                        // They differ only in the constants passed to the CommonUtils helpers.
                        // This case uses 2.0 for the moment, and 8.0 and 3.0 for the deflection.
                        case "free_konets": {
                            M = Q_sv * length + CommonUtils.computeRatio(Q_p, length, length, 2.0);
                            double distributedDeflection = CommonUtils.computeQuotient(beam.elasticModulus, 8.0, I, Q_p * Math.pow(length, 4.0));
                            deflectionMetres = CommonUtils.computeInverseOffset(beam.elasticModulus, 3.0, I, Q_sv * Math.pow(length, 3.0), distributedDeflection);
                            break;
                        }
                        // This case uses 4.0 and 8.0 for the moment, 185.0 for the distributed
                        // deflection, and 768.0 with a factor of 7 on Q_sv for the point
                        // deflection.
                        case "zadelka_sharnir": {
                            M = CommonUtils.computeMultiplyDivideAdd(Q_sv, length, 4.0, CommonUtils.computeRatio(Q_p, length, length, 8.0));
                            double distributedDeflection = CommonUtils.computeQuotient(beam.elasticModulus, 185.0, I, Q_p * Math.pow(length, 4.0));
                            deflectionMetres = CommonUtils.computeInverseOffset(beam.elasticModulus, 768.0, I, Q_sv * 7.0 * Math.pow(length, 3.0), distributedDeflection);
                            break;
                        }
                        // This case uses 8.0 and 12.0 for the moment, and 384.0 and 192.0 for the
                        // deflection.
                        case "zadelka_zadelka": {
                            M = CommonUtils.computeMultiplyDivideAdd(Q_sv, length, 8.0, CommonUtils.computeRatio(Q_p, length, length, 12.0));
                            double distributedDeflection = CommonUtils.computeQuotient(beam.elasticModulus, 384.0, I, Q_p * Math.pow(length, 4.0));
                            deflectionMetres = CommonUtils.computeInverseOffset(beam.elasticModulus, 192.0, I, Q_sv * Math.pow(length, 3.0), distributedDeflection);
                            break;
                        }
                        // This case has the same moment constants as zadelka_sharnir. The
                        // distributed term carries a factor of 5 over 384.0, and the point term a
                        // divisor of 48.0.
                        case "sharnir_sharnir": {
                            M = CommonUtils.computeMultiplyDivideAdd(Q_sv, length, 4.0, CommonUtils.computeRatio(Q_p, length, length, 8.0));
                            double distributedDeflection = CommonUtils.computeQuotient(beam.elasticModulus, 384.0, I, 5.0 * Q_p * Math.pow(length, 4.0));
                            deflectionMetres = CommonUtils.computeInverseOffset(beam.elasticModulus, 48.0, I, Q_sv * Math.pow(length, 3.0), distributedDeflection);
                            break;
                        }
                    }

                    // The moment is divided by the section modulus I/radius. The result is divided
                    // by 1e6 for display, the same scaling applied to the yield strength below, so
                    // both values print in the same unit.
                    double max_stress = radius * M / I;
                    double max_stress_CalculateInMpa = max_stress / 1e6;
                    // Metres back to millimetres, the unit of the placeholder text and of the
                    // permissible limit.
                    double deflection = deflectionMetres * 1000;

                    String mainResults = CircleProfileBeam.formatDeflection(deflection);
                    String stressResults = CircleProfileBeam.formatStress(max_stress_CalculateInMpa);
                    String momentResults = CircleProfileBeam.formatMoment(M);
                    String yieldResults = CircleProfileBeam.formatStress(yieldStrength / 1e6);
                    String momentInertiaResults;
                    String volumeResults;
                    String massResults;
                    // Moment of inertia
                    momentInertiaResults = (I < 1e-8) ?
                            String.format(Locale.getDefault(), "%.2f см⁴", I * 1e8) :
                            String.format(Locale.getDefault(), "%.8f м⁴", I);

                    // Volume
                    volumeResults = (S < 1e-6) ?
                            String.format(Locale.getDefault(), "%.2f см³", S * 1e6) :
                            String.format(Locale.getDefault(), "%.6f м³", S);

                    // weightPerMeter is printed with two decimals and shown under the self-weight
                    // label.
                    massResults = String.format(Locale.getDefault(), "%.2f кг/м", weightPerMeter);

                    // Safety factor
                    double safetyFactor = yieldStrength / max_stress;
                    String safetyStatus;
                    // A factor of exactly 1.0 counts as sufficient. Both messages use the same
                    // two-decimal format.
                    if (safetyFactor >= 1.0) {
                        safetyStatus = "Прочность обеспечена (коэффициент запаса: " +
                                String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")";
                    } else {
                        safetyStatus = "Прочность не обеспечена (коэффициент запаса: " +
                                String.format(Locale.getDefault(), "%.2f", safetyFactor) + ")";
                    }

                    // Деформация
                    double maxPermissibleDeflection = beam.length / 200.0;
                    String deflectionLimitResults = CircleProfileBeam.formatDeflection(maxPermissibleDeflection);
                    // The comparison uses <=, so a deflection exactly at the limit passes.
                    String deflectionStatus = deflection <= maxPermissibleDeflection ?
                            "Жёсткость обеспечена (допустимый прогиб: " + deflectionLimitResults + ")" :
                            "Жёсткость не обеспечена (допустимый прогиб: " + deflectionLimitResults + ")";

                    //красим текст
                    SpannableStringBuilder formattedResult = new SpannableStringBuilder();

                    beam.appendHeader(formattedResult, "Основные результаты расчёта\n\n");

                    beam.appendLabel(formattedResult, "Прогиб прутка");
                    // Deflections of 0.0001 mm or less, including the zero left by an unmatched
                    // scheme, show the fixed placeholder instead of a number.
                    if (deflection > 0.0001) {
                        beam.appendValue(formattedResult, mainResults.concat("\n\n"));
                    } else {
                        beam.appendValue(formattedResult, "Прогиб отсутствует (менее 0.0001 мм)\n\n");
                    }

                    // Жёсткость текст поверх основных результатов
                    beam.appendLabel(formattedResult, "Оценка жёсткости");
                    // The colour uses the same comparison as deflectionStatus, so the text and its
                    // colour always agree.
                    int deflectionColor = (deflection <= maxPermissibleDeflection) ?
                            beam.getColor(android.R.color.holo_green_dark) :
                            beam.getColor(android.R.color.holo_red_dark);

                    CircleProfileBeam.appendColored(formattedResult, deflectionStatus + "\n\n", deflectionColor);

                    beam.appendLabel(formattedResult, "Максимальное напряжение");
                    beam.appendValue(formattedResult, stressResults.concat("\n\n"));

                    // Красим текст
                    beam.appendLabel(formattedResult, "Оценка прочности");
                    // This is the same test as safetyStatus, keeping the wording and the colour in
                    // step.
                    int safetyColor = (safetyFactor >= 1.0) ?
                            beam.getColor(android.R.color.holo_green_dark) :
                            beam.getColor(android.R.color.holo_red_dark);

                    CircleProfileBeam.appendColored(formattedResult, safetyStatus + "\n\n", safetyColor);

                    // Доп результатики
                    beam.appendHeader(formattedResult, "Дополнительные параметры\n\n");

                    // The extra parameters end with a single newline each, unlike the double
                    // spacing of the main results.
                    beam.appendLabel(formattedResult, "Максимальный изгибающий момент");
                    beam.appendValue(formattedResult, momentResults.concat("\n"));

                    beam.appendLabel(formattedResult, "Предел текучести материала");
                    beam.appendValue(formattedResult, yieldResults.concat("\n"));

                    beam.appendLabel(formattedResult, "Нагрузка от собственного веса");
                    beam.appendValue(formattedResult, massResults.concat("\n"));

                    beam.appendLabel(formattedResult, "Масса прутка");
                    beam.appendValue(formattedResult, String.format(Locale.getDefault(), "%.3f кг\n", mass));

                    beam.appendLabel(formattedResult, "Объём материала");
                    beam.appendValue(formattedResult, volumeResults.concat("\n"));

                    beam.appendLabel(formattedResult, "Момент инерции сечения");
                    beam.appendValue(formattedResult, momentInertiaResults.concat("\n"));

                    // Replaces any earlier result or error message in the view.
                    beam.resultText.setText(formattedResult);

                } catch (Exception e) {
                    Log.e(TAG, beam.getString(R.string.error) + ": " + e.getMessage());
                    beam.resultText.setText(R.string.error);
                }
            } return;
            // Opens the material menu. The loop only advances through the index that addMenuItem
            // returns. The chosen title goes to BeamMenuItemListener kind 0, which resets the
            // grade label and clears density and modulus.
            case 1: {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu pm = new PopupMenu(beam, beam.btnMaterial);
                String[] materials = beam.materials;
                int count = materials.length;
                for (int i = 0; i < count; i = CommonUtils.addMenuItem(pm, materials[i], i, 1)) {}
                pm.setOnMenuItemClickListener(new BeamMenuItemListener(beam, 0));
                pm.show();
            } return;
            // The material button still showing the default R.string.material label means no
            // material has been picked, so no grade menu is built.
            case 2: {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                String selected = beam.btnMaterial.getText().toString();
                if (selected.equals(beam.getString(R.string.material))) {
                    Toast.makeText(beam, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                PopupMenu pm = new PopupMenu(beam, beam.btnMark);

                String[] currentBase;
                double[] currentDensities;
                double[] currentModuli;
                // выбираем базу под массив, чтоб отзеркаливал материал(металл, медь, алюминий и т.п)
                if (selected.equals(beam.getString(R.string.black_metal))) {
                    currentBase = beam.steelGrades;
                    currentDensities = beam.steelDensities;
                    currentModuli = beam.steelElasticities;
                } else if (selected.equals(beam.getString(R.string.stainless_steel))) {
                    currentBase = beam.stainlessGrades;
                    currentDensities = beam.stainlessDensities;
                    currentModuli = beam.stainlessElasticities;
                } else if (selected.equals(beam.getString(R.string.aluminum))) {
                    currentBase = beam.alloyGrades;
                    currentDensities = beam.alloyDensities;
                    currentModuli = beam.alloyElasticities;
                } else if (selected.equals("Медь")) {
                    currentBase = beam.marks;
                    currentDensities = beam.copperDensities;
                    currentModuli = beam.copperElasticities;
                } else if (selected.equals("Стекло")) {
                    currentBase = beam.profileTypes;
                    currentDensities = beam.glassDensities;
                    currentModuli = beam.glassElasticities;
                } else {
                    Log.e(TAG, beam.getString(R.string.error_unknown_material));
                    Toast.makeText(beam, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each grade is added with its array index i. The grade names, densities and
                // moduli of the chosen material are handed to the grade listener together.
                int count = currentBase.length;
                for (int i = 0; i < count; i = CommonUtils.addMenuItem(pm, currentBase[i], i, 1)) {}
                // Слушатель выбора марки для выбранного материала
                pm.setOnMenuItemClickListener(new BeamUnitMenuListener(beam, selected, currentBase, currentDensities, currentModuli, 1));
                pm.show();
            } return;
            // Two fixed entries. BeamMenuItemListener kind 1 stores "raspred" when the title
            // equals load_raspred and "sosred" for anything else, then refreshes the load view.
            case 3: {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu pm = new PopupMenu(beam, beam.btnLoadType);
                pm.getMenu().add(beam.getString(R.string.load_raspred));
                pm.getMenu().add(beam.getString(R.string.load_sosred));
                pm.setOnMenuItemClickListener(new BeamMenuItemListener(beam, 1));
                pm.show();
            } return;
            // Every action number other than 0 to 3 lands here. BeamMenuItemListener kind 2 maps
            // each of the four titles to the calculationScheme string that the case-0 switch
            // tests.
            default: {
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu pm = new PopupMenu(beam, beam.btnLoadDiagram);
                pm.getMenu().add(beam.getString(R.string.scheme_sharnir_sharnir));
                pm.getMenu().add(beam.getString(R.string.scheme_zadelka_sharnir));
                pm.getMenu().add(beam.getString(R.string.scheme_zadelka_zadelka));
                pm.getMenu().add(beam.getString(R.string.scheme_free_konets));
                pm.setOnMenuItemClickListener(new BeamMenuItemListener(beam, 2));
                pm.show();
            } return;
        }
    }
}
