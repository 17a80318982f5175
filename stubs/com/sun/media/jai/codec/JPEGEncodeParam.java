// Stands in for JAI (Java Advanced Imaging), which no registry serves; the work is done with java.awt and ImageIO.
package com.sun.media.jai.codec;

/**
 * JPEG encoding settings. Only the quality reaches the ImageIO writer; subsampling and restart
 * interval are kept but ImageIO uses its own.
 */
public class JPEGEncodeParam {

	private final int[] horizontalSubsampling = { 1, 2, 2, 1 };
	private final int[] verticalSubsampling = { 1, 2, 2, 1 };
	private int restartInterval = 0;
	private float quality = 0.75f;

	public void setHorizontalSubsampling( int component, int subsample ) {
		horizontalSubsampling[component] = subsample;
	}

	public void setVerticalSubsampling( int component, int subsample ) {
		verticalSubsampling[component] = subsample;
	}

	public void setRestartInterval( int restartInterval ) {
		this.restartInterval = restartInterval;
	}

	/**
	 * From 0 (smallest file) to 1 (best quality).
	 */
	public void setQuality( float quality ) {
		this.quality = quality;
	}

	public float getQuality() {
		return quality;
	}

}
