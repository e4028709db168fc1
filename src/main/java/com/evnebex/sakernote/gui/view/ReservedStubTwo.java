/*
 * Empty package-private class; it declares no members and does nothing.
 */
package com.evnebex.sakernote.gui.view;

class ReservedStubTwo {
}
