package com.zalrotia.grapes.widgets.adapter.cwac;

import android.os.Parcelable;

/**
 * Describes one page of an ArrayPagerAdapter: the tag its fragment is kept under (unique in the
 * adapter) and the page's title. Parcelable, so the adapter can keep its pages across a restart.
 */
public interface PageDescriptor extends Parcelable {
    String getFragmentTag();

    String getTitle();
}
