// Stand-in for the ad SDK's SplashADInfo (the SDK is not served by any registry):
// a prepared splash ad and the local path of its image.
package com.jalbedor.sdk;

public class SplashADInfo {
    public String picLocalPath;
}
