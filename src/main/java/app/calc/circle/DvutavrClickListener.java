package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.DvutavrCustomCalculate;

import java.util.Locale;

import helpers.ErrorHelper;
import app.util.CommonUtils;

/**
 * Обработчик нажатий на кнопки в {@link DvutavrCustomCalculate}.
 * Содержит логику воссоздания меню и расчета результата.
 */
public final class DvutavrClickListener implements View.OnClickListener {

	/**
	 * Selects what onClick does: 0 computes the result, 1 opens the material menu, 2 opens the
	 * grade menu for the picked material, 3 switches the input to length, and any other value
	 * switches it to mass.
	 */
	public final int mode;
	public final DvutavrCustomCalculate calculator;

	/**
	 * Конструктор класса {@link DvutavrClickListener}.
	 *
	 * @param calculator объект {@link DvutavrCustomCalculate}
	 * @param mode       режим работы
	 */
	public DvutavrClickListener(DvutavrCustomCalculate calculator, int mode) {
		this.mode = mode;
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
			case 0: {
				// The direction is read from the label text that case 3 and the default case set.
				// Only an exact match with the mass string runs the length branch.
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				// Проверим, какая величина введена: масса (считаем длину) или длина (считаем массу)
				if (calculator.valueLabel.getText().toString().equals(calculator.getString(R.string.mass))) {

					// Получаем введенные значения
					String densityInput = CommonUtils.getTrimmedText(calculator.densityEdit);
					String weightInput = CommonUtils.getTrimmedText(calculator.valueEdit);
					String heightInput = CommonUtils.getTrimmedText(calculator.heightEdit);
					String shelfHeightInput = CommonUtils.getTrimmedText(calculator.flangeWidthEdit);
					String webThicknessInput = CommonUtils.getTrimmedText(calculator.webThicknessEdit);
					String flangeThicknessInput = CommonUtils.getTrimmedText(calculator.flangeThicknessEdit);
					String priceInput = CommonUtils.getTrimmedText(calculator.priceEdit);
					String quantityInput = CommonUtils.getTrimmedText(calculator.quantityEdit);

					// Проверяем наличие введенных данных
					if (!calculator.validateInputs(densityInput, weightInput, heightInput,
							shelfHeightInput, webThicknessInput, flangeThicknessInput)) {
						// Density, the entered value, height, flange width, web thickness and
						// flange thickness are required. Price and quantity are optional and are
						// checked below.
						return;
					}

					try { // Преобразуем данные в число
						double density = Double.parseDouble(densityInput); // Заполняем исходные данные
						double weight = Double.parseDouble(weightInput);
						double height = Double.parseDouble(heightInput);
						double shelfHeight = Double.parseDouble(shelfHeightInput);
						double webThickness = Double.parseDouble(webThicknessInput);
						// Only the flange thickness is scaled at parse time. Height, flange width
						// and web thickness get their 0.1 inside the area formula, so the flange
						// thickness must not be scaled twice.
						double flangeThickness = Double.parseDouble(flangeThicknessInput) * 0.1; // толщина полки из мм в см

						// Рассчитываем площадь поперечного сечения как (Высота - толщина полки * 2) * толщина стенки + Ширина полок * толщина полки * 2
						double sectionArea = (height * 0.1 - flangeThickness * 2.0) * (webThickness * 0.1)
								+ shelfHeight * 0.1 * flangeThickness * 2.0;

						// Рассчитываем длину как масса / плотность / площадь поперечного сечения
						double length = weight / (density * 0.001) / sectionArea / 100.0;

						// This is the inverse of the mass formula. A mass of 21.38968 with density
						// 7.85 and an area of 27.248 gives a length of 21.38968 / 0.00785 / 27.248
						// / 100 = 1.
						StringBuilder result = new StringBuilder(); // Создаем строку для хранения результата
						// T: Форматируем строку
						result.append(String.format(Locale.getDefault(),
								calculator.getString(R.string.length_unit_format),
								length));
						// Without a quantity one piece is assumed, so the unit cost equals the
						// total cost and no total lines are added.
						double unit = 1.0;    // количество
						boolean noQuantity = quantityInput.isEmpty(); // Проверяем заполнена ли строка
						if (!noQuantity) {
							try {
								// Преобразуем введенное количество в число с плавающей точкой
								unit = Double.parseDouble(quantityInput);
								// Zero and negative quantities stop here, which keeps the division
								// by unit below from dividing by zero.
								if (unit <= 0.0) { // Проверяем число на ноль и меньше
									// Выводим сообщение об ошибке если число отрицательное или = 0
									calculator.resultText.setText(R.string.error_negative_quantity);
									return;
								}
							} catch (NumberFormatException e) {
								calculator.resultText.setText(R.string.error_number_format);
								Log.e("DvutavrCustomCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
								return;
							}
						}

						// Если есть количество рассчитаем общую длину размера
						if (!noQuantity) {
							// Добавляем в строку новую строку
							result.append("\n");
							// T: Форматируем строку
							result.append(String.format(Locale.getDefault(),
									calculator.getString(R.string.total_length_unit_format),
									length * unit));
						}

						// Проверяем поле цены
						if (!priceInput.isEmpty()) {
							try {
								double price = Double.parseDouble(priceInput);
								// Only negative prices are rejected; zero passes.
								if (price < 0) { // Проверяем на отрицательное значение
									calculator.resultText.setText(R.string.error_negative_price);
									return;
								}

								// Рассчитываем общую стоимость как масса * количество * цена
								double totalCost = weight * unit * price;

								// Выводим стоимость единицы как общая стоимость / количество
								result.append("\n");
								// Here the cost is built from the entered mass. Mass 21.38968,
								// quantity 2 and price 10 give a total of 427.7936 and a unit cost
								// of 213.8968.
								result.append(String.format(Locale.getDefault(),
										calculator.getString(R.string.unit_cost_format),
										(totalCost / unit)));

								// Выводим общую стоимость, если указано количество
								if (!noQuantity) {
									result.append("\n");
									result.append(String.format(Locale.getDefault(),
											calculator.getString(R.string.total_unit_cost_format),
											totalCost));
								}
							} catch (NumberFormatException e) {
								calculator.resultText.setText(R.string.error_number_format);
								Log.e("DvutavrCustomCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
								return;
							}
						}

						calculator.resultText.setText(result.toString());
					} catch (NumberFormatException e) { // Если не удалось преобразоват данные в число выводим сообщение об ошибке
						// This catch is reached when any required field fails to parse.
						// setTextAndCreateBuilder gets the result view and the error string and returns a
						// builder, which is extended with the parse message for the log.
						Log.e("DvutavrCustomCalculate", ErrorHelper.setTextAndCreateBuilder(
								calculator.resultText,
								R.string.error_number_format
						).append(calculator.getString(R.string.log_parsing_error))
								.append(e.getMessage()).toString());
					}
				} else {
					// Получаем введенные значения
					String densityInput = CommonUtils.getTrimmedText(calculator.densityEdit);
					String lengthInput = CommonUtils.getTrimmedText(calculator.valueEdit);
					String heightInput = CommonUtils.getTrimmedText(calculator.heightEdit);
					String shelfHeightInput = CommonUtils.getTrimmedText(calculator.flangeWidthEdit);
					String webThicknessInput = CommonUtils.getTrimmedText(calculator.webThicknessEdit);
					String flangeThicknessInput = CommonUtils.getTrimmedText(calculator.flangeThicknessEdit);
					String priceInput = CommonUtils.getTrimmedText(calculator.priceEdit);
					String quantityInput = CommonUtils.getTrimmedText(calculator.quantityEdit);

					// Проверяем наличие введенных данных
					if (!calculator.validateInputs(densityInput, lengthInput, heightInput, shelfHeightInput,
							webThicknessInput, flangeThicknessInput)) {
						return;
					}

					try { // Преобразуем данные в число
						double density = Double.parseDouble(densityInput); // Заполняем исходные данные
						double length = Double.parseDouble(lengthInput);
						double height = Double.parseDouble(heightInput);
						double shelfHeight = Double.parseDouble(shelfHeightInput);
						double webThickness = Double.parseDouble(webThicknessInput);
						double flangeThickness = Double.parseDouble(flangeThicknessInput) * 0.1; // толщина полки из мм в см

						// Рассчитываем площадь поперечного сечения как (Высота - толщина полки * 2) * толщина стенки + Ширина полок * толщина полки * 2
						double sectionArea = (height * 0.1 - flangeThickness * 2.0) * (webThickness * 0.1)
								+ shelfHeight * 0.1 * flangeThickness * 2.0;

						// Рассчитываем массу как длина (м в см) * площадь поперечного сечения * плотность
						double mass = length * 100.0 * sectionArea * (density * 0.001);

						// Worked example: height 200, flange width 100, web 5.6 and flange 8.5
						// (0.85 after scaling) give an area of (20 - 1.7) * 0.56 + 10 * 0.85 * 2 =
						// 27.248. Length 1 and density 7.85 then give 27.248 * 100 * 0.00785 =
						// 21.38968.
						StringBuilder result = new StringBuilder(); // Создаем строку для хранения результата
						// T: Форматируем строку
						result.append(String.format(Locale.getDefault(),
								calculator.getString(R.string.mass_unit_format),
								mass));
						double unit = 1.0;    // количество
						boolean noQuantity = quantityInput.isEmpty(); // Проверяем заполнена ли строка
						if (!noQuantity) {
							try {
								// Преобразуем введенное количество в число с плавающей точкой
								unit = Double.parseDouble(quantityInput);
								// Zero and negative quantities stop here before totalCost / unit
								// is computed. A malformed quantity is caught just below with its
								// own format error.
								if (unit <= 0.0) { // Проверяем число на ноль и меньше
									// Выводим сообщение об ошибке если число отрицательное или = 0
									calculator.resultText.setText(R.string.error_negative_quantity);
									return;
								}
							} catch (NumberFormatException e) {
								calculator.resultText.setText(R.string.error_number_format);
								Log.e("DvutavrCustomCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
								return;
							}
						}

						// Если есть количество рассчитаем общую массу размера
						if (!noQuantity) {
							// Добавляем в строку новую строку
							result.append("\n");
							// T: Форматируем строку
							result.append(String.format(Locale.getDefault(),
									calculator.getString(R.string.total_mass_unit_format),
									mass * unit));
						}

						// Проверяем поле цены
						if (!priceInput.isEmpty()) {
							try {
								double price = Double.parseDouble(priceInput);
								if (price < 0) { // Проверяем на отрицательное значение
									calculator.resultText.setText(R.string.error_negative_price);
									return;
								}

								// Рассчитываем общую стоимость как масса * количество * цена
								double totalCost = mass * unit * price;

								// Выводим стоимость единицы как общая стоимость / количество
								result.append("\n");
								// totalCost / unit gives back the cost of one piece: mass 21.38968
								// at price 10 is 213.8968 whatever the quantity.
								result.append(String.format(Locale.getDefault(),
										calculator.getString(R.string.unit_cost_format),
										(totalCost / unit)));

								// Выводим общую стоимость, если указано количество
								if (!noQuantity) {
									result.append("\n");
									result.append(String.format(Locale.getDefault(),
											calculator.getString(R.string.total_unit_cost_format),
											totalCost));
								}
							} catch (NumberFormatException e) {
								calculator.resultText.setText(R.string.error_number_format);
								Log.e("DvutavrCustomCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
								return;
							}
						}

						calculator.resultText.setText(result.toString());
					} catch (NumberFormatException e) { // Если не удалось преобразоват данные в число выводим сообщение об ошибке
						Log.e("DvutavrCustomCalculate", ErrorHelper.setTextAndCreateBuilder(
								calculator.resultText,
								R.string.error_number_format
						).append(calculator.getString(R.string.log_parsing_error))
								.append(e.getMessage()).toString());
					}
				}
				break;
			}
			case 1: {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				PopupMenu popup = new PopupMenu(calculator, calculator.materialView);
				// The loop has no body and advances only through the value addMenuItem returns,
				// which must be greater than j or the loop never ends.
				for (int j = 0, length = calculator.materials.length; j < length; j = CommonUtils.addMenuItem(popup, calculator.materials[j], j, 1)) ;
				popup.setOnMenuItemClickListener(new MarkMenuListener(calculator, 4));
				popup.show();
				break;
			}
			case 2: {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				String material = calculator.materialView.getText().toString();

				// The placeholder material string still on the label means nothing has been
				// picked, so no grade menu is built.
				if (material.equals(calculator.getString(R.string.material))) {
					Toast.makeText(calculator, R.string.error_no_material, Toast.LENGTH_SHORT).show();
				} else {
					PopupMenu popup1 = new PopupMenu(calculator, calculator.gradeView);

					String[] marks;
					double[] densities;

					// Grades and densities come from the same branch, so the listener receives
					// both lists of one material together with its name.
					if (material.equals(calculator.getString(R.string.material_black_metal))) {
						marks = calculator.blackMetalGrades;
						densities = calculator.blackMetalDensities;
					} else if (material.equals(calculator.getString(R.string.material_stainless_steel))) {
						marks = calculator.stainlessGrades;
						densities = calculator.stainlessDensities;
					} else if (material.equals(calculator.getString(R.string.material_aluminum))) {
						marks = calculator.aluminumGrades;
						densities = calculator.aluminumDensities;
					} else {
						// Text that matches none of the three materials is logged and ends the
						// click without showing the popup.
						Log.e("DvutavrCustomCalculate", calculator.getString(R.string.error_unknown_material) + ": " + material);
						Toast.makeText(calculator, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
						return;
					}

					for (int j = 0, length = marks.length;
					     j < length;
					     j = CommonUtils.addMenuItem(popup1, marks[j], j, 1)) ;

					popup1.setOnMenuItemClickListener(
							new GradeMenuListener(calculator, marks, densities, material, 0));
					popup1.show();
				}
				break;
			}
			case 3:
				// The length string on the label sends the next calculation into the
				// mass-from-length branch.
				calculator.valueLabel.setText(R.string.length);
				calculator.unitLabel.setText(R.string.unit_meter);
				calculator.valueEdit.setHint(R.string.length);
				calculator.selectButton(calculator.lengthButton, calculator.massButton);
				break;
			default:
				// Every mode other than 0 to 3 ends up here, so mass input is also the fallback.
				calculator.valueLabel.setText(R.string.mass);
				calculator.unitLabel.setText(R.string.unit_kg);
				calculator.valueEdit.setHint(R.string.mass);
				calculator.selectButton(calculator.massButton, calculator.lengthButton);
				break;
		}
	}
}
