package com.cymetec.unicloud.transport;

import java.util.logging.Logger;

/**
 * Constructing it loads the class, which runs the static block once.
 */
public final class TransportLogInitializer {
    // registers the transport logger when the class is loaded
    static {
        Logger.getLogger("UniCloud.Transport");
    }
}
