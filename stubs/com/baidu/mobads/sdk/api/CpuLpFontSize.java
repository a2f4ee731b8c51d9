package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's landing-page font size of the content feed. */
public enum CpuLpFontSize {
    REGULAR
}
