/*
 * Holds vertex, index and texture-coordinate arrays in direct native-order buffers, which the GL10
 * pointer calls read, and draws them as alpha-blended triangles at the current matrix. Subclasses
 * set the arrays once. loadBitmap only records the bitmap and raises a flag; draw turns it into a
 * GL texture, because GL calls need the GL thread's current context. Until then, or if texture
 * coordinates were never set, the mesh draws without a texture.
 */
package com.elbevik.game.helicopterattack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

/**
 * A textured triangle mesh drawn at the current model-view matrix. The bitmap given to
 * loadBitmap() becomes a texture on the GL thread, at the first draw.
 */
public class Mesh {

	private FloatBuffer mVerticesBuffer = null;
	private FloatBuffer mTextureBuffer = null;
	private ShortBuffer mIndicesBuffer = null;
	private int mNumOfIndices = 0;

	/**
	 * The value -1 means no texture yet: draw skips texturing until loadGLTexture replaces it with
	 * a generated id.
	 */
	private int mTextureId = -1;
	private Bitmap mBitmap;
	private boolean mShouldLoadTexture = false;

	public void draw(GL10 gl) {
		// The upload happens here, once for each loadBitmap call, because the flag is cleared
		// straight after.
		if (mShouldLoadTexture) {
			loadGLTexture(gl);
			mShouldLoadTexture = false;
		}
		gl.glFrontFace(GL10.GL_CCW);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
		// Texturing needs both a texture id and coordinates; otherwise the triangles take only the
		// current colour.
		boolean textured = mTextureId != -1 && mTextureBuffer != null;
		if (textured) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		}
		gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
		// Client states are switched off after the draw so that the next mesh does not read this
		// mesh's arrays.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		if (textured) {
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}
	}

	protected void setVertices(float[] vertices) {
		mVerticesBuffer = floatBuffer(vertices);
	}

	protected void setIndices(short[] indices) {
		// Two bytes per short: a quad's 6 indices take 12 bytes.
		ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
		ibb.order(ByteOrder.nativeOrder());
		mIndicesBuffer = ibb.asShortBuffer();
		mIndicesBuffer.put(indices);
		// Rewinding to 0 makes GL read from the first index, not from the end of the put.
		mIndicesBuffer.position(0);
		mNumOfIndices = indices.length;
	}

	protected void setTextureCoordinates(float[] textureCoords) {
		mTextureBuffer = floatBuffer(textureCoords);
	}

	public void loadBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
		mShouldLoadTexture = true;
	}

	/**
	 * mBitmap must be set before this runs, because texImage2D uploads it as mip level 0 with
	 * linear filtering and clamped edges.
	 */
	private void loadGLTexture(GL10 gl) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		mTextureId = textures[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
	}

	private static FloatBuffer floatBuffer(float[] values) {
		// Four bytes per float: a quad's 12 vertex coordinates take 48 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(values);
		fb.position(0);
		return fb;
	}
}
