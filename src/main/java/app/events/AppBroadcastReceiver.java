/*
 * Receives broadcasts for one of several targets chosen by kind: the constructor stores kind and
 * target, and onReceive switches on kind and casts target to the class that case needs. Kind 0
 * turns the active connection into an integer network type and pushes it to a NetworkTypeSink, on
 * newer platforms possibly through a DisplayInfoCallback; kind 1 reacts to a finished download;
 * kind 2 forwards changed audio capabilities; any other kind only calls a callback.
 */
package app.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import audio.AudioCapabilities;
import audio.CapabilitiesReceiver;

import callbacks.ReceiverCallback;

import gostPdf.Gost34028_2016_pdf;

import java.io.File;

/**
 * Broadcast receiver handling one of several kinds of broadcasts, selected by {@code kind}.
 */
public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Picks the branch in onReceive; values other than 0, 1 and 2 go to the default callback
     * branch.
     */
    public final int kind;
    /**
     * Object the broadcast is reported to; its required class depends on kind, and a mismatch
     * throws ClassCastException on receive.
     */
    public final Object target;

    public AppBroadcastReceiver(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                NetworkTypeSink sink = (NetworkTypeSink) target;
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Stays 0 when the connectivity service is missing or denies access, and for NR
                // below SDK 29.
                int networkType = 0;
                detect:
                if (connectivityManager != null) {
                    NetworkInfo networkInfo;
                    try {
                        // A SecurityException leaves networkType at 0 by jumping out of the
                        // labeled block.
                        networkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException e) {
                        // Network state not available.
                        break detect;
                    }
                    // No active network, or one that is not connected, yields 1.
                    if (networkInfo == null || !networkInfo.isConnected()) {
                        networkType = 1;
                    } else {
                        // Wi-Fi maps to 2, WiMAX to 5, Ethernet to 7 and any other connection type
                        // to 8; mobile types are refined by subtype.
                        switch (networkInfo.getType()) {
                            case ConnectivityManager.TYPE_WIFI:
                                networkType = 2;
                                break;
                            case ConnectivityManager.TYPE_MOBILE:
                            case ConnectivityManager.TYPE_MOBILE_DUN:
                            case ConnectivityManager.TYPE_MOBILE_HIPRI:
                                // GPRS and EDGE give 3, the next group of listed subtypes 4, LTE
                                // 5, IWLAN 2 like Wi-Fi, NR 9 on SDK 29 and above, and anything
                                // else 6.
                                switch (networkInfo.getSubtype()) {
                                    case TelephonyManager.NETWORK_TYPE_GPRS:
                                    case TelephonyManager.NETWORK_TYPE_EDGE:
                                        networkType = 3;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_UMTS:
                                    case TelephonyManager.NETWORK_TYPE_CDMA:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                                    case TelephonyManager.NETWORK_TYPE_HSPA:
                                    case TelephonyManager.NETWORK_TYPE_IDEN:
                                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                        networkType = 4;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_LTE:
                                        networkType = 5;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                                        networkType = 2;
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_NR:
                                        if (Platform.sdkInt >= 29) {
                                            networkType = 9;
                                        }
                                        break;
                                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                    default:
                                        networkType = 6;
                                        break;
                                }
                                break;
                            case ConnectivityManager.TYPE_WIMAX:
                                networkType = 5;
                                break;
                            case ConnectivityManager.TYPE_ETHERNET:
                                networkType = 7;
                                break;
                            default:
                                networkType = 8;
                                break;
                        }
                    }
                }
                // Only SDK 31 and above with type 5, from LTE or WiMAX, asks the telephony display
                // info. Example: LTE on SDK 33 reports through the callback, while LTE on SDK 30
                // reports 5 directly.
                if (Platform.sdkInt >= 31 && networkType == 5) {
                    // The display info tells whether the connection is actually 5G;
                    // the callback reports the resulting network type.
                    try {
                        TelephonyManager telephonyManager =
                                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        DisplayInfoCallback callback = new DisplayInfoCallback(sink);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                    } catch ( RuntimeException e) {
                        // Any runtime failure of the telephony lookup, such as a denied permission
                        // or a null service, falls back to reporting 5.
                        NetworkTypeSink.updateNetworkType(sink, 5);
                    }
                } else {
                    NetworkTypeSink.updateNetworkType(sink, networkType);
                }
                return;
            }
            case 1: {
                // A broadcast without the extra yields -1 and is handled like any other
                // non-matching id.
                long downloadId = intent.getLongExtra("extra_download_id", -1);
                Log.d("Download", "Received broadcast for download ID: " + downloadId);
                Gost34028_2016_pdf gost = (Gost34028_2016_pdf) target;

                // Only the download this screen started is acted on; other ids are logged and
                // ignored.
                if (downloadId == gost.downloadId) {
                    // Download is complete, stop the progress updates
                    gost.progressHandler.removeCallbacks(gost.progressRunnable);

                    gost.progressView.setVisibility(View.GONE);
                    // The PDF is opened from a fixed file name in the cache directory.
                    gost.openPdf(new File(gost.getCacheDir(), "gost_34028_2016.pdf"));
                }
                return;
            }
            case 2:
                // Skips the sticky broadcast replayed at registration, so only later changes reach
                // the receiver.
                if (!isInitialStickyBroadcast())
                {
                    CapabilitiesReceiver receiver = (CapabilitiesReceiver) target;
                    // Capabilities are rebuilt from the intent together with the receiver's
                    // current audio attributes and routed device.
                    receiver.onCapabilitiesChanged(
                            AudioCapabilities.fromIntent(context, intent, receiver.audioAttributes, receiver.routedDevice));
                }
                return;
            default:
                ((ReceiverCallback) target).onReceived();
                return;
        }
    }
}
