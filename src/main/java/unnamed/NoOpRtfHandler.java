/*
 * Base RTF handler that ignores text and accepts every parameter and group keyword by returning
 * true without storing anything. Only begin and finish can be overridden, because the other
 * methods are final.
 */
package unnamed;

class NoOpRtfHandler implements RtfHandler
{
    @Override
    public final void appendText(final String t) {
    }
    
    @Override
    public final boolean setIntValue(final String parameter, final int value) {
        return true;
    }
    
    @Override
    public final boolean handleGroupKeyword(final String keyword) {
        return true;
    }
    
    @Override
    public void begin() {
    }
    
    @Override
    public final void end() {
    }
    
    @Override
    public void finish() {
    }
}
