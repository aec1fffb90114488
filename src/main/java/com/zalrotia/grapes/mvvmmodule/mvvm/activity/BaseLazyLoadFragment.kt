/*
 * Delays a subclass's data load until its view exists and it is visible to the user, as signalled
 * by setUserVisibleHint or onHiddenChanged. Each signal updates one flag and calls
 * prepareFetchData, which runs fetchData once per view unless forced. onDestroyView clears the
 * flags, so a recreated view loads again. loadFinish reports to a parent fragment or host activity
 * that implements LazyLoadListener.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.activity

import android.os.Bundle
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel

/**
 * 懒加载 Fragment
 */
abstract class BaseLazyLoadFragment<T : BaseViewModel> : BaseFragment<T>() {

    // 界面初始化标志
    private var viewInitiated = false

    // 是否可见
    private var visibleToUser = false

    // 数据初始化标志
    private var dataInitiated = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewInitiated = true

        initView()
        prepareFetchData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This flag starts false, so a fragment that gets no hint and is never hidden or shown
        // loads only through forceFetchData.
        visibleToUser = isVisibleToUser
        prepareFetchData()
    }

    /**
     * 当前场景适合获取数据
     */
    fun prepareFetchData(): Boolean {
        return prepareFetchData(false)
    }

    /**
     * 当前场景是否适合获取数据
     *
     * @param forceUpdate 是否强制更新，[false] 只在第一次, [true] 任何情况
     */
    fun prepareFetchData(forceUpdate: Boolean): Boolean {
        // Example: visible, view ready, data already loaded and forceUpdate false gives false, and
        // nothing is fetched.
        if (visibleToUser && viewInitiated && (!dataInitiated || forceUpdate)) {
            fetchData()
            dataInitiated = true
            return true
        }
        return false
    }

    /**
     * 当前场景强制加载数据
     */
    fun forceFetchData(): Boolean {
        // This skips the visibility and view checks and guards only against a repeated first load.
        if (!dataInitiated) {
            fetchData()
            dataInitiated = true
            return true
        }
        return false
    }


    /**
     * 获取数据是否以初始化
     */
    fun isDataInitiated(): Boolean {
        return dataInitiated
    }

    /**
     * 初始化界面
     */
    abstract fun initView()

    /**
     * 获取加载数据
     */
    abstract fun fetchData()

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        visibleToUser = !hidden
        prepareFetchData()
    }

    /**
     * 通知加载完毕
     */
    fun loadFinish(index: Int) {
        // A parent fragment takes priority; if it is not a listener, the activity is not notified
        // either.
        val parentFragment = parentFragment
        if (parentFragment != null) {
            if (parentFragment is LazyLoadListener) {
                parentFragment.onLoadFinish(index)
            }
        } else {
            activity?.let {
                if (activity is LazyLoadListener) {
                    (activity as LazyLoadListener).onLoadFinish(index)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These are reset so the next view creation, once visible, fetches again.
        viewInitiated = false
        dataInitiated = false
    }

    interface LazyLoadListener {
        /**
         * 加载完毕
         *
         * @param index 序号
         */
        fun onLoadFinish(index: Int)
    }
}
