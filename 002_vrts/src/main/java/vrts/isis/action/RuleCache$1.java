/*
 * Declares an empty package-private class with no fields or methods.
 */
package vrts.isis.action;

class RuleCache$1
{

}
