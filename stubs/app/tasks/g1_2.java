// Stand-in for the composable lambda (app.tasks.g1_2) behind PdfPreview's design-time previewContent;
// only an IDE preview would run it.
package app.tasks;

public final class g1_2 {
    public final int kind;

    public g1_2(int kind) {
        this.kind = kind;
    }
}
