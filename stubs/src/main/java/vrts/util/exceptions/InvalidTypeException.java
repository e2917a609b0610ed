package vrts.util.exceptions;

/**
 * Stand-in for the console framework's exception for an object that is not
 * of the type a wrapper class needs.
 */
public class InvalidTypeException extends Exception {

    public InvalidTypeException() {
        super();
    }

    public InvalidTypeException(String message) {
        super(message);
    }
}
