/*
 * Exercises the main menu's purchase and feedback buttons under Robolectric. It covers the
 * remove-ads bottom sheet with its pay, restore and promo-code paths, the stored ads flag that
 * hides banners, and the report button's mail chooser. Dialogs are read back as the latest one
 * shown, and toasts as the latest toast.
 */
package Control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.taltara.ferronix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The remove-ads sheet, the promo code, restore purchases and the error report, tapped from the main menu. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuJobsTest {

    /**
     * JUnit builds a new instance per test, so each test starts on its own freshly set-up menu.
     */
    private final MainMenu menu = Robolectric.buildActivity(MainMenu.class).setup().get();

    private Dialog openSheet() {
        menu.findViewById(R.id.btnRemoveAds).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.google.android.material.bottomsheet.BottomSheetDialog);
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void sheetPayAndRestoreShowTheirToastsAndClose() {
        Dialog sheet = openSheet();
        sheet.findViewById(R.id.btnRemoveAd).performClick();
        assertEquals("Оплата через ЮKassa (в разработке)", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // The dismissed sheet is not reused, so restore is tapped on a freshly opened one.
        sheet = openSheet();
        sheet.findViewById(R.id.btn_restore).performClick();
        assertEquals("Восстановление покупок недоступно в этой версии", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }

    /** No code is issued, so the purchase check stays in force: empty and wrong codes are refused. */
    @Test
    public void promoCodeIsCheckedAndRefused() {
        Dialog sheet = openSheet();
        // The code button swaps the sheet for an alert dialog: the sheet closes and the promo
        // dialog becomes the latest dialog.
        sheet.findViewById(R.id.btn_have_code).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(promo.isShowing());
        assertFalse(sheet.isShowing());

        EditText edit = promo.findViewById(R.id.edit_promo_code);
        TextView error = promo.findViewById(R.id.tv_promo_error);
        View activate = promo.findViewById(R.id.btn_activate_promo);
        // An empty field is refused with a visible error before any code is checked.
        activate.performClick();
        assertEquals("Введите промокод", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());

        edit.setText("free-ads");
        // Editing the text hides the error at once, before activate is tapped again.
        assertEquals(View.GONE, error.getVisibility());
        activate.performClick();
        assertEquals("Неверный промокод", error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(promo.isShowing());
        // A refused code must not write the ads flag, so reading it with default false still gives
        // false.
        assertFalse(menu.getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).getBoolean("ads_removed", false));

        promo.findViewById(R.id.btn_cancel_promo).performClick();
        // Runs queued main-thread work so the cancel's dismissal has taken effect before isShowing
        // is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(promo.isShowing());
    }

    /** Banners are hidden once ads were removed ("ads_removed", set here by the test's own call). */
    @Test
    public void bannerIsHiddenOnceAdsAreRemoved() {
        // commit writes synchronously, so the flag is stored before ListMenu is created and reads
        // it.
        menu.getSharedPreferences("FerronixPrefs", Context.MODE_PRIVATE).edit().putBoolean("ads_removed", true).commit();
        View banner = Robolectric.buildActivity(com.taltara.ferronix.Roll.ListMenu.class).setup().get().findViewById(R.id.bannerAdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void restorePurchasesAndErrorReport() {
        menu.findViewById(R.id.btnRestorePurchases).performClick();
        assertEquals("Восстановление покупок (в разработке)", ShadowToast.getTextOfLatestToast());

        menu.findViewById(R.id.btnReport).performClick();
        // The report button wraps its mail intent in a chooser; the inner intent travels in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // SENDTO with a mailto URI offers only mail apps, and the subject is prefilled.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        assertEquals("Ошибка в приложении", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
