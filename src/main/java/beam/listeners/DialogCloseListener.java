/*
 * Closes the given bottom sheet when clicked; every type value, the default included, runs the
 * same dismiss, so type changes nothing about the behaviour.
 */
package beam.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogCloseListener implements View.OnClickListener {
    public final int type; public final BottomSheetDialog dialog;
    public DialogCloseListener(BottomSheetDialog bwd, int type) {
        this.type = type; this.dialog = bwd; }
    // 0: двутавры, 1: швеллеры, 2: список ГОСТов, 3: главное меню, иначе конвертер
    @Override public final void onClick(View v) { switch (type) {
            case 0: dialog.dismiss(); break;
            case 1: dialog.dismiss(); break;
            case 2: dialog.dismiss(); break;
            case 3: dialog.dismiss(); break;
            default: dialog.dismiss(); break; } } }
