// Stand-in for Compose's AlignmentLine.
package app.dispatch;

public class AlignmentLine {
}
