package unnamed;

import java.awt.Toolkit;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The picture header of an image box's RTF, the line written by ImageBox.getRtfText:
 * {\*\shppict{\pict\pngblip\picwN\pichN\picwgoalN\pichgoalN\picscalexN\picscaleyN\piccroptN...
 * Sizes and offsets are in twips, the scales in percent.
 */
final class RtfHeader
{
    /**
     * Matches a control word and its optional signed number; for example, \picw1200 gives picw and
     * 1200. Words without a number are dropped.
     */
    private static final Pattern controlWord = Pattern.compile("\\\\([a-z]+)(-?[0-9]+)?");

    /** Left crop, in twips. */
    int offsetX;
    /** Top crop, in twips. */
    int offsetY;
    int widthTwips;
    int heightTwips;
    /** Horizontal scale in percent. */
    float scaleX;
    /** Vertical scale in percent. */
    float scaleY;
    /** Not stored in the RTF: the ratio was kept when both scales are equal. */
    boolean keepRatio;

    /**
     * @param headLine the first line of the image box's RTF
     * @param hexData the PNG in hex; its own size stands in for a missing \picw or \pich
     */
    RtfHeader(final String headLine, final String hexData) {
        final Hashtable<String, Integer> values = new Hashtable<String, Integer>();
        final Matcher m = controlWord.matcher(headLine);
        while (m.find()) {
            if (m.group(2) != null) {
                // A later repeat of the same word overwrites the earlier one.
                values.put(m.group(1), Integer.valueOf(m.group(2)));
            }
        }
        this.offsetX = get(values, "piccropl", 0);
        this.offsetY = get(values, "piccropt", 0);
        this.scaleX = get(values, "picscalex", 100);
        this.scaleY = get(values, "picscaley", 100);
        // The scales are compared after the int-to-float conversion, so 50 and 50 gives true,
        // while 50 and 60 gives false.
        this.keepRatio = this.scaleX == this.scaleY;
        Integer goalWidth = values.get("picwgoal");
        Integer goalHeight = values.get("pichgoal");
        if (goalWidth == null || goalHeight == null) {
            // The resolution is asked for only when a goal size is missing.
            final int dpi = Toolkit.getDefaultToolkit().getScreenResolution();
            // The PNG header holds the width and height at bytes 16 and 20.
            final int picw = get(values, "picw", pngNumber(hexData, 16));
            final int pich = get(values, "pich", pngNumber(hexData, 20));
            if (goalWidth == null) {
                // Converts pixels to twips at the screen dpi: 960 px at 96 dpi gives 960*1440/96 =
                // 14400 twips. Integer division truncates.
                goalWidth = picw * 1440 / dpi;
            }
            if (goalHeight == null) {
                goalHeight = pich * 1440 / dpi;
            }
        }
        this.widthTwips = goalWidth;
        this.heightTwips = goalHeight;
    }

    private static int get(final Hashtable<String, Integer> values, final String word, final int fallback) {
        final Integer value = values.get(word);
        return (value == null) ? fallback : value;
    }

    /**
     * The 4-byte big-endian number at the byte offset of the hex data; 0 if the data is shorter.
     */
    private static int pngNumber(final String hexData, final int offset) {
        if (hexData == null || hexData.length() < (offset + 4) * 2) {
            return 0;
        }
        // Parsed as a long so that values with the top bit set still fit before the cast to int.
        return (int) Long.parseLong(hexData.substring(offset * 2, (offset + 4) * 2), 16);
    }
}
