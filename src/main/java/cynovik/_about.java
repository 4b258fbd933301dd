package cynovik;

import com.ibm.isclite.platform.ProductInfoImpl;
import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _about extends HttpJspBase implements JspClassInformation
{
    public String[] getDependants()
    {
        return dependants;
    }
    /**
     * Holds the single tag library descriptor entry that getDependants returns.
     */
    private static String[] dependants = new String[1]; static { dependants[0] = "/../isclite.war/WEB-INF/tld/isc.tld^1239671932000^Mon Apr 13 20:18:52 CDT 2009"; }

    private static String classVersion = new String("unknown");
    public String getVersionInformation()
    {
        return classVersion;
    }

    private static boolean isDebugClassFile = false;
    public boolean isDebugClassFile()
    {
        return isDebugClassFile;
    }

    private static ProtectedFunctionMapper _jspx_fnmap = null;

public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException{

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Built before the try block so that the finally block can return the handler even when page
    // setup throws.
    HashMap _jspx_th_handler_lookup = initTaglibLookup(request);



    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

out.write(NEWLINES);
out.write(NEWLINES);
out.write(NEWLINE);
out.write(NEWLINES);
// Stays 0 unless the bidi tag evaluates its body, and later chooses the text area direction.
int rtl = 0;
out.write(NEWLINE);

    BidiLayoutTag _jspx_th_isc_bidiLayout_0 = (BidiLayoutTag) _jspx_th_handler_lookup.get("_jspx_th_isc_bidiLayout_0");
_jspx_th_isc_bidiLayout_0.setPageContext(pageContext);
_jspx_th_isc_bidiLayout_0.setParent(null);
int _jspx_eval_isc_bidiLayout_0 = _jspx_th_isc_bidiLayout_0.doStartTag();
// The body runs at least once unless doStartTag returns SKIP_BODY, and it repeats only while
// doAfterBody returns EVAL_BODY_AGAIN.
if (_jspx_eval_isc_bidiLayout_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(NEWLINE);
rtl = 1;
      out.write(NEWLINE);
int evalDoAfterBody = _jspx_th_isc_bidiLayout_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) break;
    } while (true);
  }
// Returning here still runs the finally block, which releases the page context and returns the tag
// handler.
if (_jspx_th_isc_bidiLayout_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;

out.write(HEAD_HTML);

// get the user locale
	Locale locale = request.getLocale();
	ProductInfoImpl productInfo =  new ProductInfoImpl();
	StringBuffer result = new StringBuffer();
    // Any ResourceBundle lookup failure, such as a missing key in getString, is thrown and reaches
    // the catch block, which passes it to handlePageException.
    ResourceBundle resBundle = ResourceBundle.getBundle("nls/PortletResources", locale);
    result.append(resBundle.getString("welcome.isc"));
    result.append(", ");
    result.append(productInfo.getVersion());
    result.append("\n");
    result.append(resBundle.getString("welcome.buildno"));
    result.append(" ");
    result.append(productInfo.getBuildNumber());
    result.append("\n");
    result.append(resBundle.getString("welcome.builddate"));
    result.append(" ");
    result.append(productInfo.getBuildDate());
    result.append("\n");
    result.append("---------------------------------------");
    result.append("\n");
	// Substitute the {0} and {1} placeholders of the copyright text by hand
	String copyrightNLS = resBundle.getString("welcome.copyright");
    if (null != copyrightNLS) {
    	// For "Licensed {0} (C) {1}", index0 is 9 and index1 is 17, giving "Licensed " plus the
    	// first fixed string, then " (C) ", then the second fixed string, then substring(20),
    	// which is empty.
    	int index0 = copyrightNLS.indexOf("{0}");
    	if (index0 > -1) {
	    StringBuffer copyrightStr = new StringBuffer();
	    copyrightStr.append(copyrightNLS.substring(0, index0));
	    copyrightStr.append("5724-i63, 5724-H88, 5655-N01");
	    int index1 = copyrightNLS.indexOf("{1}");
	    if (index1 > index0) {
		// Adding 3 skips the three characters of the placeholder itself.
		copyrightStr.append(copyrightNLS.substring(index0 + 3, index1)); // + 3 so we don't get {0}
		copyrightStr.append("2005, 2006");
		copyrightStr.append(copyrightNLS.substring(index1 + 3));
	    }
	    result.append(copyrightStr.toString());
	} else {
	    result.append(copyrightNLS);
    	}
    }
    String dir = "ltr";
    if (rtl != 0) {
    	dir = "rtl";
    }

out.write(STYLE_AND_FORM_START);
// Fills the dir attribute that STYLE_AND_FORM_START leaves open.
out.print( dir );
out.write(TEXTAREA_END);
// The newlines appended to result show as line breaks because the text area keeps them.
out.print( result.toString() );
out.write(FOOTER_HTML);
  } catch (Throwable t) {
    	// For any other failure, buffered output is discarded before the error page is handled.
    	// SkipPageException is swallowed, and only a WsSkipPageException prints a stack trace,
    	// when tracing is enabled.
    	if (!(t instanceof SkipPageException)){
    		out = _jspx_out;
    		if (out != null && out.getBufferSize() != 0)
    			out.clearBuffer();
    		if (pageContext != null) pageContext.handlePageException(t);
    	}
    	else {
    		if (t instanceof WsSkipPageException) {
    			((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    		}
    		
    	}
  } finally {
    // Releases the page context only if a factory was obtained.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    cleanupTaglibLookup(request, _jspx_th_handler_lookup);

  }
}

    /**
     * The request-scoped key passed to getTagHandler must match the one in cleanupTaglibLookup, or
     * the handler would be returned under a different name.
     */
    private HashMap initTaglibLookup(HttpServletRequest request)
    {
        HashMap result = new HashMap();
        result.put("_jspx_th_isc_bidiLayout_0", getTagHandler(request, "com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag_344218859", "com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag"));
        return result;
    }

    private void cleanupTaglibLookup(HttpServletRequest request, HashMap lookup)
    {
        putTagHandler(request, "com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag_344218859", (BidiLayoutTag) lookup.get("_jspx_th_isc_bidiLayout_0"));
    }

    /**
     * Fixed markup is kept as char arrays and written with out.write. Only dir and the built text
     * go through out.print.
     */
    static final char[] NEWLINES = "\n\n".toCharArray();
    static final char[] NEWLINE = "\n".toCharArray();
    static final char[] HEAD_HTML = "\n\n\n<html>\n<head>\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\n</head>\n<body>\n\n\n".toCharArray();
    static final char[] STYLE_AND_FORM_START = "\n<STYLE>\nTEXTAREA { width:95%; border-style: none; scrollbar-face-color:#CCCCCC; scrollbar-shadow-color:#FFFFFF; scrollbar-highlight-color:#FFFFFF; scrollbar-3dlight-color:#6B7A92; scrollbar-darkshadow-color:#6B7A92; scrollbar-track-color:#E2E2E2; scrollbar-arrow-color:#6B7A92  }\n</STYLE>\n<form>\n<div align=\"center\">\n<textarea dir=\"".toCharArray();
    static final char[] TEXTAREA_END = "\" name=\"abouttext\" rows='8' cols='40' CLASS=\"desctext\" READONLY>\n".toCharArray();
    static final char[] FOOTER_HTML = "\n</textarea>\n</div>\n</form>\n</body>\n</html>\n".toCharArray();
}
