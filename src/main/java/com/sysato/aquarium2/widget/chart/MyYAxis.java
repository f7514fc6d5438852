package com.sysato.aquarium2.widget.chart;

import com.github.mikephil.charting.components.YAxis;

/**
 * The Y axes of MyLineChart.
 */
public class MyYAxis extends YAxis {
}
