/*
 * Concrete binding for the mine layout. The constructor has mapBindings walk the single root view
 * into a 48-slot array and passes 44 slots to the superclass fields. It keeps the scroll view, the
 * constraint layout and two arrow text views privately, clears the tags of slots 0 to 16, and
 * schedules a rebind. executeBindings is the only place values are written: when flag bit 0 is set
 * it fills fifteen text views with glyph text from GpIcons. No variables exist, so the only state
 * is mDirtyFlags, read and changed while synchronized on this.
 */
package com.zalrotia.grapes.homemodule.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.zalrotia.grapes.homemodule.R;
import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout;
import com.zalrotia.grapes.widgets.layout.GpScrollView;
import com.zalrotia.grapes.widgets.view.GpTextView;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are used.
        sIncludes = null;
        // Maps view ids to slots 17 to 47. Slots 0 to 16 are not listed: they are the two
        // containers and the fifteen text views that executeBindings writes, and the constructor
        // reads them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divide_top_statistical, 17);
        sViewsWithIds.put(R.id.divide_top_homework, 18);
        sViewsWithIds.put(R.id.divide_top_class_feedback, 19);
        sViewsWithIds.put(R.id.divide_top_zhimiBean, 20);
        sViewsWithIds.put(R.id.divide_top_listenVip, 21);
        sViewsWithIds.put(R.id.guideline_left, 22);
        sViewsWithIds.put(R.id.guideline_right, 23);
        sViewsWithIds.put(R.id.guideline_top, 24);
        sViewsWithIds.put(R.id.userInfoBg, 25);
        sViewsWithIds.put(R.id.avatar, 26);
        sViewsWithIds.put(R.id.nickName, 27);
        sViewsWithIds.put(R.id.studentId, 28);
        sViewsWithIds.put(R.id.wordBookBg, 29);
        sViewsWithIds.put(R.id.wordbook_txt, 30);
        sViewsWithIds.put(R.id.statisticalBg, 31);
        sViewsWithIds.put(R.id.statistical_txt, 32);
        sViewsWithIds.put(R.id.homeworkBg, 33);
        sViewsWithIds.put(R.id.homework_txt, 34);
        sViewsWithIds.put(R.id.homeworkGroup, 35);
        sViewsWithIds.put(R.id.classFeedbackBg, 36);
        sViewsWithIds.put(R.id.class_feedback_text, 37);
        sViewsWithIds.put(R.id.classFeedbackGroup, 38);
        sViewsWithIds.put(R.id.expandBg, 39);
        sViewsWithIds.put(R.id.expand_txt, 40);
        sViewsWithIds.put(R.id.expandGroup, 41);
        sViewsWithIds.put(R.id.zhimiBeanBg, 42);
        sViewsWithIds.put(R.id.zhimiBean_txt, 43);
        sViewsWithIds.put(R.id.zhimiBeanGroup, 44);
        sViewsWithIds.put(R.id.listenVipBg, 45);
        sViewsWithIds.put(R.id.listenVip_txt, 46);
        sViewsWithIds.put(R.id.listenVipSubTxt, 47);
    }
    // views
    @NonNull
    private final GpScrollView mboundView0;
    @NonNull
    private final GpConstraintLayout mboundView1;
    /**
     * Text views at slots 4 and 6 that have no field in FragmentMineBinding; they are kept here
     * only to receive the right-arrow glyph.
     */
    @NonNull
    private final GpTextView mboundView4;
    @NonNull
    private final GpTextView mboundView6;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 48 is the array size, one more than the highest slot, 47.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot or construction fails with
        // ClassCastException. Slot numbers do not follow field order: avatar is slot 26 and
        // classFeedbackArrow is slot 10.
        super(bindingComponent, root, 0
            , (com.zalrotia.grapes.widgets.view.GpImageView) bindings[26]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[10]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[36]
            , (android.support.constraint.Group) bindings[38]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[9]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[37]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[12]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[39]
            , (android.support.constraint.Group) bindings[41]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[11]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[40]
            , (android.support.constraint.Guideline) bindings[22]
            , (android.support.constraint.Guideline) bindings[23]
            , (android.support.constraint.Guideline) bindings[24]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[8]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[33]
            , (android.support.constraint.Group) bindings[35]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[7]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[34]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[16]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[45]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[15]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[47]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[46]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[27]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[2]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[31]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[5]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[32]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[28]
            , (com.zalrotia.grapes.widgets.view.GpImageView) bindings[25]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[29]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[30]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[3]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[14]
            , (com.zalrotia.grapes.widgets.view.GpView) bindings[42]
            , (android.support.constraint.Group) bindings[44]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[13]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[43]
            );
        // Clears the tags on slots 2 to 16, and below on slots 0 and 1, after mapping has read
        // them.
        this.classFeedbackArrow.setTag(null);
        this.classFeedbackText.setTag(null);
        this.expandArrow.setTag(null);
        this.expandTxt.setTag(null);
        this.homeworkArrow.setTag(null);
        this.homeworkTxt.setTag(null);
        this.listenVipArrow.setTag(null);
        this.listenVipTxt.setTag(null);
        this.mboundView0 = (com.zalrotia.grapes.widgets.layout.GpScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.zalrotia.grapes.widgets.view.GpTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.zalrotia.grapes.widgets.view.GpTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.nickNameArrow.setTag(null);
        this.statisticalTxtUp.setTag(null);
        this.wordbookTxtDown.setTag(null);
        this.zhimiBeanArrow.setTag(null);
        this.zhimiBeanTxt.setTag(null);
        // Links this binding to root so it can later be retrieved from that view.
        setRootTag(root);
        // Sets bit 0 and schedules the first executeBindings, which fills in the icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag and covers every icon assignment.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set. The all-ones initial value keeps this true from
            // construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, as this class has no variable fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside the lock. An invalidateAll that runs after the clear
        // sets a fresh bit and requests another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x1 and 0x1 & 0x1 is nonzero, so all fifteen
        // texts are set. A second pass with no invalidation sees 0 and skips them. The first pass
        // after construction sees all ones and also enters.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each call sets the glyph text returned by getIcon(). Eight views share
            // GP_RIGHT_ARROW, including mboundView4 and mboundView6, the two arrows without public
            // fields.
            TextViewBindingAdapter.setText(this.classFeedbackArrow, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.classFeedbackText, GpIcons.GP_CLASS_FEEDBACK.getIcon());
            TextViewBindingAdapter.setText(this.expandArrow, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.expandTxt, GpIcons.GP_GIFT.getIcon());
            TextViewBindingAdapter.setText(this.homeworkArrow, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.homeworkTxt, GpIcons.GP_PAGE_EDIT.getIcon());
            TextViewBindingAdapter.setText(this.listenVipArrow, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.listenVipTxt, GpIcons.GP_LISTEN_CARD.getIcon());
            TextViewBindingAdapter.setText(this.mboundView4, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.mboundView6, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.nickNameArrow, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.statisticalTxtUp, GpIcons.GP_STATISTIC.getIcon());
            TextViewBindingAdapter.setText(this.wordbookTxtDown, GpIcons.GP_WORD_BOOK.getIcon());
            TextViewBindingAdapter.setText(this.zhimiBeanArrow, GpIcons.GP_RIGHT_ARROW.getIcon());
            TextViewBindingAdapter.setText(this.zhimiBeanTxt, GpIcons.GP_ZHIMI_BEAN.getIcon());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): any
    flag mapping end*/
}
