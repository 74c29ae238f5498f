/*
 * Property that names Member again as a supertype and adds nothing else.
 */
package reflect;

public interface PropertyAccessor extends Property, Member {
}
