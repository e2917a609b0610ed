/* Stand-in for the JClass page-layout library (commercial, not served by any registry): thrown when a frame has no room left for what is printed into it. */
package com.klg.jclass.page;

public class EndOfFrameException extends Exception {

    public EndOfFrameException() {
        super("end of frame");
    }
}
