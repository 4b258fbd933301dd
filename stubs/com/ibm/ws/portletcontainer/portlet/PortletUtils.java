/*
 * Stand-in for the portlet container's utilities: the HTTP request and response under the host's
 * portlet request and response.
 */
package com.ibm.ws.portletcontainer.portlet;

import java.lang.reflect.Proxy;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class PortletUtils {

    public static HttpServletRequest getHttpServletRequest(PortletRequest request) {
        return (HttpServletRequest) ((PortletBridge) Proxy.getInvocationHandler(request)).target;
    }

    public static HttpServletResponse getHttpServletResponse(PortletResponse response) {
        return (HttpServletResponse) ((PortletBridge) Proxy.getInvocationHandler(response)).target;
    }
}
