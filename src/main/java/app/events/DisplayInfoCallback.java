/*
 * Turns telephony display-info changes into a network type for a NetworkTypeSink: the three NR
 * override types report 10, and every other override reports 5, the value the receiver held before
 * asking.
 */
package app.events;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

/** {@link TelephonyCallback} which notifies {@link NetworkTypeSink} about overridden network types. */
public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {

  public final NetworkTypeSink owner;

  public DisplayInfoCallback(NetworkTypeSink owner) {
    this.owner = owner;
  }

  @Override
  public void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
    int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
    // Only the NSA, NSA mmWave and advanced NR overrides count as 5G.
    boolean is5G =
        overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
            || overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA_MMWAVE
            || overrideNetworkType == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
    int networkType = is5G ? 10 : 5;
    NetworkTypeSink.updateNetworkType(owner, networkType);
  }
}
