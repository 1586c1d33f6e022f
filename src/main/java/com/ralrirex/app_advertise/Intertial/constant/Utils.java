/*
 * Holds shared public static strings (single characters, a host, and base and endpoint URLs) plus
 * a URL check that matches a whole string against one precompiled regular expression.
 */
package com.ralrirex.app_advertise.Intertial.constant;

import java.util.regex.Pattern;

public class Utils {

    public static String main0 = "h",main1 = "p",main10 = "o",main11 = "d",main12 = "l",main14 = "y",main156 = "c",main17 = "m",main18 = "b",main2 = "t",
            main21 = "n",main22 = "s",main24 = "?",main25 = "k",main277 = ")",main28 = "=",main29 = "S",main3 = "/",main7=".",
            main30="(",main300="9",main333="&",main335="_",main4="a",main455="w",main5=":",main555="1024",
            main6 = "i",main8 = "e",main9="r",host = "bpi.app-server.example";
    public static String base_url = "https://api.app-server.example/well/";
    /**
     * Built once at class load, so the app_id query value is main555's value at that point, giving
     * app_id=1024.
     */
    public static String main_api_adver = "https://bpi.app-server.example/well/" +
            "contactdata.php?key=YOUR_API_KEY&app_id=" + main555;
    /**
     * Computed from base_url at class load, so reassigning base_url afterwards leaves this value
     * unchanged.
     */
    public static String app_logo_url = base_url+"AppLogo/";
    public static String app_banner_url = base_url+"AppBanner/";

    /**
     * A null input returns false instead of being passed to the matcher.
     */
    public static boolean urlValidator(String url) {
        if (url == null) {
            return false;
        }
        return URL_PATTERN.matcher(url).matches();
    }

    /**
     * Anchored at both ends, so the entire string must match, not just a prefix.
     */
    private static final String URL_REGEX =
            "^((((https?|ftps?|gopher|telnet|nntp)://)|(mailto:|news:|api))(%[0-9A-Fa-f]{2}|" +
                    "[-()_.!~*';/?:@&=+$,A-Za-z0-9])+)([).!';/?:,][[:blank:]])?$";
    private static final Pattern URL_PATTERN = Pattern.compile(URL_REGEX);
}
