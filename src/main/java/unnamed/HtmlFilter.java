/*
 * Matches the name's suffix case-insensitively, so PAGE.HTML passes but page.htm does not.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts web pages (*.html).
 */
final class HtmlFilter implements FilenameFilter {

 public final boolean accept(File dir, String name) {
  return name.toLowerCase().endsWith(".html");
 }
}
