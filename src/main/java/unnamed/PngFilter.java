/*
 * Matches file names ending in .png in any letter case; the folder argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts PNG images (*.png).
 */
final class PngFilter implements FilenameFilter {

 public final boolean accept(File dir, String name) {
  return name.toLowerCase().endsWith(".png");
 }
}
