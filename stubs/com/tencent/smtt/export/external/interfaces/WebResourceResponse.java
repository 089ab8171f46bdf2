package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;
import java.util.Map;

/**
 * Plain stand-in for the X5 engine's web resource response (a renderer, not rebuilt here):
 * a subclass supplies the values through the getters.
 */
public class WebResourceResponse {

    public String getMimeType() {
        return null;
    }

    public InputStream getData() {
        return null;
    }

    public int getStatusCode() {
        return 200;
    }

    public Map<String, String> getResponseHeaders() {
        return null;
    }

    public String getEncoding() {
        return null;
    }

    public String getReasonPhrase() {
        return null;
    }
}
