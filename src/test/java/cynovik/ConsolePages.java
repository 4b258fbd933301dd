/*
 * Wraps ConsoleHost.start as a JUnit rule. before starts a host on a free port, open and get send
 * requests to that port under /console, and after stops and destroys the host, so requests work
 * only between the two.
 */
package cynovik;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.catalina.LifecycleException;
import org.apache.catalina.startup.Tomcat;
import org.junit.rules.ExternalResource;

import consolehost.ConsoleHost;

/** The console host started as its main starts it, and its pages asked for as a browser would. */
final class ConsolePages extends ExternalResource {

    private final File warRoot;
    private Tomcat host;

    ConsolePages(File warRoot) {
        this.warRoot = warRoot;
    }

    @Override
    protected void before() throws Exception {
        host = ConsoleHost.start(0, warRoot);
    }

    @Override
    protected void after() {
        try {
            host.stop();
            host.destroy();
        } catch (LifecycleException e) {
            // after cannot throw checked exceptions, so a failed stop surfaces as an unchecked
            // one.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the connection before it connects, so a caller can read a non-200 status itself, as
     * the missing-service test does. Accept-Language sets the locale the page renders for.
     */
    HttpURLConnection open(String path, String language) throws IOException {
        URL url = new URL("http://localhost:" + host.getConnector().getLocalPort() + "/console" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestProperty("Accept-Language", language);
        return connection;
    }

    String get(String path, String language) throws IOException {
        HttpURLConnection connection = open(path, language);
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            // The body is decoded as UTF-8 whatever charset the response names.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
