// Stand-in for Kotlin's zero-argument function type under the name the given code uses. It is a
// wc.a_2 (the same type under the name pdf.preview.BitmapTask casts to), so that NullaryAction(7, activity)
// can be PdfPreviewScreen's onBack.
package functions;

public interface NullaryFunction extends wc.a_2 {
}
