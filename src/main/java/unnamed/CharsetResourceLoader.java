/*
 * Privileged action that opens the resource charsets/<name>.txt relative to the RTFEditorKit class
 * and returns the stream, or null when no such resource exists.
 */
package unnamed;

import java.security.PrivilegedAction;

import javax.swing.text.rtf.RTFEditorKit;

final class CharsetResourceLoader implements PrivilegedAction
{
    private String resourceName;
    
    CharsetResourceLoader(final String name) {
        this.resourceName = name;
    }
    
    @Override
    public final Object run() {
        return RTFEditorKit.class.getResourceAsStream(new StringBuilder().append("charsets/").append(this.resourceName).append(".txt").toString());
    }
}
