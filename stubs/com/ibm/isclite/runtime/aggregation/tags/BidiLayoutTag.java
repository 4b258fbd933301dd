/*
 * Stand-in for the console runtime's bidiLayout tag: its body is evaluated when the request's
 * locale is written right to left, and skipped otherwise.
 */
package com.ibm.isclite.runtime.aggregation.tags;

import java.awt.ComponentOrientation;

import javax.servlet.jsp.tagext.TagSupport;

public class BidiLayoutTag extends TagSupport {

    public int doStartTag() {
        ComponentOrientation orientation = ComponentOrientation.getOrientation(pageContext.getRequest().getLocale());
        return orientation.isLeftToRight() ? SKIP_BODY : EVAL_BODY_INCLUDE;
    }
}
