/*
 * Copies a grade picked from a popup menu into one of eight beam calculator screens: the grade's
 * name, the material, its index, and its density and elastic modulus. The constructor captures the
 * screen, the material name and three parallel grade arrays, and beamKind picks which concrete
 * screen type that screen is cast to on each click. onMenuItemClick looks the item title up in
 * gradeNames. When the title is found, the matching density and modulus fill the screen's inputs
 * as whole numbers. When it is not found, the screen gets index -1 and an error is logged and
 * shown as a short toast.
 */
package app.util;

import Beams.CirclePipeBeam;
import Beams.CircleProfileBeam;
import Beams.CornerBeam;
import Beams.Dvutavr.DvutavrCustomBeamCalculate;
import Beams.HexagonBeam;
import Beams.ProfilePipeBeam;
import Beams.Sheveller.ShvellerCustomBeamCalculate;
import Beams.SquareProfileBeam;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.taltara.ferronix.R;

import java.util.Arrays;
import java.util.Locale;

import base.BaseActivity;

public final class BeamUnitMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Values 0 to 6 select a specific screen type; any other value falls to the default branch,
     * which expects a ShvellerCustomBeamCalculate.
     */
    public final int beamKind;
    /**
     * Must be an instance of the type that beamKind selects, or the cast in onMenuItemClick throws
     * ClassCastException on the first click.
     */
    public final BaseActivity target;
    public final String materialName;
    public final String[] gradeNames;
    /**
     * Must have at least as many entries as gradeNames, because an index found in gradeNames is
     * used here directly; the same holds for moduli.
     */
    public final double[] densities;
    public final double[] moduli;

    /**
     * gradeNames, densities and moduli are parallel arrays: the grade at index i has density
     * densities[i] and elastic modulus moduli[i].
     */
    public BeamUnitMenuListener(BaseActivity target, String materialName, String[] gradeNames, double[] densities, double[] moduli, int beamKind) {
        // The arrays are stored by reference, so changes the caller makes to them later are seen
        // by every later click.
        this.beamKind = beamKind;
        this.target = target;
        this.materialName = materialName;
        this.gradeNames = gradeNames;
        this.densities = densities;
        this.moduli = moduli;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int beamKind = this.beamKind;
        BaseActivity target = this.target;
        String materialName = this.materialName;
        String[] gradeNames = this.gradeNames;
        double[] densities = this.densities;
        double[] moduli = this.moduli;
        switch (beamKind) {
            case 0:
                CirclePipeBeam activity = (CirclePipeBeam) target;
                // The title is matched exactly against gradeNames, so menu items must be titled
                // with the grade names themselves.
                String title = item.getTitle().toString();
                activity.markButton.setText(title);
                activity.selectedMaterial = materialName;
                // indexOf compares with equals and returns the first match, or -1 if there is
                // none; with gradeNames {"A","B"} and title "B" the index is 1, so densities[1]
                // and moduli[1] are shown.
                int idx = Arrays.asList(gradeNames).indexOf(title);
                // The index is stored even when it is -1, so the screen records that no known
                // grade is selected.
                activity.selectedIndex = idx;
                if (idx != -1) {
                    // Formatting with "%.0f" rounds half up to a whole number, and Locale.US keeps
                    // ASCII digits whatever the device locale; 7850.5 becomes "7851" and 2.1e5
                    // becomes "210000".
                    activity.editDensity.setText(String.format(Locale.US, "%.0f", densities[activity.selectedIndex]));
                    activity.editElasticity.setText(String.format(Locale.US, "%.0f", moduli[activity.selectedIndex]));
                } else {
                    // Each branch logs under its own tag, with the same string resource as message
                    // and toast text.
                    Log.e("CirclePipeBeam", activity.getString(R.string.log_density_error));
                    Toast.makeText(activity, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                // Every branch returns true, so the click counts as handled even when the grade
                // was not found.
                return true;
            case 1:
                // Same steps as case 0, but this screen's button field is btnMark.
                CircleProfileBeam activity2 = (CircleProfileBeam) target;
                String title2 = item.getTitle().toString();
                activity2.btnMark.setText(title2);
                activity2.selectedMaterial = materialName;
                int idx2 = Arrays.asList(gradeNames).indexOf(title2);
                activity2.selectedIndex = idx2;
                if (idx2 != -1) {
                    activity2.editDensity.setText(String.format(Locale.US, "%.0f", densities[activity2.selectedIndex]));
                    activity2.editElasticity.setText(String.format(Locale.US, "%.0f", moduli[activity2.selectedIndex]));
                } else {
                    Log.e("CircleProfileBeam", activity2.getString(R.string.log_density_error));
                    Toast.makeText(activity2, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            case 2:
                // From here through case 5 the screens name their inputs densityInput and
                // elasticityInput.
                CornerBeam activity3 = (CornerBeam) target;
                String title3 = item.getTitle().toString();
                activity3.markButton.setText(title3);
                activity3.selectedMaterial = materialName;
                int idx3 = Arrays.asList(gradeNames).indexOf(title3);
                activity3.selectedIndex = idx3;
                if (idx3 != -1) {
                    activity3.densityInput.setText(String.format(Locale.US, "%.0f", densities[activity3.selectedIndex]));
                    activity3.elasticityInput.setText(String.format(Locale.US, "%.0f", moduli[activity3.selectedIndex]));
                } else {
                    Log.e("CornerBeam", activity3.getString(R.string.log_density_error));
                    Toast.makeText(activity3, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            case 3:
                HexagonBeam activity4 = (HexagonBeam) target;
                String title4 = item.getTitle().toString();
                activity4.markButton.setText(title4);
                activity4.selectedMaterial = materialName;
                int idx4 = Arrays.asList(gradeNames).indexOf(title4);
                activity4.selectedIndex = idx4;
                if (idx4 != -1) {
                    activity4.densityInput.setText(String.format(Locale.US, "%.0f", densities[activity4.selectedIndex]));
                    activity4.elasticityInput.setText(String.format(Locale.US, "%.0f", moduli[activity4.selectedIndex]));
                } else {
                    Log.e("HexagonBeam", activity4.getString(R.string.log_density_error));
                    Toast.makeText(activity4, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            case 4:
                ProfilePipeBeam activity5 = (ProfilePipeBeam) target;
                String title5 = item.getTitle().toString();
                activity5.markButton.setText(title5);
                activity5.selectedMaterial = materialName;
                int idx5 = Arrays.asList(gradeNames).indexOf(title5);
                activity5.selectedIndex = idx5;
                if (idx5 != -1) {
                    activity5.densityInput.setText(String.format(Locale.US, "%.0f", densities[activity5.selectedIndex]));
                    activity5.elasticityInput.setText(String.format(Locale.US, "%.0f", moduli[activity5.selectedIndex]));
                } else {
                    Log.e("ProfilePipeBeam", activity5.getString(R.string.log_density_error));
                    Toast.makeText(activity5, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            case 5:
                SquareProfileBeam activity6 = (SquareProfileBeam) target;
                String title6 = item.getTitle().toString();
                activity6.markButton.setText(title6);
                activity6.selectedMaterial = materialName;
                int idx6 = Arrays.asList(gradeNames).indexOf(title6);
                activity6.selectedIndex = idx6;
                if (idx6 != -1) {
                    activity6.densityInput.setText(String.format(Locale.US, "%.0f", densities[activity6.selectedIndex]));
                    activity6.elasticityInput.setText(String.format(Locale.US, "%.0f", moduli[activity6.selectedIndex]));
                } else {
                    Log.e("SquareProfileBeam", activity6.getString(R.string.log_density_error));
                    Toast.makeText(activity6, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            case 6:
                // This screen keeps the index in selectedMarkIndex and logs under the tag "IBeam".
                DvutavrCustomBeamCalculate activity7 = (DvutavrCustomBeamCalculate) target;
                String title7 = item.getTitle().toString();
                activity7.btnMark.setText(title7);
                activity7.selectedMaterial = materialName;
                int idx7 = Arrays.asList(gradeNames).indexOf(title7);
                activity7.selectedMarkIndex = idx7;
                if (idx7 != -1) {
                    activity7.editTextDensity.setText(String.format(Locale.US, "%.0f", densities[activity7.selectedMarkIndex]));
                    activity7.editTextElasticity.setText(String.format(Locale.US, "%.0f", moduli[activity7.selectedMarkIndex]));
                } else {
                    Log.e("IBeam", activity7.getString(R.string.log_density_error));
                    Toast.makeText(activity7, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                // Reached for any beamKind outside 0 to 6; this screen keeps the index in
                // selectedGradeIndex.
                ShvellerCustomBeamCalculate activity8 = (ShvellerCustomBeamCalculate) target;
                String title8 = item.getTitle().toString();
                activity8.markButton.setText(title8);
                activity8.selectedMaterial = materialName;
                int idx8 = Arrays.asList(gradeNames).indexOf(title8);
                activity8.selectedGradeIndex = idx8;
                if (idx8 != -1) {
                    activity8.densityInput.setText(String.format(Locale.US, "%.0f", densities[activity8.selectedGradeIndex]));
                    activity8.elasticityInput.setText(String.format(Locale.US, "%.0f", moduli[activity8.selectedGradeIndex]));
                } else {
                    Log.e("ChannelBeam", activity8.getString(R.string.log_density_error));
                    Toast.makeText(activity8, R.string.log_density_error, Toast.LENGTH_SHORT).show();
                }
                return true;
        }
    }
}
