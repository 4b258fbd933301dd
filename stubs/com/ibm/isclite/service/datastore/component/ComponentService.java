/*
 * Stand-in for the console runtime's component service: the modules installed in the console.
 */
package com.ibm.isclite.service.datastore.component;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public interface ComponentService {

    /** One "description-SPSVS-version-SPSVS-pageId-SPSVS-moduleRef" entry per lead module. */
    List getLeadModuleInfo(Locale locale);

    /** Maps each module's folder name in the war root to its context root. */
    HashMap getWebContext();

    /** A path inside the module's folder (the folder is its second-to-last segment), null for an unknown ref. */
    String getContextPath(String moduleRef);

    String getwarRootLoc();
}
