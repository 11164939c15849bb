/*
 * Supplies the icon-and-title views for a gallery that appears endless: getCount reports
 * Integer.MAX_VALUE and each position wraps modulo UnitConverter.getUnitCount. Each getView builds
 * a new vertical layout holding an ImageView sized from the display and a label with the category
 * title. Because the wrapping divides by the unit count, a UnitConverter name lookup must have
 * filled its maps before views are requested.
 */
package com.lanvilia.myconverter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class UnitImageAdapter extends BaseAdapter {
	private Activity activity;
	private Context context;
	private Integer[] images;

	public UnitImageAdapter(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
		images = UnitConverter.getIconList();
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int i) {
		return images[i % UnitConverter.getUnitCount()];
	}

	@Override
	public long getItemId(int i) {
		// Returns 1 instead of dividing by a unit count of 0.
		return UnitConverter.getUnitCount() == 0 ? 1 : i % UnitConverter.getUnitCount();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		int width = (activity.getWindowManager().getDefaultDisplay()).getWidth();
		int height = (activity.getWindowManager().getDefaultDisplay()).getHeight();
		ImageView imageview;
		TextView label;
		// For example, position 27 with 13 categories wraps to 1, the length category.
		i = i % UnitConverter.getUnitCount();
		imageview = new ImageView(context);
		imageview.setImageResource(images[i]);
		imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		// For example, a 720 by 1280 display gives an image area of 720 / 5 + 30 = 174 by 1280 /
		// 10 - 10 = 118 pixels.
		imageview.setLayoutParams(new Gallery.LayoutParams(width / 5 + 30, height / 10 - 10));
		label = new TextView(context);
		label.setText(context.getString(UnitConverter.getUnitNameRes(i)));
		label.setGravity(Gravity.CENTER);
		LinearLayout lin = new LinearLayout(context);
		lin.setOrientation(LinearLayout.VERTICAL);
		lin.addView(imageview);
		lin.addView(label);
		return lin;
	}
}
