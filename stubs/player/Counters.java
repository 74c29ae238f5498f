// Stand-in for ExoPlayer's DecoderCounters.
package player;

public class Counters {
}
