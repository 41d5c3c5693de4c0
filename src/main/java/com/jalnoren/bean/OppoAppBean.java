/*
 * Plain pair of an app key and a token, with no behavior.
 */
package com.jalnoren.bean;

public class OppoAppBean {
    public String appKey;
    public String token;
}
