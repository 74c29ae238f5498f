// Stand-in for the Compose runtime's Composer. It runs composable functions
// for real: a positional slot table for remembered values and change checks, a node stack whose nodes
// are Android views (d2.ComposeNode), side effects run after each pass, and a recomposition of the
// root restart scope when a state read during composition changes (MutableFloatState).
package androidx.compose.runtime;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import d2.ComposeNode;
import q0.j_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Unlike Compose, no applier or recomposer stands between this composer and its views, so it
 * builds and updates them directly during a pass.
 */
public class Composer {
    /** The composer running a pass, so that state reads know whom to invalidate. */
    static Composer current;

    /** Compound key hash of the current group. */
    public int P;
    /** Inserting: true on the first pass, when nodes are created; later passes reuse them. */
    public boolean O = true;
    /** The change list writer: K.b.e collects the side effects of a pass. */
    public final Recorder K = new Recorder();

    public final Context context;
    public final ComposeNode root;
    private final Map<Object, Object> locals = new HashMap<>();
    private final List<Object> slots = new ArrayList<>();
    private int cursor;
    private final ArrayDeque<ComposeNode> nodes = new ArrayDeque<>();
    private final ArrayDeque<Integer> keys = new ArrayDeque<>();
    private Scope rootScope;
    private boolean scheduled;

    public Composer(Context context) {
        this.context = context;
        this.root = new ComposeNode();
        root.create(context);
        locals.put(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalContext, context);
        locals.put(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalResources, context.getResources());
        locals.put(androidx.compose.ui.platform.InspectionModeKt.LocalInspectionMode, Boolean.FALSE);
    }

    /** Runs one pass of content, then its side effects. */
    public void compose(Function2 content) {
        Composer previous = current;
        current = this;
        cursor = 0;
        P = 0;
        root.next = 0;
        nodes.clear();
        nodes.push(root);
        try {
            content.invoke(this, 0);
        } finally {
            current = previous;
        }
        O = false;
        for (Object effect : K.b.e.take()) ((Function0) effect).invoke();
    }

    /** Schedules a new pass of the root restart scope on the main thread. */
    void invalidate() {
        if (scheduled || rootScope == null) return;
        scheduled = true;
        // Posts straight to the main looper and reruns the whole root, while Compose waits for the
        // next frame and reruns only the invalidated scopes.
        new Handler(Looper.getMainLooper()).post(() -> {
            scheduled = false;
            compose(rootScope.d);
        });
    }

    // restart groups

    public void P(int key) {
        keys.push(P);
        P = 31 * P + key;
    }

    public Scope q() {
        P = keys.pop();
        Scope scope = new Scope();
        if (keys.isEmpty()) rootScope = scope;
        return scope;
    }

    /** shouldExecute: the stand-in never skips. */
    public boolean I(int flags, boolean changed) {
        // Compose would skip the body when no parameter changed and the group may skip.
        return true;
    }

    public void L() {
    }

    // replace groups

    public void O(int key) {
    }

    /** Ends a group; true also ends the current node. */
    public void o(boolean isNode) {
        if (!isNode) return;
        ComposeNode node = nodes.pop();
        if (node.outer.getParent() == null) nodes.peek().group.addView(node.outer);
    }

    // slots

    public Object G() {
        if (cursor == slots.size()) slots.add(j_2.a);
        return slots.get(cursor++);
    }

    public void X(Object value) {
        slots.set(cursor - 1, value);
    }

    public boolean e(Object value) {
        Object old = G();
        if (old != j_2.a && Objects.equals(old, value)) return false;
        X(value);
        return true;
    }

    public boolean g(Object value) {
        Object old = G();
        if (old != j_2.a && old == value) return false;
        X(value);
        return true;
    }

    public boolean c(int value) {
        return e(value);
    }

    // composition locals

    public Object i(Object local) {
        // A local not in this map gives null, unlike Compose, which falls back to the local's
        // default value.
        return locals.get(local);
    }

    public Map<Object, Object> k() {
        return locals;
    }

    // nodes

    public void Q() {
    }

    public void j(Function0 constructor) {
        ComposeNode node = (ComposeNode) constructor.invoke();
        node.create(context);
        nodes.peek().items.add(node);
        nodes.push(node);
    }

    public void a0() {
        ComposeNode parent = nodes.peek();
        ComposeNode node = (ComposeNode) parent.items.get(parent.next++);
        node.next = 0;
        nodes.push(node);
    }

    public ComposeNode node() {
        return nodes.peek();
    }

    /** A leaf view of the current node: made on the first pass, the same view on later passes. */
    public View leaf(Function<Context, View> create) {
        ComposeNode parent = nodes.peek();
        if (O) {
            View view = create.apply(context);
            parent.items.add(view);
            parent.group.addView(view);
            return view;
        }
        return (View) parent.items.get(parent.next++);
    }

    /** A restart scope: d re-runs its function. */
    public static final class Scope {
        public Function2 d;
    }

    public static final class Recorder {
        public final Builder b = new Builder();
    }

    public static final class Builder {
        public final Changes e = new Changes();
    }

    /** Pending operations of a pass: F starts one, yc.a_2.X sets its argument. */
    public static final class Changes {
        private final List<Object[]> ops = new ArrayList<>();

        public void F(Object operation) {
            ops.add(new Object[] {operation, null});
        }

        public void set(int index, Object value) {
            ops.get(ops.size() - 1)[index + 1] = value;
        }

        List<Object> take() {
            List<Object> effects = new ArrayList<>();
            for (Object[] op : ops) if (op[0] == r0.z_2.c) effects.add(op[1]);
            ops.clear();
            return effects;
        }
    }
}
