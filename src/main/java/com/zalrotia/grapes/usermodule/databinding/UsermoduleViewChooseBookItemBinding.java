/*
 * Describes one book row. Its image and four text views are public fields, and its two bindable
 * inputs, an ObservableBoolean enabled flag and a ChooseBookBean, are kept in protected fields.
 * The setters are abstract, so the concrete binding can register for changes and mark the row for
 * rebinding. The getters just return the stored values. Static inflate and bindView factories
 * create or wrap the usermodule_view_choose_book_item layout, and the shorter forms supply
 * DataBindingUtil's default component.
 */
package com.zalrotia.grapes.usermodule.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrotia.grapes.usermodule.R;
import com.zalrotia.grapes.usermodule.bean.ChooseBookBean;
import com.zalrotia.grapes.widgets.view.GpImageView;
import com.zalrotia.grapes.widgets.view.GpTextView;

public abstract class UsermoduleViewChooseBookItemBinding extends ViewDataBinding {
    @NonNull
    public final GpImageView bookImage;
    @NonNull
    public final GpTextView bookName;
    @NonNull
    public final GpTextView bookRange;
    @NonNull
    public final GpTextView bookPublish;
    @NonNull
    public final GpTextView bookStatus;
    /**
     * Written by the subclass's setEnabled. It may be null, which the subclass renders as the
     * unselected look.
     */
    @Bindable
    protected ObservableBoolean enabled;
    /**
     * Source of the name, range and publish texts; null clears them in the subclass.
     */
    @Bindable
    protected ChooseBookBean book;

    protected UsermoduleViewChooseBookItemBinding(Object _bindingComponent, View _root, int _localFieldCount, GpImageView bookImage, GpTextView bookName, GpTextView bookRange, GpTextView bookPublish, GpTextView bookStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookImage = bookImage;
        this.bookName = bookName;
        this.bookRange = bookRange;
        this.bookPublish = bookPublish;
        this.bookStatus = bookStatus;

    }

    /**
     * The subclass stores the value and moves change tracking to the new object, so a later set on
     * it refreshes the row.
     */
    public abstract void setEnabled(@Nullable ObservableBoolean enabled);

    @Nullable
    public ObservableBoolean getEnabled() {
        return this.enabled;
    }

    /**
     * The subclass stores the bean and schedules a rebind, but edits made inside the bean
     * afterwards are not watched.
     */
    public abstract void setBook(@Nullable ChooseBookBean book);

    @Nullable
    public ChooseBookBean getBook() {
        return this.book;
    }

    /**
     * With attachToRoot true the row is added to root. Otherwise root only supplies layout
     * parameters.
     */
    @NonNull
    public static UsermoduleViewChooseBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UsermoduleViewChooseBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((UsermoduleViewChooseBookItemBinding) inflateInternal(inflater, R.layout.usermodule_view_choose_book_item, root, attachToRoot, component));
    }

    /**
     * Uses no parent, so the row's root is returned unattached.
     */
    @NonNull
    public static UsermoduleViewChooseBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UsermoduleViewChooseBookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((UsermoduleViewChooseBookItemBinding) inflateInternal(inflater, R.layout.usermodule_view_choose_book_item, null, false, component));
    }

    public static UsermoduleViewChooseBookItemBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Marked deprecated. The cast holds only when view was inflated from the book item layout.
     */
    @Deprecated
    public static UsermoduleViewChooseBookItemBinding bindView(@NonNull View view, @Nullable Object component) {
        return (UsermoduleViewChooseBookItemBinding) bind(component, view, R.layout.usermodule_view_choose_book_item);
    }
}
