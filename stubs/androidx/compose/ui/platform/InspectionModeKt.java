// Stand-in for Compose UI's LocalInspectionMode: false while the app runs.
package androidx.compose.ui.platform;

public final class InspectionModeKt {
    public static final Object LocalInspectionMode = "LocalInspectionMode";
}
