/*
 * Stand-in for the console runtime's JSP page base class, which the host program supplies: Jasper's
 * HttpJspBase (it sends service to _jspService) with the runtime's tag handler hand-out on top,
 * one Jasper TagHandlerPool per taglib id.
 */
package com.ibm.ws.jsp.runtime;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.TagHandlerPool;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {

    private final Map<String, TagHandlerPool> pools = new ConcurrentHashMap<>();

    /** Hands out a handler of the named class, reused from those given back under taglibId. */
    protected Tag getTagHandler(HttpServletRequest request, String taglibId, String className) {
        try {
            Class<? extends Tag> type = Class.forName(className, true, getClass().getClassLoader()).asSubclass(Tag.class);
            return pool(taglibId).get(type);
        } catch (ClassNotFoundException | JspException e) {
            throw new IllegalStateException("No tag handler " + className, e);
        }
    }

    /** Takes a handler back for reuse under taglibId. */
    protected void putTagHandler(HttpServletRequest request, String taglibId, Tag handler) {
        pool(taglibId).reuse(handler);
    }

    private TagHandlerPool pool(String taglibId) {
        return pools.computeIfAbsent(taglibId, id -> TagHandlerPool.getTagHandlerPool(getServletConfig()));
    }
}
