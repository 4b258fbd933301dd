/*
 * Renders an HTML task-selection page for a portlet render request: a scrollable form holding the
 * task list markup, four script-written buttons (set all, clear all, expand all, collapse all),
 * and submit and reset buttons. _jspService reads the labels, the markup, the header text and the
 * text direction from portlet request attributes, then writes fixed character chunks with those
 * values spliced in between. A BidiLayoutTag handler decides whether the table and its cells align
 * right or left; initTaglibLookup fetches it per request and cleanupTaglibLookup hands it back in
 * the finally block. The embedded JavaScript keeps each node's expanded or collapsed state in a
 * cookie and carries checkbox clicks between levels of the list.
 */
package cynovik;

import com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;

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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet with no instance state besides what HttpJspBase holds, so one instance can serve
 * concurrent requests; all per-request data lives in locals of _jspService.
 */
@SuppressWarnings("deprecation")
public final class _mytask extends HttpJspBase 
                           implements JspClassInformation {

  /**
   * One-element array filled by the static block and handed out by getDependants.
   */
  private static String[] dependants = new String[1];

  static {
    // The entry joins a tag library descriptor path with further fields separated by '^'; it is
    // reported as is and never parsed here.
    dependants[0] = "/../isclite.war/WEB-INF/tld/isc.tld^1239671932000^Mon Apr 13 20:18:52 CDT 2009"; //$NON-NLS-0$
  }

  private static String classVersion = new String("unknown"); //$NON-NLS-0$
  private static boolean debugClassFile = false;
  /**
   * Returns the shared static array itself rather than a copy, so a caller that changes an element
   * changes it for every later call.
   */
  public String[] getDependants(){
    return dependants;
  }
  /**
   * Always "unknown", since classVersion is set once and never reassigned.
   */
  public String getVersionInformation(){
   return classVersion;
  }
   /**
    * Always false, since debugClassFile is never reassigned.
    */
   public boolean isDebugClassFile(){
     return debugClassFile;
  }
  
  /**
   * The page text is held as char arrays so that out.write(char[]) emits it on each request
   * without converting a String; each chunk ends exactly where _jspService splices in a dynamic
   * value.
   */
  private static final char NEWLINE[] = "\n".toCharArray(); //$NON-NLS-0$
  private static final char DOUBLE_NEWLINE[] = "\n\n".toCharArray(); //$NON-NLS-0$
  /**
   * Opens the stylesheet and a script block; the scroll class gives the task list div a fixed 350
   * by 600 pixel box with scrollbars.
   */
  private static final char HEAD_AND_SCRIPT_START[] = "\n\n<style type=\"text/css\">\nUL {color:black; font-size:100%; font-weight:normal; list-style:none; }\nLI {color:black; font-size:100%; font-weight:normal; }\ndiv.scroll {\n height: 350px;\n width: 600px;\n overflow: auto;\n border: 1px solid #666;\n padding: 8px;\n}\n.buttons  {  font-family: Verdana,Helvetica, sans-serif; \n    font-size:90%; \n    margin: 1px 2px 1px 2px; border-top: 1px outset #B1B1B1; \n    border-right: 1px outset #000000; border-bottom: 1px outset #000000; \n    border-left: 1px outset #B1B1B1; \n}\n</style> \n\n\n<SCRIPT language=JavaScript>".toCharArray(); //$NON-NLS-0$
  /**
   * Starts the JavaScript assignments of the label variables; each prefix is followed by a quoted
   * label printed from Java, e.g. HIDE_SCRIPT_BT1 then "Select" gives bt1="Select".
   */
  private static final char HIDE_SCRIPT_BT1[] = "<!-- Hide script\nbt1=".toCharArray(); //$NON-NLS-0$
  private static final char BT2_PREFIX[] = "\nbt2=".toCharArray(); //$NON-NLS-0$
  private static final char BT3_PREFIX[] = "\nbt3=".toCharArray(); //$NON-NLS-0$
  private static final char BT4_PREFIX[] = "\nbt4=".toCharArray(); //$NON-NLS-0$
  private static final char BT7_PREFIX[] = "\nbt7=".toCharArray(); //$NON-NLS-0$
  private static final char BT8_PREFIX[] = "\nbt8=".toCharArray(); //$NON-NLS-0$
  /**
   * Stores node state in one cookie named TJE as space-separated key:value pairs, e.g. "N0:E
   * N1:C", where E means expanded and C collapsed. Nodes are elements with ids N<i>, and their
   * toggle images have ids I<i>. groupclick and nodeclick treat characters 1 to 4 of a checkbox
   * value as its level. The chunk ends inside the body tag's style attribute, so the direction
   * value printed next becomes the CSS direction.
   */
  private static final char COOKIE_SCRIPT[] = "\n\nfunction setkookie(key, value)\n{\nvar cokie=getwholekookie();\nif (cokie == null) \n {// first time\n  document.cookie = \"TJE=\"+key+\":\"+value+\" ; path=/\";  \n } else {\n  var start = cokie.indexOf(key + \":\" );\n  if ( start == -1 ) // not in list, so just append\n    {\n     document.cookie = \"TJE=\"+cokie+\" \"+key+\":\"+value+\" ; path=/\";\n    } else { // replace\n     var end = cokie.indexOf(\" \", start);\n     if ( end == -1 ) end = cokie.length;\n       document.cookie = \"TJE=\"+cokie.substring(0, start-1)+\" \"+key+\":\"+value+\" \"+\n                         cokie.substring(end+1, cokie.length)+\" ; path=/\";\n    }\n  \n }\n}\n\nfunction getwholekookie()\n{\nvar len = 4;  // TJE=\nvar start = document.cookie.indexOf(\"TJE=\");\nif ( start == -1)\n  { return null; }\nvar end = document.cookie.indexOf( \";\", start );\nif ( end == -1 ) end = document.cookie.length;\n// this should return N1=E N2=C ....\nreturn unescape( document.cookie.substring(start+len, end) );\n}\n\nfunction getkookie(key)\n{\nvar cookiestr = getwholekookie();\nif (cookiestr == null) return null;\n\nvar start = cookiestr.indexOf(key + \":\" ); // start of the key\nif ( start == -1 ) return null; // never found <key>\nvar value = start + key.length + 1; //begin of the value\nvar end = cookiestr.indexOf(\" \", value); //end of the value\nif ( end == -1 ) end = cookiestr.length; \nreturn cookiestr.substring(value,end); \n}\n\nfunction clearAll()\n{\n  with (document.dam) {\n    for (var i=0; i < elements.length; i++) {\n        if (elements[i].type == 'checkbox')\n           elements[i].checked = false;\n    }\n  }\n}\n\nfunction setAll()\n{\n  with (document.dam) {\n    for (var i=0; i < elements.length; i++) {\n        if (elements[i].type == 'checkbox')\n           elements[i].checked = true;\n    }\n  }\n}\n\nvar dgeid=document.getElementById;\nfunction expandCollapse(n)\n{\nN=new String(\"N\");\nI=new String(\"I\");\na=N.concat(n);\ng=I.concat(n);\n\nif (!dgeid) return;\nif (document.getElementById(a).style.display=='none') {\n document.getElementById(a).style.display = 'block';\n document.getElementById(g).src = '../../ISCAdminPortlet/nodeExpanded.gif';\n document.getElementById(g).alt = bt7;\n document.getElementById(g).title = bt7;\n setkookie(a, \"E\");\n } else {\n document.getElementById(a).style.display = 'none';\n document.getElementById(g).src = '../../ISCAdminPortlet/nodeCollapsed.gif';\n document.getElementById(g).alt = bt8;\n document.getElementById(g).title = bt8;\n setkookie(a, \"C\");\n }\n}\n\nfunction Collapse(n)\n{\nN=new String(\"N\");\nI=new String(\"I\");\na=N.concat(n);\ng=I.concat(n);\n\ndocument.getElementById(a).style.display = 'none';\ndocument.getElementById(g).src = '../../ISCAdminPortlet/nodeCollapsed.gif';\ndocument.getElementById(g).alt = bt8;\ndocument.getElementById(g).title = bt8;\nsetkookie(a, \"C\");\n}\n\nfunction Expand(n)\n{\nN=new String(\"N\");\nI=new String(\"I\");\na=N.concat(n);\ng=I.concat(n);\n\ndocument.getElementById(a).style.display = 'block';\ndocument.getElementById(g).src = '../../ISCAdminPortlet/nodeExpanded.gif';\ndocument.getElementById(g).alt = bt7;\ndocument.getElementById(g).title = bt7;\nsetkookie(a, \"E\");\n}\n\nfunction initAll()\n{\nbase=new String(\"N\");\nfor (i=0; document.getElementById(base.concat(i)); i++) \n {\n if (getkookie(base.concat(i))==\"E\") \n\tExpand(i);\n else\n\tCollapse(i);\n }\nenablebuttons();\nunload();\n}\n\nfunction CollapseAll()\n{\nbase=new String(\"N\");\nfor (i=0; document.getElementById(base.concat(i)); i++) Collapse(i);\n}\n\nfunction ExpandAll()\n{\nbase=new String(\"N\");\nfor (i=0; document.getElementById(base.concat(i)); i++) Expand(i);\n}\n\nfunction groupclick(s,e)\n{\nS=new String(\"S\");\ns=S.concat(s);\ne=S.concat(e);\nend=0; start=0; s_lev=0;\nvalue=false\n  with (document.dam) {\n    s_lev=document.getElementById(s).value.substring(1,5);\n    for (var i=0; i < elements.length; i++) {\n        if (elements[i].id == s)\n           {\n           value = elements[i].checked;\n           start = i+1;\n           continue;\n           }\n        if (start > 0) { // found beginning, check for end\n         if (elements[i].id == e || s_lev==elements[i].value.substring(1,5)) {\n           end = i;\n           break;\n          }\n        }\n    } //for\n    if (end == 0) end=elements.length; //must be at end of list\n    for (var j=start; j < end; j++) {\n          elements[j].checked = value;\n    } //for\n  } //with\nnodeclick(s);\n}\n\nfunction nodeclick(oid)\n{\nlast=false;\n\nchk=document.getElementById(oid).checked;\nlev=document.getElementById(oid).value.substring(1,5);\nprevlev=lev-1;\nif (prevlev<1) return;\n\n  with (document.dam) {\n    nextparant=elements.length-2; //skip last 2 buttons\n    for (var i=0; i < elements.length; i++) {\n      if (elements[i].id == oid) { last=true; continue; }\n      if (last == true) {\n        if (elements[i].value.substring(1,5)<=prevlev) {\n          nextparant=i;\n          break;\n          } //if\n      } else {\n        if (elements[i].value.substring(1,5)==prevlev)\n          parant=i;\n      }\n    } //for i\n\n     for (var j=parant+1; j<nextparant; j++) {\n          if (elements[j].checked == false) {\n           elements[parant].checked=false;\n           if (prevlev>1) nodeclick(elements[parant].id);\n           return;\n          } //if\n     } //for\n     elements[parant].checked=true;\n     if (prevlev>1) nodeclick(elements[parant].id);\n  } //with\n}\n\nfunction load() \n{\n  CollapseAll();\n}\n\nfunction enablebuttons() {\n  with (document.dam) {\n    for (var i=0; i < elements.length; i++) {\n        if (elements[i].type == 'button') \n\t{\n\t elements[i].disabled = false;\n\t}\n     } //for\n  } //with\n}\n\nfunction unload() {\n top.navigation.location.reload();\n}\n// End script hiding --></SCRIPT>\n\n</body>\n<body onload='initAll()' style=\"direction:".toCharArray(); //$NON-NLS-0$
  /**
   * Closes the body style attribute and declares UTF-8, matching the content type set on the
   * response.
   */
  private static final char BODY_DIRECTION_END[] = "\" >\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n\n\n".toCharArray(); //$NON-NLS-0$
  /**
   * The open align attribute is completed with layoutDirection, as are the two following cell
   * chunks.
   */
  private static final char TABLE_ALIGN_START[] = "\n\n\n<table align=\"".toCharArray(); //$NON-NLS-0$
  private static final char TD_ALIGN_START[] = "\">\n<tr>\n<td align=\"".toCharArray(); //$NON-NLS-0$
  private static final char FONT_OPEN[] = "\">\n<font color:black; size:100%; weight:normal;>\n".toCharArray(); //$NON-NLS-0$
  private static final char FONT_CLOSE_TD_START[] = "\n</font>\n<br><br>\n</td>\n</tr>\n<tr>\n<td align=\"".toCharArray(); //$NON-NLS-0$
  /**
   * The action attribute is completed with the portlet action URL; the form name dam is what the
   * script functions reach as document.dam.
   */
  private static final char FORM_ACTION_START[] = "\">\n<form  method=\"post\" action=\"".toCharArray(); //$NON-NLS-0$
  /**
   * The four buttons are written disabled; initAll enables them through enablebuttons after the
   * page loads. The chunk ends inside the div's style attribute, where the direction is printed.
   */
  private static final char FORM_BUTTONS_SCRIPT[] = "\" name=dam>\n<script>\ndocument.write(\"<input onclick=setAll() type=button class=buttons value=\\\"\"+bt1+\"\\\" disabled /> &nbsp;\");\ndocument.write(\"<input onclick=clearAll() type=button class=buttons value=\\\"\"+bt2+\"\\\" disabled /> &nbsp;\");\ndocument.write(\"<input onclick=ExpandAll() type=button class=buttons value=\\\"\"+bt3+\"\\\" disabled /> &nbsp;\");\ndocument.write(\"<input onclick=CollapseAll() type=button class=buttons value=\\\"\"+bt4+\"\\\" disabled />\");\n</script>\n<br><br>\n<div style=\"direction:".toCharArray(); //$NON-NLS-0$
  private static final char DIV_SCROLL_END[] = "\"  class=\"scroll\">\n".toCharArray(); //$NON-NLS-0$
  /**
   * Ends the scroll div and leaves value= open for the quoted submit label that follows; the reset
   * chunk after it works the same way.
   */
  private static final char SUBMIT_VALUE_START[] = "\n</div>\n\n<br>\n<input type=\"submit\" class=buttons value=\n".toCharArray(); //$NON-NLS-0$
  private static final char RESET_VALUE_START[] = "\n/>\n&nbsp;\n<input type=\"reset\" class=buttons value=\n".toCharArray(); //$NON-NLS-0$
  /**
   * Closes the form, the table cell, the row, the table and the body.
   */
  private static final char FOOTER_END[] = "\n/>\n\n</FORM>\n</td>\n</tr>\n</table>\n</body>\n".toCharArray(); //$NON-NLS-0$

  private static ProtectedFunctionMapper functionMapper=null;

  /**
   * Order matters: the taglib map comes first, then the page context and writer, then portlet
   * data, then output in document order, with the bidi tag evaluated before any use of
   * layoutDirection.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Built before the try so that the finally block can always return the tag handler, whatever
    // path the request takes.
    HashMap taglibLookup = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html; charset=UTF-8" ); //$NON-NLS-0$

      // Arguments are no error page URL, no session, a buffer size of 0 and autoflush; a size of 0
      // means an unbuffered writer, so output goes straight to the response.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, false, 0, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      out = pageContext.getOut();
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);

       // The portlet container exposes the render request and response as these standard request
       // attributes; outside a portlet render they are null, and the first call on them throws
       // into the catch below.
       RenderRequest  portletRequest     = (RenderRequest)request.getAttribute("javax.portlet.request"); 
      RenderResponse portletResponse = (RenderResponse)request.getAttribute("javax.portlet.response"); 
      portletRequest.getPortletSession(); 
      portletRequest.getPortalContext(); 

      portletResponse.encodeURL(portletRequest.getContextPath()); 

      // These values are printed verbatim: direction into CSS, header inside the font element and
      // tasklist as raw markup inside the scroll div.
      String direction = (String)portletRequest.getAttribute("direction"); 
      String tasklist  = (String)portletRequest.getAttribute("tasklist");  
      String header    = (String)portletRequest.getAttribute("header");    

      // The first four labels become the JavaScript variables bt1 to bt4, which label the
      // script-written buttons; bt5 and bt6 label the submit and reset inputs.
      String bt1    = (String)portletRequest.getAttribute("setall");  
      String bt2    = (String)portletRequest.getAttribute("clrall");  
      String bt3    = (String)portletRequest.getAttribute("expall");  
      String bt4    = (String)portletRequest.getAttribute("colall");  
      String bt5    = (String)portletRequest.getAttribute("submit");  
      String bt6    = (String)portletRequest.getAttribute("reset");  

      // Stored as bt7 and bt8 in script, where they become the alt and title text of the expanded
      // and collapsed node images.
      String bt7    = (String)portletRequest.getAttribute("expand");  
      String bt8    = (String)portletRequest.getAttribute("collapse");  

      // Submitting the form posts to this action URL with actionName=formAction, so the portlet's
      // action phase can tell this form apart.
      PortletURL pURL = portletResponse.createActionURL(); 
      pURL.setParameter("actionName", "formAction");  

      out.write(HEAD_AND_SCRIPT_START);
      out.write(HIDE_SCRIPT_BT1);
      // println wraps the label in double quotes and ends the line, forming one complete script
      // assignment per label.
      out.println("\""+bt1+"\""); 
      out.write(BT2_PREFIX);
      out.println("\""+bt2+"\""); 
      out.write(BT3_PREFIX);
      out.println("\""+bt3+"\""); 
      out.write(BT4_PREFIX);
      out.println("\""+bt4+"\""); 
      out.write(BT7_PREFIX);
      out.println("\""+bt7+"\""); 
      out.write(BT8_PREFIX);
      out.println("\""+bt8+"\""); 
      out.write(COOKIE_SCRIPT);
      // Lands inside style="direction:...", so the value is expected to be a CSS direction
      // keyword.
      out.print( direction);
      out.write(BODY_DIRECTION_END);

  // Stays "left" unless the tag body below runs.
  String layoutDirection = "left";
      out.write(DOUBLE_NEWLINE);

// BidiLayoutTag switches the layout direction to right-to-left when its body is evaluated
{String __serviceId = "_jspx_th_isc_bidiLayout_0"; //$NON-NLS-0$
// Looked up under the same service id that initTaglibLookup used; if the two ids differ, the cast
// gets null and setPageContext throws.
BidiLayoutTag __tag = (BidiLayoutTag)taglibLookup.get(__serviceId);
__tag.setPageContext(pageContext);
__tag.setParent(null);
// SKIP_BODY leaves layoutDirection at "left" and goes straight to doEndTag.
int __status = __tag.doStartTag();
if (__status != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
// The body repeats while doAfterBody returns EVAL_BODY_AGAIN; each pass only sets "right" again
// and writes two newlines, so the result is the same after any number of passes.
do {
      out.write(NEWLINE);
{ layoutDirection = "right";
      out.write(NEWLINE);
}
} while (__tag.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);}
// SKIP_PAGE ends the response here without the table or form; the finally block still releases the
// page context and returns the handler.
if (__tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
}

      // The same layoutDirection value aligns the table, the header cell and the form cell, so
      // "right" right-aligns all three.
      out.write(TABLE_ALIGN_START);
      out.print(layoutDirection);
      out.write(TD_ALIGN_START);
      out.print(layoutDirection);
      out.write(FONT_OPEN);
      out.println(header);
      out.write(FONT_CLOSE_TD_START);
      out.print(layoutDirection);
      out.write(FORM_ACTION_START);
      // Prints the PortletURL through its string form, which is the URL itself.
      out.print(pURL);
      out.write(FORM_BUTTONS_SCRIPT);
      out.print( direction );
      out.write(DIV_SCROLL_END);
      // Printed unescaped; the tree and checkbox script functions depend on the element ids and
      // values inside this markup.
      out.println( tasklist );
      out.write(SUBMIT_VALUE_START);
      // Same quoting as the script labels, giving value= followed by "label" across two lines,
      // which HTML accepts.
      out.println("\""+bt5+"\""); 
      out.write(RESET_VALUE_START);
      out.println("\""+bt6+"\""); 
      out.write(FOOTER_END);

    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other Throwable discards unflushed output if
      // there is a buffer and then goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        // With the buffer size of 0 passed above, this check is false, so nothing is cleared.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        // Only this subtype gets any output, and only through its own trace-gated method.
        if (t instanceof WsSkipPageException){
        	((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Checked because getDefaultFactory might not have run if the failure happened earlier.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      // Runs on success, failure and SKIP_PAGE alike, so the handler fetched in initTaglibLookup
      // is always handed back.
      cleanupTaglibLookup(request, taglibLookup);
    }
  }
  /**
   * Gets one BidiLayoutTag handler through the inherited getTagHandler, keyed by the taglib id and
   * class name, and maps it under the service id that _jspService looks up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
      HashMap taglibLookup = new HashMap();
      String serviceId = "_jspx_th_isc_bidiLayout_0"; //$NON-NLS-0$
      String taglibId = "com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag_344218859"; //$NON-NLS-0$
      BidiLayoutTag tag = (BidiLayoutTag)getTagHandler(request,taglibId,"com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag"); //$NON-NLS-0$
      taglibLookup.put(serviceId, tag);
      return taglibLookup;
  }
  /**
   * Must use the same taglib id as initTaglibLookup so that putTagHandler receives the handler
   * under the key it was taken from.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap taglibLookup) {
      String serviceId = "_jspx_th_isc_bidiLayout_0"; //$NON-NLS-0$
      String taglibId = "com.ibm.isclite.runtime.aggregation.tags.BidiLayoutTag_344218859"; //$NON-NLS-0$
      putTagHandler(request,taglibId,(BidiLayoutTag)taglibLookup.get(serviceId));
  }
}
