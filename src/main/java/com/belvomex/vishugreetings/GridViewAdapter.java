/*
 * Feeds a grid one cell per picture file: a cell view is inflated only when none is handed in for
 * reuse, then filled with a downsampled bitmap decoded from the path and the label at the same
 * index.
 */
package com.belvomex.vishugreetings;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class GridViewAdapter extends BaseAdapter {

	private Activity activity;
	private String[] filepath;
	/**
	 * Read by the same index as filepath, so it must be at least as long; getCount uses only
	 * filepath's length.
	 */
	private String[] filename;

	public GridViewAdapter(Activity a, String[] fpath, String[] fname) {
		activity = a;
		filepath = fpath;
		filename = fname;
	}

	@Override
	public int getCount() {
		return filepath.length;
	}

	@Override
	public Object getItem(int position) {
		return filepath[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.gridview_item, parent, false);
		}
		// a thumbnail: decode the picture at an eighth of its size
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Each side is divided by 8, so a 4000x3000 photo decodes to 500x375, about 1/64 of the
		// pixels; the file is decoded again on every getView call.
		options.inSampleSize = 8;
		ImageView image = (ImageView) convertView.findViewById(R.id.image);
		// decodeFile returns null for a file it cannot read, which leaves a reused cell with no
		// picture instead of the previous one.
		image.setImageBitmap(BitmapFactory.decodeFile(filepath[position], options));
		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(filename[position]);
		return convertView;
	}
}
