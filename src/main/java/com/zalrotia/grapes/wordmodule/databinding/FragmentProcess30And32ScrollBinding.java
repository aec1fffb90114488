/*
 * Typed access to the views of the wordmodule_fragment_process30_and_32_scroll layout, which the
 * process 30/32 binding also uses as its nested scroll section. The inflate overloads create a new
 * view tree from that layout, and bindView wraps an existing one. Each path ends in the data
 * binding base class and casts the result to this type. The four view fields are set once by the
 * constructor and carry no data of their own.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentProcess30And32ScrollBinding extends ViewDataBinding {
    @NonNull
    public final View divide;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpImageView picImg;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpRecyclerView recycleView;
    /**
     * This rootLayout is the section's inner layout inside its scroll view, and it is separate
     * from the outer binding's field of the same name.
     */
    @NonNull
    public final com.zalrotia.grapes.widgets.layout.GpConstraintLayout rootLayout;

    protected FragmentProcess30And32ScrollBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divide
        , com.zalrotia.grapes.widgets.view.GpImageView picImg
        , com.zalrotia.grapes.widgets.view.GpRecyclerView recycleView
        , com.zalrotia.grapes.widgets.layout.GpConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divide = divide;
        this.picImg = picImg;
        this.recycleView = recycleView;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static FragmentProcess30And32ScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component stored in DataBindingUtil. With attachToRoot false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProcess30And32ScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this fixed layout and returns the binding class registered for
        // it, which is the concrete subclass.
        return (FragmentProcess30And32ScrollBinding) ViewDataBinding.<FragmentProcess30And32ScrollBinding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32_scroll, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProcess30And32ScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProcess30And32ScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the tree is created detached; this overload fits an include or a
        // caller that attaches the view later.
        return (FragmentProcess30And32ScrollBinding)ViewDataBinding.<FragmentProcess30And32ScrollBinding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32_scroll, null, false, bindingComponent);
    }
    public static FragmentProcess30And32ScrollBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProcess30And32ScrollBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of a tree inflated from the scroll layout, because bind
        // checks it against that layout.
        return (FragmentProcess30And32ScrollBinding)bind(bindingComponent, view, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32_scroll);
    }
}
