package com.elbevik.game.helicopterattack;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The game's GL view, inflated from game.xml. Every touch goes to the renderer's Group.
 */
public class VortexView extends GLSurfaceView {

	private GameRenderer mRenderer;

	public VortexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showRenderer(GameRenderer renderer) {
		mRenderer = renderer;
	}

	/**
	 * Returns true so that the view keeps the MOVE and UP events that follow a DOWN.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mRenderer.root.TouchEvent(event);
		return true;
	}
}
