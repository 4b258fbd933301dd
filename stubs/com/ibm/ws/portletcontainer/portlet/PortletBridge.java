/*
 * Stand-in for the portlet container's render request, render response, portlet session, portal
 * context and action URL. Each is a proxy whose calls go to the same-named method of the servlet
 * request, response, session or context under it; the portlet-only calls that the pages make are
 * answered here. The host has no action phase: an action URL is the rendered page's own URL.
 */
package com.ibm.ws.portletcontainer.portlet;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.portlet.PortalContext;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class PortletBridge implements InvocationHandler {

    final Object target;
    private final HttpServletRequest request;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    private PortletBridge(Object target, HttpServletRequest request) {
        this.target = target;
        this.request = request;
    }

    /**
     * Puts a RenderRequest and a RenderResponse over the HTTP request and response, under the
     * attributes that the pages read, after copying the request's parameters into its attributes.
     */
    public static void attach(HttpServletRequest request, HttpServletResponse response) {
        for (Map.Entry<String, String[]> parameter : request.getParameterMap().entrySet()) {
            request.setAttribute(parameter.getKey(), parameter.getValue()[0]);
        }
        request.setAttribute("javax.portlet.request", proxy(RenderRequest.class, request, request));
        request.setAttribute("javax.portlet.response", proxy(RenderResponse.class, response, request));
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "getPortletSession":
                return proxy(PortletSession.class, request.getSession(), request);
            case "getPortalContext":
                return proxy(PortalContext.class, request.getServletContext(), request);
            case "createActionURL":
                return proxy(PortletURL.class, request.getRequestURI(), request);
            case "setParameter":
                parameters.put((String) args[0], (String) args[1]);
                return null;
            case "toString":
                if (target instanceof String) {
                    return actionURL();
                }
        }
        try {
            return target.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private String actionURL() {
        StringBuilder url = new StringBuilder((String) target);
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append(parameter.getKey()).append('=');
            url.append(URLEncoder.encode(parameter.getValue(), StandardCharsets.UTF_8));
        }
        return url.toString();
    }

    private static Object proxy(Class<?> type, Object target, HttpServletRequest request) {
        return Proxy.newProxyInstance(PortletBridge.class.getClassLoader(), new Class<?>[] {type}, new PortletBridge(target, request));
    }
}
