// Stand-in for the Div kit's expression type, a parameter type of ConverterClickAction's code 1.
package com.yandex.div.json.expressions;

public class Expression {
}
