package app.calc.circle;

import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.CornerCalculate;

import java.util.Locale;

import app.menu.ConverterMenuItemClick;
import helpers.ErrorHelper;
import app.util.CommonUtils;

/**
 * Обработчик нажатий на кнопки в {@link CornerCalculate}.
 * Содержит логику воссоздания меню и расчета результата.
 */
public final class CornerClickListener implements View.OnClickListener {
	/**
	 * Selects what onClick does: 0 computes the result, 1 opens the material menu, 2 opens the
	 * grade menu for the picked material, 3 switches the input to length, and any other value
	 * switches it to mass.
	 */
	public final int mode;
	public final CornerCalculate calculator;

	/**
	 * Конструктор класса {@link CornerClickListener}.
	 *
	 * @param calculator объект {@link CornerCalculate}
	 * @param mode       режим работы
	 */
	public CornerClickListener(CornerCalculate calculator, int mode) {
		this.mode = mode;
		this.calculator = calculator;
	}

	@Override
	public void onClick(View v) {
		switch (mode) {
			case 0: {
				// The direction is read from the label text that case 3 and the default case set.
				// The label must hold exactly the mass string for the length branch to run; any
				// other text runs the mass branch.
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

				// Проверим, какая величина введена: масса (считаем длину) или длина (считаем массу)
				if (calculator.valueLabel.getText().toString().equals(calculator.getString(R.string.mass))) {

					// Получаем введенные значения
					String densityInput = CommonUtils.getTrimmedText(calculator.densityEdit);
					String massInput = CommonUtils.getTrimmedText(calculator.valueEdit);
					String sideAInput = CommonUtils.getTrimmedText(calculator.sideAEdit);
					String sideBInput = CommonUtils.getTrimmedText(calculator.sideBEdit);
					String thicknessInput = CommonUtils.getTrimmedText(calculator.thicknessEdit);
					String priceInput = CommonUtils.getTrimmedText(calculator.priceEdit);
					String quantityInput = CommonUtils.getTrimmedText(calculator.quantityEdit);

					// Проверяем наличие введенных данных
					if (!calculator.validateInputs(densityInput, massInput, sideAInput,
							sideBInput, thicknessInput)) {
						// Only density, the entered value, both sides and the thickness are
						// required here. Price and quantity may stay empty and are checked further
						// down.
						return;
					}

					try { // Преобразуем данные в число
						double density = Double.parseDouble(densityInput); // Заполняем исходные данные
						double mass = Double.parseDouble(massInput);
						double sideA = Double.parseDouble(sideAInput);
						double sideB = Double.parseDouble(sideBInput);
						// Only the thickness is scaled at parse time. The sides get their 0.1
						// inside the area formula, so the thickness must not be scaled again
						// there.
						double thickness = Double.parseDouble(thicknessInput) * 0.1; // толщина из мм в см

						// Рассчитываем площадь поперечного сечения как (сторона А + сторона В - толщина) * толщина
						double sectionArea = (sideA * 0.1 + sideB * 0.1 - thickness) * thickness;

						// Рассчитываем длину как масса / плотность / площадь поперечного сечения
						double length = mass / (density * 0.001) / sectionArea / 100.0;

						// This is the inverse of the mass formula in the other branch. Mass
						// 7.4575, density 7.85, sides 50 and 50 and thickness 5 give an area of
						// 4.75 and a length of 7.4575 / 0.00785 / 4.75 / 100 = 2.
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
								// Zero and negative quantities stop here, which keeps the later
								// division by unit from dividing by zero. A malformed quantity is
								// caught just below, not by the outer catch.
								if (unit <= 0.0) { // Проверяем число на ноль и меньше
									// Выводим сообщение об ошибке если число отрицательное или = 0
									calculator.resultText.setText(R.string.error_negative_quantity);
									return;
								}
							} catch (NumberFormatException e) {
								calculator.resultText.setText(R.string.error_number_format);
								Log.e("CornerCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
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
								// Only negative prices are rejected; a price of zero passes and
								// gives zero costs.
								if (price < 0) { // Проверяем на отрицательное значение
									calculator.resultText.setText(R.string.error_negative_price);
									return;
								}

								// Рассчитываем общую стоимость как масса * количество * цена
								double totalCost = mass * unit * price;

								// Выводим стоимость единицы как общая стоимость / количество
								result.append("\n");
								// totalCost / unit is the price of one piece. For example, mass
								// 7.4575, quantity 4 and price 10 give a total of 298.3 and a unit
								// cost of 74.575.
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
								Log.e("CornerCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
								return;
							}
						}

						calculator.resultText.setText(result.toString());
					} catch (NumberFormatException e) { // Если не удалось преобразоват данные в число выводим сообщение об ошибке
						// This catch is reached when any required field fails to parse.
						// setTextAndCreateBuilder gets the result view and the error string and returns a
						// builder, which is extended with the parse message for the log.
						Log.e("CornerCalculate", ErrorHelper.setTextAndCreateBuilder(
								calculator.resultText,
								R.string.error_number_format
						).append(calculator.getString(R.string.log_parsing_error))
								.append(e.getMessage()).toString());
					}
				} else {

					// Получаем введенные значения
					String densityInput = CommonUtils.getTrimmedText(calculator.densityEdit);
					String lengthInput = CommonUtils.getTrimmedText(calculator.valueEdit);
					String sideAInput = CommonUtils.getTrimmedText(calculator.sideAEdit);
					String sideBInput = CommonUtils.getTrimmedText(calculator.sideBEdit);
					String thicknessInput = CommonUtils.getTrimmedText(calculator.thicknessEdit);
					String priceInput = CommonUtils.getTrimmedText(calculator.priceEdit);
					String quantityInput = CommonUtils.getTrimmedText(calculator.quantityEdit);

					// Проверяем наличие введенных данных
					if (!calculator.validateInputs(densityInput, lengthInput, sideAInput, sideBInput, thicknessInput)) {
						return;
					}

					try { // Преобразуем данные в число
						double density = Double.parseDouble(densityInput); // Заполняем исходные данные
						double length = Double.parseDouble(lengthInput);
						double sideA = Double.parseDouble(sideAInput);
						double sideB = Double.parseDouble(sideBInput);
						double thickness = Double.parseDouble(thicknessInput) * 0.1; // толщина из мм в см

						// Рассчитываем площадь поперечного сечения как (сторона А + сторона В - толщина) * толщина
						double sectionArea = (sideA * 0.1 + sideB * 0.1 - thickness) * thickness;

						// Рассчитываем массу как площадь поперечного сечения * длина (м в см) * плотность
						double mass = sectionArea * (length * 100.0) * (density * 0.001);

						// Worked example: sides 50 and 50 with thickness 5 (0.5 after scaling)
						// give an area of (5 + 5 - 0.5) * 0.5 = 4.75. Length 2 and density 7.85
						// then give a mass of 4.75 * 200 * 0.00785 = 7.4575.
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
								if (unit <= 0.0) { // Проверяем число на ноль и меньше
									// Выводим сообщение об ошибке если число отрицательное или = 0
									calculator.resultText.setText(R.string.error_negative_quantity);
									return;
								}
							} catch (NumberFormatException e) {
								calculator.resultText.setText(R.string.error_number_format);
								Log.e("CornerCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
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
								Log.e("CornerCalculate", calculator.getString(R.string.log_parsing_error) + e.getMessage());
								return;
							}
						}

						calculator.resultText.setText(result.toString());
					} catch (NumberFormatException e) { // Если не удалось преобразоват данные в число выводим сообщение об ошибке
						Log.e("CornerCalculate", ErrorHelper.setTextAndCreateBuilder(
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
				// The loop has no body and advances only through the value addMenuItem returns.
				// That call must return an index greater than j, or the loop never ends.
				for (int j = 0, length = calculator.materials.length; j < length; j = CommonUtils.addMenuItem(popup, calculator.materials[j], j, 1)) ;
				popup.setOnMenuItemClickListener(new MarkMenuListener(calculator, 3));
				popup.show();
				break;
			}
			case 2: {
				v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				String material = calculator.materialView.getText().toString();

				// A label still showing the placeholder string means no material has been picked
				// yet, so there is no grade list to offer.
				if (material.equals(calculator.getString(R.string.material))) {
					Toast.makeText(calculator, R.string.error_no_material, Toast.LENGTH_SHORT).show();
				} else {
					PopupMenu popup1 = new PopupMenu(calculator, calculator.gradeView);

					String[] marks;
					double[] densities;

					// Grades and densities are taken in the same branch, so the listener always
					// gets both lists of one material.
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
						// Label text that matches none of the three material strings ends the
						// click, and the popup is never shown.
						Log.e("CornerCalculate", "Выбран неизвестный материал: " + material);
						Toast.makeText(calculator, R.string.error_unknown_material, Toast.LENGTH_SHORT).show();
						return;
					}

					for (int j = 0, length = marks.length;
					     j < length;
					     j = CommonUtils.addMenuItem(popup1, marks[j], j, 1)) ;

					popup1.setOnMenuItemClickListener(
							new ConverterMenuItemClick(calculator, marks, densities, 3));
					popup1.show();
				}
				break;
			}
			case 3:
				// Setting the label to the length string makes the next calculation take the
				// mass-from-length branch.
				calculator.valueLabel.setText(R.string.length);
				calculator.unitLabel.setText(R.string.unit_meter);
				calculator.valueEdit.setHint(R.string.length);
				calculator.selectButton(calculator.lengthButton, calculator.massButton);
				break;
			default:
				// Any mode other than 0 to 3 lands here, so mass input is also the fallback.
				calculator.valueLabel.setText(R.string.mass);
				calculator.unitLabel.setText(R.string.unit_kg);
				calculator.valueEdit.setHint(R.string.mass);
				calculator.selectButton(calculator.massButton, calculator.lengthButton);
				break;
		}
	}
}
