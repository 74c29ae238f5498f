package reflect;

import java.util.List;
import java.util.Map;

/**
 * Reflective view of a callable: invocation, parameters, return type and modifiers.
 */
public interface Callable2 extends Annotated {
    Object call(Object... args);

    Object callBy(Map map);

    List getParameters();

    TypeRef getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
