/*
 * Privacy and protocol page addresses, built once when the class first loads, so the app context
 * must be ready by then. The two pages of each pair differ only in their lang query.
 */
package com.galmeto.base.env;

public class WebUrlConfig {
    public static final String privacyscCh = EnvironmentConfig.getServerUrl() + "h5/privacy?lang=cn";
    public static final String privacyscHk = EnvironmentConfig.getServerUrl() + "h5/privacy?lang=hk";
    public static final String lanprotocolscCh = EnvironmentConfig.getServerUrl() + "h5/protocol?lang=cn";
    public static final String lanprotocolscHk = EnvironmentConfig.getServerUrl() + "h5/protocol?lang=hk";
}
