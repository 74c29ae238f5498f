/*
 * Handles the button clicks of the angle-section (corner beam) calculation screen, with one
 * listener per button whose action code selects what a click does. Action 0 reads seven text
 * fields, validates them, and stores the parsed numbers in the shared CornerBeam object. It then
 * computes section geometry, self-weight, maximum moment, deflection and stress, and writes a
 * coloured report into totalText. The other codes open popup menus for material, grade, load type
 * and support scheme, and pass the choice to menu listeners bound to the same CornerBeam. The
 * calculation reads loadMode, imageBaseName and getSelectedStrength from that object.
 */
package app.util;

import Beams.CornerBeam;

import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Locale;

// Обработчик кликов кнопок экрана расчёта уголка
public final class BeamButtonListener implements View.OnClickListener {

	/**
	 * Screen object shared by every branch: it supplies the input views, menu anchor buttons,
	 * material arrays and output view, and receives the parsed values.
	 */
	public final CornerBeam beam;
	/**
	 * Selects the branch in onClick: 0 calculates, 1 picks a material, 2 picks a grade, 3 picks a
	 * load type, and any other value opens the support-scheme menu.
	 */
	public final int action;

	public BeamButtonListener(CornerBeam beam, int action) {
		this.beam = beam;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		// Every branch begins with the same long-press haptic feedback before doing its own work.
		switch (action) {
			case 0 -> {

				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				// --- 1. Сбор строковых данных из полей ввода ---
				String densityStr    = CommonUtils.getTrimmedText(beam.densityInput);
				String squareAStr    = CommonUtils.getTrimmedText(beam.squareAInput);
				String squareBStr    = CommonUtils.getTrimmedText(beam.squareBInput);
				String thicknessSStr = CommonUtils.getTrimmedText(beam.thicknessInput);
				String lengthStr     = CommonUtils.getTrimmedText(beam.lengthInput);
				String loadStr       = CommonUtils.getTrimmedText(beam.loadInput);
				String elasticityStr = CommonUtils.getTrimmedText(beam.elasticityInput);

				// --- 2. Проверка на заполненность всех полей ---
				if (densityStr.isEmpty() || squareAStr.isEmpty() || squareBStr.isEmpty() || thicknessSStr.isEmpty() || lengthStr.isEmpty() || loadStr.isEmpty() || elasticityStr.isEmpty()) {
					beam.totalText.setText(R.string.error_empty_fields);
					return;
				}

				// --- 3. Парсинг чисел + валидация диапазонов ---
				try {
					// Each field is written to beam as soon as it parses, so if a later field
					// fails, the earlier fields keep their new values even though the calculation
					// is abandoned.
					beam.density = Double.parseDouble(densityStr);
					beam.squareA = Double.parseDouble(squareAStr);
					beam.squareB = Double.parseDouble(squareBStr);
					beam.thicknessS = Double.parseDouble(thicknessSStr);
					beam.length = Double.parseDouble(lengthStr);
					beam.load = Double.parseDouble(loadStr);
					// The entered modulus is multiplied by 1e6 before any check, so an input of
					// 200000 is stored as 2e11 and an input of 0 still fails the check below.
					beam.elasticity = Double.parseDouble(elasticityStr) * 1e6;

					// Geometry and density must be strictly positive, while the load may be zero,
					// which leaves only self-weight acting.
					if (beam.density <= 0 || beam.squareA <= 0 || beam.squareB <= 0 || beam.thicknessS <= 0 || beam.length <= 0) {
						beam.totalText.setText(R.string.error_negative_values);
						return;
					}

					if (beam.load < 0) {
						beam.totalText.setText(R.string.error_negative_values);
						return;
					}

					if (beam.elasticity <= 0) {
						beam.totalText.setText(R.string.error_negative_values);
						return;
					}

					// Both flanges must be wider than the thickness; with A=50, B=50 and s=5, the
					// inner leg lengths A-s and B-s stay positive.
					if (beam.squareA <= beam.thicknessS || beam.squareB <= beam.thicknessS) {
						beam.totalText.setText("Толщина полки не может быть больше или равна ширине полки");
						return;
					}
				} catch (NumberFormatException e) {
					Log.e("CornerBeam", beam.getString(R.string.log_parsing_error) + e.getMessage());
					beam.totalText.setText(R.string.error_number_format);
					return;
				}

				// --- 4. Расчёт параметров ---
				try {
					double stressStrength = beam.getSelectedStrength();
					// A strength of exactly 0 is treated as no material selected.
					if (stressStrength == 0) {
						beam.totalText.setText(R.string.error_no_material);
						return;
					}

					// Перевод всех размеров в метры
					double squareAm = beam.squareA * 0.001;
					// Millimetres become metres, so 50 becomes 0.05; all the formulas below work
					// in metres.
					double squareBm = beam.squareB * 0.001;
					double thicknessSm = beam.thicknessS * 0.001;
					double lengthm = beam.length * 0.001;

					// Геометрические параметры уголка
					double yAxis = (((squareBm - thicknessSm) * thicknessSm *
							(thicknessSm / 2.0)) +
							(squareAm * thicknessSm * (squareAm / 2.0))) /
							((squareAm + squareBm - thicknessSm) * thicknessSm);

					// Parallel-axis sum for the two rectangles: each term is the rectangle's own
					// I=b·h³/12 plus its area times the squared distance from its centroid to
					// yAxis. In the example above, yAxis is about 0.01434 m, and the leg centroids
					// sit at 0.0025 m and 0.025 m.
					double inertiaSquareX = ((squareBm - thicknessSm) * thicknessSm * Math.pow(yAxis - (thicknessSm / 2), 2)) + (((squareBm - thicknessSm) * Math.pow(thicknessSm, 3)) / 12.0) + ((squareAm * thicknessSm * Math.pow(yAxis - (squareAm / 2), 2)) + ((thicknessSm * Math.pow(squareAm, 3)) / 12.0));

					// Cross-section area, with the corner square counted once:
					// (0.05+0.05-0.005)·0.005 = 0.000475 m². Over a 1 m length this gives a volume
					// of 0.000475 m³, and with density 7850 a mass of about 3.73.
					double squareTemp = (squareAm + squareBm - thicknessSm) * thicknessSm;
					double sectionValue = squareTemp * lengthm;
					double weight = beam.density * sectionValue;

					// Удельная масса на единицу длины (кг/м)
					double weightMeters = weight / lengthm;

					// Расчет нагрузки в зависимости от выбранного режима
					double loadRas;
					// In the example, weightMeters equals density times area (about 3.73), since
					// length cancels out.
					double loadSos;
					// Any loadMode other than "raspred" is treated as a concentrated load.
					// Self-weight is distributed in both modes, and the factor 9.81 turns masses
					// into newtons.
					if (beam.loadMode.equals("raspred")) {
						// Равномерно распределенная нагрузка + собственный вес
						loadRas = (beam.load * 9.81) + (weightMeters * 9.81);
						loadSos = 0.0;
					} else {
						// Сосредоточенная нагрузка + собственный вес
						loadRas = weightMeters * 9.81;
						loadSos = beam.load * 9.81;
					}

					// Определение расчетных параметров в зависимости от выбранной схемы закрепления
					double mMax;
					double omegaMax;
					// The branch is chosen by exact string match on imageBaseName; any other name
					// leaves the moment and deflection at zero.
					switch (beam.imageBaseName) {
						case "zadelka_sharnir" -> {
							// Защемление-опирание
							mMax = CommonUtils.computeMultiplyDivideAdd(loadSos, lengthm, 4.0, CommonUtils.computeRatio(loadRas, lengthm, lengthm, 8.0));
							// Each scheme pairs a point-load term built from loadSos with a
							// distributed term built from loadRas and passes both to CommonUtils.
							// In distributed mode loadSos is 0, so only the distributed term
							// contributes.
							omegaMax = CommonUtils.computeInverseOffset(beam.elasticity, 768.0, inertiaSquareX, loadSos * 7.0 * Math.pow(lengthm, 3),
									CommonUtils.computeQuotient(beam.elasticity, 185.0, inertiaSquareX, loadRas * Math.pow(lengthm, 4)));
						}
						case "zadelka_zadelka" -> {
							// Заделка-заделка (Жесткое защемление)
							mMax = CommonUtils.computeMultiplyDivideAdd(loadSos, lengthm, 8.0, CommonUtils.computeRatio(loadRas, lengthm, lengthm, 12.0));
							omegaMax = CommonUtils.computeInverseOffset(beam.elasticity, 192.0, inertiaSquareX, loadSos * Math.pow(lengthm, 3),
									CommonUtils.computeQuotient(beam.elasticity, 384.0, inertiaSquareX, loadRas * Math.pow(lengthm, 4)));
						}
						case "free_konets" -> {
							// Свободный конец (Консольная балка - заделка и свободный конец)
							mMax = (loadSos * lengthm) + CommonUtils.computeRatio(loadRas, lengthm, lengthm, 2.0);
							omegaMax = CommonUtils.computeInverseOffset(beam.elasticity, 3.0, inertiaSquareX, loadSos * Math.pow(lengthm, 3),
									CommonUtils.computeQuotient(beam.elasticity, 8.0, inertiaSquareX, loadRas * Math.pow(lengthm, 4)));
						}
						case "sharnir_sharnir" -> {
							// Шарнирное опирание
							mMax = CommonUtils.computeMultiplyDivideAdd(loadSos, lengthm, 4.0, CommonUtils.computeRatio(loadRas, lengthm, lengthm, 8.0));
							omegaMax = CommonUtils.computeInverseOffset(beam.elasticity, 48.0, inertiaSquareX, loadSos * Math.pow(lengthm, 3),
									CommonUtils.computeQuotient(beam.elasticity, 384.0, inertiaSquareX, loadRas * 5.0 * Math.pow(lengthm, 4)));
						}
						default -> {
							// Неизвестная схема: момент и прогиб остаются нулевыми
							mMax = 0.0;
							omegaMax = 0.0;
						}
					}

					// Проверка на прочность
					double maxYDistance = Math.max(yAxis, (squareAm - yAxis));
					double sifMax = (mMax * maxYDistance) / inertiaSquareX;

					// Deflection is converted from metres to millimetres, and stresses from Pa to
					// MPa, for display only; the strength ratio below uses the unconverted values.
					double omegaMaxMm = omegaMax * 1000.0;
					double sifMaxMpa = sifMax / 1e6;
					// The moment is passed to formatMoment unchanged.
					double mMaxKgM = mMax;
					double strengthMpa = stressStrength / 1e6;

					// Форматирование через вспомогательные методы
					String formattedOmegaMax = CornerBeam.formatLength(omegaMaxMm);
					String formattedSifMax = CornerBeam.formatStress(sifMaxMpa);

					String formattedMMax = CornerBeam.formatMoment(mMaxKgM);
					String formattedSifStrength = CornerBeam.formatStress(strengthMpa);

					// Below 1e-8 m⁴ the value is shown in cm⁴ (times 1e8, two decimals); otherwise
					// it is shown in m⁴ with eight decimals.
					String formattedinertiaSquareX = (inertiaSquareX < 1e-8)
							? String.format(Locale.getDefault(), "%.2f см\u2074", inertiaSquareX * 1e8)
							: String.format(Locale.getDefault(), "%.8f м\u2074", inertiaSquareX);

					// The same switch applies to volume: below 1e-6 m³ it is shown in cm³ (times
					// 1e6); otherwise in m³, so 0.000475 prints as 0.000475 м³.
					String formattedSection = (sectionValue < 1e-6)
							? String.format(Locale.getDefault(), "%.2f см\u00b3", sectionValue * 1e6)
							: String.format(Locale.getDefault(), "%.6f м\u00b3", sectionValue);

					String sifGravity = String.format(Locale.getDefault(), "%.2f кг/м", weightMeters);

					// Жёсткость
					double limit = beam.length / 200.0;
					String formattedLimit = CornerBeam.formatLength(limit);
					String stiffnessMessage = (omegaMaxMm <= limit) ? "Жёсткость обеспечена (допустимый: " + formattedLimit + ")" : "Жёсткость не обеспечена (допустимый: " + formattedLimit + ")";

					// Прочность
					double strengthRatio = stressStrength / sifMax;
					String strengthMessage = (strengthRatio >= 1.0) ? "Прочность обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", strengthRatio) + ")" : "Прочность не обеспечена (запас: " + String.format(Locale.getDefault(), "%.2f", strengthRatio) + ")";

					// Построение отформатированной строки результата с цветовой разметкой
					SpannableStringBuilder ssb = new SpannableStringBuilder();

					// --- Секция 1: Основные результаты ---
					beam.appendOrangeBold(ssb, "Основные результаты расчёта\n\n");

					beam.appendDisabledLine(ssb, "Прогиб уголка");
					beam.appendWhiteBold(ssb, formattedOmegaMax + "\n\n");

					beam.appendDisabledLine(ssb, "Оценка жёсткости");
					// The colour uses the same comparison as stiffnessMessage, so text and colour
					// always agree.
					int stiffnessColorRes = (omegaMaxMm <= limit) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
					CornerBeam.appendColoredBold(ssb, stiffnessMessage + "\n\n", beam.getColor(stiffnessColorRes));

					beam.appendDisabledLine(ssb, "Максимальное напряжение");
					beam.appendWhiteBold(ssb, formattedSifMax + "\n\n");

					beam.appendDisabledLine(ssb, "Оценка прочности");
					int strengthColorRes = (strengthRatio >= 1.0) ? android.R.color.holo_green_dark : android.R.color.holo_red_dark;
					CornerBeam.appendColoredBold(ssb, strengthMessage + "\n\n", beam.getColor(strengthColorRes));

					// --- Секция 2: Дополнительные параметры ---
					beam.appendOrangeBold(ssb, "Дополнительные параметры\n\n");

					beam.appendDisabledLine(ssb, "Максимальный момент");
					beam.appendWhiteBold(ssb, formattedMMax + "\n");

					beam.appendDisabledLine(ssb, "Предел текучести");
					beam.appendWhiteBold(ssb, formattedSifStrength + "\n");

					beam.appendDisabledLine(ssb, "Нагрузка от собственного веса");
					beam.appendWhiteBold(ssb, sifGravity + "\n");

					beam.appendDisabledLine(ssb, "Масса уголка");
					beam.appendWhiteBold(ssb, String.format(Locale.getDefault(), "%.3f кг\n", weight));

					beam.appendDisabledLine(ssb, "Объём материала");
					beam.appendWhiteBold(ssb, formattedSection + "\n");

					beam.appendDisabledLine(ssb, "Момент инерции");
					beam.appendWhiteBold(ssb, formattedinertiaSquareX + "\n");

					// The report replaces totalText only after every part is built; an exception
					// before this point shows the generic error instead.
					beam.totalText.setText(ssb);
				} catch (Exception e) {
					// Любой сбой расчёта выводится как общая ошибка
					Log.e("CornerBeam", "Ошибка расчёта: " + e.getMessage());
					beam.totalText.setText(R.string.error);
				}
			}
			case 1 -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				// 1. Инициализация и открытие меню выбора материала
				PopupMenu popup = new PopupMenu(beam, beam.materialButton);
				// Menu items come from beam.materials in array order.
				String[] materials = beam.materials;
				// addMenuItem возвращает индекс следующего пункта
				for (int i = 0; i < materials.length; ) {
					// addMenuItem must return an index greater than i, or this loop never ends.
					i = CommonUtils.addMenuItem(popup, materials[i], i, 1);
				}
				// Mode 0 of CornerBeamMenuListener receives the material choice.
				popup.setOnMenuItemClickListener(new CornerBeamMenuListener(beam, 0));
				popup.show();
			}
			case 2 -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				// Local alias for beam; every later reference in this branch goes through it.
				CornerBeam macroButton = beam;
				// 2. Проверка на выбор материала
				String selectedMaterial = macroButton.materialButton.getText().toString();
				// If the button still shows the placeholder R.string.material, no material has
				// been picked, so the grade menu is not opened.
				if (selectedMaterial.equals(macroButton.getString(R.string.material))) {
					Toast.makeText(macroButton, R.string.error_no_material, Toast.LENGTH_SHORT).show();
					return;
				}

				// 3. Динамический выбор массивов в зависимости от материала
				PopupMenu popup = new PopupMenu(macroButton, macroButton.markButton);
				String[] marksArray;
				double[] densitiesArray;
				double[] elasticityArray;

				// Each material maps to three parallel arrays of grades, densities and elastic
				// moduli, matched by button text; the last two materials are matched by literal
				// strings rather than resources.
				if (selectedMaterial.equals(macroButton.getString(R.string.black_metal))) {
					marksArray = macroButton.steelGrades;
					densitiesArray = macroButton.blackMetalDensities;
					elasticityArray = macroButton.steelElasticModuli;
				} else if (selectedMaterial.equals(macroButton.getString(R.string.stainless_steel))) {
					marksArray = macroButton.stainlessGrades;
					densitiesArray = macroButton.stainlessDensities;
					elasticityArray = macroButton.stainlessElasticModuli;
				} else if (selectedMaterial.equals(macroButton.getString(R.string.aluminum))) {
					marksArray = macroButton.aluminumGrades;
					densitiesArray = macroButton.aluminumDensities;
					elasticityArray = macroButton.aluminumElasticModuli;
				} else if (selectedMaterial.equals("Медь")) {
					marksArray = macroButton.markNames;
					densitiesArray = macroButton.copperDensities;
					elasticityArray = macroButton.copperElasticModuli;
				} else if (selectedMaterial.equals("Стекло")) {
					marksArray = macroButton.sectionTypes;
					densitiesArray = macroButton.glassDensities;
					elasticityArray = macroButton.glassElasticModuli;
				} else {
					Log.e("CornerBeam", macroButton.getString(R.string.error_unknown_material));
					Toast.makeText(macroButton, R.string.error_unknown_material,
							Toast.LENGTH_SHORT).show();
					return;
				}

				// 4. Наполнение меню марок
				for (int i = 0; i < marksArray.length; ) {
					i = CommonUtils.addMenuItem(popup, marksArray[i], i, 1);
				}
				// The listener receives all three arrays plus code 2, so it can look up density
				// and modulus by the index of the chosen grade.
				popup.setOnMenuItemClickListener(new BeamUnitMenuListener(macroButton,
						selectedMaterial, marksArray, densitiesArray,
						elasticityArray, 2));
				popup.show();
			}
			case 3 -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				PopupMenu popup = new PopupMenu(beam, beam.loadTypeButton);
				// There are exactly two load-type items, handed to CornerBeamMenuListener mode 2.
				popup.getMenu().add(beam.getString(R.string.load_raspred));
				popup.getMenu().add(beam.getString(R.string.load_sosred));
				popup.setOnMenuItemClickListener(new CornerBeamMenuListener(beam, 2));
				popup.show();
			}
			default -> {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				// Создание контекстурного меню для выбора схемы закрепления балки
				PopupMenu popupMenu = new PopupMenu(beam, beam.loadDiagramButton);
				// Формирование пунктов меню со схемами закрепления
				popupMenu.getMenu().add(beam.getString(R.string.scheme_sharnir_sharnir));
				popupMenu.getMenu().add(beam.getString(R.string.scheme_zadelka_sharnir));
				popupMenu.getMenu().add(beam.getString(R.string.scheme_zadelka_zadelka));
				popupMenu.getMenu().add(beam.getString(R.string.scheme_free_konets));

				// Mode 1 of CornerBeamMenuListener receives the chosen scheme from the four items
				// added above.
				popupMenu.setOnMenuItemClickListener(new CornerBeamMenuListener(beam, 1));
				popupMenu.show();
			}
		}
	}
}
