/*
 * Routes a click by kind. Kind 0 opens a converter-menu entry: an external item starts its own
 * activity, a non-external item on a device that DeviceUtils flags gets a short toast, and any
 * other item shows a bottom sheet with a banner view. Every other kind only casts target and
 * payload and passes them, with the clicked view, to a static helper.
 */
package app.menu;

import Converter.ConverterMenu;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.taltara.ferronix.R;
import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import beam.listeners.DialogCloseListener;
import beam.listeners.MenuDismissListener;
import app.ui.ViewLayoutListener;
import app.device.DeviceUtils;

import yads.e72;
import yads.p90;
import yads.pb;
import yads.s90;

/**
 * Shared click handler. kind picks both the action and the types that target and
 * payload are cast to.
 */
public final class ConverterClickAction implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object target;

    public ConverterClickAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConverterMenu converterMenu = (ConverterMenu) this.target;
                FavoriteItem item = (FavoriteItem) this.payload;
                // External items skip both the device check and the sheet.
                if (item.external) {
                    converterMenu.startActivity(new Intent(converterMenu, item.activityClass));
                    return;
                } else if (DeviceUtils.isEngineeringDevice(converterMenu)) {
                    // This path returns before the sheet is built, so no ad view is assigned here.
                    Toast.makeText(converterMenu, "Раздел в разработке", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Shows the ad sheet instead of opening the section.
                    View sheetView = converterMenu.getLayoutInflater().inflate(R.layout.layout_native_ad_sheet, null);
                    BottomSheetDialog dialog = new BottomSheetDialog(converterMenu);
                    dialog.setContentView(sheetView);
                    Button btnClose = sheetView.findViewById(R.id.btnClose);
                    // btnClose may be missing from the inflated layout, so the close listener is
                    // attached only when it is found.
                    if (btnClose != null) {
                        btnClose.setOnClickListener(new DialogCloseListener(dialog, 4));
                    }
                    // The banner view is stored in the menu's adView field, and then a layout
                    // listener built with the menu is attached to it.
                    converterMenu.adView = sheetView.findViewById(R.id.bannerAdView);
                    converterMenu.adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener(1, converterMenu));
                    // Listeners are attached before show() so they are in place for the first
                    // layout and for any dismissal.
                    dialog.setOnDismissListener(new MenuDismissListener(converterMenu, 2));
                    dialog.show();
                    return;
                }
            // Each cast throws ClassCastException if the constructor received objects of other
            // types.
            case 1:
                DivActionBinder.a((Expression) this.target, (BindingContext) this.payload, view);
                return;
            case 2:
                e72.a((e72) this.target, (CheckBox) this.payload, view);
                return;
            case 3:
                yads.n0_2.a((yads.n0_2) this.target, (s90) this.payload, view);
                return;
            default:
                pb.a((pb) this.target, (p90) this.payload, view);
                return;
        }
    }
}
