/*
 * Unchecked exception signalling an unsupported image type, with a fixed message.
 */
package unnamed;

final class UnsupportedImageException extends RuntimeException
{
	public UnsupportedImageException()
	{
		super("Image type not supported.");
	}
}
