package com.evnebex.sakernote.set_aty;

/**
 * 空的占位类。
 */
class PlaceholderHolder {
}
