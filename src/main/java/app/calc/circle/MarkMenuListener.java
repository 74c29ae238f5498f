/*
 * Applies a title picked from a popup menu to one of many calculator screens, with the action code
 * choosing which screen class the stored activity is cast to. For plain choices the title goes
 * into selectedText, markText is reset to the generic mark label and valueInput is cleared. For
 * screens that keep a table of marks, the title goes into markText (markButton on one screen) and
 * is looked up in a parallel array so the matching mass per metre can be logged. Action 0 fills
 * the rebar screen's diameterText. Every branch returns true, so the click is always reported as
 * handled.
 */
package app.calc.circle;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.ArmaturaCalculate;
import com.taltara.ferronix.Roll.CircleCalculate;
import com.taltara.ferronix.Roll.CirclePipeCalculate;
import com.taltara.ferronix.Roll.CornerCalculate;
import com.taltara.ferronix.Roll.DvutavrCustomCalculate;
import com.taltara.ferronix.Roll.DvutavrGost8239_89;
import com.taltara.ferronix.Roll.ListCustom;
import com.taltara.ferronix.Roll.ListGost24045_94;
import com.taltara.ferronix.Roll.ListGost8568_77_chechevich;
import com.taltara.ferronix.Roll.ListGost8568_77_romb;
import com.taltara.ferronix.Roll.ProfilePipeCalculate;
import com.taltara.ferronix.Roll.PryamougolniyProfileCalculate;
import com.taltara.ferronix.Roll.ShestigrannikCalculate;
import com.taltara.ferronix.Roll.ShvellerCustomCalculate;
import com.taltara.ferronix.Roll.ShvellerGost8240_97;
import com.taltara.ferronix.Roll.SquareProfileCalculate;

import java.util.Arrays;
import java.util.Objects;

import base.BaseActivity;

public final class MarkMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Must match the concrete class of activity, since each branch casts without checking and a
     * mismatch throws ClassCastException when an item is clicked.
     */
    public final int action;
    public final BaseActivity activity;

    /**
     * The pairing of action and activity is not checked here; an error only surfaces on the first
     * menu click.
     */
    public MarkMenuListener(BaseActivity baseActivity, int action) {
        this.action = action;
        this.activity = baseActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Values outside 0 to 14 all fall to the default branch, which expects a
        // SquareProfileCalculate.
        switch (this.action) {
            case 0: {
                TextView diameterText = ((ArmaturaCalculate) this.activity).diameterText;
                // requireNonNull throws NullPointerException for an untitled item, whereas
                // branches 1 to 4 pass the title straight to setText.
                diameterText.setText(Objects.requireNonNull(menuItem.getTitle()));
                return true;
            }
            case 1: {
                CircleCalculate circleCalculate = (CircleCalculate) this.activity;
                circleCalculate.selectedText.setText(menuItem.getTitle());
                // Resetting the mark label and clearing valueInput means a value typed for the
                // previous selection is not kept for the new one.
                circleCalculate.markText.setText(R.string.mark);
                circleCalculate.valueInput.setText("");
                return true;
            }
            case 2: {
                CirclePipeCalculate circlePipeCalculate = (CirclePipeCalculate) this.activity;
                circlePipeCalculate.selectedText.setText(menuItem.getTitle());
                circlePipeCalculate.markText.setText(R.string.mark);
                circlePipeCalculate.valueInput.setText("");
                return true;
            }
            case 3: {
                CornerCalculate cornerCalculate = (CornerCalculate) this.activity;
                cornerCalculate.selectedText.setText(menuItem.getTitle());
                cornerCalculate.markText.setText(R.string.mark);
                cornerCalculate.valueInput.setText("");
                return true;
            }
            case 4: {
                DvutavrCustomCalculate dvutavrCustomCalculate = (DvutavrCustomCalculate) this.activity;
                dvutavrCustomCalculate.selectedText.setText(menuItem.getTitle());
                dvutavrCustomCalculate.markText.setText(R.string.mark);
                dvutavrCustomCalculate.valueInput.setText("");
                return true;
            }
            case 5: {
                DvutavrGost8239_89 dvutavrGost8239_89 = (DvutavrGost8239_89) this.activity;
                // The title is converted to a String so the list lookup below compares String to
                // String; a CharSequence of another class would not equal a String entry.
                String title = Objects.requireNonNull(menuItem.getTitle()).toString();
                dvutavrGost8239_89.markText.setText(title);
                // indexOf returns the first matching position, so a duplicated mark always
                // resolves to its first entry, and it returns -1 when nothing matches.
                int index = Arrays.asList(dvutavrGost8239_89.marks).indexOf(title);
                // marks and massPerMeter are separate arrays, so the index is bounds-checked; with
                // five marks and four masses, the fifth mark takes the error branch instead of
                // throwing.
                if (index != -1 && index < dvutavrGost8239_89.massPerMeter.length) {
                    double mass = dvutavrGost8239_89.massPerMeter[index];
                    // The mass is only logged; the only visible change on this screen is the new
                    // markText.
                    Log.d("Выбранный номер", "Выбран " + title + ", его масса " + mass + " кг/м");
                } else {
                    Log.e("Ошибка", "Не удалось найти массу для выбранной марки");
                }
                // true is returned whether or not a mass was found.
                return true;
            }
            case 6: {
                ListCustom listCustom = (ListCustom) this.activity;
                listCustom.selectedText.setText(menuItem.getTitle());
                listCustom.markText.setText(R.string.mark);
                listCustom.valueInput.setText("");
                return true;
            }
            case 7: {
                ListGost24045_94 listGost24045_94 = (ListGost24045_94) this.activity;
                String title = Objects.requireNonNull(menuItem.getTitle()).toString();
                listGost24045_94.markText.setText(title);
                // Same lookup as the branch above, against this screen's marks and massPerMeter
                // arrays.
                int index = Arrays.asList(listGost24045_94.marks).indexOf(title);
                if (index != -1 && index < listGost24045_94.massPerMeter.length) {
                    double mass = listGost24045_94.massPerMeter[index];
                    Log.d("Выбранная марка", "Выбран " + title + ", его масса " + mass + " кг/м");
                } else {
                    Log.e("Ошибка", "Не удалось найти массу для выбранной марки");
                }
                return true;
            }
            case 8: {
                ListGost8568_77_chechevich listGost8568_77_chechevich = (ListGost8568_77_chechevich) this.activity;
                String title = Objects.requireNonNull(menuItem.getTitle()).toString();
                listGost8568_77_chechevich.markText.setText(title);
                // Same lookup pattern, using this screen's own marks and massPerMeter arrays.
                int index = Arrays.asList(listGost8568_77_chechevich.marks).indexOf(title);
                if (index != -1 && index < listGost8568_77_chechevich.massPerMeter.length) {
                    double mass = listGost8568_77_chechevich.massPerMeter[index];
                    Log.d("Выбранная марка", "Выбран " + title + ", его масса " + mass + " кг/м");
                } else {
                    Log.e("Ошибка", "Не удалось найти массу для выбранной марки");
                }
                return true;
            }
            case 9: {
                ListGost8568_77_romb listGost8568_77_romb = (ListGost8568_77_romb) this.activity;
                String title = Objects.requireNonNull(menuItem.getTitle()).toString();
                // This screen has markButton rather than markText, and its parallel arrays are
                // sizeLabels and sizeWeights.
                listGost8568_77_romb.markButton.setText(title);
                int index = Arrays.asList(listGost8568_77_romb.sizeLabels).indexOf(title);
                // The same length guard applies to sizeWeights, since it is kept apart from
                // sizeLabels.
                if (index != -1 && index < listGost8568_77_romb.sizeWeights.length) {
                    double mass = listGost8568_77_romb.sizeWeights[index];
                    Log.d("Выбранная марка", "Выбран " + title + ", его масса " + mass + " кг/м");
                } else {
                    Log.e("Ошибка", "Не удалось найти массу для выбранной марки");
                }
                return true;
            }
            case 10: {
                ProfilePipeCalculate profilePipeCalculate = (ProfilePipeCalculate) this.activity;
                profilePipeCalculate.selectedText.setText(menuItem.getTitle());
                profilePipeCalculate.markText.setText(R.string.mark);
                profilePipeCalculate.valueInput.setText("");
                return true;
            }
            case 11: {
                PryamougolniyProfileCalculate pryamougolniyProfileCalculate = (PryamougolniyProfileCalculate) this.activity;
                pryamougolniyProfileCalculate.selectedText.setText(menuItem.getTitle());
                pryamougolniyProfileCalculate.markText.setText(R.string.mark);
                pryamougolniyProfileCalculate.valueInput.setText("");
                return true;
            }
            case 12: {
                ShestigrannikCalculate shestigrannikCalculate = (ShestigrannikCalculate) this.activity;
                shestigrannikCalculate.selectedText.setText(menuItem.getTitle());
                shestigrannikCalculate.markText.setText(R.string.mark);
                shestigrannikCalculate.valueInput.setText("");
                return true;
            }
            case 13: {
                ShvellerCustomCalculate shvellerCustomCalculate = (ShvellerCustomCalculate) this.activity;
                shvellerCustomCalculate.selectedText.setText(menuItem.getTitle());
                shvellerCustomCalculate.markText.setText(R.string.mark);
                shvellerCustomCalculate.valueInput.setText("");
                return true;
            }
            case 14: {
                ShvellerGost8240_97 shvellerGost8240_97 = (ShvellerGost8240_97) this.activity;
                String title = Objects.requireNonNull(menuItem.getTitle()).toString();
                shvellerGost8240_97.markText.setText(title);
                // Same first-match lookup against this screen's marks, with the same bounds guard
                // on massPerMeter.
                int index = Arrays.asList(shvellerGost8240_97.marks).indexOf(title);
                if (index != -1 && index < shvellerGost8240_97.massPerMeter.length) {
                    double mass = shvellerGost8240_97.massPerMeter[index];
                    Log.d("Выбранная марка", "Выбран " + title + ", его масса " + mass + " кг/м");
                } else {
                    Log.e("Ошибка", "Не удалось найти массу для выбранной марки");
                }
                return true;
            }
            default: {
                // Any action code not handled above lands here, so a wrong code surfaces as a
                // ClassCastException for this class.
                SquareProfileCalculate squareProfileCalculate = (SquareProfileCalculate) this.activity;
                squareProfileCalculate.selectedText.setText(menuItem.getTitle());
                squareProfileCalculate.markText.setText(R.string.mark);
                squareProfileCalculate.valueInput.setText("");
                return true;
            }
        }
    }
}
