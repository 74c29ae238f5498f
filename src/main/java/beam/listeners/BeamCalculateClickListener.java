/*
 * Handles the clicks on the I-beam calculator screen, and each instance's action picks what a
 * click does. Action 0 reads the eight input fields and checks them. It then works out the
 * section's moment of inertia, its mass, the bending moment, the deflection and the peak stress
 * for the chosen support scheme and load type, and writes a styled report into
 * calculator.resultText. The other actions open popup menus. Their picks are handled by
 * UnitMenuListener or BeamUnitMenuListener, which set the calculator's loadType, schemeType and
 * material fields that action 0 later reads. The material must be chosen before the mark menu will
 * open.
 */
package beam.listeners;

import Beams.Dvutavr.DvutavrCustomBeamCalculate;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import app.util.BeamUnitMenuListener;
import app.util.CommonUtils;

import com.taltara.ferronix.R;

import java.util.Locale;

/**
 * There is one instance per button, and the action stored at construction stays fixed for its
 * lifetime.
 */
public final class BeamCalculateClickListener implements View.OnClickListener {
    public final int action;
    public final DvutavrCustomBeamCalculate calculator;
    public BeamCalculateClickListener(DvutavrCustomBeamCalculate calculator,
                                      int action) {
        this.action = action; this.calculator = calculator; }

    @Override
    public final void onClick(View v) {

        // Action 0 calculates, 1 opens the material list, 2 opens the marks of the chosen
        // material, 3 opens the load type list, and any other value opens the support scheme list;
        // every branch gives long-press haptic feedback first.
        switch (action) {
            case 0:
                v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

                String densityStr = CommonUtils.getTrimmedText(calculator.editTextDensity);
                String hStr = CommonUtils.getTrimmedText(calculator.editTextHeightH);
                String bStr = CommonUtils.getTrimmedText(calculator.editTextWidthB);
                String webThicknessStr = CommonUtils.getTrimmedText(calculator.editTextThicknessS);
                String flangeThicknessStr = CommonUtils.getTrimmedText(calculator.editTextThicknessT);
                String lengthStr = CommonUtils.getTrimmedText(calculator.editTextLength);
                String loadStr = CommonUtils.getTrimmedText(calculator.editTextNagruzka);
                String elasticityStr = CommonUtils.getTrimmedText(calculator.editTextElasticity);

                // The check runs before any parsing, so blank fields get their own message rather
                // than a NumberFormatException.
                if (densityStr.isEmpty() || hStr.isEmpty() || bStr.isEmpty() ||
                        webThicknessStr.isEmpty() || flangeThicknessStr.isEmpty() || lengthStr.isEmpty() ||
                        loadStr.isEmpty() || elasticityStr.isEmpty()) {
                    calculator.resultText.setText(R.string.error_empty_fields);
                    return;
                }
                try {
                    // Parsed values go straight into the calculator's fields, so input that fails
                    // a later check still stays stored there.
                    calculator.density  = Double.parseDouble(densityStr);
                    calculator.height  = Double.parseDouble(hStr); // высота
                    calculator.flangeWidth  = Double.parseDouble(bStr); // ширина полки
                    calculator.webThickness = Double.parseDouble(webThicknessStr);
                    calculator.flangeThickness = Double.parseDouble(flangeThicknessStr);
                    calculator.length = Double.parseDouble(lengthStr);
                    calculator.load = Double.parseDouble(loadStr); // нагрузка
                    // The entered modulus is multiplied by 1e6 before the deflection formulas use
                    // it.
                    calculator.elasticModulus = Double.parseDouble(elasticityStr) * 1e6;

                    // The load may be zero; every other value must be strictly positive.
                    if (calculator.density <= 0 || calculator.height <= 0 || calculator.flangeWidth <= 0 ||
                            calculator.webThickness <= 0 || calculator.flangeThickness <= 0 || calculator.length <= 0
                            || calculator.load < 0 || calculator.elasticModulus <= 0) {
                        calculator.resultText.setText(R.string.error_negative_values); return; }
                    // This rejects a section with no web height or with a web at least as wide as
                    // the flange; for example h = 20 with t = 10 gives 20 <= 20 and is refused.
                    if (calculator.height <= 2 * calculator.flangeThickness ||
                            calculator.flangeWidth <= calculator.webThickness) { calculator.resultText.setText(
                                    "Некорректные размеры двутавра (полки или стенка слишком толстые)"); return; }

                    // A yield strength of zero from getSelectedMaterialValue is taken to mean no
                    // material has been chosen.
                    try { double yieldStrength = calculator.getSelectedMaterialValue();
                        if (yieldStrength == 0) { calculator.resultText.setText(R.string.error_no_material); return; }
                        // размеры из мм в м
                        double hMm  = calculator.height  * 0.001, bMm  = calculator.flangeWidth  * 0.001,
                                twMm = calculator.webThickness * 0.001,
                                tfMm = calculator.flangeThickness * 0.001, l = calculator.length * 0.001,
                                hwMm = hMm - 2 * tfMm;
                        // момент инерции сечения: стенка плюс две полки
                        double y = hMm / 2, webIx = Math.pow(hwMm, 3) * twMm / 12,
                                flangeIx = Math.pow(tfMm, 3) * bMm / 12,
                                Ix = (bMm * tfMm * Math.pow(y - tfMm / 2, 2) + flangeIx) * 2 + webIx;
                        // For inputs in mm, h = 200 and t = 10 become 0.2 m and 0.01 m, so hw =
                        // 0.18 m. The volume is two flanges b·t plus the web tw·hw, times the
                        // length. massPerMeter divides l back out, leaving area times density, and
                        // q is that weight per metre times 9.81.
                        double volume = (bMm * 2 * tfMm + twMm * hwMm) * l, mass = calculator.density * volume,
                                massPerMeter = mass / l, q = massPerMeter * 9.81;
                        // Both loads start at zero, so the helpers below see 0 for whichever load
                        // type is not in use.
                        double qDist = 0.0, qCenter = 0.0;
                        // Self-weight always acts as a distributed load. The entered load times 9.81
                        // is added to it, or acts at the centre as a point load.
                        if (calculator.loadType.equals("raspred")) { qDist = calculator.load * 9.81 + q; }
                        else { qCenter = calculator.load * 9.81; qDist = q; }
                        // Each support scheme passes its own coefficients to the CommonUtils
                        // helpers, pairing the point-load term qCenter with the distributed term
                        // qDist. If schemeType matches none of the four cases, moment and f stay
                        // zero.
                        double moment = 0.0, f = 0.0; switch (calculator.schemeType) {
                            case "zadelka_zadelka": moment = CommonUtils.computeMultiplyDivideAdd(qCenter, l, 8.0,
                                            CommonUtils.computeRatio(qDist, l, l, 12.0));
                                f = CommonUtils.computeInverseOffset(calculator.elasticModulus, 192.0, Ix,
                                        qCenter * Math.pow(l, 3), CommonUtils.computeQuotient(
                                                calculator.elasticModulus, 384.0, Ix, qDist * Math.pow(l, 4))); break;
                            case "zadelka_sharnir": moment = CommonUtils.computeMultiplyDivideAdd(qCenter, l, 4.0,
                                            CommonUtils.computeRatio(qDist, l, l, 8.0));
                                f = CommonUtils.computeInverseOffset(calculator.elasticModulus, 768.0, Ix,
                                        qCenter * 7 * Math.pow(l, 3), CommonUtils.computeQuotient(
                                                calculator.elasticModulus, 185.0, Ix, qDist * Math.pow(l, 4))); break;
                            case "sharnir_sharnir": moment = CommonUtils.computeMultiplyDivideAdd(qCenter, l, 4.0,
                                            CommonUtils.computeRatio(qDist, l, l, 8.0));
                                f = CommonUtils.computeInverseOffset(calculator.elasticModulus, 48.0, Ix,
                                        qCenter * Math.pow(l, 3), CommonUtils.computeQuotient(
                                                calculator.elasticModulus, 384.0, Ix, qDist * 5 * Math.pow(l, 4))); break;
                            // In this scheme the point-load moment is built inline as qCenter·l
                            // instead of through a helper.
                            case "free_konets": moment = qCenter * l + CommonUtils.computeRatio(qDist, l, l, 2.0);
                                f = CommonUtils.computeInverseOffset(calculator.elasticModulus, 3.0, Ix,
                                        qCenter * Math.pow(l, 3), CommonUtils.computeQuotient(
                                                calculator.elasticModulus, 8.0, Ix, qDist * Math.pow(l, 4))); break;
                        }
                        // y is half the height, the distance to the outer fibre, so M·y/Ix gives
                        // the peak bending stress in Pa. Ix adds, for each flange, b·t³/12 plus
                        // the parallel-axis term b·t·(y − t/2)².
                        double maxStress = moment * y / Ix;
                        // f is in metres up to here; after scaling it is in mm, the same unit as
                        // calculator.length, so it can be compared with qPermitted.
                        f = f * 1000; // прогиб в мм
                        // The allowed deflection is span/200 in mm; for example, a 6000 mm beam
                        // may sag 30 mm.
                        double qPermitted = calculator.length / 200;
                        // An Ix below 1e-8 m⁴ is shown in cm⁴ (×1e8), so 5e-9 m⁴ prints as 0.50
                        // см⁴ in a dot-decimal locale; a volume below 1e-6 m³ switches to cm³ the
                        // same way.
                        String fStr = DvutavrCustomBeamCalculate.formatDeflection(f),
                                stressStr = DvutavrCustomBeamCalculate.formatStress(maxStress / 1e6),
                                mStr = DvutavrCustomBeamCalculate.formatMoment(moment),
                                sStr = DvutavrCustomBeamCalculate.formatStress(yieldStrength / 1e6),
                                IxStr = String.format(Locale.getDefault(),
                                        Ix < 1e-8 ? "%.2f см⁴" : "%.8f м⁴", Ix < 1e-8 ? Ix * 1e8 : Ix),
                                maStr = String.format(Locale.getDefault(),
                                        volume < 1e-6 ? "%.2f см³" : "%.6f м³", volume < 1e-6 ? volume * 1e6 : volume),
                                qStr = String.format(Locale.getDefault(), "%.2f кг/м", massPerMeter),
                                qPStr = DvutavrCustomBeamCalculate.formatDeflection(qPermitted);
                        // Stiffness passes when f exactly equals the limit.
                        String stiffnessStatus = (f <= qPermitted) ?
                                "Жёсткость обеспечена (допустимый: " + qPStr + ")"
                                : "Жёсткость не обеспечена (допустимый: " + qPStr + ")";
                        // The safety factor is yield over peak stress, both in Pa; for example
                        // 240e6 / 160e6 = 1.50 passes, and anything below 1.0 turns the text and
                        // color to failure.
                        double strengthSafety = yieldStrength / maxStress;
                        String strengthStatus = strengthSafety >= 1.0 ?
                                "Прочность обеспечена (запас: " + String.format(
                                        Locale.getDefault(), "%.2f", strengthSafety) + ")"
                                : "Прочность не обеспечена (запас: " + String.format(
                                        Locale.getDefault(), "%.2f", strengthSafety) + ")";
                        // The report is built in a fixed order: the main results (deflection,
                        // stiffness, stress, strength) first, then the extra parameters, styled by
                        // the calculator's append helpers.
                        SpannableStringBuilder r = new SpannableStringBuilder();
                        calculator.appendHeader(
                                r, "Основные результаты расчёта\n\n");
                        calculator.appendLabel(r, "Прогиб двутавра"); calculator.appendValue(r,  fStr + "\n\n");
                        calculator.appendLabel(r, "Оценка жёсткости");
                        // android.R.color ids are turned into color values through
                        // calculator.getColor before appendColored receives them.
                        int stiffnessColor = (f <= qPermitted) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
                        DvutavrCustomBeamCalculate.appendColored(r, stiffnessStatus + "\n\n", calculator.getColor(stiffnessColor));
                        calculator.appendLabel(r, "Максимальное напряжение"); calculator.appendValue(r, stressStr + "\n\n");
                        calculator.appendLabel(r, "Оценка прочности");
                        int strengthColor = (strengthSafety >= 1.0) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
                        DvutavrCustomBeamCalculate.appendColored(r, strengthStatus + "\n\n", calculator.getColor(strengthColor)
                        ); calculator.appendHeader(r,"Дополнительные параметры\n\n");
                        calculator.appendLabel(r, "Максимальный момент"); calculator.appendValue(r, mStr + "\n");
                        calculator.appendLabel(r, "Предел текучести"); calculator.appendValue(r, sStr + "\n");
                        calculator.appendLabel(r, "Нагрузка от собственного веса");
                        calculator.appendValue(r, qStr + "\n");
                        calculator.appendLabel(r, "Масса двутавра"); calculator.appendValue(r, String.format(
                                Locale.getDefault(), "%.3f кг\n", mass)); calculator.appendLabel(r, "Объём материала");
                        calculator.appendValue(r, maStr + "\n"); calculator.appendLabel(r, "Момент инерции");
                        // resultText is set only once the whole report has been built.
                        calculator.appendValue(r, IxStr + "\n"); calculator.resultText.setText(r);
                    } catch (Exception e) { Log.e("IBeam", "Ошибка расчёта: " + e.getMessage());
                        calculator.resultText.setText(R.string.error); }
                } catch (NumberFormatException e) {
                    // This is reached only from the parse calls, which run outside the inner try.
                    Log.e("IBeam", calculator.getString(R.string.log_parsing_error) + e.getMessage());
                    calculator.resultText.setText(R.string.error_number_format); }
                break; case 1: v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                PopupMenu um = new PopupMenu(calculator, calculator.btnMaterial);
                // The loop body is empty; the index moves on only through the value that
                // addMenuItem returns.
                for (int i = 0; i < calculator.materialArray.length; i = CommonUtils.addMenuItem(um, calculator.materialArray[i], i, 1)) { }
                // Mode 2 of UnitMenuListener handles the pick, setting the material button text
                // and clearing the mark, density and elasticity.
                um.setOnMenuItemClickListener(new UnitMenuListener(calculator,2)); um.show(); break;
            case 2: v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                DvutavrCustomBeamCalculate dctb = this.calculator;
                // The material button's text decides which mark list is shown; while it still
                // reads the placeholder string, no menu opens.
                String s = dctb.btnMaterial.getText().toString();
                if (s.equals(dctb.getString(R.string.material))) Toast.makeText(
                        dctb, R.string.error_no_material, Toast.LENGTH_SHORT).show();
                else { um = new PopupMenu(dctb, dctb.btnMark); String[] marks;
                    // Three materials are matched against string resources and two against fixed
                    // Russian literals; each match picks parallel arrays of marks, densities and
                    // moduli that go together to BeamUnitMenuListener.
                    double[] densities, moduli; if (s.equals(dctb.getString(
                            R.string.black_metal))) { marks = dctb.materialСталь; densities = dctb.materialsDensityСталь; moduli =
                            dctb.materialsModulusElasticityСталь; } else if (s.equals(dctb.getString(
                            R.string.stainless_steel))) { marks = dctb.materialНерж_сталь; densities = dctb.materialsDensityНерж_ста; moduli =
                            dctb.materialsModulusElasticityНерж_ста; } else if (s.equals(dctb.getString(
                            R.string.aluminum))) { marks = dctb.materialАлюминий; densities = dctb.materialsDensityАлюмин; moduli =
                            dctb.materialsModulusElasticityАлюмин; } else if (s.equals(
                            "Медь")) { marks = dctb.materialМедь; densities = dctb.materialsDensityМед; moduli =
                            dctb.materialsModulusElasticityМед; } else if (s.equals(
                            "Стекло")) { marks = dctb.materialСтекло; densities = dctb.materialsDensityСтекло; moduli =
                            dctb.materialsModulusElasticityСтекло; } else { Log.e("IBeam", dctb.getString(
                            R.string.error_unknown_material)); Toast.makeText(
                            dctb, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
                        // This break leaves the switch for an unknown material, so no mark menu is
                        // shown.
                        break; } for (int j = 0; j < marks.length; j =
                            CommonUtils.addMenuItem(um, marks[j], j, 1)) { } um.setOnMenuItemClickListener(
                            new BeamUnitMenuListener(dctb, s, marks, densities, moduli, 6)); um.show(); } break;
            // This is the load type menu; UnitMenuListener mode 0 turns the chosen title into
            // loadType.
            case 3: v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                um = new PopupMenu(calculator, calculator.btnNagruzkaType);
                um.getMenu().add(calculator.getString(R.string.load_raspred));
                um.getMenu().add(calculator.getString(R.string.load_sosred));
                um.setOnMenuItemClickListener(new UnitMenuListener(calculator,0)); um.show(); break;
            // Any action above 3 opens the support scheme menu, whose four titles UnitMenuListener
            // mode 1 turns into the schemeType keys that the calculation switch reads.
            default:v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                um = new PopupMenu(calculator, calculator.btnNagruzkaDiagram);
                um.getMenu().add(calculator.getString(R.string.scheme_sharnir_sharnir));
                um.getMenu().add(calculator.getString(R.string.scheme_zadelka_sharnir));
                um.getMenu().add(calculator.getString(R.string.scheme_zadelka_zadelka));
                um.getMenu().add(calculator.getString(R.string.scheme_free_konets));
                um.setOnMenuItemClickListener(new UnitMenuListener(calculator,1)); um.show(); break; } } }
