package com.adventnet.zoho.websheet.model.ext;

/**
 * {@link IntegralFragment} encodes an interval of values of type {@link Integer}.
 */
class IntegralFragment {

    /**
     * Both fields are final, so splitting or fusing always replaces a map entry rather than
     * changing a fragment in place.
     */
    private final int headIndex;
    private final int fragmentSize;

    /**
     * Constructor for a new instance.
     *
     * @param anchor the start integer.
     * @param size the fragment size.
     */
    public IntegralFragment(final int anchor, final int size) {
        headIndex = anchor;
        fragmentSize = size;
    }

    /**
     * Returns the fragment start.
     *
     * @return the fragment start.
     */
    public int getHeadIndex() {
        return headIndex;
    }

    /**
     * Returns the fragment span.
     *
     * @return the fragment span.
     */
    public int getFragmentSize() {
        return fragmentSize;
    }
}
