// Stand-in for Compose UI's materializeModifier (n8.a_2.K): the stand-in's modifiers need no composer.
package n8;

public final class a_2 {
    public static d2.Modifier K(androidx.compose.runtime.Composer composer, d2.Modifier modifier) {
        return modifier;
    }
}
