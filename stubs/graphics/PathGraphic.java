// Stand-in for a Compose internal type the given code names only as a parameter type.
package graphics;

public class PathGraphic {
}
