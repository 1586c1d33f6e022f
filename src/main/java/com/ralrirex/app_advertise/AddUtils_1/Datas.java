package com.ralrirex.app_advertise.AddUtils_1;

/**
 * Flags that the exit dialog leaves for Start to read when it resumes.
 */
public class Datas {
    public static boolean is_from_dialog_back = false;
    public static boolean is_from_back = false;
}
