/*
 * Holds one base URL constant, which ends in a slash as Retrofit requires of a base URL.
 */
package com.selrolin.morbreeze.net;

public class URLManager {

     public static final String baseUrl = "https://mall.example/api/";
}
