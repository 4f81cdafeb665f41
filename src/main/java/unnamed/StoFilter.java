/*
 * Accepts names ending in .sto in any letter case, such as Tale.STO; the folder is ignored.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts story files (*.sto).
 */
final class StoFilter implements FilenameFilter {

 public final boolean accept(File dir, String name) {
  return name.toLowerCase().endsWith(".sto");
 }
}
