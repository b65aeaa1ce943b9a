package com.elbevik.game.helicopterattack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * Downloads the exit link text into Constant.link, one line an entry: line 0 is the exit image's
 * URL, line 1 the page the exit tile opens. When lines came, the exit image is loaded next; a
 * failed download leaves Constant.link empty.
 */
public class ReadTextFile extends AsyncTask<String, Void, ArrayList<String>> {

	private final Start mStart;
	private final ImageView mImageView;
	public boolean isGotoMenuState;

	public ReadTextFile(Start start, boolean isGotoMenuState, ImageView imageView) {
		mStart = start;
		this.isGotoMenuState = isGotoMenuState;
		mImageView = imageView;
	}

	@Override
	protected ArrayList<String> doInBackground(String... urls) {
		ArrayList<String> lines = new ArrayList<String>();
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(new URL(urls[0]).openStream()));
			String line;
			while ((line = in.readLine()) != null)
				lines.add(line);
			in.close();
		} catch (Exception e) {
			lines.clear();
		}
		return lines;
	}

	@Override
	protected void onPostExecute(ArrayList<String> lines) {
		if (lines.isEmpty())
			return;
		Constant.link.clear();
		Constant.link.addAll(lines);
		mStart.LoadExitImage(Constant.link.get(0), mImageView);
	}
}
