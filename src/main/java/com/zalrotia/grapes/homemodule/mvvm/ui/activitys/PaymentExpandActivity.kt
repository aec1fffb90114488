/*
 * Shows the view model's payment expand list in a recycler view, one adapter item per entry. When
 * the adapter's callback passes a value, the user API is asked to open a permission with it, and
 * success triggers a permission reload in the view model. The layout is set before observing, and
 * userApi is lateinit, so it must be injected before any callback runs.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.adapter.PaymentExpandAdapter
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.PaymentExpandActivityVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.functions.Consumer
import javax.inject.Inject

@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = PaymentExpandActivityVM::class, repository = ViewModelFactory::class)
class PaymentExpandActivity : BaseActivity<PaymentExpandActivityVM>() {

    @Inject
    lateinit var userApi: UserApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede fetchData, because the observer looks up R.id.recycleView in this layout.
        this.setContentView(R.layout.homemodule_activity_paymentexpand)
        this.fetchData()
    }

    private fun fetchData() {

        // Runs on every list change; null values are skipped, and each non-null list gets a new
        // layout manager and an adapter over a mutable copy.
        this.vm.paymentExpandList.observe(this, Observer{list ->
            if (list != null) {
                val recyclerView = this.findViewById<GpRecyclerView>(R.id.recycleView)
                recyclerView.layoutManager = LinearLayoutManager(this)
                this.findViewById<GpRecyclerView>(R.id.recycleView).setHasFixedSize(true)
                this.findViewById<GpRecyclerView>(R.id.recycleView).adapter = PaymentExpandAdapter(this, list.toMutableList(), Consumer {
                    // The subscription is not kept; errors are only printed.
                    this.userApi.openPermission(this, it).subscribe(Consumer {
                        // 重新加载 Permission
                        this.vm.getUserPermissions()
                    }, Consumer {
                        it.printStackTrace()
                    })
                })
            }
        })
    }
}
