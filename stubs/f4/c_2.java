// Stand-in for DataStore's corruption handler: d() gives the replacement data.
package f4;

public interface c_2 {
    Object d(b_2 exception);
}
