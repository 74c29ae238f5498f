/*
 * Handles the taps of the beam section's start screen. Each calculator button hands its class to
 * one helper that starts it and closes this screen. The two profile menus are started directly, so
 * this screen stays on the back stack under them. Every path plays the same right-to-left slide
 * after starting the next screen.
 */
package Beams;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltara.ferronix.R;

import Beams.Dvutavr.DvutavrMenuBeam;
import Beams.Sheveller.ShvellerMenuBeam;

import theme.ThemeHelper;

import base.BaseActivity;

/**
 * The beam section's start: opens the six profile calculators and the I-beam and channel menus.
 * A calculator's btnBack starts a new BeamMenu, so this one is finished when a calculator opens;
 * the two menus have no back button and return here through the back stack.
 */
public class BeamMenu extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setContentView(R.layout.beam_menu);
    }

    /**
     * The public void name(View) shape is the one Android requires of handlers named by an
     * android:onClick attribute. Nothing in this class attaches these methods itself.
     */
    public void btnCirclePipeBeam(View view) {
        openCalculator(CirclePipeBeam.class);
    }

    public void btnCircleProfileBeam(View view) {
        openCalculator(CircleProfileBeam.class);
    }

    public void btnCornerBeam(View view) {
        openCalculator(CornerBeam.class);
    }

    public void btnHexagonBeam(View view) {
        openCalculator(HexagonBeam.class);
    }

    public void btnProfilePipeBeam(View view) {
        openCalculator(ProfilePipeBeam.class);
    }

    public void btnSquareProfileBeam(View view) {
        openCalculator(SquareProfileBeam.class);
    }

    public void btnDvutavrMenuBeam(View view) {
        startActivity(new Intent(this, DvutavrMenuBeam.class));
        // overridePendingTransition called right after startActivity replaces the default
        // animation for this one switch of screens.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void btnShvellerMenuBeam(View view) {
        startActivity(new Intent(this, ShvellerMenuBeam.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Used only by the six calculators. finish() removes this screen, so a calculator's back
     * button, which starts a fresh BeamMenu, never leaves two of them in the task.
     */
    private void openCalculator(Class<?> screen) {
        startActivity(new Intent(this, screen));
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
