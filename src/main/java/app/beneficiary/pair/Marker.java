/*
 * An empty public class with no fields and no methods.
 */
package app.beneficiary.pair;

public class Marker {
}
