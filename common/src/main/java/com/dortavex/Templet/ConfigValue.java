/*
 * Public static settings shared across the program; each String stays null and SmIdint stays 0
 * until assigned, and OnOffPath is the address HTTPPost opens.
 */
package com.dortavex.Templet;

/**
 * The settings GameMidlet.readConfig takes from the application descriptor.
 */
public class ConfigValue {

    public static String AppVer;
    public static String VenderName;
    public static String AppNAme;
    public static String SmId;
    public static int SmIdint;
    public static String OnOffPath;
    public static String isOFi;
    public static String Zid;
    public static String innerID;
    public static String WwwPath;
}
