// Stand-in for AndroidX OnBackPressedCallback.
package activity;

public class BackPressedHandler {
}
