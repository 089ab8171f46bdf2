/*
 * Adapts an Android WebResourceResponse to the X5 WebResourceResponse type by forwarding each
 * getter to the wrapped object. Callers go through wrap, which turns a null response into null, so
 * every getter can use the wrapped field without a null check.
 */
package com.dorvolin.sdk.widget.x5;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

public class WebResourceResponseWrapper extends WebResourceResponse {
    private android.webkit.WebResourceResponse wrapped;

    private WebResourceResponseWrapper(android.webkit.WebResourceResponse response) {
        this.wrapped = response;
    }

    /**
     * A null input gives null rather than a wrapper around null, so a missing response stays
     * missing for the caller.
     */
    public static WebResourceResponseWrapper wrap(android.webkit.WebResourceResponse response) {
        if (response == null) {
            return null;
        }
        return new WebResourceResponseWrapper(response);
    }

    @Override
    public String getMimeType() {
        return this.wrapped.getMimeType();
    }

    @Override
    public InputStream getData() {
        return this.wrapped.getData();
    }

    @Override
    public int getStatusCode() {
        return this.wrapped.getStatusCode();
    }

    @Override
    public Map<String, String> getResponseHeaders() {
        return this.wrapped.getResponseHeaders();
    }

    @Override
    public String getEncoding() {
        return this.wrapped.getEncoding();
    }

    @Override
    public String getReasonPhrase() {
        return this.wrapped.getReasonPhrase();
    }
}
