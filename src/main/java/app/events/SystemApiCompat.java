package app.events;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.util.CloseGuard;
import android.view.Window;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/** Wrappers for system APIs of newer Android versions. */
public abstract class SystemApiCompat {

  public static void getExitReason(ApplicationExitInfo applicationExitInfo) {
    // The reason is read and discarded, so calling this has no visible effect.
    int unused = applicationExitInfo.getReason();
  }

  public static List getHistoricalExitReasons(
      ActivityManager activityManager, String packageName, int maxSize) {
    // Pid 0 does not limit the result to one process of the package. maxSize caps the number of
    // entries returned.
    return activityManager.getHistoricalProcessExitReasons(packageName, 0, maxSize);
  }

  /** Opens the guard for a response body that has to be closed. */
  public static void openBodyCloseGuard(CloseGuard closeGuard) {
    // The string names the close call that the guard reports if it is never closed.
    closeGuard.open("response.body().close()");
  }

  /** Creates a {@link AccessibilityEvent}. */
  public static AccessibilityEvent newAccessibilityEvent(int eventType) {
    return new AccessibilityEvent(eventType);
  }

  /** Creates a {@link CloseGuard}. */
  public static CloseGuard newCloseGuard() {
    return new CloseGuard();
  }

  public static void disableDecorFit(Window window) {
    // The window then draws behind the system bars, and insets must be handled by the app.
    window.setDecorFitsSystemWindows(false);
  }
}
