// Stand-in for Kotlin's zero-argument function type under the name the given code uses. It is a
// kotlin.jvm.functions.Function0 (the type pdf.preview.PdfPreviewRestart casts to), so that NullaryAction(7, activity)
// can be PdfPreviewScreen's onBack.
package functions;

public interface NullaryFunction extends kotlin.jvm.functions.Function0 {
}
