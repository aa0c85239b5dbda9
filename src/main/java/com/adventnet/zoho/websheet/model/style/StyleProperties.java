package com.adventnet.zoho.websheet.model.style;

/**
 * Attribute value strings used when reading and writing style properties.
 */
public abstract class StyleProperties {
    /**
     * A named null, for a property with no value.
     */
    public static final String NULL = null;

    /**
     * This interface contains the attributes for text alignment.
     * Text Alignment is the horizontal alignment of glyphs in a paragraph.
     */
    public interface TextAlign {
        /**
         * DEFAULT, LEFT and FILLED all hold "start". A stored value cannot tell them apart, and a
         * switch over these constants cannot list more than one of them.
         */
        String DEFAULT = "start"; // Same value as LEFT
        String LEFT = "start";
        String RIGHT = "end";
        String CENTER = "center";
        String JUSTIFY = "justify";
        String FILLED = "start"; // Same value as LEFT

        interface RepeatContent {
            String TRUE = "true";
            String FALSE = "false";
        }

        interface TextAlignSource {
            String FIX = "fix";
            String VALUETYPE = "value-type";
        }
    }

    /**
     * Vertical Alignment defines how the content is aligned vertically.
     */
    public interface VerticalAlign {
        String DEFAULT = "automatic";
        String BOTTOM = "bottom";
        String MIDDLE = "middle";
        String TOP = "top";
    }

    /**
     * Font style defines the style of the font, thus allowing normal or italic
     * font
     */
    public interface FontStyle {
        String NORMAL = "normal";
        String ITALIC = "italic";
    }

    /**
     * Font weight can be normal or bold
     */
    public interface FontWeight {
        String NORMAL = "normal";
        String BOLD = "bold";
    }

    /**
     * Wrap option defines the word wraping option within a cell
     */
    public interface WrapOption {
        String WRAP = "wrap";
    }

    /**
     * Text underline defines the type of text decoration that needs to be
     * applied to the text
     */
    public interface TextUnderline {
        interface TextUnderlineStyle {
            String NONE = "none";
            String SOLID = "solid";
            String DOTTED = "dotted";
            String DASH = "dash";
            String LONGDASH = "long-dash";
            String DOTDASH = "dot-dash";
            String DOTDOTDASH = "dot-dot-dash";
            String WAVE = "wave";
        }

        interface TextUnderlineType {
            String DOUBLE = "double";
        }

        interface TextUnderlineWidth {
            String AUTO = "auto";
            String BOLD = "bold";
        }

        interface TextUnderlineColor {
            String FONTCOLOR = "font-color";
        }

        interface TextUnderlineMode {
            String CONTINUOUS = "continuous";
        }
    }

    /**
     * Border styles, line widths and the default border color.
     */
    public interface Border {
        String NONE = "none";
        String SOLID = "solid";
        String DOUBLE = "double";

        interface BorderLineWidth {
        }

        /**
         * Border line widths as inch lengths, named by how many pixels they look. Several names
         * come in numbered variants with different lengths, so testing against one variant will
         * not match the others.
         */
        String ONEPXTHIN1 = "0.0008in";
        String ONEPXTHIN2 = "0.00071in";
        String ONEPXTHIN3 = "0.0138in";

        String ONEPXDOUBLE = "0.0154in";
        String TWOPXDOUBLE = "0.0362in";
        String THREEPXDOUBLE1 = "0.0413in";
        String THREEPXDOUBLE2 = "0.0492in";
        String FOURPXDOUBLE = "0.0622in";
        String SIXPXDOUBLE1 = "0.0831in";
        String SIXPXDOUBLE2 = "0.0909in";
        String SEVENPXDOUBLE = "0.1039in";
        String NINEPXDOUBLE = "0.1248in";

        String TWOPXTHICK = "0.0346in";
        String FOURPXTHICK = "0.0555in";
        String FIVEPXTHICK1 = "0.0693in";
        String FIVEPXTHICK2 = "0.0701in";

        /**
         * Black as a hex RGB string.
         */
        String DEFAULTCOLOR = "#000000";
    }
}
