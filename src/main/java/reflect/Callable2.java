/*
 * Callable in the style of Kotlin reflection, with positional call, callBy taking a map, and
 * queries for parameters, return type, type parameters, visibility and modality.
 */
package reflect;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

public interface Callable2 extends KAnnotatedElement {
    Object call(Object... args);

    Object callBy(Map map);

    List getParameters();

    KType getReturnType();

    List getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
