/*
 * Matches file names ending in .rtf in any letter case; the folder argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts RTF files (*.rtf).
 */
final class RtfFilter implements FilenameFilter {

 public final boolean accept(File dir, String name) {
  return name.toLowerCase().endsWith(".rtf");
 }
}
