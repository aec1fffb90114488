// Stand-in for MPAndroidChart (com.github.mikephil.charting; not served by any registry): only the
// members the app calls, written from its calls.
package com.github.mikephil.charting.highlight;

/** The point a user touched on a chart. */
public class Highlight {
}
