// Stand-in for DataStore's CorruptionException.
package f4;

public class b_2 extends java.io.IOException {
    public b_2(String message) {
        super(message);
    }
}
