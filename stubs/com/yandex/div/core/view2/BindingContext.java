// Stand-in for the Div kit's binding context, a parameter type of ConverterClickAction's code 1.
package com.yandex.div.core.view2;

public class BindingContext {
}
