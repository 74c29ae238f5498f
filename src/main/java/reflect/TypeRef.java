package reflect;

import java.util.List;

/**
 * Annotated type reference: nullability, type arguments and the classifier it names.
 */
public interface TypeRef extends Annotated {
    boolean isNullable();

    List getArguments();

    Classifier getClassifier();
}
