/*
 * Sets up a calculator screen that holds a fixed table of eight size labels with matching weights,
 * four input fields, a total-weight view and two buttons wired to a shared click listener.
 * onCreate applies the theme, inflates the layout, binds the views and then attaches the
 * listeners. The back and document handlers replace this screen with another activity.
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

import app.calc.circle.ButtonClickListener;

public class ListGost8568_77_romb extends BaseActivity {

    /**
     * Parallel to sizeWeights: the label at index i belongs to the weight at the same index, so
     * both arrays must keep eight entries in the same order.
     */
    public final String[] sizeLabels = {"2.5", "3", "4", "5", "6", "8", "10", "12"};
    public final double[] sizeWeights = {21.0, 25.1, 33.5, 41.8, 50.0, 66.6, 83.0, 99.3};
    public static final int defaultIndex = 0;
    public String[] sizeLabelsCopy;
    public EditText inputLengthA, inputLengthB, inputPricePerKg, inputQuantity;
    public TextView weightTotalView;
    public Button markButton;

    /**
     * Opens SelectForm and finishes this activity, so Back from there does not return here.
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
        // ThemeHelper runs before setContentView, so anything it sets is in place when the layout
        // is inflated.
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);

        setContentView(R.layout.roll_calculate_list_gost_8568_77_romb);

        // Копирование массива размеров
        sizeLabelsCopy = sizeLabels.clone();

        // Инициализация полей ввода
        inputLengthA = findViewById(R.id.editTextLengthA);
        inputLengthB = findViewById(R.id.editTextLengthB);
        inputPricePerKg = findViewById(R.id.editTextPricePerKg);
        inputQuantity = findViewById(R.id.editTextQuantity);
        weightTotalView = findViewById(R.id.textViewWeightTotal);

        Button calculateButton = findViewById(R.id.btnCalculate);
        markButton = findViewById(R.id.btnMark);

        // Проверка, что все поля инициализировались корректно
        if (inputLengthA == null || inputLengthB == null || inputPricePerKg == null || inputQuantity == null) {
            Log.e("InitError", "One or more EditText fields are null!");
            finish();
        }

        // Both buttons use the same listener class; the int argument (0 for calculate, 1 for mark)
        // is the only thing that tells them apart.
        calculateButton.setOnClickListener(new ButtonClickListener(this, 0));
        markButton.setOnClickListener(new ButtonClickListener(this, 1));
    }

}
