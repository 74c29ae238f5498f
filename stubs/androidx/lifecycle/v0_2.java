// Stand-in for an AndroidX lifecycle ViewModel owner.
package androidx.lifecycle;

public class v0_2 {
}
