/*
 * Shared settings: the site id sent with requests, gateway and picture hosts read once at class
 * load, gateway paths, and process-wide login flags.
 */
package com.renvarix.edu.mobile.env.constant;

public class Constant {

    public static final String SITEID = "1";
    /** The gateway base; the system property edu.host overrides it. */
    public static String HOST = System.getProperty("edu.host", "https://api.edu-portal.example/edu-gateway");
    /** The picture server's base, for the home banner; the system property edu.static overrides it. */
    public static String STATIC_HOST = System.getProperty("edu.static", "http://static.example");
    /** Gateway paths, passed to Utils.andUrl. */
    public static final String TYPE = "/course/type";
    public static final String COURSELISTS = "/course/courselists";

    /**
     * Plain static flags with no synchronization; MainActivity clears isLogin on logout.
     */
    public static boolean isLogin;
    public static boolean isMobile;
    public static boolean ONEINSTALL;
}
