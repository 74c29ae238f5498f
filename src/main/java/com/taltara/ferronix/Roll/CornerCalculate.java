package com.taltara.ferronix.Roll;

import android.widget.EditText;
import android.widget.TextView;

import base.BaseActivity;

public class CornerCalculate extends BaseActivity {

    public static int INITIAL_INDEX = 0;
    public TextView typeSelector, selectedText, markText;
    public EditText valueInput;
}
