/*
 * Stand-in for the console runtime's skip-page exception: its trace is printed only when the
 * runtime's trace (this class's logger at FINEST) is on.
 */
package com.ibm.ws.jsp.runtime;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {

    private static final Logger TRACE = Logger.getLogger(WsSkipPageException.class.getName());

    public void printStackTraceIfTraceEnabled() {
        if (TRACE.isLoggable(Level.FINEST)) {
            TRACE.log(Level.FINEST, "Page skipped", this);
        }
    }
}
