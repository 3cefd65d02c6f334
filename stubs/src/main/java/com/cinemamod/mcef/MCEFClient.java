// Stand-in for MCEF (com.cinemamod.mcef): the wrapper around the CEF client that MCEF's browsers share.
package com.cinemamod.mcef;

import org.cef.CefClient;

public class MCEFClient {
    /** The native CEF client. There is no native CEF here, so there is none to hand out. */
    public CefClient getHandle() {
        throw new UnsupportedOperationException("no native CEF client in the stand-in");
    }
}
