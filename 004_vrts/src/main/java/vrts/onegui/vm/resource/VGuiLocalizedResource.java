/*
 * Supplies the default table of GUI strings as key and value pairs, exposed through getContents.
 * Keys are upper-case identifiers, and each value is the English text shown for that key.
 */
package vrts.onegui.vm.resource;

import java.io.Serializable;

import vrts.common.util.VListResourceBundle;

public class VGuiLocalizedResource extends VListResourceBundle 
implements Serializable
{
    /**
     * Returns the shared static array itself, not a copy, so any change a caller makes to its rows
     * is seen by every later lookup.
     */
    public Object[][] getContents()
    {
        return contents;
    }    

    /**
     * Button keys with a _WINDOWS suffix hold the same text as their plain forms. READ_ONLY begins
     * with a space, and UNMARSHALL_EXCEPTION ends with a newline after Details:, so text joined
     * before or after either of them stays apart.
     */
    static final Object[][] contents	=
    {
        { "READ_ONLY",					" [Read-only]"				},
        { "HIDE_OPTIONS",             	"<< Hide Options" 			},
        { "APPLY_BUTTON",             	"Apply"						},
        { "CANCEL_BUTTON",             	"Cancel"					},
        { "CANCEL_BUTTON_WINDOWS",     	"Cancel"					},
        { "CLOSE_BUTTON",             	"Close"						},
        { "EXIT_BUTTON",             	"Exit"						},
        { "ERROR",						"Error"						},
        { "HELP_BUTTON",             	"Help"						},
        { "INFORMATION",				"Information"				},
        { "NAME_COLUMN_HEADER",			"Name"						},
        { "NO_HELP_AVAILABLE",       	"No help available yet"		},
        { "NO_BUTTON",             		"No"						},
        { "OK_BUTTON",             		"OK"						},
        { "OK_BUTTON_WINDOWS",          "OK"						},
        { "OPTIONS",             		"Options:"					},
        { "PRINT_BUTTON",             	"Print"						},
        { "RESET_BUTTON",       		"Reset"						},
        { "SHOW_OPTIONS",   			"Show Options >>" 			},
        { "YES_BUTTON",             	"Yes" 						},
        { "YESTOALL_BUTTON",			"YesToAll"					},
        { "SECTORS",					"Sectors"					},
        { "KB",							"KB"						},
        { "MB",							"MB"						},
        { "GB",							"GB"						},
        { "TB",							"TB"						},
        { "UNMARSHALL_EXCEPTION",		"There was an error when contacting the server.\nThe server may be down, server processes may have\nexited, or the network may have a problem.\n \nDetails: \n" },
        { "UNDEFINED_PROBLEM",			"Undefined Problem"			},
        { "UNEXPECTED_ERROR",			"Unexpected Error"			}
    };
}
