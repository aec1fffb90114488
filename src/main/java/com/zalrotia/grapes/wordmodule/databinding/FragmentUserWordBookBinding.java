/*
 * Typed access to the views of the wordmodule_fragment_user_word_book layout, plus two bindable
 * ObservableBoolean variables, emptyState and loadingState. The inflate overloads create the tree
 * from that layout, and bindView wraps an existing one. Each path ends in the data binding base
 * class and casts the result to this type. The view fields are fixed at construction. The two
 * variables are read through getters and set through abstract setters that a subclass implements,
 * so what a change does to the views is decided there.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentUserWordBookBinding extends ViewDataBinding {
    /**
     * Both variables are ObservableBoolean, so a later change to the value can be observed without
     * setting the variable again. Both stay null until their setters run.
     */
    @Bindable
    protected ObservableBoolean emptyState;
    @Bindable
    protected ObservableBoolean loadingState;
    /**
     * View references filled once by the constructor; the constructor takes them in this declared
     * order.
     */
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpEmptyView emptyView;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpRecyclerView recyclerView;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView hintTv;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpButton submitBtn;
    @NonNull
    public final View divider;

    protected FragmentUserWordBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrotia.grapes.widgets.view.GpEmptyView emptyView
        , com.zalrotia.grapes.widgets.view.GpRecyclerView recyclerView
        , com.zalrotia.grapes.widgets.view.GpTextView hintTv
        , com.zalrotia.grapes.widgets.view.GpButton submitBtn
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.hintTv = hintTv;
        this.submitBtn = submitBtn;
        this.divider = divider;
    }
    /**
     * Returns null until setEmptyState has been called.
     */
    @Nullable
    public ObservableBoolean getEmptyState() {
        return emptyState;
    }
    public abstract void setEmptyState(@Nullable ObservableBoolean emptyState);
    @Nullable
    public ObservableBoolean getLoadingState() {
        return loadingState;
    }
    /**
     * Abstract like setEmptyState; the subclass decides how a new value reaches the views.
     */
    public abstract void setLoadingState(@Nullable ObservableBoolean loadingState);

    @NonNull
    public static FragmentUserWordBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component stored in DataBindingUtil. With attachToRoot false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserWordBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentUserWordBookBinding) ViewDataBinding.<FragmentUserWordBookBinding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_user_word_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentUserWordBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUserWordBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the root is created detached and without container layout
        // params.
        return (FragmentUserWordBookBinding)ViewDataBinding.<FragmentUserWordBookBinding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_user_word_book, null, false, bindingComponent);
    }
    public static FragmentUserWordBookBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUserWordBookBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of a tree inflated from wordmodule_fragment_user_word_book,
        // because bind checks it against that layout.
        return (FragmentUserWordBookBinding)bind(bindingComponent, view, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_user_word_book);
    }
}
