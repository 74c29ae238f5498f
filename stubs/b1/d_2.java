// Stand-in for a typeface-result holder (b1.d_2) that PreviewLambda's typeface arm names: d = the result.
package b1;

public final class d_2 {
    public final Object d;
    public final Object previous;

    public d_2(Object result, Object previous) {
        this.d = result;
        this.previous = previous;
    }
}
