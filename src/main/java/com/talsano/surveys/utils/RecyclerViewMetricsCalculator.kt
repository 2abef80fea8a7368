/*
 * Splits a padded screen width into equal item widths, capped by a per-item maximum, plus a start
 * margin that centers the row.
 */
package com.talsano.surveys.utils

object RecyclerViewMetricsCalculator {
    fun computeLayoutMetrics(
        screenWidth: Int,
        pagePadding: Int,
        itemSpacing: Int,
        itemMaxWidth: Int,
        itemCount: Int
    ): LayoutMetricsResult {
        val sumOfDividers = (itemCount - 1) * itemSpacing
        val innerAvailableArea = screenWidth - 2 * pagePadding
        val measuredWidthBudget = minOf(
            innerAvailableArea - sumOfDividers,
            itemMaxWidth * itemCount,
        )
        val calculatedItemWidth = (measuredWidthBudget.toDouble() / itemCount).toInt()
        // Example: screen 1000, padding 20, spacing 10, max 200, 3 items gives dividers 20, inner
        // 960, budget min(940, 600) = 600, width 200 and margin (960 - 600 - 20) / 2 = 170.
        val centeredStartMargin =
            (innerAvailableArea - measuredWidthBudget - sumOfDividers) / 2

        return LayoutMetricsResult(calculatedItemWidth, itemSpacing, centeredStartMargin)
    }

    data class LayoutMetricsResult(
        val itemWidth: Int,
        val itemSpacing: Int,
        val sidePadding: Int
    )
}
