/*
 * Standalone sheet calculator that extends BaseActivity directly and keeps its own thickness table
 * instead of using a shared base. onCreate binds the length, width, price and quantity fields and
 * the result line. It then gives the calculate button and the thickness button a
 * GostCalcClickListener each, and that listener works on this activity. btnBack and
 * btnGost8568_77_pdf leave for the hub or for the standard's document, and both close this screen.
 */
package com.taltara.ferronix.Roll;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taltara.ferronix.R;

import theme.ThemeHelper;

import gostPdf.Gost8568_77_pdf;

import base.BaseActivity;

import app.calc.circle.GostCalcClickListener;

/**
 * Checker plate with lentil pattern, GOST 8568-77: sheet mass from its length and width.
 */
public class ListGost8568_77_chechevich extends BaseActivity {

    /**
     * Parallel arrays: massPerSquareMeter[i] (kg/m²) belongs to thicknessKeys[i] (mm). marks and
     * massPerMeter are the same arrays under the names the thickness menu reads.
     */
    public final String[] thicknessKeys = {"4", "5", "6", "8", "10", "12"};
    public final double[] massPerSquareMeter = {32.8, 40.6, 48.5, 64.2, 80.0, 95.7};
    /**
     * These are aliases, not copies: marks and thicknessKeys are the same array object, so writing
     * an element through either name changes both.
     */
    public final String[] marks = thicknessKeys;
    public final double[] massPerMeter = massPerSquareMeter;
    public String[] thicknessMenuItems;
    public EditText lengthInput, widthInput, pricePerKgInput, quantityInput;
    public TextView resultView;
    public TextView thicknessSelector, markText;

    /**
     * finish() drops this screen, so Back from the next screen does not return here.
     */
    public void btnBack(View view) {
        startActivity(new Intent(this, SelectForm.class));
        finish();
    }

    public void btnGost8568_77_pdf(View view) {
        startActivity(new Intent(this, Gost8568_77_pdf.class));
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.roll_calculate_list_gost_8568_77_chechevich);

        // This is a separate copy, so changes to the menu items leave thicknessKeys and marks
        // untouched.
        thicknessMenuItems = thicknessKeys.clone();

        lengthInput = findViewById(R.id.editTextLengthA);
        widthInput = findViewById(R.id.editTextLengthB);
        pricePerKgInput = findViewById(R.id.editTextPricePerKg);
        quantityInput = findViewById(R.id.editTextQuantity);
        resultView = findViewById(R.id.textViewWeightTotal);

        Button calculateButton = findViewById(R.id.btnCalculate);
        // One view is held under both names, so either name reaches the thickness button.
        thicknessSelector = markText = findViewById(R.id.btnMark);

        if (lengthInput == null || widthInput == null || pricePerKgInput == null || quantityInput == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // 0 calculates; any other kind opens the thickness menu.
        calculateButton.setOnClickListener(new GostCalcClickListener(this, 0));
        thicknessSelector.setOnClickListener(new GostCalcClickListener(this, 1));
    }
}
