/*
 * Declares an empty public class with no fields or methods.
 */
package Beams.Dvutavr;

public class DvutavrGost57837_2017Beam {
}
