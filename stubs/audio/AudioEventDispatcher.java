// Stand-in for ExoPlayer's audio event dispatcher: its handler and listener.
package audio;

import android.os.Handler;

public class AudioEventDispatcher {
    public Handler handler;
    public player.ComponentListener listener;
}
