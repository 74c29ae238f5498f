/*
 * Handles taps on the beam screen's buttons, with mode choosing the job. Mode 0 reads the six
 * input fields into the SquareProfileBeam, computes section properties, moment, deflection and
 * stress for the selected support scheme, and writes a styled report to totalText. Modes 1 to 3
 * and any other value open popup menus for material, grade, load type and support scheme. Those
 * menus hand the choice to MenuItemListener or BeamUnitMenuListener, which update loadKind,
 * schemeKind and the buttons. A later mode-0 tap therefore reflects whatever those menus last
 * stored.
 */
package app.util;

import Beams.SquareProfileBeam;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

/**
 * One instance is attached per button; mode is fixed at construction and picks the branch taken in
 * onClick.
 */
public final class ActionClickListener implements View.OnClickListener {
	private static final String TAG = "SquareProfileBeam";

	public final int mode;
	public final SquareProfileBeam beam;

	public ActionClickListener(SquareProfileBeam beam, int mode) {
		this.mode = mode;
		this.beam = beam;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
			case 0 -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				// Получаем строки из полей ввода
				String density = CommonUtils.getTrimmedText(beam.densityInput);
				String sideA = CommonUtils.getTrimmedText(beam.squareSideInput);
				String sideB = CommonUtils.getTrimmedText(beam.sideBInput);
				String length = CommonUtils.getTrimmedText(beam.lengthInput);
				String load = CommonUtils.getTrimmedText(beam.loadInput);
				String modulus = CommonUtils.getTrimmedText(beam.elasticityInput);
				// Проверяем заполнены ли все поля
				if (density.isEmpty() || sideA.isEmpty() || sideB.isEmpty() || length.isEmpty() || load.isEmpty() || modulus.isEmpty()) {
					beam.totalText.setText(R.string.error_empty_fields);
					return;
				}
				// Парсим строки в числа
				try {
					beam.density = Double.parseDouble(density);
					beam.sideA = Double.parseDouble(sideA);
					beam.sideB = Double.parseDouble(sideB);
					beam.length = Double.parseDouble(length);
					beam.load = Double.parseDouble(load);
					// The elasticity entry is scaled by 1e6, so 200000 entered is stored as 2e11;
					// stresses are divided by the same factor when shown.
					beam.modulus = Double.parseDouble(modulus) * 1e6;
					// Проверяем на отрицательные значения
					if (beam.density <= 0 || beam.sideA <= 0 || beam.sideB <= 0 || beam.length <= 0 || beam.load < 0 || beam.modulus <= 0) {
						// Reached for any non-positive dimension, density or modulus; a load of
						// exactly 0 is accepted, so the beam is then checked under self weight
						// alone.
						beam.totalText.setText(R.string.error_negative_values);
						return;
					}
				} catch (NumberFormatException e) {
					// Обрабатываем ошибку парсинга
					Log.e(TAG, beam.getString(R.string.log_parsing_error) + e.getMessage());
					// Any field that Double.parseDouble rejects lands here; fields parsed before
					// the failing one keep their new values on beam.
					beam.totalText.setText(R.string.error_number_format);
					return;
				}
				try {
					// E comes from the selected material or grade, not from the elasticity field,
					// and serves below as the limit for the strength reserve; a value of 0 is
					// treated as no material chosen.
					double E = beam.getSelectedStrength();
					if (E == 0) {
						beam.totalText.setText(R.string.error_no_material);
						return;
					}
					// === ВХОДНЫЕ ДАННЫЕ ===
					double H_m = beam.sideA * 0.001;
					double B_m = beam.sideB * 0.001;
					double L_m = beam.length * 0.001;
					// === ГЕОМЕТРИЧЕСКИЕ ХАРАКТЕРИСТИКИ ===
					double J_mm4 = (H_m * Math.pow(B_m, 3)) / 12.0;
					double volume = H_m * B_m * L_m;
					double beamMass = beam.density * volume; // Масса балки в кг
					// Dividing the mass by L_m leaves density·H·B, so the per-metre load does
					// not depend on span.
					double mass = beamMass / L_m; // kg/m — массовая нагрузка
					// With density 7850 and a 40×20 section, mass is 7850·0.0008 = 6.28 kg/m and
					// qLoad about 61.6 N/m.
					double qLoad = mass * 9.81; // колличество силы
					double qFinal = 0; // расчётная погонная нагрузка
					double optLoad = 0; // дополнительная нагрузка
					// Self weight always acts as a distributed load. For a point load qFinal is the
					// self weight alone and the extra load becomes the force optLoad.
					if (beam.loadKind.equals("raspred")) {
						qFinal = qLoad + beam.load * 9.81;
					} else {
						optLoad = beam.load * 9.81;
						qFinal = qLoad;
					}
					// Both stay 0 if schemeKind matches none of the four cases, which gives zero
					// stress, so the reserve division below yields an infinite double rather than
					// an exception.
					double deflection = 0;
					double M_max = 0;
					// === РАСЧЁТ В ЗАВИСИМОСТИ ОТ СХЕМЫ ===
					switch (beam.schemeKind) {
						case "zadelka_zadelka" -> {
							// Each case passes the point-load term through
							// computeMultiplyDivideAdd and the distributed term through
							// computeRatio with scheme-specific divisors (8 and 12 here); the
							// distributed deflection part is computed first and handed to
							// computeInverseOffset with the point-load part.
							M_max = CommonUtils.computeMultiplyDivideAdd(optLoad, L_m, 8.0, CommonUtils.computeRatio(qFinal, L_m, L_m, 12.0));
							double distributedPart = CommonUtils.computeQuotient(beam.modulus, 384.0, J_mm4, qFinal * Math.pow(L_m, 4));
							deflection = CommonUtils.computeInverseOffset(beam.modulus, 192.0, J_mm4, optLoad * Math.pow(L_m, 3), distributedPart);
						}
						case "sharnir_sharnir" -> {
							M_max = CommonUtils.computeMultiplyDivideAdd(optLoad, L_m, 4.0, CommonUtils.computeRatio(qFinal, L_m, L_m, 8.0));
							double distributedPart = CommonUtils.computeQuotient(beam.modulus, 384.0, J_mm4, 5 * qFinal * Math.pow(L_m, 4));
							deflection = CommonUtils.computeInverseOffset(beam.modulus, 48.0, J_mm4, optLoad * Math.pow(L_m, 3), distributedPart);
						}
						case "zadelka_sharnir" -> {
							// Uses the same moment divisors as sharnir_sharnir (4 and 8); only the
							// deflection divisors 185 and 768 and the factor 7 on the point-load
							// term differ.
							M_max = CommonUtils.computeMultiplyDivideAdd(optLoad, L_m, 4.0, CommonUtils.computeRatio(qFinal, L_m, L_m, 8.0));
							double distributedPart = CommonUtils.computeQuotient(beam.modulus, 185.0, J_mm4, qFinal * Math.pow(L_m, 4));
							deflection = CommonUtils.computeInverseOffset(beam.modulus, 768.0, J_mm4, optLoad * 7 * Math.pow(L_m, 3), distributedPart);
						}
						case "free_konets" -> {
							// The moment is built inline here rather than through
							// computeMultiplyDivideAdd, with divisor 2 on the distributed term and
							// none on optLoad·L.
							M_max = optLoad * L_m + CommonUtils.computeRatio(qFinal, L_m, L_m, 2.0);
							double distributedPart = CommonUtils.computeQuotient(beam.modulus, 8.0, J_mm4, qFinal * Math.pow(L_m, 4));
							deflection = CommonUtils.computeInverseOffset(beam.modulus, 3.0, J_mm4, optLoad * Math.pow(L_m, 3), distributedPart);
						}
					}
					// === РАСЧЁТ НАПРЯЖЕНИЙ ===
					double w_max = B_m / 2.0;
					double sigma_max = M_max * w_max / J_mm4; // Па
					// === ПЕРЕВОД РЕЗУЛЬТАТОВ ===
					double deflection_mm = deflection * 1000.0;
					String deflection_text = SquareProfileBeam.formatLength(deflection_mm);
					String stress_text = SquareProfileBeam.formatPressure(sigma_max / 1e6);
					String mom_text = SquareProfileBeam.formatMoment(M_max);
					String ferr_text = SquareProfileBeam.formatPressure(E / 1e6);
					String J_text;
					// Below 1e-8 m⁴ the value is shown in cm⁴ (×1e8), so 8.33e-10 m⁴ appears as
					// 0.08 см⁴; larger values print in m⁴ with eight decimals.
					if (J_mm4 < 1e-8) {
						J_text = String.format(Locale.getDefault(), "%.2f см⁴", J_mm4 * 1e8);
					} else {
						J_text = String.format(Locale.getDefault(), "%.8f м⁴", J_mm4);
					}
					String V_text;
					// The same switch applies to volume at 1e-6 m³: 10×10×1000 mm gives 1e-4 m³,
					// printed as 0.000100 м³.
					if (volume < 1e-6) {
						V_text = String.format(Locale.getDefault(), "%.2f см³", volume * 1e6);
					} else {
						V_text = String.format(Locale.getDefault(), "%.6f м³", volume);
					}
					String q_text = String.format(Locale.getDefault(), "%.2f кг/м", mass);
					// === ПРОВЕРКА НА ЖЁСТКОСТЬ ===
					double deflection_limit = beam.length / 200.0;
					String limit = SquareProfileBeam.formatLength(deflection_limit);
					String stiffnessResult = (deflection_mm <= deflection_limit) ? "Жёсткость обеспечена (допустимый: " + limit + ")" : "Жёсткость не обеспечена (допустимый: " + limit + ")";
					// === ПРОВЕРКА НА ПРОЧНОСТЬ ===
					double reserve = E / sigma_max;
					String result2 = reserve >= 1.0 ? "Прочность обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", reserve) + ")" : "Прочность не обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", reserve) + ")";
					// === ВЫВОД РЕЗУЛЬТАТОВ ===
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					beam.appendOrangeBold(ssb, "Основные результаты расчёта\n\n");
					beam.appendDisabledLine(ssb, "Прогиб балки");
					beam.appendWhiteBold(ssb, deflection_text + "\n\n");
					beam.appendDisabledLine(ssb, "Оценка жёсткости");
					int colorRes2 = (deflection_mm <= deflection_limit) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
					SquareProfileBeam.appendColoredBold(ssb, stiffnessResult + "\n\n", beam.getColor(colorRes2));
					beam.appendDisabledLine(ssb, "Максимальное напряжение");
					beam.appendWhiteBold(ssb, stress_text + "\n\n");
					beam.appendDisabledLine(ssb, "Оценка прочности");
					int colorRes = (reserve >= 1.0) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
					SquareProfileBeam.appendColoredBold(ssb, result2 + "\n\n", beam.getColor(colorRes));
					beam.appendOrangeBold(ssb, "Дополнительные параметры\n\n");
					beam.appendDisabledLine(ssb, "Максимальный момент");
					beam.appendWhiteBold(ssb, mom_text + "\n");
					beam.appendDisabledLine(ssb, "Предел текучести");
					beam.appendWhiteBold(ssb, ferr_text + "\n");
					beam.appendDisabledLine(ssb, "Нагрузка от собственного веса");
					beam.appendWhiteBold(ssb, q_text + "\n");
					beam.appendDisabledLine(ssb, "Масса балки");
					beam.appendWhiteBold(ssb, String.format(Locale.getDefault(), "%.3f кг\n", beamMass));
					beam.appendDisabledLine(ssb, "Объём материала");
					beam.appendWhiteBold(ssb, V_text + "\n");
					beam.appendDisabledLine(ssb, "Момент инерции");
					beam.appendWhiteBold(ssb, J_text + "\n");
					beam.totalText.setText(ssb);
				} catch (Exception e) {
					Log.e(TAG, "Ошибка расчёта: " + e.getMessage());
					beam.totalText.setText(R.string.error);
				}
			}
			case 1 -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				// The menu is anchored to materialButton and its choice goes to MenuItemListener
				// mode 1; the loop ends only once addMenuItem returns a value reaching
				// materials.length.
				PopupMenu popupMenu = new PopupMenu(beam, beam.materialButton);
				String[] materials = beam.materialNames;
				// addMenuItem возвращает индекс следующего пункта
				int menuItemOrder = 0;
				while (menuItemOrder < materials.length) {
					menuItemOrder = CommonUtils.addMenuItem(popupMenu, materials[menuItemOrder], menuItemOrder, 1);
				}
				popupMenu.setOnMenuItemClickListener(new MenuItemListener(beam, 1));
				popupMenu.show();
			}
			case 2 -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				// Название выбранного материала
				String material = beam.materialButton.getText().toString();
				if (material.equals(beam.getString(R.string.material))) {
					Toast.makeText(beam, R.string.error_no_material, Toast.LENGTH_SHORT).show();
					return;
				}
				// Переменные для хранения ссылок на массивы
				String[] labels = null;
				double[] modulusValues = null;
				double[] densityValues = null;
				// Выбираем соответствующие массивы в зависимости от выбранного материала
				if (material.equals(beam.getString(R.string.black_metal))) {
					labels = beam.steelGrades;
					densityValues = beam.blackMetalDensities;
					modulusValues = beam.blackMetalModuli;
				} else if (material.equals(beam.getString(R.string.stainless_steel))) {
					labels = beam.stainlessGrades;
					densityValues = beam.stainlessDensities;
					modulusValues = beam.stainlessModuli;
				} else if (material.equals(beam.getString(R.string.aluminum))) {
					labels = beam.aluminumGrades;
					densityValues = beam.aluminumDensities;
					modulusValues = beam.aluminumModuli;
				} else if (material.equals("Медь")) {
					labels = beam.markNames;
					densityValues = beam.copperDensities;
					modulusValues = beam.copperModuli;
				} else if (material.equals("Стекло")) {
					labels = beam.profileTypes;
					densityValues = beam.glassDensities;
					modulusValues = beam.glassModuli;
				} else {
					// Непредвиденный случай — материал не найден
					Log.e(TAG, beam.getString(R.string.error_unknown_material));
					Toast.makeText(beam, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
					return;
				}
				// Создание и настройка PopupMenu
				PopupMenu popupMenu = new PopupMenu(beam, beam.markButton);
				final String[] finalLabels = labels;
				final double[] finalDensity = densityValues;
				final double[] finalStrens = modulusValues;
				int menuItemOrder = 0;
				while (menuItemOrder < labels.length) {
					menuItemOrder = CommonUtils.addMenuItem(popupMenu, labels[menuItemOrder], menuItemOrder, 1);
				}
				// Обработчик выбора пункта меню
				popupMenu.setOnMenuItemClickListener(new BeamUnitMenuListener(beam, material, finalLabels, finalDensity, finalStrens, 5));
				popupMenu.show();
			}
			case 3 -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				// The menu has two fixed entries; MenuItemListener mode 0 maps the selected title
				// back to "raspred" or "sosred".
				PopupMenu loadType = new PopupMenu(beam, beam.loadTypeButton);
				loadType.getMenu().add(beam.getString(R.string.load_raspred));
				loadType.getMenu().add(beam.getString(R.string.load_sosred));
				loadType.setOnMenuItemClickListener(new MenuItemListener(beam, 0));
				loadType.show();
			}
			// Any mode other than 0 to 3 opens the scheme menu, whose four titles correspond to
			// the four schemeKind values that the calculation switches on.
			default -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				PopupMenu loadDiagramType = new PopupMenu(beam, beam.loadDiagramButton);
				loadDiagramType.getMenu().add(beam.getString(R.string.scheme_sharnir_sharnir));
				loadDiagramType.getMenu().add(beam.getString(R.string.scheme_zadelka_sharnir));
				loadDiagramType.getMenu().add(beam.getString(R.string.scheme_zadelka_zadelka));
				loadDiagramType.getMenu().add(beam.getString(R.string.scheme_free_konets));
				loadDiagramType.setOnMenuItemClickListener(new MenuItemListener(beam, 2));
				loadDiagramType.show();
			}
		}
	}
}
