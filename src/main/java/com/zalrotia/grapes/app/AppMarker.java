/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalrotia.grapes.app;

public class AppMarker {
}
