/*
 * Accepts only names ending in .stp, in any letter case; the folder is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts story templates (*.stp).
 */
final class TemplateFileFilter implements FilenameFilter {

 public final boolean accept(File dir, String name) {
  return name.toLowerCase().endsWith(".stp");
 }
}
