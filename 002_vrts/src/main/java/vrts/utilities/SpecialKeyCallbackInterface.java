package vrts.utilities;

/**
 * Implemented by windows that react to the special keys SpecialKeyListener watches for.
 */
public interface SpecialKeyCallbackInterface
{
    /** Called when the help key (F1) is pressed. */
    public void HelpKeyCallback();
}
