/*
 * Callback contract for RTF destination readers: text runs, named integer parameters, group
 * keywords, and begin, end and finish notifications.
 */
package unnamed;

interface RtfHandler
{
    void appendText(final String p0);
    
    boolean setIntValue(final String p0, final int p1);
    
    boolean handleGroupKeyword(final String p0);
    
    void begin();
    
    void end();
    
    void finish();
}
