/**
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), which no registry serves: the
 * legend, which names each data set beside its colour.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
