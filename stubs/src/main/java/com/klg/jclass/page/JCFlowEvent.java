/* Stand-in for the JClass page-layout library (commercial, not served by any registry): an event of a flow; the source is the flow. */
package com.klg.jclass.page;

import java.util.EventObject;

public class JCFlowEvent extends EventObject {

    public JCFlowEvent(Object flow) {
        super(flow);
    }
}
