// Stand-in for Compose's snapshot observation recorder.
package runtime;

public class Recorder {
}
