/*
 * Stand-in for the console runtime's component service, over a war root folder. Each module is a
 * folder NAME.war in the war root with a descriptor bundle: module.properties (moduleRef,
 * description, version, pageId, contextRoot) and module_LANG.properties for a description in LANG.
 */
package com.ibm.isclite.service.datastore.component;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class WarRootComponentService implements ComponentService {

    private static final String DESCRIPTOR = "module";

    private final File warRoot;
    private final File[] modules;

    public WarRootComponentService(File warRoot) {
        this.warRoot = warRoot.getAbsoluteFile();
        modules = this.warRoot.listFiles(f -> f.isDirectory() && f.getName().endsWith(".war"));
        Arrays.sort(modules);
    }

    public List getLeadModuleInfo(Locale locale) {
        List<String> info = new ArrayList<>();
        for (File module : modules) {
            ResourceBundle d = descriptor(module, locale);
            info.add(String.join("-SPSVS-", d.getString("description"), d.getString("version"), d.getString("pageId"), d.getString("moduleRef")));
        }
        return info;
    }

    public HashMap getWebContext() {
        HashMap<String, String> roots = new HashMap<>();
        for (File module : modules) {
            roots.put(module.getName(), descriptor(module, Locale.ROOT).getString("contextRoot"));
        }
        return roots;
    }

    public String getContextPath(String moduleRef) {
        for (File module : modules) {
            if (descriptor(module, Locale.ROOT).getString("moduleRef").equals(moduleRef)) {
                return new File(module, DESCRIPTOR + ".properties").getPath();
            }
        }
        return null;
    }

    public String getwarRootLoc() {
        return warRoot.getPath();
    }

    private static ResourceBundle descriptor(File module, Locale locale) {
        try {
            ClassLoader folder = new URLClassLoader(new URL[] {module.toURI().toURL()}, null);
            return ResourceBundle.getBundle(DESCRIPTOR, locale, folder, ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES));
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException(module.getPath(), e);
        }
    }
}
