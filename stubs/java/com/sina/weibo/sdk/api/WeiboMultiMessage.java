// Stand-in for the old (4.x) Weibo share API, com.sina.weibo.sdk: the registry serves only the 11.x SDK,
// whose API differs (no WbShareHandler, other callbacks). Weibo sharing needs the Weibo app and SDK
// protocol, which cannot be had here: a share ends as failed.
package com.sina.weibo.sdk.api;

/** A Weibo post: its text and its image, either may be null. */
public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
