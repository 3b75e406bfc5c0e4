/*
 * Holds shared mutable settings that AuthKeyFetcher and UniCloudClient read to build request URLs;
 * setSandboxMode changes only the request path.
 */
package com.cymetec.unicloud.transport;

public final class ServerConfig {
    public static String protocol = "http";
    public static String host = "api.cloud-service.example";
    public static Integer port = 80;
    public static String path = "/dispatch";
    public static String sessionId = "";
    public static String appKey = "";

    public static void setSandboxMode(boolean sandbox){
        if(sandbox){
            path = "/sandbox/";
        }
        else {
            path = "/dispatch";
        }
    }
}
