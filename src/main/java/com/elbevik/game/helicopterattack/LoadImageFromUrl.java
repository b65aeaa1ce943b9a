package com.elbevik.game.helicopterattack;

import java.io.InputStream;
import java.net.URL;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Downloads and decodes the exit image into bitmap, shows it in the ImageView when one was given,
 * and hands it to the renderer, whose exit screen then draws it.
 */
public class LoadImageFromUrl extends AsyncTask<String, Void, Bitmap> {

	private final ImageView mImageView;
	private final Start mStart;
	public Bitmap bitmap;

	public LoadImageFromUrl(ImageView imageView, Start start, boolean isGotoMenuState) {
		mImageView = imageView;
		mStart = start;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			Bitmap b = BitmapFactory.decodeStream(in);
			in.close();
			return b;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		bitmap = result;
		if (mImageView != null && bitmap != null)
			mImageView.setImageBitmap(bitmap);
		mStart.mGR.LoadAddBitmap();
	}
}
