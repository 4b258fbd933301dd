/*
 * Checks that /mytask.jsp builds its task form from the portlet attributes. render sends each
 * TASK_PORTLET pair as a query parameter, which the host's filter copies into a request attribute.
 * The tests then look for the expected HTML fragments, in English and in a right-to-left locale.
 */
package cynovik;

import static org.junit.Assert.assertTrue;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.ClassRule;
import org.junit.Test;

public class MyTaskPageTest {

    /**
     * Alternating names and values; the length must stay even, or render reads past the end of the
     * array.
     */
    private static final String[] TASK_PORTLET = {"direction", "ltr", "header", "Tasks to show", "tasklist", "<ul><li>Servers<ul><li>Start</li></ul></li></ul>",
            "setall", "All on", "clrall", "All off", "expall", "Open all", "colall", "Close all", "submit", "Save", "reset", "Undo", "expand", "Open", "collapse", "Close"};

    @ClassRule
    public static final ConsolePages console = new ConsolePages(null);

    private static String render(String language) throws Exception {
        StringBuilder query = new StringBuilder("/mytask.jsp?");
        for (int i = 0; i < TASK_PORTLET.length; i += 2) {
            // Values are URL-encoded so that spaces and the tasklist markup survive the query
            // string.
            query.append(TASK_PORTLET[i]).append('=').append(URLEncoder.encode(TASK_PORTLET[i + 1], StandardCharsets.UTF_8)).append('&');
        }
        return console.get(query.toString(), language);
    }

    @Test
    public void rendersTheTaskFormFromThePortletAttributes() throws Exception {
        String page = render("en");
        assertTrue(page.contains("bt1=\"All on\"\n\nbt2=\"All off\"\n\nbt3=\"Open all\"\n\nbt4=\"Close all\"\n\nbt7=\"Open\"\n\nbt8=\"Close\""));
        assertTrue(page.contains("<body onload='initAll()' style=\"direction:ltr\" >"));
        assertTrue(page.contains("<table align=\"left\">\n<tr>\n<td align=\"left\">\n<font color:black; size:100%; weight:normal;>\nTasks to show\n"));
        // The action URL is the page's own path plus the actionName parameter that the page sets.
        assertTrue(page.contains("<td align=\"left\">\n<form  method=\"post\" action=\"/console/mytask.jsp?actionName=formAction\" name=dam>"));
        assertTrue(page.contains("<div style=\"direction:ltr\"  class=\"scroll\">\n<ul><li>Servers<ul><li>Start</li></ul></li></ul>\n\n</div>"));
        assertTrue(page.contains("<input type=\"submit\" class=buttons value=\n\"Save\"\n"));
        assertTrue(page.contains("<input type=\"reset\" class=buttons value=\n\"Undo\"\n"));
    }

    @Test
    public void rightToLeftLocaleAlignsRight() throws Exception {
        // The direction attribute still says ltr, so the right alignment here follows the Arabic
        // request locale.
        String page = render("ar");
        assertTrue(page.contains("<table align=\"right\">\n<tr>\n<td align=\"right\">"));
        assertTrue(page.contains("<td align=\"right\">\n<form "));
    }
}
