/*
 * Checks the module table of /welcome.jsp over the modules in stubs/warroot, a path read relative
 * to the working directory. Left to right, each module's description and version are listed, and
 * Reports links to its page id and module ref. Right to left, the columns are swapped. Without a
 * component service, the page answers 500.
 */
package cynovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;

public class WelcomePageTest {

    /**
     * A fresh host is started for each test because ServiceManager's registry is static, and the
     * third test's host registers null over the service.
     */
    @Rule
    public final ConsolePages console = new ConsolePages(new File("stubs/warroot"));

    @Test
    public void listsModulesWithLinksAndIncludedVersions() throws Exception {
        String page = console.get("/welcome.jsp", "en");
        assertTrue(page.contains("<td valign=\"top\" class=\"wpsTableHead\" nowrap>Suite name</td>\n\t\t\t\t<td valign=\"top\" class=\"wpsTableHead\" nowrap>Version</td>"));
        assertTrue(page.contains("<td class=\"portlet-table-body\"> Help </td>\n\t\t\t\t<td class=\"portlet-table-body\"> 1.2 </td>"));
        assertTrue(page.contains("<td class=\"portlet-table-body\"> Release notes </td>\n\t\t\t\t<td class=\"portlet-table-body\"> 1.0 </td>"));
        assertTrue(page.contains("<a href=\"/console/welcome.jsp?wpageID=reports.overview&mRef=com.example.reports\">Reports</a> </td>\n"
                + "\t\t\t\t<td class=\"portlet-table-body\">\n2.0.1.4 (/reports)\n</td>"));
    }

    @Test
    public void rightToLeftPutsVersionFirstWithoutInclude() throws Exception {
        String page = console.get("/welcome.jsp", "ar");
        assertTrue(page.contains("<td align=\"right\" class=\"wpsTableHead\" nowrap>Version</td>\n\t\t\t\t<td align=\"right\" class=\"wpsTableHead\" nowrap>Suite name</td>"));
        assertTrue(page.contains("<td align=\"right\" class=\"portlet-table-body\">2.0.1</td>\n\t\t\t\t<td align=\"right\" class=\"portlet-table-body\">\n"
                + "\t\t\t\t<a href=\"/console/welcome.jsp?wpageID=reports.overview&mRef=com.example.reports\">التقارير</a>"));
        assertFalse(page.contains("2.0.1.4"));
    }

    @Test
    public void missingComponentServiceIsAnError() throws Throwable {
        ConsolePages noWarRoot = new ConsolePages(null);
        noWarRoot.before();
        try {
            // Uses open rather than get, since get asserts 200; the finally block stops this
            // second host even when the assertion fails.
            assertEquals(500, noWarRoot.open("/welcome.jsp", "en").getResponseCode());
        } finally {
            noWarRoot.after();
        }
    }
}
