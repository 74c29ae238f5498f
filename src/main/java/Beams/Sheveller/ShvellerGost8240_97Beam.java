/*
 * Declares an empty public class with no fields or methods.
 */
package Beams.Sheveller;

public class ShvellerGost8240_97Beam {}
