/*
 * Grid view that always measures itself tall enough to hold every row, ignoring the height limit
 * its parent passes in.
 */
package com.cyvalio.sdk.pay.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PayGridView extends GridView {

	public PayGridView(Context context) {
		super(context);
	}

	public PayGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting right by two keeps the size within the 30 bits a measure spec leaves for it,
		// since the top two bits hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
