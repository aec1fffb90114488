/*
 * Typed access to the views of the wordmodule_fragment_process40_and_50 layout, plus one bindable
 * variable, vm, of type Process40And50FragmentVM. The inflate overloads create the tree from that
 * layout, and bindView wraps an existing one. All of them end in the data binding base class and
 * cast the result to this type. The views are fixed at construction, while vm can be set at any
 * time through setVm, which a subclass implements, and read back through getVm. The subclass's
 * setVariable routes a BR.vm assignment to setVm, so setting by variable id and a direct call
 * reach the same field.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process40And50FragmentVM;

public abstract class FragmentProcess40And50Binding extends ViewDataBinding {
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView btnHint;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView btnNo;
    @NonNull
    public final com.zalrotia.grapes.widgets.layout.GpConstraintLayout rootLayout;
    @NonNull
    public final android.support.constraint.Group groupAnswerScroll;
    @NonNull
    public final android.support.constraint.Guideline guideLeft;
    @NonNull
    public final android.support.constraint.Guideline guideRight;
    @NonNull
    public final android.support.constraint.Guideline guideTop;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView phoneticTv;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpImageView picImg;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpRecyclerView questionRecycleView;
    @NonNull
    public final com.zalrotia.grapes.widgets.layout.GpConstraintLayout scrollConstraintLayout;
    /**
     * The concrete subclass fills this field from the id R.id.scrollview, written in lowercase.
     */
    @NonNull
    public final com.zalrotia.grapes.widgets.layout.GpScrollView scrollView;
    /**
     * A keyboard view from an external library; the binding only holds the reference.
     */
    @NonNull
    public final aldevik.github.com.library.SimpleKeyboard simpleKeyboard;
    /**
     * This view has no entry in the id table. The subclass reaches it by its tag in slot 1, and it
     * is the one view whose content the binding writes.
     */
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView answerTv;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView wordCnTv;
    @NonNull
    public final com.zalrotia.grapes.widgets.view.GpTextView wordTv;
    /**
     * Starts as null, so getVm returns null until setVm or setVariable with BR.vm has run.
     */
    @Bindable
    protected Process40And50FragmentVM vm;

    /**
     * The parameters follow field order, not slot order; the subclass maps each slot to its
     * matching argument.
     */
    protected FragmentProcess40And50Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zalrotia.grapes.widgets.view.GpTextView btnHint
        , com.zalrotia.grapes.widgets.view.GpTextView btnNo
        , com.zalrotia.grapes.widgets.layout.GpConstraintLayout rootLayout
        , android.support.constraint.Group groupAnswerScroll
        , android.support.constraint.Guideline guideLeft
        , android.support.constraint.Guideline guideRight
        , android.support.constraint.Guideline guideTop
        , com.zalrotia.grapes.widgets.view.GpTextView phoneticTv
        , com.zalrotia.grapes.widgets.view.GpImageView picImg
        , com.zalrotia.grapes.widgets.view.GpRecyclerView questionRecycleView
        , com.zalrotia.grapes.widgets.layout.GpConstraintLayout scrollConstraintLayout
        , com.zalrotia.grapes.widgets.layout.GpScrollView scrollView
        , aldevik.github.com.library.SimpleKeyboard simpleKeyboard
        , com.zalrotia.grapes.widgets.view.GpTextView answerTv
        , com.zalrotia.grapes.widgets.view.GpTextView wordCnTv
        , com.zalrotia.grapes.widgets.view.GpTextView wordTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnHint = btnHint;
        this.btnNo = btnNo;
        this.rootLayout = rootLayout;
        this.groupAnswerScroll = groupAnswerScroll;
        this.guideLeft = guideLeft;
        this.guideRight = guideRight;
        this.guideTop = guideTop;
        this.phoneticTv = phoneticTv;
        this.picImg = picImg;
        this.questionRecycleView = questionRecycleView;
        this.scrollConstraintLayout = scrollConstraintLayout;
        this.scrollView = scrollView;
        this.simpleKeyboard = simpleKeyboard;
        this.answerTv = answerTv;
        this.wordCnTv = wordCnTv;
        this.wordTv = wordTv;
    }
    @Nullable
    public Process40And50FragmentVM getVm() {
        return vm;
    }
    /**
     * Abstract so that the concrete subclass decides what setting the variable does.
     */
    public abstract void setVm(@Nullable Process40And50FragmentVM vm);

    @NonNull
    public static FragmentProcess40And50Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component stored in DataBindingUtil. With attachToRoot false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProcess40And50Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates this fixed layout and returns the binding class registered for
        // it, which is the concrete subclass.
        return (FragmentProcess40And50Binding) ViewDataBinding.<FragmentProcess40And50Binding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process40_and_50, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProcess40And50Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentProcess40And50Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is passed, so the root is created detached and without container layout
        // params.
        return (FragmentProcess40And50Binding)ViewDataBinding.<FragmentProcess40And50Binding>inflateInternal(inflater, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process40_and_50, null, false, bindingComponent);
    }
    public static FragmentProcess40And50Binding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProcess40And50Binding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view should be the root of a tree inflated from
        // wordmodule_fragment_process40_and_50.
        return (FragmentProcess40And50Binding)bind(bindingComponent, view, com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_process40_and_50);
    }
}
