package com.renvarix.edu.mobile.env.constant;

public class Constant {

    public static final String SITEID = "1";
    /** The gateway base; the system property edu.host overrides it. */
    public static String HOST = System.getProperty("edu.host", "http://api.edu-portal.example/edu-gateway");
    /** Gateway paths, passed to Utils.andUrl. */
    public static final String TYPE = "/course/type";
    public static final String COURSELISTS = "/course/courselists";

    public static boolean isLogin;
    public static boolean isMobile;
    public static boolean ONEINSTALL;
}
