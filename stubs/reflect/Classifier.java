// Stand-in for kotlin.reflect.KClassifier under the name the given code uses.
package reflect;

public interface Classifier extends kotlin.reflect.KClassifier {
}
