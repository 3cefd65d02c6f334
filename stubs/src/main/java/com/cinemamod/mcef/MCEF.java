// Stand-in for MCEF (com.cinemamod.mcef): the embedded browser library; browsers here only print what they would show.
package com.cinemamod.mcef;

public final class MCEF {
    private static final MCEFClient CLIENT = new MCEFClient();
    private MCEF() {
    }

    /** The stand-in needs no download or native start, so it is ready at once. */
    public static boolean isInitialized() {
        return true;
    }

    public static MCEFBrowser createBrowser(String url, boolean transparent, int width, int height) {
        return new MCEFBrowser(url, transparent, width, height);
    }

    public static MCEFClient getClient() {
        return CLIENT;
    }
}
