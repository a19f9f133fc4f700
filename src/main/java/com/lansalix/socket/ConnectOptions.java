/*
 * Plain mutable holder of connection settings; every field is public, and only keepAlive has an
 * explicit default of false.
 */
package com.lansalix.socket;

public final class ConnectOptions
{
    public boolean compressed;
    public String url;
    public String subprotocol;
    public String cookie;
    public String userAgent;
    public boolean useSsl;
    public boolean retryOnFailure;
    public int timeoutMs;
    public boolean keepAlive = false;
}
