package vrts.vxvm.util.validators;

import java.util.Vector;

/**
 * An enclosure is renamed one at a time.
 */
public class EnclosureOpValidator {

	public static boolean canRename(Vector encls) {
		return encls.size() == 1;
	}
}
