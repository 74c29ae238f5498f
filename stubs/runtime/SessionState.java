// Stand-in for a Compose internal type the given code names only as a parameter type.
package runtime;

public class SessionState {
}
