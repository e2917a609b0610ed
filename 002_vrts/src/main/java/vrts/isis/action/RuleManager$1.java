/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package vrts.isis.action;

class RuleManager$1 {
}
