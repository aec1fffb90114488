package com.zalrotia.grapes.widgets.adapter.cwac.v4;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.adapter.cwac.PageDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter implementing an array-based paging mechanism.
 *
 * @param <T> The fragment type.
 */
public abstract class ArrayPagerAdapter<T extends Fragment> extends PagerAdapter {

    /** Used to store page descriptors as a ParcelableArrayList in the saved state Bundle. */
    private static final String DESCRIPTORS_KEY = "descriptors";

    /**
     * Pairs a page descriptor with a fragment saved state. The Parcel constructor reads both back
     * in the order writeToParcel writes them.
     */
    private static class PageEntry implements Parcelable {
        private PageDescriptor pageDescriptor = null;
        private Fragment.SavedState savedState = null;

        PageEntry(PageDescriptor pageDescriptor) {
            this.pageDescriptor = pageDescriptor;
        }

        PageDescriptor getDescriptor() {
            return pageDescriptor;
        }

        PageEntry(Parcel in) {
            pageDescriptor = in.readParcelable(getClass().getClassLoader());
            savedState = in.readParcelable(getClass().getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(pageDescriptor, 0);
            dest.writeParcelable(savedState, 0);
        }

        public static final Creator<PageEntry> CREATOR =
                new Creator<PageEntry>() {
                    @Override
                    public PageEntry createFromParcel(Parcel in) {
                        return (readEntry(in));
                    }

                    @Override
                    public PageEntry[] newArray(int size) {
                        return (newEntryArray(size));
                    }

                    public PageEntry readEntry(Parcel in) {
                        return (
                                new PageEntry(in));
                    }

                    public PageEntry[] newEntryArray(int size) {
                        return (new PageEntry[size]);
                    }
                };
    }

    private ArrayList<PageEntry> pageEntries = new ArrayList<>();

    private FragmentTransaction transaction = null;

    private T primaryFragment = null;

    private HashMap<Fragment, Integer> fragmentPositions = new HashMap<>();

    private FragmentOperations operations = null;

    private final FragmentManager fragmentManager;

    /**
     * Constructor for ArrayPagerAdapter.
     *
     * @param fm             FragmentManager to be used when managing the fragments for the pager
     * @param pageDescriptors Descriptors of the fragments
     *                       The adapter turns this into an ArrayList
     * @param operations     The operations to be applied to the fragments
     */
    public ArrayPagerAdapter(FragmentManager fm, List<PageDescriptor> pageDescriptors,
                             FragmentOperations operations) {
        fragmentManager = fm;
        pageEntries = new ArrayList<>();
        // Fragments are found by tag, so a duplicate tag throws IllegalArgumentException. A null
        // operations argument falls back to DEFAULT_OPERATIONS.
        for (PageDescriptor pageDescriptor : pageDescriptors) {
            checkUniqueTag(pageDescriptor);
            pageEntries.add(new PageEntry(pageDescriptor));
        }
        this.operations = operations;
        if (this.operations == null) {
            this.operations = DEFAULT_OPERATIONS;
        }
    }

    /**
     * Constructor for ArrayPagerAdapters.
     *
     * @param fm The FragmentManager to be used when managing
     *           the fragments for the pager. Uses the default operations.
     * @param pds Descriptors of the fragments.
     */
    public ArrayPagerAdapter(FragmentManager fm, List<PageDescriptor> pds) {
        this(fm, pds, null);
    }

    @Override
    public int getCount() {
        return (pageEntries.size());
    }

    /**
     * @param container ViewPager
     * @param position  index of the fragment
     * @return fragment at specified position in the pager
     */

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment;

        // One transaction is opened lazily and shared by every instantiateItem and destroyItem
        // call until finishUpdate commits it.
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        fragment = getFragment(position);
        if (fragment != null) {
            // a fragment living in another container is removed and added to this one
            if (fragment.getId() == container.getId()) {
                operations.attach(fragment, transaction, position);
            } else {
                // A fragment found by tag but hosted in another container cannot join the shared
                // transaction while it is still added there. So it is removed in its own
                // transaction, executed at once, and then added to this container.
                fragmentManager.beginTransaction().remove(fragment).commit();
                fragmentManager.executePendingTransactions();
                transaction.add(container.getId(), fragment, getTag(position));
            }
        } else {
            fragment = createFragment(pageEntries.get(position).getDescriptor());
            transaction.add(container.getId(), fragment, getTag(position));
        }

        // only the primary fragment shows its menu and is visible to the user
        if (fragment != primaryFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /**
     * @param container ViewPager
     * @param position position of fragment to be detached
     * @param object fragment to be detached
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        operations.detach((Fragment) object, transaction, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Menu and user visibility move only when the primary changes; a null object leaves no
        // primary fragment.
        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            this.primaryFragment = (T) fragment;
        }
    }

    /**
     * This method is called before we do any instantiation
     * or destruction of fragments.
     *
     * @param container ViewPager
     */
    @Override
    public void startUpdate(ViewGroup container) {
    }

    /**
     * This method is called after all the changes in the fragments
     * are executed.
     *
     * @param container ViewPager
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        // Commits every queued add, attach and detach in one go. commitAllowingStateLoss lets this
        // run after the host has saved its state. The transaction is executed right away so the
        // fragments are in place before the pager compares their views.
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    /**
     * Called when the Android framework connects
     * the pager to the adapter.
     *
     * @param view   View that the pager associates with the fragment.
     * @param object Object associated with the View.
     * @return true if the view and object are associated with one another.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (((Fragment) object).getView() == view);
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();

        bundle.putParcelableArrayList(DESCRIPTORS_KEY, pageEntries);

        return (bundle);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader classLoader) {
        if (state == null) {
            return;
        }

        Bundle bundle = (Bundle) state;

        // The bundle needs this class loader to unmarshal PageEntry and its descriptor. The
        // restored list replaces the current one.
        bundle.setClassLoader(getClass().getClassLoader());
        pageEntries = bundle.getParcelableArrayList(DESCRIPTORS_KEY);
        notifyDataSetChanged();
    }

    /**
     * Method used by ViewPager to locate the fragments
     *
     * @param item The object that gave rise to the View.
     * @return The position of the View within the data set.
     */
    @Override
    public int getItemPosition(Object item) {
        // Fragments not touched by the last add, insert or remove are absent from the map and keep
        // their position.
        Integer position = fragmentPositions.get(item);

        if (position == null) {
            return POSITION_UNCHANGED;
        } else {
            return position;
        }
    }

    /**
     * Method used by PagerTabStrips to fill the pages.
     *
     * @param position position of the page
     * @return The title for the page.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return (getDescriptor(position).getTitle());
    }

    public PageDescriptor getDescriptor(int position) {
        return pageEntries.get(position).getDescriptor();
    }

    public int indexOfTag(String tag) {
        for (int i = 0; i < pageEntries.size(); i++) {
            if (pageEntries.get(i).getDescriptor().getFragmentTag().equals(tag)) {
                return i;
            }
        }
        // No page has the tag.
        return -1;
    }

    public void addPage(PageDescriptor pageDescriptor) {
        checkUniqueTag(pageDescriptor);
        // Appending shifts no existing page, so the map is only cleared to drop moves from an
        // earlier edit.
        fragmentPositions.clear();
        pageEntries.add(new PageEntry(pageDescriptor));
        notifyDataSetChanged();
    }

    public void insertPage(PageDescriptor pageDescriptor, int position) {
        checkUniqueTag(pageDescriptor);
        fragmentPositions.clear();
        // Every fragment at or after the insertion point moves up by one. The shifts are recorded
        // before the list changes because getFragment looks tags up by current position. Inserting
        // at 1 into [a, b, c] maps b to 2 and c to 3.
        for (int i = position; i < pageEntries.size(); i++) {
            T frag = getFragment(i);
            if (frag != null) {
                fragmentPositions.put(frag, (i + 1));
            }
        }
        pageEntries.add(position, new PageEntry(pageDescriptor));
        notifyDataSetChanged();
    }

    public void removePage(int position) {
        fragmentPositions.clear();
        // The removed page's fragment reports POSITION_NONE so the pager destroys it, and each
        // later fragment moves down by one. As in insertPage, this must run before the entry
        // leaves the list.
        T frag = getFragment(position);
        if (frag != null) {
            fragmentPositions.put(frag, POSITION_NONE);
        }
        for (int i = position + 1; i < pageEntries.size(); i++) {
            frag = getFragment(i);
            if (frag != null) {
                fragmentPositions.put(frag, (i - 1));
            }
        }

        pageEntries.remove(position);
        notifyDataSetChanged();
    }

    public void movePage(int from, int to) {
        if (from != to) {
            PageDescriptor desc = getDescriptor(from);
            // This is a remove followed by an insert, so to is an index in the list after removal.
            // Moving 0 to 2 in [a, b, c] gives [b, c, a].
            removePage(from);
            insertPage(desc, to);
        }
    }

    /**
     * Method to get the fragment at the specified position.
     *
     * @param position Position of the fragment
     * @return The fragment.
     */
    public T getFragment(int position) {
        // Returns null while no fragment with this page's tag is in the manager.
        return ((T) fragmentManager.findFragmentByTag(getTag(position)));
    }

    /**
     * Method needed by external entities to retrieve the primary fragment.
     * Valid only after setPrimaryItem() is called.
     *
     * @return The fragment that is currently primary.
     */
    public T getPrimaryFragment() {
        return (primaryFragment);
    }

    /**
     * Called only when the manager holds no fragment for the page's tag; the result is added under
     * that tag.
     */
    protected abstract T createFragment(PageDescriptor pd);

    private String getTag(int position) {
        return getDescriptor(position).getFragmentTag();
    }

    private void checkUniqueTag(PageDescriptor pageDescriptor) {
        for (PageEntry pageEntry : pageEntries) {
            if (pageDescriptor.getFragmentTag().equals(pageEntry.getDescriptor().getFragmentTag())) {
                throw new IllegalArgumentException(
                        "PageDescriptor tag not unique: " + pageDescriptor.getFragmentTag());
            }
        }
    }

    /**
     * Detach keeps the fragment in the FragmentManager. That lets getFragment find it again by
     * tag, so instantiateItem reattaches it instead of creating a new one.
     */
    public static final FragmentOperations DEFAULT_OPERATIONS =
            new FragmentOperations() {
                @Override
                public void attach(Fragment fragment,
                                 FragmentTransaction fragmentTransaction,
                                 int position) {
                    fragmentTransaction.attach(fragment);
                }

                @Override
                public void detach(Fragment fragment,
                                 FragmentTransaction fragmentTransaction,
                                 int position) {
                    fragmentTransaction.detach(fragment);
                }
            };

    public interface FragmentOperations {
        // attach and detach a fragment within the given transaction
        void attach(Fragment fragment, FragmentTransaction fragmentTransaction, int position);

        void detach(Fragment fragment, FragmentTransaction fragmentTransaction, int position);
    }
}
