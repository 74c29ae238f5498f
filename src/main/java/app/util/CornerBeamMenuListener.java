/*
 * Applies a pick from one of the corner beam screen's popup menus to that screen, with action
 * telling which menu the item came from. Each pick writes the screen's fields and button texts
 * directly. The scheme and load menus then call updateDiagram, so the picture follows the new
 * imageBaseName or loadMode.
 */
package app.util;

import Beams.CornerBeam;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.taltara.ferronix.R;

// Обработчик выбора пунктов выпадающих меню экрана расчёта уголка
public final class CornerBeamMenuListener implements PopupMenu.OnMenuItemClickListener {

	public final CornerBeam beam;
	/**
	 * 0 handles the material menu, 1 the support scheme menu, and anything else the load type
	 * menu.
	 */
	public final int action;

	public CornerBeamMenuListener(CornerBeam beam, int action) {
		this.beam = beam;
		this.action = action;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (action) {
			case 0 -> {
				// Выбрана опция из списка материалов
				beam.materialButton.setText(item.getTitle());
				// A new material clears the grade, density and elasticity, so values from the
				// previous material are not reused.
				beam.markButton.setText(R.string.mark);
				beam.densityInput.setText("");
				beam.elasticityInput.setText("");
				return true;
			}
			case 1 -> {
				// Сопоставление выбранного пункта с именем схемы

				// Получение строкового представления выбранного пункта
				String titleStr = item.getTitle().toString();
				// Сравнение с названиями схем закрепления
				if (titleStr.equals(beam.getString(R.string.scheme_sharnir_sharnir))) {
					beam.imageBaseName = "sharnir_sharnir";
				} else if (titleStr.equals(beam.getString(R.string.scheme_zadelka_sharnir))) {
					beam.imageBaseName = "zadelka_sharnir";
				} else if (titleStr.equals(beam.getString(R.string.scheme_zadelka_zadelka))) {
					beam.imageBaseName = "zadelka_zadelka";
				} else if (titleStr.equals(beam.getString(R.string.scheme_free_konets))) {
					beam.imageBaseName = "free_konets";
				}
				// Установка выбранного текста на кнопку
				beam.loadDiagramButton.setText(titleStr);
				// Обновление схемы
				beam.updateDiagram();
				return true;
			}
			default -> {
				// Определение типа нагрузки по выбранному пункту
				beam.loadMode = item.getTitle().equals(beam.getString(R.string.load_raspred)) ? "raspred" : "sosred";
				beam.loadTypeButton.setText(item.getTitle());
				// Обновление схемы
				beam.updateDiagram();
				return true;
			}
		}
	}
}
