/*
 * Stand-in for the console platform's product information, read from the host's
 * productinfo.properties beside this class.
 */
package com.ibm.isclite.platform;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ProductInfoImpl {

    private final Properties info = new Properties();

    public ProductInfoImpl() throws IOException {
        try (InputStream in = ProductInfoImpl.class.getResourceAsStream("productinfo.properties")) {
            info.load(in);
        }
    }

    public String getVersion() {
        return info.getProperty("version");
    }

    public String getBuildNumber() {
        return info.getProperty("buildNumber");
    }

    public String getBuildDate() {
        return info.getProperty("buildDate");
    }
}
