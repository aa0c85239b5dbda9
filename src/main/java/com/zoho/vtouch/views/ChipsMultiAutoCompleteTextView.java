/*
 * Provides an abstract Android multi-autocomplete field that turns separator-terminated address
 * tokens into drawn "chips". A TextWatcher registered in init watches every edit. Typing a comma
 * or semicolon calls replaceWithChip: the token is parsed by Rfc822Tokenizer into a ChipEntry,
 * checked for duplicates, and covered with a CustomSpan whose bitmap comes from constructChipSpan.
 * A one-character deletion while a chip remains at or after the cursor first redraws that chip as
 * selected, and a later one deletes it. Touches map coordinates to a text offset and toggle a
 * single selected chip, stored in selChip, which is shown with a popup. Subclasses supply the
 * icons and the popup view, and the validate methods collect chip addresses.
 */
package com.zoho.vtouch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.QwertyKeyListener;
import android.text.style.ImageSpan;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zoho.vtouch.VGlobals;
import com.zoho.vtouch.android.R;
import com.zoho.vtouch.components.BaseCursorAdapter;
import com.zoho.vtouch.resources.FontManager;
import com.zoho.vtouch.utils.LogUtil;
import com.zoho.vtouch.views.listeners.VActionListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public abstract class ChipsMultiAutoCompleteTextView extends MultiAutoCompleteTextView implements AdapterView.OnItemClickListener {

    /**
     * Size defaults are in dp and are turned into pixels by getPixels only when init receives
     * attributes; otherwise these raw numbers are used as pixel sizes.
     */
    protected int chipBorder = 1;
    protected int chipPadding = 4;
    protected int chipFontSize = 16;
    protected int chipHeight = 32;
    protected boolean iconToLeft = true;
    /**
     * Colours are packed ARGB ints; the error pair is also used to draw a selected chip in
     * constructChipSpan.
     */
    protected int chipBackground = 0xFFEFEFEF;
    protected int chipBorderColor = Color.LTGRAY;
    protected int chipErrorBackground = 0xFFFFD1D1;
    protected int chipErrorBorderColor = Color.RED;
    protected int chipSelIconBackground = 0x22F71951;
    protected int chipSelBackground = 0xFF33B5E5;
    protected FontManager.Font fontType = FontManager.Font.REGULAR;
    /**
     * Passed into every ChipEntry that createEntry builds. It is false when no attributes are
     * given, but defaults to true when read from attributes.
     */
    boolean autoCompleteDomain;
    boolean isDarkTheme;
    /**
     * Created once by showPopup and then reused, with only its content view swapped on later
     * calls.
     */
    protected PopupWindow popup = null;
    protected int selTextColor = Color.BLACK;
    /**
     * Copy of the tokenizer given to setTokenizer; onItemClick, replaceWithChip and
     * deleteChipIfNeeded dereference it, so a tokenizer must be set before editing.
     */
    private Tokenizer tokenizer = null;
    /**
     * The one chip currently selected by touch, or null; replaced by the fresh span that
     * selectChip returns.
     */
    private CustomSpan selChip = null;
    /**
     * Nearest ScrollView ancestor, looked up once in onSizeChanged; gettingScrollView stops the
     * lookup after it succeeds.
     */
    private ScrollView scrollView = null;
    private boolean gettingScrollView = false;
    private String regEx = null;
    /**
     * Chip (or null) under the latest touch while focused; performLongClick reads and clears it.
     */
    private CustomSpan touchedChip;
    /**
     * Static, so shared by all instances; -1 marks that no display density has been read yet.
     */
    static float density = -1.0f;

    public ChipsMultiAutoCompleteTextView(Context context) {
        super(context);
        init(context, null);

    }

    public ChipsMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ChipsMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Initializing the view
     */
    public void init(Context context, AttributeSet attrs) {
        // Reads the default display's density only once per process, because the value is cached
        // in the static field.
        if (density == -1) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            density = metrics.density;
        }


        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChipsMultiAutoCompleteTextView, 0, 0);
            try {
                iconToLeft = a.getBoolean(R.styleable.ChipsMultiAutoCompleteTextView_iconToLeft, true);
                // Each dimension falls back to its dp default scaled by density, e.g. chipHeight
                // 32 at density 2.0 gives 64 px.
                chipPadding = a.getDimensionPixelSize(R.styleable.ChipsMultiAutoCompleteTextView_chipPadding, getPixels(chipPadding));
                chipFontSize = a.getDimensionPixelSize(R.styleable.ChipsMultiAutoCompleteTextView_chipFontSize, getPixels(chipFontSize));
                chipHeight = a.getDimensionPixelSize(R.styleable.ChipsMultiAutoCompleteTextView_chipHeight, getPixels(chipHeight));
                chipBorder = a.getDimensionPixelSize(R.styleable.ChipsMultiAutoCompleteTextView_chipBorder, getPixels(chipBorder));
                chipBackground = a.getColor(R.styleable.ChipsMultiAutoCompleteTextView_chipBackground, chipBackground);
                chipErrorBackground = a.getColor(R.styleable.ChipsMultiAutoCompleteTextView_chipErrorBackground, chipErrorBackground);
                chipBorderColor = a.getColor(R.styleable.ChipsMultiAutoCompleteTextView_chipBorderColor, Color.LTGRAY);
                chipErrorBorderColor = a.getColor(R.styleable.ChipsMultiAutoCompleteTextView_chipErrorBorderColor, Color.RED);
                chipSelBackground = a.getColor(R.styleable.ChipsMultiAutoCompleteTextView_chipSelBackground, chipSelBackground);
                chipSelIconBackground = a.getColor(R.styleable.ChipsMultiAutoCompleteTextView_chipSelIconBackground,
                        chipSelIconBackground);
                autoCompleteDomain = a.getBoolean(R.styleable.ChipsMultiAutoCompleteTextView_autoCompleteDomain, true);
                isDarkTheme = a.getBoolean(R.styleable.ChipsMultiAutoCompleteTextView_isDark, false);
                // Picks black or white text for the selected background by luminance (see
                // getLabelTextColor).
                selTextColor = getLabelTextColor(chipSelBackground);

                fontType = FontManager.Font.getFontType(a.getString(R.styleable.ChipsMultiAutoCompleteTextView_fontType));
                // Uses wider line spacing (4 dp) on screens with density of at least 4.0, and 2 dp
                // elsewhere.
                if (density >= 4.0f) {
                    setLineSpacing(getPixels(4), 1);
                } else {
                    setLineSpacing(getPixels(2), 1);
                }

                regEx = a.getString(R.styleable.ChipsMultiAutoCompleteTextView_regex);
            } finally {
                // The TypedArray must be recycled even if a read throws, hence the finally block.
                a.recycle();
            }
        }


        // The view listens to its own drop-down, so picking a suggestion goes through onItemClick.
        setOnItemClickListener(this);

        // Drives chip creation and deletion. onTextChanged only acts on single-character deletions
        // (before - count == 1) and on insertions (count > before).
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (selChip != null) {
                    // With a chip selected, a one-character deletion is answered by appending a
                    // space and moving the cursor to the end, rather than by editing chips.
                    if (before - count == 1) {
                        append(" ");
                        setSelection(getText().length());
                    }
                } else {
                    // With no chip selected, a one-character deletion may select or remove the
                    // chip at or after the cursor.
                    if (before - count == 1) {
                        deleteChipIfNeeded();
                    } else if (count > before) {
                        if (tobeConverted(s))
                            replaceWithChip();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Force the "done" action and allow the enter key to trigger it
        int imeActions = outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION;
        // Works only when the DONE bit is among the action bits. The XOR clears exactly the action
        // bits present, and the OR then sets DONE alone.
        if ((imeActions & EditorInfo.IME_ACTION_DONE) != 0) {
            outAttrs.imeOptions ^= imeActions;
            outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }

    @Override
    public void setTokenizer(Tokenizer t) {
        super.setTokenizer(t);
        // The superclass keeps its own tokenizer; this copy lets the chip methods call
        // findTokenStart and findTokenEnd directly.
        this.tokenizer = t;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Losing focus terminates whatever the user left untyped-out; see handleFocusLost.
        if (!focused) {
            handleFocusLost();

        }
    }

    public void handleFocusLost() {
        final CharSequence text = getText();
        // Appends a comma so the last typed token is terminated. Text that already ends in a
        // space, as after a chip, is left as is.
        if (text.length() > 0) {
            final char lastChar = text.charAt(text.length() - 1);
            if (lastChar != ' ') {
                append(",");
            }
        }
    }

    /**
     * This method is used to calculate the width avaliable to hold the text
     *
     * @return width of the parent avaliable to draw the chip
     */
    private float calculateAvailableWidth() {
        // Example: width 600, left and right padding 16 each, chipPadding 8 gives 600 - 32 - 16 =
        // 552.
        return getWidth() - getPaddingLeft() - getPaddingRight() - (chipPadding * 2);
    }

    /**
     * Method to get bitmap of the icon given.
     *
     * @param chip contains information of the entry inserted
     * @return bitmap of the icon
     */
    public abstract Bitmap getIconBitmap(ChipEntry chip);

    /**
     * Method to get bitmap of the delete icon.
     *
     * @return bitmap of the icon
     */
    public abstract Bitmap getDeleteBitmap();

    /**
     * Method to get drawable of the delete icon.
     *
     * @return drawable of the icon
     */
    public abstract Drawable getDeleteDrawable();

    /**
     * This method is used to create the entry for an address typed or selected
     *
     * @param str RFC 822 address text
     * @return The entry created from the first token of the text
     */
    public ChipEntry createEntry(String str) {
        // Only the first RFC 822 token is used; any further addresses in str are ignored.
        Rfc822Token token = Rfc822Tokenizer.tokenize(str)[0];
        String name = token.getName();
        if (name != null && !"".equals(name)) {
            try {
                // URL-decodes the display name, so "A%20B" becomes "A B" and '+' becomes a space.
                // If the charset is unsupported, the raw name is kept.
                name = URLDecoder.decode(name, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.d(e);
            }
        }
        // The token's comment is stored as the entry's iconID.
        ChipEntry entry = new ChipEntry(name, token.getAddress(), token.getComment(),
                autoCompleteDomain, regEx);
        // A comment containing "VT_" marks the entry as excluded, so constructChipSpan keeps its
        // icon and normal colours even when validation fails.
        if (token.getComment() != null && token.getComment().contains("VT_")) {
            entry.exclude = true;
        }
        return entry;
    }

    /**
     * This is to remove the chip from edittext
     */
    private void removeChip(CustomSpan c) {
        Editable text = getText();
        int startIdx = text.getSpanStart(c);
        int endIdx = text.getSpanEnd(c);
        if (c == selChip) {
            selChip = null;
        }
        // Extends the deleted range over the spaces following the chip, so no gap is left behind.
        while (endIdx >= 0 && endIdx < text.length() && text.charAt(endIdx) == ' ') {
            endIdx++;
        }
        // getSpanStart returns -1 for a span no longer attached, so nothing is deleted in that
        // case.
        if (startIdx >= 0 && endIdx > 0) {
            text.delete(startIdx, endIdx);
        }
    }

    /**
     * This is to construct the custom span for a text block
     */
    public CustomSpan constructChipSpan(ChipEntry chip, boolean isSelected) {
        Canvas canvas;

        // This is the view's own paint, so its text size and colour are saved here and restored
        // before returning.
        TextPaint paint = getPaint();
        paint.setTypeface(FontManager.getTypeface(fontType));
        float textSize = paint.getTextSize();
        int color = paint.getColor();

        // Calculating the left x point from which the drawing should begin
        int x = 0;
        int iconSize = chipHeight;

        // Normal colours come first. Invalid, non-excluded entries switch to error colours and
        // white text and get no icon; selection also applies the error colours.
        int bg = chipBackground;
        int boBg = Color.LTGRAY;
        int textColor = isDarkTheme ? Color.WHITE : Color.BLACK;
        boolean isError = chip.isError();
        if (isError && !chip.exclude) {
            bg = chipErrorBackground;
            iconSize = 0;
            boBg = chipErrorBorderColor;
            textColor = Color.WHITE;
        }
        if (isSelected) {
            bg = chipErrorBackground;
            boBg = chipErrorBorderColor;
            textColor = Color.WHITE;

        }

        CharSequence ellipsisedText;
        // x is always 0 here, so the text budget is the available width minus the icon; a selected
        // chip loses another chipHeight.
        float availW = calculateAvailableWidth() - iconSize - x * 2;
        if (isSelected) {
            availW = availW - chipHeight;
        }
        String baseText = chip.name;
        // Text to display in the label
        ellipsisedText = ellipsizeText(baseText, paint, availW);

        int chipWidth = (int) Math.floor(paint.measureText(ellipsisedText, 0, ellipsisedText.length()));
        // Width is text plus padding plus icon, but at least two icons wide. Example: text 100,
        // padding 8, icon 64 gives max(128, 180) = 180.
        chipWidth = Math.max(iconSize * 2, chipWidth + (chipPadding * 2) + iconSize);

        Bitmap chipBitmap = Bitmap.createBitmap(chipWidth, chipHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(chipBitmap);
        paint.setAntiAlias(true);
        paint.setColor(bg);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF(0, 0, chipWidth, chipHeight);
        // A corner radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rect, chipHeight / 2, chipHeight / 2, paint);

        // Icon and text swap sides when iconToLeft is false: the icon then sits at the right edge
        // and the text starts at 0.
        int iconPosition = 0;
        int textPosition = iconSize;
        if (!iconToLeft) {
            iconPosition = chipWidth - iconSize;
            textPosition = 0;
        }

        // The icon area is drawn only for valid or excluded entries; error chips have iconSize 0
        // and no icon.
        if (!isError || chip.exclude) {

            Bitmap bmp = getIconBitmap(chip);

            if (bmp != null) {

                RectF bitmapRect = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());

                RectF dstRect = new RectF(iconPosition, 0, iconPosition + iconSize, chipHeight);

                Matrix mMatrix = new Matrix();
                mMatrix.setRectToRect(bitmapRect, dstRect, Matrix.ScaleToFit.FILL);

                paint.setColor(0xFF000000);
                paint.setStyle(Paint.Style.FILL);

                // The icon is scaled to a chipHeight square and painted through a clamped
                // BitmapShader.
                Bitmap tmp = Bitmap.createScaledBitmap(bmp, chipHeight, chipHeight, true);

                BitmapShader mBitmapShader = new BitmapShader(tmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                Paint shaderPaint = new Paint();
                shaderPaint.setAntiAlias(true);
                shaderPaint.setShader(mBitmapShader);
                // The radius is iconSize / 2, so the scaled icon is clipped to a circle at
                // iconPosition.
                canvas.save();
                canvas.translate(iconPosition, 0);
                canvas.drawRoundRect(new RectF(0, 0, chipHeight, chipHeight), iconSize / 2,
                        iconSize / 2, shaderPaint);
                canvas.restore();

            } else {

                // Without a bitmap, a light grey square shows the first letter of the name in
                // upper case, centred by half the glyph width.
                paint.setColor(Color.LTGRAY);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(iconPosition, 0, iconPosition + iconSize, chipHeight, paint);
                String nameTxt = baseText.substring(0, 1).toUpperCase();
                paint.setColor(Color.DKGRAY);
                int xp = iconSize / 2 + iconPosition - getTextXOffset(nameTxt, paint);

                canvas.drawText(nameTxt, xp, getTextYOffset(nameTxt, paint, chipHeight), paint);

            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        // The baseline from getTextYOffset vertically centres the label within chipHeight.
        canvas.drawText(ellipsisedText, 0, ellipsisedText.length(), textPosition + chipPadding, getTextYOffset(
                (String) ellipsisedText, paint,
                chipHeight), paint);
        // Only a selected, valid chip gets an outline stroke in the border colour.
        if (isSelected && !isError) {
            paint.setColor(Color.WHITE);
            Paint border = new Paint();
            border.setStyle(Paint.Style.STROKE);
            border.setColor(boBg);
            canvas.drawRoundRect(rect, chipHeight / 2, chipHeight / 2, border);
        }
        // The bounds match the bitmap so the ImageSpan takes exactly the chip's width and height
        // in the line.
        Drawable icon = new BitmapDrawable(getResources(), chipBitmap);
        icon.setBounds(0, 0, chipBitmap.getWidth(), chipBitmap.getHeight());
        CustomSpan span = new CustomSpan(icon, chip);
        span.setSelected(isSelected);
        // Restores the view paint's text size and colour, which ellipsizeText and the drawing
        // above changed.
        paint.setTextSize(textSize);
        paint.setColor(color);
        return span;
    }

    private CharSequence ellipsizeText(CharSequence text, TextPaint paint, float availW) {
        // Sets the shared paint to the chip font size before measuring, so width and drawing both
        // use that size.
        paint.setTextSize(chipFontSize);
        CharSequence ellipsisedText = TextUtils.ellipsize(text, paint, availW, TextUtils.TruncateAt.END);
        return ellipsisedText;
    }

    /**
     * This method is used to get the offset value to the text to be drawn in x-coordinate in a top alignment
     *
     * @param text  Text for which the bitmap needs to be generated
     * @param paint Handle of paint object to draw the text
     * @return XOffset
     */
    private int getTextXOffset(String text, TextPaint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        // The second call overwrites the first, so the result is half the width of the first
        // character's bounds.
        paint.getTextBounds(text, 0, 1, bounds);
        int textX = (bounds.right - bounds.left) / 2;
        return textX;
    }

    /**
     * This method is used to get the offset value to the text to be drawn in Y-coordinate in a top alignment
     *
     * @param text   Text for which the bitmap needs to be generated
     * @param paint  Handle of paint object to draw the text
     * @param height Required height of the bitmap
     * @return YOffset
     */
    private float getTextYOffset(String text, TextPaint paint, int height) {
        // ascent is negative, so subtracting half of ascent+descent lowers the baseline. Example:
        // height 64, ascent -30, descent 8 gives 32 + 11 = 43.
        float textY = height / 2;
        float fontHeight = paint.descent() + paint.ascent();
        textY = (int) ((textY) - (fontHeight / 2));
        return textY;
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        // The adapter must be a BaseCursorAdapter, or the cast throws; any non-empty result list
        // triggers a scroll.
        super.setAdapter(adapter);
        ((BaseCursorAdapter) adapter).setUpdateObserver(new BaseCursorAdapter.UpdateObserver() {

            @Override
            public void onChangeEntries(int count) {
                if (count > 0) {
                    scrollBottomIntoView();
                }
            }
        });
    }

    private void scrollBottomIntoView() {
        if (scrollView != null && isFocused()) {
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            // Approximates 100 dp using xdpi / 160, e.g. xdpi 320 gives 200 px.
            int minHeight = (int) (getContext().getResources().getDisplayMetrics().xdpi / 160f * 100);
            int bottomY = getHeight() + loc[1];
            int scrollViewBottom = scrollView.getBottom();
            // If the space under the field is less than minHeight, scrolls by the difference, e.g.
            // distance 50 with minHeight 200 scrolls 150.
            int distance = scrollViewBottom - bottomY;
            if (distance < minHeight) {
                int dy = minHeight - distance;
                scrollView.scrollBy(0, dy);
            }
        }
    }

    /**
     * Called from when a item is being selected from the drop down lists
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears any IME composing region before the chosen text is replaced with a chip.
        clearComposingText();

        Editable text = getText();
        int end = getSelectionEnd();
        // The span covers the text from the tokenizer's token start up to the cursor.
        int start = tokenizer.findTokenStart(text, end);
        String txt = text.toString().substring(start, end);
        // Records the range as replaced with an empty original text before it is swapped for the
        // chip.
        QwertyKeyListener.markAsReplaced(text, start, end, "");
        CharSequence chip = createSingleChip(txt, createEntry(txt), false);
        if (chip != null && start >= 0 && end >= 0) {
            text.replace(start, end, chip);
        }
    }

    public CharSequence createSingleChip(String txt, ChipEntry chip, boolean isSelected) {
        Spannable span = new SpannableString(txt);
        // The span stops one character short of the end, so txt must be non-empty and its last
        // character, such as a trailing space, stays plain text.
        span.setSpan(constructChipSpan(chip, isSelected), 0, txt.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * This is to replace the string just typed with the span
     */
    private void replaceWithChip() {
        Spannable text = getText();
        int end = getSelectionEnd();
        int start = tokenizer.findTokenStart(text, end);

        String value = text.toString().substring(start, end);
        clearComposingText();
        // A bare separator is not turned into a chip, and this early return also skips the
        // trailing space.
        if (value.equals(",") || value.equals(";"))
            return;
        if (value.length() > 0 && start > -1 && end > -1) {
            // checkForDuplicates may delete the token just typed and return false, in which case
            // no span is attached.
            if (checkForDuplicates()) {
                ChipEntry entry = createEntry(value);
                QwertyKeyListener.markAsReplaced(text, start, end, "");
                text.setSpan(constructChipSpan(entry, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        }
        // The drop-down is dismissed only if the cursor has not moved while the chip was made.
        if (end == getSelectionEnd()) {
            dismissDropDown();
        }
        // Appends a space after the chip and puts the cursor at the end, ready for the next
        // address.
        append(" ");
        setSelection(getText().length());
    }

    private boolean checkForDuplicates() {
        Editable inText = getText();
        // Drops the separator just typed before splitting off the last entry at the final comma.
        String nString = inText.toString().substring(0, inText.length() - 1);
        if (nString.length() > 0 && nString.contains(",")) {
            int index = nString.lastIndexOf(",");
            // strAddrs1 holds all earlier entries and strAddrs2 the newest. An address inside
            // angle brackets is compared without the brackets.
            String strAddrs1 = nString.substring(0, index).trim();
            String strAddrs2 = nString.substring(index + 1).trim();

            if (strAddrs2.contains("<") && strAddrs2.contains(">")) {
                strAddrs2 = strAddrs2.substring(strAddrs2.indexOf("<") + 1, strAddrs2.indexOf(">"));
            }
            try {
                // If tokenizing throws, the fallback below treats a plain substring match as a
                // duplicate.
                Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(strAddrs1);
                for (Rfc822Token token : tokens) {
                    String email = token.getAddress();
                    if (email != null && email.equals(strAddrs2)) {
                        inText.delete(index + 1, inText.length());
                        Toast.makeText(getContext(), R.string.duplicate_email_address, Toast.LENGTH_SHORT).show();
                        return false;

                    }
                }

            } catch (Exception e) {
                if (strAddrs1.contains(strAddrs2)) {
                    inText.delete(index + 1, inText.length());
                    Toast.makeText(getContext(), R.string.duplicate_email_address, Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This is to get all the current custom spans
     *
     * @param start value the starting point of the text since where the span should be searched
     * @return the array of spans available
     */
    public CustomSpan[] getCustomSpans(int start) {
        Editable text = getText();
        // Returns every CustomSpan that overlaps the range from start to the end of the text.
        return text.getSpans(start, text.length(), CustomSpan.class);
    }

    /**
     * This is used to find the chip if that is there in the current offset given
     *
     * @param offset value the starting point of the text since where the span should be searched
     * @return the span that is at the offset given
     */
    public CustomSpan findChip(int offset) {
        CustomSpan[] allSpans = getCustomSpans(0);
        for (int i = 0; i < allSpans.length; i++) {
            CustomSpan span = allSpans[i];
            int start = getText().getSpanStart(span);
            int end = getText().getSpanEnd(span);
            // Both ends are inclusive, so an offset just past a chip still finds it. The first
            // match in getSpans order wins, and null means no chip.
            if (offset >= start && offset <= end) {
                return span;
            }
        }
        return null;
    }

    /**
     * Image span that draws a chip's bitmap in place of its text and carries its entry. The
     * selected flag is only recorded here; how the chip looks is fixed when its bitmap is built.
     */
    public class CustomSpan extends ImageSpan {

        private boolean isSelected = false;
        private ChipEntry entry;

        public CustomSpan(Drawable b, ChipEntry entry) {
            super(b);
            this.entry = entry;
        }

        public String getAddress() {
            return entry.mailID;
        }

        public String getName() {
            return entry.name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public ChipEntry getEntry() {
            return entry;
        }
    }

    private static int findText(Editable text, int offset) {
        // offset must be within the text; returns offset for any non-space character and -1 for a
        // space.
        int ch = text.charAt(offset);
        if (ch != ' ') {
            return offset;
        } else {
            return -1;
        }
    }

    public void handleChipClick(CustomSpan tapped, int x) {
        // Taps on an unselected chip are ignored here. A tap on a selected one deletes it if the
        // offset is at the span start, or otherwise deselects it.
        if (tapped.isSelected()) {
            if (isInDelete(tapped, x)) {
                removeChip(tapped);
            } else {
                clearSelectedChip();

            }
            dismissPopup();
        }
    }

    private boolean isInDelete(CustomSpan tapped, int offset) {

        // The delete zone is the offset equal to the chip's span start.
        return tapped.isSelected() && offset == (getText().getSpanStart(tapped));
    }

    public boolean tobeConverted(CharSequence s) {
        boolean res = false;
        int selEnd = getSelectionEnd();
        int sel = selEnd == 0 ? 0 : getSelectionEnd() - 1;
        int len = length() - 1;
        char ch;
        // When that index is the last one, the final character of s is read.
        if (sel != len) {
            ch = s.charAt(sel);
        } else {
            ch = s.charAt(len);
        }
        if (ch == ',' || ch == ';') {
            res = true;
        }
        return res;
    }

    public static class ChipEntry {

        public String name = null;
        public String iconID = null;
        public String mailID = null;
        public boolean exclude = false;
        private java.util.regex.Pattern mPattern;

        public ChipEntry(String name, String mailid, String iconId, boolean autoCompleteDomain) {
            this(name, mailid, iconId, autoCompleteDomain, null);
        }

        public ChipEntry(String name, String mailID, String iconId, boolean autoCompleteDomain, String regEx) {
            // An ID with neither '@' nor a space gets a fixed domain appended when
            // autoCompleteDomain is set. mailID must not be null.
            if (!(mailID.contains("@") || mailID.contains(" ")) && autoCompleteDomain) {
                mailID += "@company.example";
            }
            // The display name falls back to the address.
            this.name = name == null ? mailID : name;
            this.mailID = mailID;
            this.iconID = iconId;
            // A custom regex from the attributes replaces the default email pattern, which must
            // match the whole address.
            if (!TextUtils.isEmpty(regEx)) {
                mPattern = java.util.regex.Pattern.compile(regEx);
            } else {
                mPattern = java.util.regex.Pattern.compile("^([\\w-.&+'=#~/]*)@([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,22}$");
            }
        }

        public boolean isError() {
            VActionListener actionListener = VGlobals.actionListener;
            // A global validator, when set, takes precedence over the pattern.
            if (actionListener != null) {
                return !actionListener.validateEmail(mailID);
            }
            // Without a global validator, the entry is an error when its address does not fully
            // match the pattern.
            return !(mPattern.matcher(mailID).matches());
        }

    }

    private int putOffsetInRange(float x, float y) {
        int offset;
        // Converts the touch point to a text offset, then moves it back off trailing whitespace;
        // see putOffsetInRange(int).
        offset = supportGetOffsetForPosition(x, y);
        int filteredOffset = putOffsetInRange(offset);
        return filteredOffset;
    }

    private int supportGetOffsetForPosition(float x, float y) {
        // Returns -1 before the view has been laid out.
        if (getLayout() == null)
            return -1;
        final int line = supportGetLineAtCoordinate(y);
        final int offset = supportGetOffsetAtCoordinate(line, x);
        return offset;
    }

    private float supportConvertToLocalHorizontalCoordinate(float x) {
        // Clamps x to the content area and then adds the horizontal scroll, so the layout sees
        // text coordinates.
        x -= getTotalPaddingLeft();
        x = Math.max(0.0f, x);
        x = Math.min(getWidth() - getTotalPaddingRight() - 1, x);
        x += getScrollX();
        return x;
    }

    private int supportGetLineAtCoordinate(float y) {
        // Same clamping for y, then the line under that vertical position is looked up.
        y -= getTotalPaddingTop();
        y = Math.max(0.0f, y);
        y = Math.min(getHeight() - getTotalPaddingBottom() - 1, y);
        y += getScrollY();
        return getLayout().getLineForVertical((int) y);
    }

    private int supportGetOffsetAtCoordinate(int line, float x) {
        x = supportConvertToLocalHorizontalCoordinate(x);
        return getLayout().getOffsetForHorizontal(line, x);
    }

    private int putOffsetInRange(int offset) {
        int retOffset = offset;
        CharSequence txt = getText();
        int len = txt.length();
        // Trims trailing spaces from the effective length; offsets at or past the last non-space
        // character are returned unchanged.
        for (int i = len - 1; i >= 0; i--) {
            if (txt.charAt(i) == ' ') {
                len--;
            } else
                break;
        }
        if (offset >= len)
            return offset;
        Editable text = getText();
        // Otherwise walks left over spaces until it reaches a non-space character or a chip; a
        // start of -1 falls straight through.
        while (retOffset >= 0) {
            int i = findText(text, retOffset);
            if (i == -1) {
                CustomSpan chip = findChip(retOffset);
                if (chip != null)
                    break;
                retOffset--;
            } else {
                break;
            }

        }

        return retOffset;

    }

    public void clearSelectedChip() {
        // Redraws the selected chip as unselected, forgets it and hides its popup.
        if (selChip != null) {
            unselectChip(selChip);
            selChip = null;
            dismissPopup();
        }
    }

    private void unselectChip(CustomSpan chip) {
        Editable text = getText();
        int start = text.getSpanStart(chip);
        int end = text.getSpanEnd(chip);
        // Skips the rebuild when the span is no longer attached, but still moves the cursor to the
        // end.
        if (start >= 0 && end > 0) {
            // The trailing space stays outside the rebuilt span and replaces the one following the chip
            CharSequence unselected = createSingleChip(text.toString().substring(start, end) + " ",
                    chip.getEntry(), false);
            end++;
            text.delete(start, end);
            text.insert(start, unselected);
        }
        setSelection(text.length());
    }

    private CustomSpan selectChip(CustomSpan chip) {
        Editable text = getText();
        int start = text.getSpanStart(chip);
        int end = text.getSpanEnd(chip);
        // The old span is detached and a selected rendering attached over the same range. Callers
        // must keep the returned span, because the old reference is gone.
        text.removeSpan(chip);
        chip = constructChipSpan(chip.entry, true);
        QwertyKeyListener.markAsReplaced(text, start, end, "");

        if (start >= 0 && end > 0)
            text.setSpan(chip, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        chip.setSelected(true);
        return chip;

    }

    public abstract View getPopupView(ChipEntry entry);

    private void showPopup(ChipEntry entry, float x, float y) {
        View popUpView = getPopupView(entry);
        // First use builds a non-focusable popup 20 dp narrower than the field, with a transparent
        // background, that closes on outside touches.
        if (popup == null) {
            popup = new PopupWindow(popUpView, getWidth() - getPixels(20), LinearLayout.LayoutParams.WRAP_CONTENT,
                    false);
            popup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            popup.setOutsideTouchable(true);
        } else {
            popup.setContentView(popUpView);
        }
        // Anchored below this view, shifted 10 dp to the right.
        popup.showAsDropDown(this, getPixels(10), 0);
    }

    private void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public int getPixels(int dip) {
        // Truncates toward zero, e.g. 4 dp at density 2.625 gives 10 px.
        int pixel = (int) (dip * density);
        return pixel;
    }

    public void handleChipClick() {
        // Acts on the currently selected chip and hides the popup.
        removeChip(selChip);
        dismissPopup();
    }

    private void deleteChipIfNeeded() {
        int selCursor = getSelectionStart();
        // Only chips at or after the cursor are considered; with none, the deletion is left alone.
        CustomSpan[] chips = getCustomSpans(selCursor);
        if (chips.length > 0) {
            Editable text = getText();
            int startIndex = tokenizer.findTokenStart(text, selCursor);
            // The range runs from the token's start past its end by one, to take in the separator,
            // capped at the text length.
            int endIndex = tokenizer.findTokenEnd(text, startIndex) + 1;
            if (endIndex > text.length())
                endIndex = text.length();
            // Uses the first chip in the token range. An already selected chip is deleted with its
            // token.
            CustomSpan span = getText().getSpans(startIndex, endIndex, CustomSpan.class)[0];
            if (span.isSelected) {
                text.delete(startIndex, endIndex);
            } else {
                // An unselected chip is redrawn as selected, a space is appended and the popup is
                // shown. selChip is not set here, so the next deletion also arrives in this
                // method.
                CustomSpan chipSpan = constructChipSpan(span.getEntry(), true);
                chipSpan.setSelected(true);
                text.removeSpan(span);
                text.setSpan(chipSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                QwertyKeyListener.markAsReplaced(text, startIndex, endIndex, "");
                append(" ");
                showPopup(chipSpan.getEntry(), 0f, 0f);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Walks up the parents to the nearest ScrollView. If there is none, the lookup is tried
        // again on the next size change.
        if (scrollView == null && !gettingScrollView) {
            ViewParent scrollParent = getParent();
            while (!(scrollParent instanceof ScrollView) && scrollParent != null) {
                scrollParent = scrollParent.getParent();
            }
            if (scrollParent == null) {
                return;
            }
            scrollView = (ScrollView) scrollParent;
            gettingScrollView = true;
        }
    }

    public int getLabelTextColor(int color) {
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // Weighted luma from 0 to 255. Example: 0xFF33B5E5 gives (299*51 + 587*181 + 114*229) /
        // 1000 = 147, so the text is black.
        int luma = (299 * r + 587 * g + 114 * b) / 1000;
        return luma >= 128 ? Color.BLACK : Color.WHITE;
    }

    public ArrayList<String> getSpanKeys() {
        ArrayList<String> list = new ArrayList<String>();
        CustomSpan[] chips = getCustomSpans(0);
        // Addresses are listed in getSpans order, one per chip.
        for (CustomSpan span : chips) {
            list.add(span.getAddress());
        }
        return list;
    }

    public ArrayList<String> validateAndGetSpanKeys() throws Exception {
        // Terminates any trailing typed text first, then throws on the first chip whose entry is
        // invalid.
        handleFocusLost();
        ArrayList<String> list = new ArrayList<String>();
        CustomSpan[] chips = getCustomSpans(0);
        for (CustomSpan span : chips) {
            if (span.getEntry().isError()) {
                throw new Exception("invalid entry ::: " + span.getAddress());
            }
            list.add(span.getAddress());
        }
        return list;
    }

    public ArrayList<String> validateAndGetSpanKeysWithName() throws Exception {
        handleFocusLost();
        ArrayList<String> list = new ArrayList<String>();
        CustomSpan[] chips = getCustomSpans(0);
        for (CustomSpan span : chips) {
            if (span.getEntry().isError()) {
                throw new Exception("invalid entry ::: " + span.getAddress());
            }
            // Each item is formatted as "Name"<address> with no space between the parts.
            list.add("\"" + span.getName() + "\"" + "<" + span.getAddress() + ">");
        }
        return list;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unfocused touches get default handling, so the first tap focuses the field without
        // selecting a chip.
        if (!isFocused()) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        // The chip under the finger is resolved before the superclass moves the cursor.
        int offset = putOffsetInRange(x, y);
        CustomSpan tapped = findChip(offset);
        touchedChip = tapped;
        // Default handling still runs for every event, and its result is kept.
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // On release the cursor is sent to the end, then the selection changes.
            setSelection(getText().length());
            if (null != tapped) {
                // Tapping a different chip deselects the old one and selects the new, showing its
                // popup and hiding the cursor.
                if (selChip != null && selChip != tapped) {
                    clearSelectedChip();
                    selChip = selectChip(tapped);
                    showPopup(selChip.getEntry(), x, y);
                    setCursorVisible(false);
                } else {
                    // With nothing selected, the tapped chip becomes selChip.
                    if (selChip == null) {
                        setSelection(getText().length());
                        selChip = selectChip(tapped);
                        showPopup(selChip.getEntry(), x, y);
                        setCursorVisible(false);
                    } else {
                        // A second tap on the selected chip deletes it or deselects it, by offset;
                        // see handleChipClick.
                        handleChipClick(selChip, offset);
                        setCursorVisible(true);
                    }
                }
            } else {
                // A tap outside any chip clears the selection.
                if (selChip != null) {
                    clearSelectedChip();
                    setCursorVisible(true);
                }
            }
            // Every ACTION_UP on a focused field is reported as handled.
            handled |= true;
        }
        return handled;
    }

    /**
     * Consumes the long click when it follows a touch on a chip.
     *
     * @see android.view.View#performLongClick
     */
    @Override
    public boolean performLongClick() {
        // A long press that follows a touch on a chip is consumed once, so the default
        // text-selection action does not run.
        if (touchedChip != null) {
            touchedChip = null;
            return true;
        }
        return super.performLongClick();
    }

}
