/*
 * Provides a typed handle on the word detail scroll layout. It exposes fourteen views: a footer
 * group and footer text, a pay hint, an expand text, a recycler, the content layout, and four
 * sections that each pair a GpLinearLayout with a GpView divider. The layout declares no
 * variables, so the class only stores view references and offers inflate and bind factories. All
 * of those factories resolve to wordmodule_fragment_word_detail_scroll through ViewDataBinding.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.widgets.layout.GpConstraintLayout;
import com.zalrotia.grapes.widgets.layout.GpLinearLayout;
import com.zalrotia.grapes.widgets.view.GpRecyclerView;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.R;

public abstract class WordDetailScrollBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group, so its visibility applies to every view it references in the
     * layout.
     */
    @NonNull
    public final Group groupRecycleFoot;


    @NonNull
    public final GpLinearLayout partOfSpeechLayout;

    @NonNull
    public final GpView partOfSpeechLayoutDivider;

    /**
     * Held as a plain View; no narrower type is assumed.
     */
    @NonNull
    public final View payHint;

    @NonNull
    public final GpLinearLayout phraseLayout;

    @NonNull
    public final GpView phraseLayoutDivider;

    @NonNull
    public final GpTextView recycleFootView;

    @NonNull
    public final GpTextView expandTextView;

    @NonNull
    public final GpRecyclerView recycleView;

    /**
     * Typed as GpConstraintLayout; the Impl takes the scroll container itself from a different
     * slot.
     */
    @NonNull
    public final GpConstraintLayout contentLayout;

    @NonNull
    public final GpLinearLayout similarLayout;

    @NonNull
    public final GpView similarLayoutDivider;

    @NonNull
    public final GpLinearLayout synonymsLayout;

    @NonNull
    public final GpView synonymsLayoutDivider;

    /**
     * Views arrive in this fixed order. Many parameters share GpLinearLayout, GpView or GpTextView
     * types, so swapping two of them compiles yet binds the wrong view to a field.
     */
    protected WordDetailScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      Group groupRecycleFoot, GpLinearLayout partOfSpeechLayout, GpView partOfSpeechLayoutDivider,
                                      View payHint, GpLinearLayout phraseLayout, GpView phraseLayoutDivider, GpTextView recycleFootView,
                                      GpTextView expandTextView, GpRecyclerView recycleView, GpConstraintLayout contentLayout,
                                      GpLinearLayout similarLayout, GpView similarLayoutDivider, GpLinearLayout synonymsLayout,
                                      GpView synonymsLayoutDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupRecycleFoot = groupRecycleFoot;
        this.partOfSpeechLayout = partOfSpeechLayout;
        this.partOfSpeechLayoutDivider = partOfSpeechLayoutDivider;
        this.payHint = payHint;
        this.phraseLayout = phraseLayout;
        this.phraseLayoutDivider = phraseLayoutDivider;
        this.recycleFootView = recycleFootView;
        this.expandTextView = expandTextView;
        this.recycleView = recycleView;
        this.contentLayout = contentLayout;
        this.similarLayout = similarLayout;
        this.similarLayoutDivider = similarLayoutDivider;
        this.synonymsLayout = synonymsLayout;
        this.synonymsLayoutDivider = synonymsLayoutDivider;

    }



    @NonNull
    public static WordDetailScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WordDetailScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the layout root receives no layout params from a container.
        return ViewDataBinding.<WordDetailScrollBinding>inflateInternal(inflater, R.layout.wordmodule_fragment_word_detail_scroll, null, false, bindingComponent);
    }

    @NonNull
    public static WordDetailScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        return WordDetailScrollBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WordDetailScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the view is added to root; root may only be null when
        // attachToRoot is false.
        return ViewDataBinding.<WordDetailScrollBinding>inflateInternal(inflater, R.layout.wordmodule_fragment_word_detail_scroll, root, attachToRoot, bindingComponent);
    }

    public static WordDetailScrollBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null if none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WordDetailScrollBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of wordmodule_fragment_word_detail_scroll for the cast to
        // succeed.
        return (WordDetailScrollBinding) bind(bindingComponent, view, R.layout.wordmodule_fragment_word_detail_scroll);
    }
}
