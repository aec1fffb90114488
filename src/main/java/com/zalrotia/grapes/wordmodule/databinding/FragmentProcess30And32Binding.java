/*
 * Typed access to the views of the wordmodule_fragment_process30_and_32 layout, with its scroll
 * section held as a nested binding object rather than as plain views. Callers get an instance in
 * one of two ways: through an inflate overload, which builds a new view tree from the layout, or
 * through bindView, which wraps a tree that is already inflated. Every path ends in the data
 * binding base class and casts its result to this type. The constructor receives all views already
 * resolved, stores them in final fields and links the nested binding, so the fields never change
 * after construction.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentProcess30And32Binding extends ViewDataBinding {
    @NonNull
    public final com.zalrotia.grapes.widgets.layout.GpConstraintLayout chooseView;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView collocCn;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView collocEng;
    @NonNull
    public final com.zalrotia.grapes.widgets.layout.GpConstraintLayout rootLayout;
    @NonNull
    public final android.support.constraint.Group groupAnswer;
    @NonNull
    public final android.support.constraint.Guideline guideLeft;
    @NonNull
    public final android.support.constraint.Guideline guideRight;
    @NonNull
    public final android.support.constraint.Guideline guideTop;
    /**
     * This is a binding, not a view: the scroll section's own views are reached through its
     * fields, and its rebinding is driven from this binding.
     */
    @NonNull
    public final com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32ScrollBinding scrollBinding;

    /**
     * _localFieldCount tells the base class how many observed slots to reserve; the concrete
     * subclass passes 1, which is used for the nested scroll binding.
     */
    protected FragmentProcess30And32Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrotia.grapes.widgets.layout.GpConstraintLayout chooseView
        , com.zalrotia.grapes.widgets.view.GpTextView collocCn
        , com.zalrotia.grapes.widgets.view.GpTextView collocEng
        , com.zalrotia.grapes.widgets.layout.GpConstraintLayout rootLayout
        , android.support.constraint.Group groupAnswer
        , android.support.constraint.Guideline guideLeft
        , android.support.constraint.Guideline guideRight
        , android.support.constraint.Guideline guideTop
        , com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32ScrollBinding scrollBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooseView = chooseView;
        this.collocCn = collocCn;
        this.collocEng = collocEng;
        this.rootLayout = rootLayout;
        this.groupAnswer = groupAnswer;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.guideTop = guideTop;
        this.scrollBinding = scrollBinding;
        // Links the included binding to this one, so a rebind it requests is routed through this
        // binding and runs in the same pass.
        setContainedBinding(this.scrollBinding);
    }

    @NonNull
    public static FragmentProcess30And32Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component stored in DataBindingUtil. With attachToRoot false, root only
        // supplies layout params and the caller adds the view itself, as a fragment does with its
        // container.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProcess30And32Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this fixed layout and looks up the binding class registered for
        // it, so the object returned is the concrete subclass.
        return (FragmentProcess30And32Binding) ViewDataBinding.<FragmentProcess30And32Binding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProcess30And32Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root view is created detached and without layout params from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProcess30And32Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentProcess30And32Binding)ViewDataBinding.<FragmentProcess30And32Binding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32, null, false, bindingComponent);
    }
    public static FragmentProcess30And32Binding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProcess30And32Binding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // bind checks the view against this layout, so the view should be the root of a tree
        // inflated from wordmodule_fragment_process30_and_32.
        return (FragmentProcess30And32Binding)bind(bindingComponent, view, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process30_and_32);
    }
}
