package com.elbevik.game.helicopterattack;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad centred on its position. w and h are half-extents in world units, where the
 * screen runs from -1 to 1 on each axis; width() and Height() give the full drawn size.
 */
public class SimplePlane extends Mesh {

	private final float w, h;

	public SimplePlane(float w, float h) {
		this.w = w;
		this.h = h;
		setVertices(new float[] { -w, -h, 0, w, -h, 0, -w, h, 0, w, h, 0 });
		setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
		// Bitmap row 0 is the top of the image.
		setTextureCoordinates(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
	}

	public float width() {
		return w * 2;
	}

	public float Height() {
		return h * 2;
	}

	public void drawPos(GL10 gl, float x, float y) {
		drawScalXY(gl, 1, 1, x, y);
	}

	public void drawScal(GL10 gl, float scale, float x, float y) {
		drawScalXY(gl, scale, scale, x, y);
	}

	public void drawScalXY(GL10 gl, float sx, float sy, float x, float y) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glScalef(sx, sy, 1);
		draw(gl);
		gl.glPopMatrix();
	}

	public void drawRotet(GL10 gl, float x, float y, float angle, float scale) {
		gl.glPushMatrix();
		gl.glTranslatef(x, y, 0);
		gl.glRotatef(angle, 0, 0, 1);
		gl.glScalef(scale, scale, 1);
		draw(gl);
		gl.glPopMatrix();
	}

	public void drawTransprentScal(GL10 gl, float x, float y, float scale, float fade) {
		gl.glColor4f(1, 1, 1, fade);
		drawScal(gl, scale, x, y);
		gl.glColor4f(1, 1, 1, 1);
	}
}
