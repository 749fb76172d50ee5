// Stand-in for the Umeng share/login SDK (README, "Stand-ins"): the share board's item that was tapped.
package com.umeng.socialize.shareboard;

/**
 * No fields here; U-Share's SnsPlatform carries the tapped item's keyword, label and platform.
 */
public class SnsPlatform {
}
