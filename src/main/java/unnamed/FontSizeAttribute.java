package unnamed;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

/**
 * A class that may be used to store the font size attribute in an
 * HTMLDocument.
 **/
final class FontSizeAttribute
    extends Holder
    implements StyleTarget
{
//################################
//# Variables
//################################

    // State variables
    private Number defaultValue;
    private int targetValue;
    private float scale;

//################################
//# Constructors
//################################

    private FontSizeAttribute (int type, Object value, String tag,
                               Number defaultValue, int targetValue)
    {
        super (type, value, tag);
        this.defaultValue = defaultValue;
        this.targetValue = targetValue;
        // Every instance starts with a scale of 20, so the branches for a scale of 1 are not taken
        // unless the scale is changed.
        scale = 20;
    }

//################################
//# Public Methods
//################################

    /**
     * Create a font size attribute with a default value of zero.
     * @param value the property label for the attribute
     * @param tag the name of the attribute in HTML
     **/
    public static FontSizeAttribute createDefault (Object value, String tag)
    {
        // The default holds a Float of zero, so writeTo writes 0 for an attribute that has no
        // value.
        return new FontSizeAttribute (1,
                                      value, tag, new Float (0), 0);
    }

    /**
     * Create a font size attribute for the specified type.
     * @param type the type of value for the attribute
     * @param value the property label for the attribute
     * @param tag the name of the attribute in HTML
     * @param targetValue the target value when created by the user
     **/
    public static FontSizeAttribute create (int type, Object value,
                                            String tag, int targetValue)
    {
        return new FontSizeAttribute (type, value, tag,
                                      null, targetValue);
    }


    public final boolean isAttributeSet (MutableAttributeSet attrs)
    {
        return false;
    }


    public final boolean isAttributeSetAt (MutableAttributeSet attrs,
                                           int value)
    {
        Number font;
        if (scale == 1) {
            font = new Integer (value);
        }
        else {
            // The stored value is the integer divided by the scale, so it reverses the
            // multiplication done in writeTo and applyAttributes.
            font = new Float (value / scale);
        }
        attrs.addAttribute (super.value, font);
        return true;
    }

    /**
     * Apply changes to a Style based on this attribute.
     * @param attrs the attributes to which to apply changes
     **/
    public final boolean applyAttributes (MutableAttributeSet attrs)
    {
        // A missing attribute falls back to the default value, which is null for attributes made
        // by create.
        Number font = (Number) attrs.getAttribute (super.value);
        if (font == null) {
            font = defaultValue;
        }
        // With the scale of 20 set in the constructor, a stored size of 0.6 gives round(0.6 * 20)
        // = 12, so a target of 12 is already met and nothing is added.
        if (font != null
            && (scale == 1 && font.intValue() == targetValue
                || Math.round (font.floatValue() * scale) == targetValue))
        {
            return true;
        }
        // Otherwise the target value is stored, divided by the scale: a target of 12 becomes 12 /
        // 20 = 0.6.
        isAttributeSetAt (attrs, targetValue);
        return true;
    }

    /**
     * Write the text attribute to an HTML file.
     * @param font the font size to write
     * @param writer the stream to which to write the attribute
     * @param canonical <CODE>true</CODE> if unspecified default values should
     *     also be written
     * @return always <CODE>true</CODE>
     **/
    @Override
    public final boolean writeTo (Object font, RtfWriter writer,
                                  boolean canonical)
        throws IOException
    {
        Number number = (Number) font;
        if (number == null) {
            number = defaultValue;
        }
        // Without either an explicit or a default value there is nothing to write, and the result
        // is still true.
        if (number == null) {
            return true;
        }
        // The size is written as a scaled integer; 0.6 at scale 20 becomes 12.
        int intval = Math.round (number.floatValue() * scale);
        // A value equal to the target is left out unless canonical output asks for every value.
        if (canonical || intval != targetValue) {
            writer.writeAttribute (label, intval);
        }
        return true;
    }

}
