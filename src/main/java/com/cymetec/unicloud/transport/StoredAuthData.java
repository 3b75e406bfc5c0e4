package com.cymetec.unicloud.transport;

import java.io.Serializable;

/**
 * The session id and auth key that the server issued, as they are kept between runs.
 */
public final class StoredAuthData implements Serializable {
    /**
     * Fixed so files saved before a compatible change to this class still load.
     */
    private static final long serialVersionUID = 1L;

    String sessionId;
    String authKey;
}
