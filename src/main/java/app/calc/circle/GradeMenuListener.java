/*
 * Fills a calculator screen's grade and density fields when the user picks a grade from a popup
 * menu. One listener holds a material's grade names, a parallel array of densities, and an integer
 * that selects which of seven activity classes the held activity is cast to. On each click the
 * item title goes into the grade field and is looked up in the names array, and the density at
 * that same position is shown with two decimals. If no density is found, an error naming the grade
 * and material is logged and a short toast is shown.
 */
package app.calc.circle;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;
import com.taltara.ferronix.Roll.DvutavrCustomCalculate;
import com.taltara.ferronix.Roll.ListCustom;
import com.taltara.ferronix.Roll.ProfilePipeCalculate;
import com.taltara.ferronix.Roll.PryamougolniyProfileCalculate;
import com.taltara.ferronix.Roll.ShestigrannikCalculate;
import com.taltara.ferronix.Roll.ShvellerCustomCalculate;
import com.taltara.ferronix.Roll.SquareProfileCalculate;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One instance serves one material, so the menu it is attached to should offer titles drawn from
 * gradeNames.
 */
public final class GradeMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Picks the branch in onMenuItemClick: 0 to 5 name specific activity classes, and any other
     * value falls to the SquareProfileCalculate branch, so it must match the real class of
     * calculator or the cast throws ClassCastException.
     */
    public final int calculatorType;
    public final AppCompatActivity calculator;
    /**
     * Read in parallel with densities: the density for gradeNames[i] is densities[i].
     */
    public final String[] gradeNames;
    public final double[] densities;
    /**
     * Used only in the error log message, to identify which material's arrays lacked the grade.
     */
    public final String materialName;

    /**
     * Stores the arrays by reference, so later changes to them by the caller are seen by the next
     * click.
     */
    public GradeMenuListener(
            AppCompatActivity calculator,
            String[] gradeNames,
            double[] densities,
            String materialName,
            int calculatorType
    ) {
        this.calculatorType = calculatorType;
        this.calculator = calculator;
        this.gradeNames = gradeNames;
        this.densities = densities;
        this.materialName = materialName;
    }

    /**
     * The seven branches differ only in the cast target and log tag, and each returns true so the
     * menu treats the click as consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (calculatorType) {
            case 0: { // DvutavrCustomCalculate
                DvutavrCustomCalculate dvutavr = (DvutavrCustomCalculate) calculator;
                CharSequence title = item.getTitle();
                // A menu item without a title throws NullPointerException here, before either
                // field is touched.
                Objects.requireNonNull(title);
                String gradeName = title.toString();
                // The grade field is set before the lookup, so it shows the picked grade even when
                // the density branch below fails.
                dvutavr.gradeField.setText(gradeName);
                // indexOf compares with equals and returns the first match, so with duplicate
                // names the first one's density is used, and an unknown title gives -1.
                int index = Arrays.asList(gradeNames).indexOf(gradeName);
                // The length check covers a densities array shorter than gradeNames: with 3 names
                // and 2 densities, picking the third name gives index 2, which is not below 2, so
                // the error branch runs instead of throwing.
                if (index != -1 && index < densities.length) {
                    double density = densities[index];
                    // Locale.US keeps a dot as the decimal separator whatever the device locale,
                    // e.g. 7.856 becomes "7.86" and 7.8 becomes "7.80".
                    dvutavr.densityField.setText(String.format(Locale.US, "%.2f", density));
                } else {
                    // The density field keeps its previous text in this branch, so a stale value
                    // can remain next to the new grade.
                    Log.e("DvutavrCustomCalculate", dvutavr.getString(R.string.log_density_error) + ": Mark=" + gradeName + ", Material=" + materialName);
                    Toast.makeText(dvutavr, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 1: { // ListCustom
                ListCustom list = (ListCustom) calculator;
                CharSequence title = item.getTitle();
                Objects.requireNonNull(title);
                String gradeName = title.toString();
                list.gradeField.setText(gradeName);
                int index = Arrays.asList(gradeNames).indexOf(gradeName);
                if (index != -1 && index < densities.length) {
                    double density = densities[index];
                    list.densityField.setText(String.format(Locale.US, "%.2f", density));
                } else {
                    // Same lookup as the other branches; only the log tag and the wording of the
                    // message differ.
                    Log.e("ListCustom", list.getString(R.string.log_density_error) + ": Марка=" + gradeName + ", Материал=" + materialName);
                    Toast.makeText(list, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 2: { // ProfilePipeCalculate
                ProfilePipeCalculate pipe = (ProfilePipeCalculate) calculator;
                CharSequence title = item.getTitle();
                Objects.requireNonNull(title);
                String gradeName = title.toString();
                pipe.gradeField.setText(gradeName);
                int index = Arrays.asList(gradeNames).indexOf(gradeName);
                if (index != -1 && index < densities.length) {
                    double density = densities[index];
                    pipe.densityField.setText(String.format(Locale.US, "%.2f", density));
                } else {
                    Log.e("ProfilePipeCalculate", pipe.getString(R.string.log_density_error) + ": Grade=" + gradeName + ", Material=" + materialName);
                    Toast.makeText(pipe, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 3: { // PryamougolniyProfileCalculate
                PryamougolniyProfileCalculate rectProfile = (PryamougolniyProfileCalculate) calculator;
                CharSequence title = item.getTitle();
                Objects.requireNonNull(title);
                String gradeName = title.toString();
                rectProfile.gradeField.setText(gradeName);
                int index = Arrays.asList(gradeNames).indexOf(gradeName);
                if (index != -1 && index < densities.length) {
                    double density = densities[index];
                    rectProfile.densityField.setText(String.format(Locale.US, "%.2f", density));
                } else {
                    Log.e("PryamougolniyProfile", rectProfile.getString(R.string.log_density_error) + ": Grade=" + gradeName + ", Material=" + materialName);
                    Toast.makeText(rectProfile, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 4: { // ShestigrannikCalculate
                ShestigrannikCalculate hexagon = (ShestigrannikCalculate) calculator;
                CharSequence title = item.getTitle();
                Objects.requireNonNull(title);
                String gradeName = title.toString();
                hexagon.gradeField.setText(gradeName);
                int index = Arrays.asList(gradeNames).indexOf(gradeName);
                if (index != -1 && index < densities.length) {
                    double density = densities[index];
                    hexagon.densityField.setText(String.format(Locale.US, "%.2f", density));
                } else {
                    Log.e("ShestigrannikCalculate", hexagon.getString(R.string.log_density_error) + ": Grade=" + gradeName + ", Material=" + materialName);
                    Toast.makeText(hexagon, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case 5: { // ShvellerCustomCalculate
                ShvellerCustomCalculate channel = (ShvellerCustomCalculate) calculator;
                CharSequence title = item.getTitle();
                Objects.requireNonNull(title);
                String gradeName = title.toString();
                channel.gradeField.setText(gradeName);
                int index = Arrays.asList(gradeNames).indexOf(gradeName);
                if (index != -1 && index < densities.length) {
                    double density = densities[index];
                    channel.densityField.setText(String.format(Locale.US, "%.2f", density));
                } else {
                    Log.e("ShvellerCustom", channel.getString(R.string.log_density_error) + ": Grade=" + gradeName + ", Material=" + materialName);
                    Toast.makeText(channel, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            // Any calculatorType other than 0 to 5 lands here, including negative values.
            default: { // SquareProfileCalculate
                SquareProfileCalculate square = (SquareProfileCalculate) calculator;
                CharSequence title = item.getTitle();
                Objects.requireNonNull(title);
                String gradeName = title.toString();
                // As in the other branches, the title is written before lookup, so a failed match
                // still leaves the grade visible.
                square.gradeField.setText(gradeName);
                int index = Arrays.asList(gradeNames).indexOf(gradeName);
                if (index != -1 && index < densities.length) {
                    double density = densities[index];
                    square.densityField.setText(String.format(Locale.US, "%.2f", density));
                } else {
                    // The log tag here is shortened and differs from the class name, so filter
                    // logs by "SquareProfile" to find it.
                    Log.e("SquareProfile", square.getString(R.string.log_density_error) + ": Grade=" + gradeName + ", Material=" + materialName);
                    Toast.makeText(square, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                // Returns true even after a failed lookup, so the menu still closes on an error.
                return true;
            }
        }
    }
}
