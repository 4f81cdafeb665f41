/*
 * Accepts every name in every directory, so no file is hidden.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

final class AcceptAllFilter implements FilenameFilter {
 
 public final boolean accept(File dir, String name) {
  return true;
 }  
}
