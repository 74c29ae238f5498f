// Stand-in for ExoPlayer's AudioTrackConfig.
package audio;

public class AudioTrackConfig {
}
