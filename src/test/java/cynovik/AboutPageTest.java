/*
 * Checks the about page of a console host started once for the whole class with no war root. Each
 * test fetches /about.jsp under an Accept-Language and cuts out the read-only text area. Its lines
 * are compared with the English NLS bundle and the product information, or with the text for
 * another locale.
 */
package cynovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import org.junit.ClassRule;
import org.junit.Test;

import com.ibm.isclite.platform.ProductInfoImpl;

public class AboutPageTest {

    /** What the page writes for {0}: program ids such as 1234-A56, comma separated. */
    private static final String IDS = "[0-9A-Za-z]{4}-[0-9A-Za-z]{3}(, [0-9A-Za-z]{4}-[0-9A-Za-z]{3})*";

    @ClassRule
    public static final ConsolePages console = new ConsolePages(null);

    private static String text(String page) {
        // The +10 skips the ten characters of the "READONLY>\n" marker. Both markers must be on
        // the page, because a missing one makes indexOf give -1 and the cut then fails or returns
        // the wrong text.
        return page.substring(page.indexOf("READONLY>\n") + 10, page.indexOf("\n</textarea>"));
    }

    @Test
    public void showsProductBuildAndCopyrightLeftToRight() throws Exception {
        String page = console.get("/about.jsp", "en");
        ResourceBundle nls = ResourceBundle.getBundle("nls/PortletResources", Locale.ENGLISH);
        ProductInfoImpl product = new ProductInfoImpl();
        assertTrue(page.contains("<textarea dir=\"ltr\""));
        String[] lines = text(page).split("\n");
        assertEquals(nls.getString("welcome.isc") + ", " + product.getVersion(), lines[0]);
        assertEquals(nls.getString("welcome.buildno") + " " + product.getBuildNumber(), lines[1]);
        assertEquals(nls.getString("welcome.builddate") + " " + product.getBuildDate(), lines[2]);
        // Splitting at {0} and {1} gives three pieces only when both placeholders are present and
        // {0} comes first. For example, "A {0} B {1} C" gives "A ", " B " and " C".
        String[] copyright = nls.getString("welcome.copyright").split("\\{[01]\\}");
        // The pieces are quoted so the bundle text matches literally, with {0} standing for IDS
        // and {1} for the years.
        assertTrue(lines[4], Pattern.matches(Pattern.quote(copyright[0]) + IDS + Pattern.quote(copyright[1]) + "2005, 2006" + Pattern.quote(copyright[2]), lines[4]));
    }

    @Test
    public void rightToLeftLocaleTurnsTheTextArea() throws Exception {
        String english = console.get("/about.jsp", "en");
        String arabic = console.get("/about.jsp", "ar");
        assertTrue(arabic.contains("<textarea dir=\"rtl\""));
        assertEquals(text(english), text(arabic));
    }

    @Test
    public void copyrightWithoutIdsOrWithYearsFirst() throws Exception {
        // test bundles: de has no {0}, fr has {1} before {0}
        assertTrue(text(console.get("/about.jsp", "de")).endsWith("\nCopyright text without placeholders."));
        String yearsFirst = text(console.get("/about.jsp", "fr"));
        assertTrue(yearsFirst, Pattern.compile("\nCopyright \\{1\\} for " + IDS + "$").matcher(yearsFirst).find());
    }
}
