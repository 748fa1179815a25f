// Stand-in for ShareSDK's share platform (a social share service, not rebuilt).
package cn.sharesdk.framework;

public class Platform {
}
