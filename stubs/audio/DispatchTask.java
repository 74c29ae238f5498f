// Stand-in for ExoPlayer's audio-sink dispatch runnable.
package audio;

public class DispatchTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Object data;
    public final int kind;

    public DispatchTask(AudioEventDispatcher dispatcher, Object data, int kind) {
        this.dispatcher = dispatcher;
        this.data = data;
        this.kind = kind;
    }

    /**
     * Does nothing, while ExoPlayer's runnable calls the dispatcher's listener.
     */
    @Override
    public void run() {
    }
}
