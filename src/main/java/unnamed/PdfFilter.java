/*
 * Matches file names ending in .pdf in any letter case; the folder argument is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts PDF documents (*.pdf).
 */
final class PdfFilter implements FilenameFilter {

 public final boolean accept(File dir, String name) {
  return name.toLowerCase().endsWith(".pdf");
 }
}
