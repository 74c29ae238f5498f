// Stand-in for the Div kit's action binder, whose click handler ConverterClickAction's code 1 calls.
// Nothing constructs that code.
package com.yandex.div.core.view2.divs;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.json.expressions.Expression;

public class DivActionBinder {
    public static void a(Expression expression, BindingContext context, View clicked) {
    }
}
