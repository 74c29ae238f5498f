// Stand-in for ExoPlayer's component listener: the player it belongs to.
package player;

public class ComponentListener {
    public PlayerImpl player;
}
