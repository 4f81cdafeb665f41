package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the image types that can be imported (*.jpg, *.jpeg, *.gif, *.png).
 */
final class ImageFileFilter implements FilenameFilter {

 public final boolean accept(File dir, String name) {
  // Lower-casing first makes the match case-insensitive, so "PHOTO.JPG" passes too.
  String lower = name.toLowerCase();
  return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.endsWith(".png");
 }
}
