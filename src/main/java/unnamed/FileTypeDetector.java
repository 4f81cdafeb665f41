/*
 * Checks the first bytes of a file against three fixed signatures. isSupportedImage reads up to
 * five bytes and returns a boolean; on any read failure it logs the error and returns false.
 * detectImageType gets the same bytes through readHeaderBytes. It returns a numeric code for each
 * matched signature, and throws UnsupportedImageException when nothing matches or the file cannot
 * be read. Both paths pick a signature by its first byte alone and then compare the rest of that
 * signature.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;

public final class FileTypeDetector {

  /**
   * Each signature holds only the bytes that are compared: five, five and three. The header arrays
   * are sized five to fit the longest.
   */
  private static final int[] pngSignature = new int[]{137, 80, 78, 71, 13};
  private static final int[] gifSignature = new int[]{71, 73, 70, 56, 57};
  private static final int[] jpegSignature = new int[]{255, 216, 255};

  public static boolean isSupportedImage(File file){

    FileInputStream fileIn = null;

     try {

        fileIn = new FileInputStream(file);

        // Entries beyond the end of a file shorter than five bytes stay 0. No signature value is
        // 0, so a short file fails any comparison that reaches those entries.
        int[] header = new int[5];

        for (int k = 0; k < header.length; k++) {
          int b;

          if ((b = fileIn.read()) == -1)
            break;
          header[k] = b;
        }

        return hasKnownSignature(header);
      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
      finally {
        try {
          // If the FileInputStream constructor threw, fileIn is still null here, and the resulting
          // NullPointerException is swallowed by the empty catch.
          fileIn.close();
        }
        catch (Throwable t) {
        }
      }

	return false;
  }
  
  private static boolean hasKnownSignature(int[] bytes) {

    // The three first-byte values differ, so at most one branch runs. Example: a header of 255,
    // 216, 255, 0, 0 enters the second branch, checks indexes 1 and 2 only, and returns true; a
    // header starting with 1 returns false.
    if (bytes[0] == pngSignature[0]) {
      // 1 .. 4
      for (int k = 1; k < pngSignature.length; k++)
        if (bytes[k] != pngSignature[k])
          return false;
    }

    else if (bytes[0] == jpegSignature[0]) {
      // 1 .. 2
      for (int k = 1; k < jpegSignature.length; k++)
        if (bytes[k] != jpegSignature[k])
          return false;
    }

    else if (bytes[0] == gifSignature[0]) {
      // 1 .. 4
      for (int k = 1; k < gifSignature.length; k++)
        if (bytes[k] != gifSignature[k])
          return false;
    }

    else
      return false;

    return true;
  }

  private static int[] readHeaderBytes(File file) {

    FileInputStream fileIn = null;

    try {

      fileIn = new FileInputStream(file);

      int[] buffer = new int[5];

      for (int k = 0; k < buffer.length; k++) {
        int b;

        if ((b = fileIn.read()) == -1)
          break;
        buffer[k] = b;
      }

      return buffer;

    }
	catch (Exception ex) {
      ex.printStackTrace();
    }
	finally {
      try {
        fileIn.close();
      }
      catch (Throwable t) {
      }
    }

    // A one-element array of -1 signals failure. -1 matches no signature's first byte, so
    // detectImageType throws before it reads past element 0.
    return new int[] {-1};
  }
  
  /**
   * UnsupportedImageException must be unchecked, since this method declares no throws clause.
   */
  public final static int detectImageType(File file){

	int[] bytes = readHeaderBytes(file);

	// Uses the same first-byte dispatch as hasKnownSignature, but each branch returns its own code
	// instead of true.
	if (bytes[0] == pngSignature[0]) {

			// 1 .. 4
      for (int k = 1; k < pngSignature.length; k++){
        if (bytes[k] != pngSignature[k])
          throw new UnsupportedImageException();
      }

      return 102;
	}
	else if (bytes[0] == jpegSignature[0]) {
			// 1 .. 2
			for (int k = 1; k < jpegSignature.length; k++)
					if (bytes[k] != jpegSignature[k]) throw new UnsupportedImageException();

			return 101;
	}
	else if (bytes[0] == gifSignature[0]) {
	  // 1 .. 4
      for (int k = 1; k < gifSignature.length; k++)
          if (bytes[k] != gifSignature[k]) throw new UnsupportedImageException();

       return 103;
	}
	else
		throw new UnsupportedImageException();
  }
}
