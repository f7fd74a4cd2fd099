package unnamed;

import com.renderedideas.platform.Bitmap;

// Frame info node
final class FrameInfo
{
	/**
	 * Bitmap together with its x and y offsets.
	 */
	Bitmap image;
	int offsetX;
	int offsetY;
}
