/*
 * Provides a typed handle on the auto-pattern word selection layout. It holds one final reference
 * per view the layout exposes, plus two bindable variables, a count and a label. Static factories
 * inflate or bind that layout. Every inflate and bind overload funnels into ViewDataBinding with
 * the same layout resource, so callers always receive this type, backed by a subclass that locates
 * the views. The variable setters are abstract; a subclass stores the values in the protected
 * fields that the getters read back.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;

public abstract class AutoPatternSelectBinding extends ViewDataBinding {
    /**
     * Held as a plain View rather than a Group, unlike normalGroup below.
     */
    @NonNull
    public final View emptyGroup;
    @NonNull
    public final GpTextView addTv;
    @NonNull
    public final GpTextView allCountTv;
    @NonNull
    public final GpTextView hintTv;
    @NonNull
    public final GpTextView learnedCountTv;
    @NonNull
    public final Group normalGroup;
    @NonNull
    public final GpTextView countTv;
    @NonNull
    public final GpTextView reduceTv;
    @NonNull
    public final GpTextView unlearnCountTv;
    @NonNull
    public final GpView wordmoduleGpview;
    @NonNull
    public final GpTextView wordmoduleTextview;
    @NonNull
    public final GpTextView wordmoduleTextview2;
    @NonNull
    public final GpTextView wordmoduleTextview3;
    @NonNull
    public final GpTextView wordmoduleTextview6;
    /**
     * Backing field for the count variable, null until a setter assigns it; the Impl formats its
     * value into countTv.
     */
    @Bindable
    protected ObservableInt mCount;
    /**
     * Backing field for the label variable; stays null until setLabel runs.
     */
    @Bindable
    protected GpIcons mLabel;

    /**
     * Takes the views already located in the inflated layout, in this fixed order; several
     * parameters share the GpTextView type, so swapping two arguments would compile and silently
     * bind the wrong view to a field.
     */
    protected AutoPatternSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       View emptyGroup, GpTextView addTv, GpTextView allCountTv, GpTextView hintTv,
                                       GpTextView learnedCountTv, Group normalGroup, GpTextView countTv, GpTextView reduceTv, GpTextView unlearnCountTv, GpView wordmoduleGpview, GpTextView wordmoduleTextview,
                                       GpTextView wordmoduleTextview2, GpTextView wordmoduleTextview3, GpTextView wordmoduleTextview6  ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyGroup = emptyGroup;
        this.addTv = addTv;
        this.allCountTv = allCountTv;
        this.hintTv = hintTv;
        this.learnedCountTv = learnedCountTv;
        this.normalGroup = normalGroup;
        this.countTv = countTv;
        this.reduceTv = reduceTv;
        this.unlearnCountTv = unlearnCountTv;
        this.wordmoduleGpview = wordmoduleGpview;
        this.wordmoduleTextview = wordmoduleTextview;
        this.wordmoduleTextview2 = wordmoduleTextview2;
        this.wordmoduleTextview3 = wordmoduleTextview3;
        this.wordmoduleTextview6 = wordmoduleTextview6;

    }
    /**
     * The Impl stores the value in mCount, listens to it and schedules a rebind.
     */
    public abstract void setCount(@Nullable ObservableInt Count);
    @Nullable
    public ObservableInt getCount() {
        return mCount;
    }
    public abstract void setLabel(@Nullable GpIcons Label);
    @Nullable
    public GpIcons getLabel() {
        return mLabel;
    }

    @NonNull
    public static AutoPatternSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the global default component from DataBindingUtil, which may be null when none
        // has been set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AutoPatternSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the layout root gets no layout params from a container.
        return ViewDataBinding.<AutoPatternSelectBinding>inflateInternal(inflater, R.layout.wordmodule_include_select_word_auto_pattern_layout, null, false, bindingComponent);
    }

    @NonNull
    public static AutoPatternSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        return AutoPatternSelectBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AutoPatternSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root; root may only be null when
        // attachToRoot is false.
        return ViewDataBinding.<AutoPatternSelectBinding>inflateInternal(inflater, R.layout.wordmodule_include_select_word_auto_pattern_layout, root, attachToRoot, bindingComponent);
    }

    public static AutoPatternSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutoPatternSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of wordmodule_include_select_word_auto_pattern_layout for the
        // lookup to yield this type.
        return (AutoPatternSelectBinding) bind(bindingComponent, view, R.layout.wordmodule_include_select_word_auto_pattern_layout);
    }
}
