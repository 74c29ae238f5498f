// Stand-in for Compose UI's Android composition locals: LocalContext and LocalResources.
package androidx.compose.ui.platform;

public final class AndroidCompositionLocals_androidKt {
    public static final Object LocalContext = "LocalContext";
    public static final Object LocalResources = "LocalResources";
}
