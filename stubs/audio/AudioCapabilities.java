// Stand-in for ExoPlayer's AudioCapabilities: read from an HDMI-plug intent (its max channel count).
package audio;

import android.content.Context;
import android.content.Intent;

public class AudioCapabilities {
    public final int maxChannelCount;

    public AudioCapabilities(int maxChannelCount) {
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Reads only the channel count, while ExoPlayer's version also reports the supported
     * encodings.
     */
    public static AudioCapabilities fromIntent(Context context, Intent intent, Object audioAttributes, Object routedDevice) {
        boolean plugged = intent != null && intent.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) == 1;
        return new AudioCapabilities(plugged ? intent.getIntExtra("android.media.extra.MAX_CHANNEL_COUNT", 8) : 2);
    }
}
