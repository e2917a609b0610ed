/* Stand-in for the JClass page-layout library (commercial, not served by any registry): hears a flow begin, complete and end its frames and pages. */
package com.klg.jclass.page;

public interface JCFlowListener {

    void frameBegin(JCFlowEvent e);

    void frameComplete(JCFlowEvent e);

    void frameEnd(JCFlowEvent e);

    void pageBegin(JCFlowEvent e);

    void pageComplete(JCFlowEvent e);

    void pageEnd(JCFlowEvent e);
}
