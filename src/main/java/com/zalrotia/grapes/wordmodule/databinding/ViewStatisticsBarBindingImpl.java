/*
 * Concrete statistics-bar binding that copies a StatisticsBarBean into its views. The bean goes to
 * the StatisticsBar through StatisticsBarBindingKt.setBean, its name to nameText, and its sum into
 * a formatted string for sumText. The bean is not observed, so the views update only after
 * setStatistics or invalidateAll sets a dirty bit and the rebind runs executeBindings. Dirty bits
 * are kept in mDirtyFlags under synchronized(this).
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;

public class ViewStatisticsBarBindingImpl extends ViewStatisticsBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The spacer has an id but no expression, so it is given slot 4 in the bindings array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.statisticsSpace, 4);
    }
    // views
    @NonNull
    private final com.zalrotia.grapes.widgets.layout.GpConstraintLayout mboundView0;

    public ViewStatisticsBarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewStatisticsBarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable value is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.zalrotia.grapes.wordmodule.mvvm.ui.view.statistics.StatisticsBar) bindings[2]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[1]
            , (android.support.v4.widget.Space) bindings[4]
            , (com.zalrotia.grapes.widgets.view.GpTextView) bindings[3]
            );
        this.mboundView0 = (com.zalrotia.grapes.widgets.layout.GpConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statisticsBar.setTag(null);
        this.nameText.setTag(null);
        this.sumText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes the 0x3 mask, so every view is refreshed on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.statistics == variableId) {
            setStatistics((com.zalrotia.grapes.wordmodule.bean.StatisticsBarBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatistics(@Nullable com.zalrotia.grapes.wordmodule.bean.StatisticsBarBean Statistics) {
        // No updateRegistration here: later changes inside the bean do not trigger a rebind, so
        // call setStatistics again, even with the same object, to refresh the views.
        this.mStatistics = Statistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statistics);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock lets a concurrent setStatistics set
            // fresh bits for another pass rather than have them cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statisticsNameJavaLangStringNull = null;
        java.lang.String javaLangStringFormatTextviewResourcesGetStringR_stringWordmodule_statistics_sumIntegerStatisticsBarBeanGetSumS = null;
        int statisticsSum = 0;
        java.lang.String statisticsNameGetName = null;
        com.zalrotia.grapes.wordmodule.bean.StatisticsBarBean statistics = mStatistics;

        if ((dirtyFlags & 0x3L) != 0) {

                // read statistics != null
                boolean statisticsJavaLangObjectNull = false;
                statisticsJavaLangObjectNull = (statistics) != (null);
                // With a null bean the name stays null and the sum stays 0, so nameText is cleared
                // and the sum text is still formatted, with 0.
                if (statisticsJavaLangObjectNull) {
                    // read statistics.name and statistics.sum
                    statisticsNameGetName = statistics.getName();
                    statisticsSum = statistics.getSum();
                }
                statisticsNameJavaLangStringNull = statisticsNameGetName;
                // The string resource is used as a format pattern with the sum boxed as its one
                // argument; a sum of 12 is substituted for the pattern's specifier.
                javaLangStringFormatTextviewResourcesGetStringR_stringWordmodule_statistics_sumIntegerStatisticsBarBeanGetSumS = String.format(sumText.getResources().getString(R.string.wordmodule_statistics_sum), statisticsSum);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter receives the bean itself, null included, whenever either dirty bit is
            // set.
            com.zalrotia.grapes.wordmodule.util.StatisticsBarBindingKt.setBean(this.statisticsBar, statistics);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, statisticsNameJavaLangStringNull);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sumText, javaLangStringFormatTextviewResourcesGetStringR_stringWordmodule_statistics_sumIntegerStatisticsBarBeanGetSumS);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statistics
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
