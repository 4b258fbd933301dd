/*
 * Stand-in for the console host that loads the pages: embedded Tomcat on localhost serving the
 * three pages under /console, doing the portlet container's part before each page runs. Given a
 * war root, it registers the component service over it and deploys each module folder in it as a
 * web app at the module's context root.
 * Start: java -cp CLASSPATH consolehost.ConsoleHost PORT [WAR_ROOT]   (PORT 0: any free port)
 */
package consolehost;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.jasper.runtime.JspFactoryImpl;
import org.apache.tomcat.util.descriptor.web.FilterDef;
import org.apache.tomcat.util.descriptor.web.FilterMap;

import com.ibm.isclite.service.ServiceManager;
import com.ibm.isclite.service.datastore.component.ComponentService;
import com.ibm.isclite.service.datastore.component.WarRootComponentService;
import com.ibm.ws.portletcontainer.portlet.PortletBridge;

import cynovik._about;
import cynovik._mytask;
import cynovik._welcome;

public final class ConsoleHost {

    public static void main(String[] args) throws Exception {
        Tomcat tomcat = start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
        System.out.println("Console host at http://localhost:" + tomcat.getConnector().getLocalPort() + "/console/");
        tomcat.getServer().await();
    }

    /**
     * Starts the host on localhost at the port (0: any free one, read off the connector). With no
     * war root (null) no component service is registered.
     */
    public static Tomcat start(int port, File warRoot) throws Exception {
        JspFactory.setDefaultFactory(new JspFactoryImpl());
        Tomcat tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("console-host").toString());
        tomcat.setPort(port);
        tomcat.getConnector().setProperty("address", "localhost");
        Context console = tomcat.addContext("/console", null);
        console.setCrossContext(true);
        page(console, "/welcome.jsp", new _welcome());
        page(console, "/mytask.jsp", new _mytask());
        page(console, "/about.jsp", new _about());
        FilterDef portletContainer = new FilterDef();
        portletContainer.setFilterName("portletContainer");
        portletContainer.setFilter((request, response, chain) -> {
            PortletBridge.attach((HttpServletRequest) request, (HttpServletResponse) response);
            chain.doFilter(request, response);
        });
        console.addFilterDef(portletContainer);
        FilterMap everyPage = new FilterMap();
        everyPage.setFilterName("portletContainer");
        everyPage.addURLPattern("/*");
        console.addFilterMap(everyPage);

        ComponentService components = warRoot == null ? null : new WarRootComponentService(warRoot);
        ServiceManager.register(ComponentService.class.getName(), components);
        if (components != null) {
            for (Map.Entry<String, String> module : ((Map<String, String>) components.getWebContext()).entrySet()) {
                tomcat.addWebapp(module.getValue(), new File(components.getwarRootLoc(), module.getKey()).getPath());
            }
        }
        tomcat.start();
        return tomcat;
    }

    private static void page(Context console, String path, Servlet page) {
        Tomcat.addServlet(console, path, page);
        console.addServletMappingDecoded(path, path);
    }
}
