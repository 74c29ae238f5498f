// Stand-in for androidx.activity.compose (setContent): makes a composer (q0.k_2) for the activity,
// shows its root view as the content view and runs the first pass of content.
package androidx.activity.compose;

import android.app.Activity;

import kotlin.jvm.functions.Function2;

public final class ComponentActivityKt {
    public static void setContent(Activity activity, Object parent, Function2 content) {
        q0.k_2 composer = new q0.k_2(activity);
        activity.setContentView(composer.root.group);
        composer.compose(content);
    }
}
