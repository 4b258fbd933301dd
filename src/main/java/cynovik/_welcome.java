/*
 * Renders a portlet welcome page: an instruction paragraph, then a two-column table with one row
 * per lead module reported by the component datastore service. A bidi layout tag is run first, and
 * whether its body runs decides column order and cell alignment for the whole page. For each
 * module entry the code splits out description, anchor, page id and module ref, builds an action
 * link when a page id is present, and in the non-bidi layout either includes that module's version
 * page from its own web context or prints the anchor. The tag handler is taken from a per-request
 * lookup before rendering and handed back in the finally block.
 */
package cynovik;

import com.ibm.isclite.runtime.CoreException;
import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.isclite.service.ServiceManager;
import com.ibm.isclite.service.datastore.component.ComponentService;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.portletcontainer.portlet.PortletUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _welcome extends HttpJspBase implements JspClassInformation {

	// The files we depend on.
	private static String[] _jspx_dependants = new String[2];

	static {
		// Each entry joins a tag library descriptor path, a timestamp and a readable date with
		// "^"; getDependants returns this array.
		_jspx_dependants[0] = "/../isclite.war/WEB-INF/tld/struts-bean.tld^1239671932000^Mon Apr 13 20:18:52 CDT 2009";
		_jspx_dependants[1] = "/../isclite.war/WEB-INF/tld/isc.tld^1239671932000^Mon Apr 13 20:18:52 CDT 2009";
	}

	/**
	 * The version stamp for this JSP file.
	 */
	private static String _jspx_classVersion = new String("unknown");
	private static boolean _jspx_isDebugClassFile = false;

	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * Static markup fragments written between the dynamic values; several are shared, such as
	 * _jsp_string8 closing a cell row and _jsp_string18 as a single space padding plain text.
	 */
	private static final char _jsp_string1[] = "\n".toCharArray();
	private static final char _jsp_string2[] = "\n\t".toCharArray();
	private static final char _jsp_string3[] = "\n\n\n".toCharArray();
	private static final char _jsp_string4[] = "\n\n<table width=\"100%\" cellpadding=\"8\" cellspacing=\"0\" border=\"0\">\n\t<tr>\n\t\t<td class=\"iscPortletArea\" colspan=\"2\">\n\t\t<div class=\"instruction-text\">"
			.toCharArray();
	private static final char _jsp_string5[] = "\n\n\t\t</div>\n\t\t<br>\n\t\t<br>\n\t\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\"\n\t\t\tclass=\"wpsTable\">\n\t\t\t<tr class=\"portlet-table-selected\">\n\t\t\t\t"
			.toCharArray();
	private static final char _jsp_string6[] = "\n\n\t\t\t\t<td align=\"right\" class=\"wpsTableHead\" nowrap>".toCharArray();
	private static final char _jsp_string7[] = "</td>\n\t\t\t\t<td align=\"right\" class=\"wpsTableHead\" nowrap>".toCharArray();
	private static final char _jsp_string8[] = "</td>\n\n\t\t\t\t".toCharArray();
	private static final char _jsp_string9[] = "\n\n\t\t\t\t<td valign=\"top\" class=\"wpsTableHead\" nowrap>".toCharArray();
	private static final char _jsp_string10[] = "</td>\n\t\t\t\t<td valign=\"top\" class=\"wpsTableHead\" nowrap>".toCharArray();
	private static final char _jsp_string11[] = "\n\t\t\t</tr>\n\n\t\t\t".toCharArray();
	private static final char _jsp_string12[] = "\n\n\t\t\t<tr class=\"wpsTableRow\">\n\n\t\t\t\t".toCharArray();
	private static final char _jsp_string13[] = "\n\n\t\t\t\t<td align=\"right\" class=\"portlet-table-body\">".toCharArray();
	private static final char _jsp_string14[] = "</td>\n\t\t\t\t<td align=\"right\" class=\"portlet-table-body\">".toCharArray();
	private static final char _jsp_string15[] = "\n\t\t\t\t<a href=\"".toCharArray();
	private static final char _jsp_string16[] = "\">".toCharArray();
	private static final char _jsp_string17[] = "</a> ".toCharArray();
	private static final char _jsp_string18[] = " ".toCharArray();
	private static final char _jsp_string19[] = "\n\n\n\t\t\t\t<td class=\"portlet-table-body\">".toCharArray();
	private static final char _jsp_string20[] = "</td>\n\t\t\t\t<td class=\"portlet-table-body\">".toCharArray();
	private static final char _jsp_string21[] = "\n\t\t\t</tr>\n\t\t\t".toCharArray();
	private static final char _jsp_string22[] = "\n\t\t\t<tr class=\"portlet-table-selected\">\n\t\t\t\t<td colspan=\"2\" class=\"wpsTableDataEnd\">&nbsp;"
			.toCharArray();
	private static final char _jsp_string23[] = "</td>\n\t\t\t</tr>\n\t\t</table>\n\t\t</td>\n\t</tr>\n</table>\n".toCharArray();

	/**
	 * Nothing in this class assigns this mapper, so it stays null.
	 */
	private static ProtectedFunctionMapper _jspx_fnmap = null;

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		// Fetched before the try so the finally block can always return the handler through
		// cleanupTaglibLookup, even when rendering fails.
		HashMap _jspx_th_lookupMap = initTaglibLookup(request);
		BidiLayoutTag _jspx_th_isc_bidiLayout_0 = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html; charset=UTF-8");
			// No error page, no session, buffer size 0 and autoflush on; with a zero buffer the
			// catch block skips clearBuffer.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, false, 0, true);

			pageContext.getServletContext();
			pageContext.getServletConfig();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);

			// set when the bidi layout tag evaluates its body
			boolean isBidiLayout = false;
			{
				out.write(_jsp_string1);
				_jspx_th_isc_bidiLayout_0 = (BidiLayoutTag) _jspx_th_lookupMap.get("_jspx_th_isc_bidiLayout_0");
				_jspx_th_isc_bidiLayout_0.setPageContext(pageContext);
				_jspx_th_isc_bidiLayout_0.setParent(null);

				// Invoke body of BidiLayoutTag _jspx_th_isc_bidiLayout_0	

				int _jspx_eval_isc_bidiLayout_0 = _jspx_th_isc_bidiLayout_0.doStartTag();

				// Any start result other than SKIP_BODY runs the body, whose only effect is
				// setting isBidiLayout; a doEndTag result of SKIP_PAGE stops the page before any
				// table markup is written.
				if (_jspx_eval_isc_bidiLayout_0 != Tag.SKIP_BODY) {
					do {
						out.write(_jsp_string2);
						isBidiLayout = true;
						out.write(_jsp_string1);
					} while (_jspx_th_isc_bidiLayout_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
				}

				int _jspx_eval_isc_bidiLayout_0_end = _jspx_th_isc_bidiLayout_0.doEndTag();
				if (_jspx_eval_isc_bidiLayout_0_end == Tag.SKIP_PAGE)
					return;

			}

			out.write(_jsp_string3);

			// The portlet container exposes its render request and response under these standard
			// attributes; both are dereferenced below, so the page only works when rendered inside
			// a portlet.
			RenderRequest renderRequest = (RenderRequest) request.getAttribute("javax.portlet.request");
			RenderResponse renderResponse = (RenderResponse) request.getAttribute("javax.portlet.response");

			// getPortletSession() with no argument creates a session if none exists; its result is
			// not kept.
			renderRequest.getPortletSession();
			Locale locale = request.getLocale();

			String bundleName = "nls/PortletResources";
			// Looked up for the browser locale; a missing key makes getString throw, which ends in
			// the outer catch.
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale);

			String contextPath = null;
			Iterator it = null;
			File f = null;

			boolean isVersionJspAvail = false;

			out.write(_jsp_string4);
			out.print(bundle.getString("welcome.instructions"));
			out.write(_jsp_string5);
			// Bidi layout puts version before suite name, right aligned; otherwise suite name
			// comes first, top aligned.
			if (isBidiLayout) {
				out.write(_jsp_string6);
				out.print(bundle.getString("welcome.version"));
				out.write(_jsp_string7);
				out.print(bundle.getString("welcome.suiteName"));
				out.write(_jsp_string8);
			} else {
				out.write(_jsp_string9);
				out.print(bundle.getString("welcome.suiteName"));
				out.write(_jsp_string10);
				out.print(bundle.getString("welcome.version"));
				out.write(_jsp_string8);
			}
			out.write(_jsp_string11);

			// anchor: String, description: String, actionURL: String, modul: String, contextroot: String
			String anchor = null;
			String description = null;
			String actionURL = null;
			String modul = null;
			String contextRoot = null;
			String[] infoPair = null;
			ComponentService cmDS = null;
			HashMap webAppsMap = null;

			//call ComponetService
			try {
				// A null service becomes a CoreException; it is caught and rethrown with the same
				// message, so either way it reaches the outer catch and handlePageException.
				cmDS = (ComponentService) ServiceManager.getService("com.ibm.isclite.service.datastore.component.ComponentService");
				if (cmDS == null) {
					throw new CoreException("welcome.jsp: ComponentService is not available.");
				}
			} catch (CoreException e) {
				throw new CoreException(e.getMessage());
			}

			List al = cmDS.getLeadModuleInfo(locale);
			it = al.iterator();
			while (it.hasNext()) {

				//modules' anchor, description
				anchor = null;
				// Cleared per entry so a value from the previous module never shows up in this
				// row.
				description = null;
				actionURL = null;
				modul = null;
				contextRoot = null;
				String entry = (String) it.next();

				// Each entry is split on "-SPSVS-" into description, anchor, page id and module
				// ref. For example "Suite-SPSVS-2.1-SPSVS-pg7-SPSVS-modA" gives description
				// "Suite", anchor "2.1", wpageID "pg7" and mRef "modA". An empty page id marks a
				// module node that gets no action URL. Empty trailing parts are kept, so an empty
				// page id or module ref still gives four parts.
				infoPair = entry.split("-SPSVS-", -1);

				if (infoPair.length >= 2) {
					description = infoPair[0];
					anchor = infoPair[1];
					//check if its a page or just module node
					if (infoPair[2].equals("") == false) {
						// The action URL carries the page id as wpageID and the module ref as
						// mRef.
						PortletURL theURL = renderResponse.createActionURL();
						theURL.setParameter("wpageID", infoPair[2]);
						theURL.setParameter("mRef", infoPair[3]);
						//action URL of the module's page
						actionURL = theURL.toString();
					}

					//load the web context map once
					if (webAppsMap == null) {
						// Fetched lazily once per request, on the first entry with at least two
						// parts, then reused for every later entry.
						webAppsMap = cmDS.getWebContext();
					}
					//get contextPath
					contextPath = null;
					modul = null;
					f = null;
					contextPath = cmDS.getContextPath(infoPair[3]);
					if (contextPath != null) {
						// The module name is the directory just above the last separator. With "/"
						// as separator, "/wars/modA/WEB-INF" gives first at the slash before
						// WEB-INF, second at the slash before modA, so modul is "modA"; with no
						// separator both are -1 and modul stays null.
						int first = contextPath.lastIndexOf(File.separatorChar);
						int second = contextPath.lastIndexOf(File.separatorChar, first - 1);
						if (second != -1 || first != -1)
							modul = contextPath.substring(second + 1, first);

						//context root of modul
						contextRoot = (String) webAppsMap.get(modul);

						// ServletContext.getContext needs a path starting with "/", so a root such
						// as "modA" becomes "/modA".
						if (contextRoot != null && !contextRoot.startsWith("/"))
							contextRoot = '/' + contextRoot;

						//verify moduleVersion/versioninfo.jsp existence
						String warLoc = cmDS.getwarRootLoc();
						// Looks under the module's folder in the war root for the version JSP
						// source and its compiled class; either one existing sets
						// isVersionJspAvail.
						f = new File(warLoc + File.separatorChar + modul + File.separatorChar + "moduleVersion" + File.separatorChar + "versioninfo.jsp");

						//verify WEB-INF/classes/cynovik/moduleVersion/_versioninfo.class existence
						File f1 = new File(warLoc + File.separatorChar + modul + File.separatorChar + "WEB-INF" + File.separatorChar + "classes" + File.separatorChar + "cynovik" + File.separatorChar
								+ "moduleVersion" + File.separatorChar + "_versioninfo.class");

						//set flag to true if the versioninfo jsp or its compiled class exists
						isVersionJspAvail = false;
						if (f.exists())
							isVersionJspAvail = true;
						if (f1.exists())
							isVersionJspAvail = true;
					}
				}

				out.write(_jsp_string12);
				if (isBidiLayout) {
					// Bidi rows put the anchor in the first cell and the description in the
					// second, and never include the version page.
					out.write(_jsp_string13);
					out.print(anchor);
					out.write(_jsp_string14);
					// A description equal to the fixed console title is never linked; without an
					// action URL the description is printed as plain text between single spaces.
					if (actionURL != null && !description.equals("Integrated Solutions Console")) {
						out.write(_jsp_string15);
						out.print(actionURL);
						out.write(_jsp_string16);
						out.print(description);
						out.write(_jsp_string17);
					} else {
						out.write(_jsp_string18);
						out.print(description);
						out.write(_jsp_string18);
					}
					out.write(_jsp_string8);
				} else {
					out.write(_jsp_string19);
					if (actionURL != null && !description.equals("Integrated Solutions Console")) {
						out.write(_jsp_string15);
						out.print(actionURL);
						out.write(_jsp_string16);
						out.print(description);
						out.write(_jsp_string17);
					} else {
						out.write(_jsp_string18);
						out.print(description);
						out.write(_jsp_string18);
					}
					out.write(_jsp_string20);
					// The version page is included only when a context root was found and the
					// version JSP or its class exists; otherwise the anchor is printed in this
					// cell.
					if (contextRoot != null && isVersionJspAvail == true) {

						String jspPath = "/moduleVersion/versioninfo.jsp";
						// The current servlet path is stored as a request attribute named by the
						// context root before dispatching into that other web context.
						request.setAttribute(contextRoot, request.getServletPath());
						// The include writes through the HTTP request and response underlying the
						// portlet render objects, not through this page's writer.
						getServletContext().getContext(contextRoot).getRequestDispatcher(jspPath).include(PortletUtils.getHttpServletRequest(renderRequest),
								PortletUtils.getHttpServletResponse(renderResponse));

					} else {
						out.write(_jsp_string18);
						out.print(anchor);
						out.write(_jsp_string18);
					}
					out.write(_jsp_string8);
				}
				out.write(_jsp_string21);
			}
			// Closes the module table with a footer row, then the outer layout table.
			out.write(_jsp_string22);
			out.write(_jsp_string23);

		} catch (Throwable t) {
			// Failures other than page skips clear any buffered output and go to the page
			// context's exception handling; skip exceptions of the console's own type only print a
			// trace when tracing is enabled.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else if (t instanceof WsSkipPageException)
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		} finally {
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
			// Runs on success, failure and early return after doEndTag, so the tag handler is
			// always handed back.
			cleanupTaglibLookup(request, _jspx_th_lookupMap);
		}
	}

	private HashMap initTaglibLookup(HttpServletRequest request) {
		HashMap lookupMap = new HashMap();

		// The handler is obtained by a key that is the class name with a numeric suffix;
		// cleanupTaglibLookup hands it back under the same key.
		lookupMap.put("_jspx_th_isc_bidiLayout_0", getTagHandler(request, "com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag_344218859",
				"com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag"));

		return lookupMap;
	}

	private void cleanupTaglibLookup(HttpServletRequest request, HashMap lookupMap) {
		putTagHandler(request, "com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag_344218859", (BidiLayoutTag) lookupMap.get("_jspx_th_isc_bidiLayout_0"));
	}

}
