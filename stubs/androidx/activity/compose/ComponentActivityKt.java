// Stand-in for androidx.activity.compose (setContent): makes a Composer for the activity,
// shows its root view as the content view and runs the first pass of content.
package androidx.activity.compose;

import android.app.Activity;

import kotlin.jvm.functions.Function2;

public final class ComponentActivityKt {
    public static void setContent(Activity activity, Object parent, Function2 content) {
        androidx.compose.runtime.Composer composer = new androidx.compose.runtime.Composer(activity);
        activity.setContentView(composer.root.group);
        // Ignores parent; AndroidX makes it the composition's parent context.
        composer.compose(content);
    }
}
