/*
 * Binds the base word-detail layout and coordinates its child bindings. The static block maps 18
 * view ids to binding slots and declares the included scroll layout at slot 4 under root slot 0.
 * The constructor passes the 22 slots to the superclass, attaches both stubs to this binding and
 * calls invalidateAll. The binding's own work is small: on a full invalidation it sets the expand
 * and voice icon texts. Every pass then executes the included scroll binding and whichever stub
 * binding has been inflated. The included binding is observed as local field 0, and a BR.all
 * change from it sets bit 0x1.
 */
package com.zalrotia.grapes.wordmodule.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Barrier;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.zalrotia.grapes.resource.iconfont.GpIcons;
import com.zalrotia.grapes.widgets.layout.GpConstraintLayout;
import com.zalrotia.grapes.widgets.view.GpTextView;
import com.zalrotia.grapes.widgets.view.GpView;
import com.zalrotia.grapes.wordmodule.BR;
import com.zalrotia.grapes.wordmodule.R;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.BaseWordDetailFragmentVM;

public class BaseWordDetailFragmentBindingImpl extends BaseWordDetailFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // 22 is the total slot count; setIncludes says root slot 0 contains one include, the scroll
    // layout, stored in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(22);
    sIncludes.setIncludes(0, 
    new String[] {"wordmodule_fragment_word_detail_scroll"},
    new int[] {4},
    new int[] { com.zalrotia.grapes.wordmodule.R.layout.wordmodule_fragment_word_detail_scroll});
    sViewsWithIds = new SparseIntArray();
    // Slots 0, 1, 2 and 4 do not appear in this table, so they are not found by id.
    sViewsWithIds.put(R.id.divide, 3);
    sViewsWithIds.put(R.id.groupAnswer, 5);
    sViewsWithIds.put(R.id.groupExpandPacked, 6);
    sViewsWithIds.put(R.id.guide_left, 7);
    sViewsWithIds.put(R.id.guide_right, 8);
    sViewsWithIds.put(R.id.guide_top, 9);
    sViewsWithIds.put(R.id.wordTv, 10);
    sViewsWithIds.put(R.id.phoneticTv, 11);
    sViewsWithIds.put(R.id.preLayout, 12);
    sViewsWithIds.put(R.id.titleCn, 13);
    sViewsWithIds.put(R.id.cnTv, 14);
    sViewsWithIds.put(R.id.ph_before_expand, 15);
    sViewsWithIds.put(R.id.barrier_cn, 16);
    sViewsWithIds.put(R.id.titleCnAll, 17);
    sViewsWithIds.put(R.id.cnAllTv, 18);
    sViewsWithIds.put(R.id.barrier_cn_all, 19);
    sViewsWithIds.put(R.id.over_scroll_gradient_view, 20);
    sViewsWithIds.put(R.id.nextLayout, 21);
  }

  public BaseWordDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private BaseWordDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves field 0, which onFieldChange treats as the included
      // scroll binding.
      super(bindingComponent, root, 1
            , (Barrier) bindings[16]
            , (Barrier) bindings[19]
            , (GpTextView) bindings[18]
            , (GpTextView) bindings[14]
            , (GpConstraintLayout) bindings[0]
            , (View) bindings[3]
            , (GpTextView) bindings[2]
            , (Group) bindings[5]
            , (Group) bindings[6]
            , (Guideline) bindings[7]
            , (Guideline) bindings[8]
            , (Guideline) bindings[9]
            , new ViewStubProxy((ViewStub) bindings[21])
            , (GpView) bindings[20]
            , (GpTextView) bindings[15]
            , (GpTextView) bindings[11]
            , new ViewStubProxy((ViewStub) bindings[12])
            , (WordDetailScrollBinding) bindings[4]
            , (GpTextView) bindings[13]
            , (GpTextView) bindings[17]
            , (GpTextView) bindings[1]
            , (GpTextView) bindings[10]
        );
    this.layoutRoot.setTag(null);
    this.tvExpand.setTag(null);
    // Each stub proxy is tied to this binding so that the binding it gets on inflation is
    // reachable from executeBindings.
    this.stubNextLayout.setContainingBinding(this);
    this.stubPreLayout.setContainingBinding(this);
    this.tvVoice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // After the flags are replaced with 0x4, the included binding is also invalidated, so both
        // recompute fully on the next pass.
        mDirtyFlags = 0x4L;
    }
    includedScroll.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending in either this binding or the included one counts as pending.
    if (includedScroll.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((BaseWordDetailFragmentVM) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BaseWordDetailFragmentVM ViewModel) {
    // The view model is only stored: no dirty bit and no rebind follow, and executeBindings never
    // reads it.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The owner is forwarded so the included layout uses the same lifecycle as this binding.
    includedScroll.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeIncludedScroll((WordDetailScrollBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedScroll(WordDetailScrollBinding includedScroll, int fieldId) {
    // Only BR.all sets bit 0x1 and reports the change as handled; any other field id returns
    // false.
    if (fieldId == BR.all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: right after invalidateAll the flags are 0x4, so both icon texts are set; a pass
    // whose flags hold only 0x1 skips this block.
    if ((dirtyFlags & 0x4L) != 0) {
        TextViewBindingAdapter.setText(this.tvExpand, GpIcons.GP_EXPAND.getText());
        TextViewBindingAdapter.setText(this.tvVoice, GpIcons.GP_VOICE.getText());
    }
    // The included binding is executed on every pass, whatever this binding's flags; stub bindings
    // run only once their stub has been inflated.
    executeBindingsOn(includedScroll);
    if(this.stubNextLayout.getBinding() != null) {
        executeBindingsOn(this.stubNextLayout.getBinding());
    }
    if(this.stubPreLayout.getBinding() != null) {
        executeBindingsOn(this.stubPreLayout.getBinding());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
