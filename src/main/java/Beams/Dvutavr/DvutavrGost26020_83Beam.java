/*
 * Declares an empty public class with no fields or methods.
 */
package Beams.Dvutavr;

public class DvutavrGost26020_83Beam {
}
