/*
 * Declares an empty package-private class with no fields or methods.
 */
package vrts.wizard.ui;

class LinkButton$1 {

}
