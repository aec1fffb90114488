/*
 * Provides a typed handle on the brush word unit item layout. It exposes a root ConstraintLayout,
 * a word text, a badge and a count view. It also declares three bindable variables: the word unit
 * bean, an observable selected flag and an observable badge count. All static inflate and bind
 * overloads resolve to the same layout resource through ViewDataBinding. A subclass implements the
 * setters and fills the protected fields that the getters return.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.view.GpBadgeTextView;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.bean.BrushWordUnitBean;

public abstract class BrushWordUnitItemBinding extends ViewDataBinding {
    /**
     * Keeps the ConstraintLayout type on this reference; nothing here ties it to the view returned
     * by getRoot.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final GpTextView wordTextView;
    @NonNull
    public final GpBadgeTextView badgeView;
    @NonNull
    public final GpTextView countView;
    /**
     * Plain bean, not an observable, so only a new setWordUnit call can signal a change.
     */
    @Bindable
    protected BrushWordUnitBean mWordUnit;
    /**
     * Observable flag; the setter implementation decides whether later changes to it are tracked.
     */
    @Bindable
    protected ObservableBoolean mSelected;
    /**
     * Observable count for the badge; null until setBadgeCount runs.
     */
    @Bindable
    protected ObservableInt mBadgeCount;

    /**
     * Views arrive in the order root, wordTextView, badgeView, countView; the two GpTextView
     * parameters could be swapped without a compile error.
     */
    protected BrushWordUnitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ConstraintLayout root, GpTextView wordTextView, GpBadgeTextView badgeView, GpTextView countView
                                  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.wordTextView = wordTextView;
        this.badgeView = badgeView;
        this.countView = countView;

    }
    /**
     * Each getter returns the last value stored by the matching setter, or null before any call.
     */
    public abstract void setWordUnit(@Nullable BrushWordUnitBean WordUnit);
    @Nullable
    public BrushWordUnitBean getWordUnit() {
        return mWordUnit;
    }
    public abstract void setSelected(@Nullable ObservableBoolean Selected);
    @Nullable
    public ObservableBoolean getSelected() {
        return mSelected;
    }
    public abstract void setBadgeCount(@Nullable ObservableInt BadgeCount);
    @Nullable
    public ObservableInt getBadgeCount() {
        return mBadgeCount;
    }

    @NonNull
    public static BrushWordUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BrushWordUnitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the item root receives no layout params from a container.
        return ViewDataBinding.<BrushWordUnitItemBinding>inflateInternal(inflater, R.layout.wordmodule_view_brush_word_unit_item, null, false, bindingComponent);
    }

    @NonNull
    public static BrushWordUnitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return BrushWordUnitItemBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BrushWordUnitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the item is added to root; root may only be null when
        // attachToRoot is false.
        return ViewDataBinding.<BrushWordUnitItemBinding>inflateInternal(inflater, R.layout.wordmodule_view_brush_word_unit_item, root, attachToRoot, bindingComponent);
    }

    public static BrushWordUnitItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BrushWordUnitItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of wordmodule_view_brush_word_unit_item for the result to be
        // this type.
        return (BrushWordUnitItemBinding) bind(bindingComponent, view, R.layout.wordmodule_view_brush_word_unit_item);
    }
}
