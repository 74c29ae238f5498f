/*
 * Declares an empty public class in the Converter package, with no members.
 */
package Converter;

public class ElectricityConverter {
}
