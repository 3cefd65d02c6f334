// Stand-in for MCEF (com.cinemamod.mcef): an off-screen browser; prints "[browser] load <url>", "[browser] resize WxH",
// "[browser] js <code>" and "[browser] close". Pages load at once; mouse and key input is accepted and dropped.
package com.cinemamod.mcef;

public class MCEFBrowser {
    private final MCEFRenderer renderer;
    private String url;
    private int width;
    private int height;
    private boolean closed = false;

    public MCEFBrowser(String url, boolean transparent, int width, int height) {
        this.renderer = new MCEFRenderer(transparent);
        this.width = width;
        this.height = height;
        loadURL(url);
    }

    public void loadURL(String url) {
        this.url = url;
        System.out.println("[browser] load " + url);
    }

    public String getURL() {
        return url;
    }

    public boolean isLoading() {
        return false;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        System.out.println("[browser] resize " + width + "x" + height);
    }

    /**
     * Only prints the code: unlike MCEF, nothing runs in a page, and the url and line arguments
     * are ignored.
     */
    public void executeJavaScript(String code, String url, int line) {
        System.out.println("[browser] js " + code);
    }

    public MCEFRenderer getRenderer() {
        return renderer;
    }

    public void setFocus(boolean focus) {
    }

    public void close() {
        if (closed) return;
        closed = true;
        System.out.println("[browser] close");
    }

    public void sendMousePress(int mouseX, int mouseY, int button) {
    }

    public void sendMouseRelease(int mouseX, int mouseY, int button) {
    }

    public void sendMouseMove(int mouseX, int mouseY) {
    }

    public void sendMouseWheel(int mouseX, int mouseY, double amount, int modifiers) {
    }

    public void sendKeyPress(int keyCode, long scanCode, int modifiers) {
    }

    public void sendKeyRelease(int keyCode, long scanCode, int modifiers) {
    }

    public void sendKeyTyped(char c, int modifiers) {
    }
}
