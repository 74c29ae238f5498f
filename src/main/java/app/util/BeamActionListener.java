/*
 * Handles clicks on the buttons of the CirclePipeBeam screen, with the action code fixed at
 * construction choosing what a click does. Codes 0 and 2, and any code outside 0–3, open popup
 * menus for the fixing scheme, the material and the load type; MenuItemSelectListener applies what
 * is picked in them. Code 3 opens a grade menu for the current material, and BeamUnitMenuListener
 * handles that pick. Code 1 reads six input fields and checks them. It then computes moment,
 * deflection, stress, mass and inertia of a round tube beam and writes a coloured report to
 * beam.totalText, using whatever beam.scheme and beam.loadType the menus last set.
 */
package app.util;

import Beams.CirclePipeBeam;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

/**
 * The action value picks the branch: 0 scheme menu, 1 calculation, 2 material menu, 3 grade menu,
 * any other value load-type menu.
 */
public final class BeamActionListener implements View.OnClickListener {
    public final CirclePipeBeam beam;
    public final int action;

    public BeamActionListener(CirclePipeBeam beam, int action) {
        this.action = action;
        this.beam = beam;
    }


    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // кнопка выбора схемы закрепления
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                PopupMenu popupMenu = new PopupMenu(beam, beam.loadDiagramButton);
                popupMenu.getMenu().add(beam.getString(R.string.scheme_sharnir_sharnir));
                popupMenu.getMenu().add(beam.getString(R.string.scheme_zadelka_sharnir));
                popupMenu.getMenu().add(beam.getString(R.string.scheme_zadelka_zadelka));
                popupMenu.getMenu().add(beam.getString(R.string.scheme_free_konets));

                // Mode 0 makes the pick map the chosen title back to a scheme key and update the
                // button text.
                popupMenu.setOnMenuItemClickListener(new MenuItemSelectListener(beam, 0));
                popupMenu.show();
                break;

            case 1: // кнопка расчёта

                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                // Получаем введённые значения
                String densityStr = CommonUtils.getTrimmedText(beam.editDensity);          // Плотность
                String diameterStr = CommonUtils.getTrimmedText(beam.editDiameter);        // Диаметр
                String thicknessStr = CommonUtils.getTrimmedText(beam.editThickness);      // Толщина стенки
                String lengthStr = CommonUtils.getTrimmedText(beam.editLength);            // Длина
                String loadStr = CommonUtils.getTrimmedText(beam.editLoad);                // Нагрузка
                String elasticityStr = CommonUtils.getTrimmedText(beam.editElasticity);    // Модуль упругости



                // Проверяем что все поля заполнены
                if (densityStr.isEmpty() || diameterStr.isEmpty() || thicknessStr.isEmpty() ||
                        lengthStr.isEmpty() || loadStr.isEmpty() || elasticityStr.isEmpty()) {
                    // Empty is tested after trimming, so a field of only spaces counts as empty
                    // and stops the calculation here.
                    beam.totalText.setText(R.string.error_empty_fields);
                    return;
                }

                // Declared outside the try because the calculation block reads them; the zeros are
                // never used, since every failed parse or check returns first.
                double density = 0;
                double diameter = 0;
                double thickness = 0;
                double length = 0;
                double load = 0;
                double elasticity = 0;

                try {
                    // Парсим и сохраняем значения
                    density = Double.parseDouble(densityStr);             // Плотность
                    // Each value is written into beam as soon as it parses, so a later parse
                    // failure or a failed check returns with the earlier beam fields already
                    // updated.
                    beam.density = density;             // плотность материала
                    diameter = Double.parseDouble(diameterStr);           // Диаметр
                    beam.diameter = diameter;           // внешний диаметр трубы
                    thickness = Double.parseDouble(thicknessStr);         // Толщина стенки
                    beam.thickness = thickness;         // толщина стенки
                    length = Double.parseDouble(lengthStr);               // Длина
                    beam.length = length;               // длина пролёта
                    load = Double.parseDouble(loadStr);                   // Нагрузка
                    beam.load = load;                   // нагрузка
                    elasticity = Double.parseDouble(elasticityStr);       // Модуль упругости
                    // Elasticity is entered in MPa and stored in Pa, so 200000 becomes 2e11; the
                    // positivity check below reads this converted value.
                    beam.elasticity = elasticity * 1e6; // модуль упругости (МПа → Па)

                    // Проверяем на отрицательные и нулевые значения
                    if (beam.density <= 0 || beam.diameter <= 0 ||
                            beam.thickness <= 0 || beam.length <= 0 || beam.load < 0 ||
                            beam.elasticity <= 0) {
                        // Load may be zero, while every other input must be strictly positive.
                        beam.totalText.setText(R.string.error_negative_values);
                        return;
                    }

                    // Проверяем корректность толщины стенки (удвоенная толщина должна быть меньше диаметра)
                    if (beam.diameter <= 2 * beam.thickness) {
                        // The bore must stay open: diameter 20 with wall 10 gives 20 <= 20 and is
                        // rejected.
                        beam.totalText.setText("Толщина стенки слишком велика для данного диаметра");
                        return;
                    }

                } catch (NumberFormatException e) {
                    // The parser message goes only to the log after a localized prefix; the user
                    // sees a fixed error string.
                    String errorMsg = beam.getString(R.string.log_parsing_error) + e.getMessage();
                    Log.e("CirclePipeBeam", errorMsg);
                    beam.totalText.setText(R.string.error_number_format);
                    return;
                }

                // Any exception from the calculation or the formatting below is caught at the end
                // and shown as a generic error.
                try {

                    // ПРОВЕРЯЕМ ВЫБРАННЫЙ МАТЕРИАЛ
                    double strength = beam.getSelectedStrength();
                    // A strength of exactly 0 is read as no material chosen.
                    if (strength == 0) {
                        beam.totalText.setText(R.string.error_no_material);
                        return;
                    }

                    //Вычисления для трубы
                    // Переводим размеры из мм в метры
                    double diameterM = diameter * 0.001;                    // Наружный диаметр в метрах
                    double thicknessM = thickness * 0.001;                  // Толщина стенки в метрах
                    double lengthM = length * 0.001;                        // Длина в метрах
                    // Inputs are in mm. With 50 mm and a 5 mm wall, diameterM is 0.05 and
                    // innerDiameterM 0.04, so the inertia below is (0.05⁴−0.04⁴)·π/64 ≈ 1.81e-7
                    // m⁴.
                    double innerDiameterM = diameterM - 2 * thicknessM;     // Внутренний диаметр в метрах

                    // Момент инерции сечения
                    double inertia = (Math.pow(diameterM, 4) - Math.pow(innerDiameterM, 4)) * Math.PI / 64;

                    // Объём материала и масса трубы
                    double outerR = diameterM / 2;
                    // Annulus area times length: for the same tube and a 2000 mm span,
                    // π·(0.025²−0.02²)·2 ≈ 1.41e-3 m³.
                    double volume = (Math.pow(outerR, 2) - Math.pow(innerDiameterM / 2, 2)) * Math.PI * lengthM;
                    // Density is therefore taken in kg/m³, giving mass in kg; 7850 with the volume
                    // above gives about 11.1 kg.
                    double mass = density * volume;

                    // Вес единицы длины трубы (кг/м)
                    double unitLengthMass = mass / lengthM;
                    // In the example the mass per metre is about 5.55 kg/m, and times g the self
                    // weight is about 54.4 N/m.
                    double g = 9.81;
                    double selfWeightLoad = unitLengthMass * g;

                    // Собственный вес учитывается при любой нагрузке как распределённый
                    double distributedLoad;
                    double pointLoad;
                    // Any load type other than "raspred" is treated as a point load beside the
                    // distributed self weight. The entered load is multiplied by g, so it is taken
                    // as kg (or kg/m) and turned into N (or N/m).
                    if (beam.loadType.equals("raspred")) {
                        distributedLoad = load * g + selfWeightLoad;
                        pointLoad = 0;
                    } else {
                        // For any load type other than "raspred", the self weight still acts as
                        // the distributed part, so an entered load of 0 leaves only
                        // selfWeightLoad.
                        pointLoad = load * g;
                        distributedLoad = selfWeightLoad;
                    }

                    // Изгибающий момент и прогиб
                    double mOY = 0;
                    double deflection = 0;
                    // Every case passes beam.elasticity, the elastic modulus in Pa. If scheme
                    // matches no case, mOY and deflection stay 0.
                    switch (beam.scheme) {
                        case "zadelka_sharnir":
                            // Fixed–pinned uses the same moment divisors as pinned–pinned, while
                            // its deflection uses 7/768 for the point term and 1/185 for the
                            // distributed term.
                            mOY = CommonUtils.computeMultiplyDivideAdd(pointLoad, lengthM, 4.0,
                                    CommonUtils.computeRatio(distributedLoad, lengthM, lengthM, 8.0));
                            deflection = CommonUtils.computeInverseOffset(beam.elasticity, 768.0, inertia,
                                    pointLoad * 7.0 * Math.pow(lengthM, 3),
                                    CommonUtils.computeQuotient(beam.elasticity, 185.0, inertia,
                                            distributedLoad * Math.pow(lengthM, 4)));
                            break;
                        case "free_konets":
                            // The coefficients 3 and 8 in the deflection call match the cantilever
                            // formulas PL³/3EI and qL⁴/8EI.
                            mOY = pointLoad * lengthM
                                    + CommonUtils.computeRatio(distributedLoad, lengthM, lengthM, 2.0);
                            deflection = CommonUtils.computeInverseOffset(beam.elasticity, 3.0, inertia,
                                    pointLoad * Math.pow(lengthM, 3),
                                    CommonUtils.computeQuotient(beam.elasticity, 8.0, inertia,
                                            distributedLoad * Math.pow(lengthM, 4)));
                            break;
                        case "zadelka_zadelka":
                            // Both ends fixed: divisors 8 and 12 for the moment and 192 and 384
                            // for deflection match PL/8, qL²/12, PL³/192EI and qL⁴/384EI.
                            mOY = CommonUtils.computeMultiplyDivideAdd(pointLoad, lengthM, 8.0,
                                    CommonUtils.computeRatio(distributedLoad, lengthM, lengthM, 12.0));
                            deflection = CommonUtils.computeInverseOffset(beam.elasticity, 192.0, inertia,
                                    pointLoad * Math.pow(lengthM, 3),
                                    CommonUtils.computeQuotient(beam.elasticity, 384.0, inertia,
                                            distributedLoad * Math.pow(lengthM, 4)));
                            break;
                        case "sharnir_sharnir":
                            mOY = CommonUtils.computeMultiplyDivideAdd(pointLoad, lengthM, 4.0,
                                    CommonUtils.computeRatio(distributedLoad, lengthM, lengthM, 8.0));
                            // The constants 48 and 5/384 match the simply supported formulas
                            // PL³/48EI and 5qL⁴/384EI.
                            deflection = CommonUtils.computeInverseOffset(beam.elasticity, 48.0, inertia,
                                    pointLoad * Math.pow(lengthM, 3),
                                    CommonUtils.computeQuotient(beam.elasticity, 384.0, inertia,
                                            distributedLoad * 5.0 * Math.pow(lengthM, 4)));
                            break;
                    }

                    // Максимальное напряжение
                    double maxStressPa = (outerR * mOY) / inertia;
                    // Stress is M·r/I at the outer fibre in Pa, divided by 1e6 for MPa; deflection
                    // comes in metres and is multiplied by 1000 for mm.
                    double maxStressMPa = maxStressPa / 1e6; // в МПа
                    double deflectionMm = deflection * 1000;

                    // Преобразования
                    String deflectionStr = CirclePipeBeam.formatLength(deflectionMm); // метры -> мм
                    String maxStressStr = CirclePipeBeam.formatPressure(maxStressMPa); // Па -> МПа
                    String momentStr = CirclePipeBeam.formatMoment(mOY);
                    // strength is in Pa, as the margin below divides it by a stress in Pa.
                    String yieldStrengthStr = CirclePipeBeam.formatPressure(strength / 1e6); // Па -> МПа

                    // Форматируем момент инерции
                    String inertiaStr;
                    // Below 1e-8 m⁴ inertia is shown in cm⁴, since 1 m⁴ = 1e8 cm⁴; the 1.81e-7 m⁴
                    // example stays in m⁴ with eight decimals.
                    if (inertia < 1e-8) {
                        inertiaStr = String.format(Locale.getDefault(), "%.2f см⁴", inertia * 1e8);
                    } else {
                        inertiaStr = String.format(Locale.getDefault(), "%.8f м⁴", inertia);
                    }

                    // Форматируем объём материала
                    String volumeStr;
                    // Below 1e-6 m³ volume is shown in cm³ (times 1e6); the 1.41e-3 m³ example
                    // stays in m³.
                    if (volume < 1e-6) {
                        volumeStr = String.format(Locale.getDefault(), "%.2f см³", volume * 1e6);
                    } else {
                        volumeStr = String.format(Locale.getDefault(), "%.6f м³", volume);
                    }

                    // Форматируем массовую нагрузку
                    String distributedLoadStr = String.format(Locale.getDefault(), "%.2f кг/м", unitLengthMass);

                    // length is still the raw input, so a 2000 mm span allows 10 mm, compared with
                    // deflectionMm.
                    double maxDeflection = length / 200;//допустимый прогиб 1/200 от длины пролёта (в мм)
                    String maxDeflectionStr = CirclePipeBeam.formatLength(maxDeflection);
                    String rigidityResult;
                    if (deflectionMm <= maxDeflection) {
                        rigidityResult = "Жёсткость обеспечена (допустимый: " + maxDeflectionStr + ")";
                    } else {
                        rigidityResult = "Жёсткость не обеспечена (допустимый: " + maxDeflectionStr + ")";
                    }

                    // Проверка прочности
                    double strengthMargin = strength / maxStressPa;
                    // A margin of 1 or more passes. A zero moment, as when scheme matched no case,
                    // gives zero stress and, for a positive strength, an infinite margin that
                    // passes.
                    String strengthResult;
                    if (strengthMargin >= 1) {
                        strengthResult = "Прочность обеспечена (запас: " +
                                String.format(Locale.getDefault(), "%.2f", strengthMargin) + ")";
                    } else {
                        strengthResult = "Прочность не обеспечена (запас: " +
                                String.format(Locale.getDefault(), "%.2f", strengthMargin) + ")";
                    }

                    // Вывод результатов
                    SpannableStringBuilder result = new SpannableStringBuilder();

                    // The report runs: heading, deflection and stiffness verdict, stress and
                    // strength verdict, then extra values. The verdict colours use the same
                    // comparisons as the verdict texts.
                    beam.appendOrangeBold(result, "Основные результаты расчёта\n\n");

                    // 1. ПРОГИБ
                    beam.appendLine(result, "Прогиб трубы");
                    beam.appendWhiteBold(result, deflectionStr + "\n\n");

                    // 2. ЖЁСТКОСТЬ
                    beam.appendLine(result, "Оценка жёсткости");
                    int rigidityColor = (deflectionMm <= maxDeflection) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
                    CirclePipeBeam.appendColoredBold(result, rigidityResult + "\n\n", beam.getColor(rigidityColor));

                    // 3. МАКСИМАЛЬНОЕ НАПРЯЖЕНИЕ
                    beam.appendLine(result, "Максимальное напряжение");
                    beam.appendWhiteBold(result, maxStressStr + "\n\n");

                    // 4. ПРОЧНОСТЬ
                    beam.appendLine(result, "Оценка прочности");
                    int strengthColor = (strengthMargin >= 1) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
                    CirclePipeBeam.appendColoredBold(result, strengthResult + "\n\n", beam.getColor(strengthColor));

                    // 5. ДОПОЛНИТЕЛЬНЫЕ ПАРАМЕТРЫ
                    beam.appendOrangeBold(result, "Дополнительные параметры\n\n");
                    beam.appendLine(result, "Максимальный момент");
                    beam.appendWhiteBold(result, momentStr + "\n");

                    beam.appendLine(result, "Предел текучести");
                    beam.appendWhiteBold(result, yieldStrengthStr + "\n");

                    beam.appendLine(result, "Нагрузка от собственного веса");
                    beam.appendWhiteBold(result, distributedLoadStr + "\n");

                    beam.appendLine(result, "Масса трубы");
                    beam.appendWhiteBold(result, String.format(Locale.getDefault(), "%.3f кг\n", mass));

                    beam.appendLine(result, "Объём материала");
                    beam.appendWhiteBold(result, volumeStr + "\n");

                    beam.appendLine(result, "Момент инерции");
                    beam.appendWhiteBold(result, inertiaStr + "\n");

                    // The finished report replaces whatever totalText showed, including an earlier
                    // error message.
                    beam.totalText.setText(result);

                } catch (Exception e) {
                    Log.e("CirclePipeBeam", "Ошибка расчёта: " + e.getMessage());
                    beam.totalText.setText(R.string.error);
                }

                break;

            case 2: // кнопка выбора материала
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                PopupMenu popupMenu2 = new PopupMenu(beam, beam.materialButton);
                // The loop body is empty. addMenuItem adds materials[i] to the menu and its return
                // value becomes the next i, so the loop ends once that value reaches
                // materials.length.
                String[] materials = beam.materialNames;
                // каждый шаг цикла добавляет материал в меню
                for (int i = 0; i < materials.length; i = CommonUtils.addMenuItem(popupMenu2, materials[i], i, 1)) {
                }

                // Mode 1 makes the pick show the material on its button and reset the grade label
                // and the density and modulus fields.
                popupMenu2.setOnMenuItemClickListener(new MenuItemSelectListener(beam, 1));
                popupMenu2.show();
                break;

            case 3: // кнопка выбора марки
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                CirclePipeBeam activity = beam;

                // The material is read from the button text. Three titles are compared with
                // localized strings, and copper and glass with fixed Russian titles.
                String material = activity.materialButton.getText().toString();

                // Проверяем, выбрал ли пользователь материал
                if (material.equals(activity.getString(R.string.material))) {
                    // While the button still shows its default material label, nothing has been
                    // chosen, so no grade menu opens.
                    Toast.makeText(activity, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                    return;
                }

                PopupMenu popupMenu3 = new PopupMenu(activity, activity.markButton);

                // Определяем массив марок в зависимости от выбранного материала
                String[] marks = null;
                double[] densitiesArray = null;
                double[] modulusArray = null;

                if (material.equals(activity.getString(R.string.black_metal))) {
                    marks = activity.steelGrades;
                    densitiesArray = activity.blackMetalDensities;
                    modulusArray = activity.blackMetalModuli;
                } else if (material.equals(activity.getString(R.string.stainless_steel))) {
                    marks = activity.stainlessGrades;
                    densitiesArray = activity.stainlessDensities;
                    modulusArray = activity.stainlessModuli;
                } else if (material.equals(activity.getString(R.string.aluminum))) {
                    marks = activity.aluminumGrades;
                    densitiesArray = activity.aluminumDensities;
                    modulusArray = activity.aluminumModuli;
                } else if (material.equals("Медь")) {
                    marks = activity.markNames;
                    densitiesArray = activity.copperDensities;
                    modulusArray = activity.copperModuli;
                } else if (material.equals("Стекло")) {
                    marks = activity.glassTypes;
                    densitiesArray = activity.glassDensities;
                    modulusArray = activity.glassModuli;
                } else {
                    // Text that matches none of the five materials shows an error and opens no
                    // menu.
                    Log.e("CirclePipeBeam", activity.getString(R.string.error_unknown_material));
                    Toast.makeText(activity, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                    return;
                }
                // каждый шаг цикла добавляет марку в меню
                for (int i = 0; i < marks.length; i = CommonUtils.addMenuItem(popupMenu3, marks[i], i, 1)) {
                }

                // The grade names, densities and moduli for the chosen material, with its name, go
                // together to BeamUnitMenuListener in mode 0. Grades are added by the same
                // return-driven loop as materials.
                final String[] finalMarks = marks;
                final double[] finalDensitiesArray = densitiesArray;
                final double[] finalModulusArray = modulusArray;
                final String finalMaterial = material;

                popupMenu3.setOnMenuItemClickListener
                        (new BeamUnitMenuListener(activity, finalMaterial, finalMarks, finalDensitiesArray, finalModulusArray, 0));

                popupMenu3.show();
                break;

            default: // кнопка выбора типа нагрузки
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                PopupMenu popupMenu4 = new PopupMenu(beam, beam.loadTypeButton);
                popupMenu4.getMenu().add(beam.getString(R.string.load_raspred));
                popupMenu4.getMenu().add(beam.getString(R.string.load_sosred));

                // Mode 2 falls into the listener's default branch, which sets beam.loadType.
                popupMenu4.setOnMenuItemClickListener(new MenuItemSelectListener(beam, 2));
                popupMenu4.show();
                break;
        }
    }
}
