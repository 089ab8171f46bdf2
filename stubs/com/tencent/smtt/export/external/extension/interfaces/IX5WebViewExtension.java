package com.tencent.smtt.export.external.extension.interfaces;

/**
 * Plain stand-in for the X5 engine's web view extension (a renderer, not rebuilt here): the
 * scroll bar switches the app calls.
 */
public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);

    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);
}
