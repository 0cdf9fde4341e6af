/*
 * Converts dp to whole pixels using the display density, where the added 0.5 makes the int cast
 * round non-negative values to the nearest pixel: 3dp at density 1.5 gives 4.5, then 5.0, so 5.
 */
package com.rallalia.bln.common;

import android.content.Context;

public class DimensionUtils {

    public static int dipToPx(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
